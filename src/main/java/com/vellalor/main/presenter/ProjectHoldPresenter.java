/*
 * Submits a reason for suspending a project and drives a SubmitView through validation, a
 * submitting indicator and the result. Blank content is rejected locally with error code 2 before
 * any request is built. Otherwise the indicator is shown, and each of the three callbacks
 * dismisses it before reporting.
 */
package com.vellalor.main.presenter;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.SubmitView;

import java.util.Map;

/**
 * 描述:进度暂停处理(不分页)
 *
 *
 ***/

public class ProjectHoldPresenter<V extends SubmitView> extends BaseMvpPresenter {

    private final ExtendedApiRequests repository=new ExtendedApiRequestsImpl();


    public void submitHold(long projectId, String content) {

        // TextUtils.isEmpty treats both null and the empty string as blank, so neither reaches the
        // server.
        if (TextUtils.isEmpty(content)) {
            getView().showErrorMessage(2,  "填写内容不能为空");
            return;
        }

        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();
        requestMaps.put("projectId", NumberFormatUtils.formatLong(projectId));
        requestMaps.put("reason", content);


        ((SubmitView) getView()).showSubmitting("正在提交...");

        // Each callback checks for a detached view, because it can fire after the screen is gone.
        repository.suspendProjectDesigner(requestMaps, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if(getView()!=null){
                    ((SubmitView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if(getView()!=null){
                    ((SubmitView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }

            @Override
            public void onSuccess(BaseResponse successResponse, Object data) {
                if(getView()!=null){
                    ((SubmitView) getView()).dismissSubmitting();
                    // onSuccess can still carry a server-side rejection. When isSuccess is false,
                    // an error built from the response's status and message is shown instead of
                    // the success result.
                    if(!successResponse.isSuccess()){
                        getView().showErrorMessage(0,Utils.getApiError(successResponse.getStatus(),successResponse.getMessage()));
                    }else{
                        ((SubmitView) getView()).showSubmitResult(true,"提交成功");
                    }

                }
            }
        });
    }
}
