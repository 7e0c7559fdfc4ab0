/*
 * Submits one operation on a dispatched project and reports the outcome through a SubmitView. The
 * input is checked first, then a submitting indicator is shown and the request goes out through
 * the course repository. Each callback that finds a view closes the indicator before showing
 * success or an error.
 */
package com.vellalor.main.presenter;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.view.SubmitView;
import com.vellalor.main.repository.CourseRepository;
import com.vellalor.main.repository.CourseRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

/**
 * 工单操作
 */

public class AssignOperationPresenter<V extends SubmitView> extends BaseMvpPresenter<V> {

    private final CourseRepository notificationApi;

    public AssignOperationPresenter() {
        notificationApi = new CourseRepositoryImpl();
    }

    public void submitOperation(long id, int type, String reason) {
        // Type 4 needs a reason. An empty reason is rejected locally with error type 2, and no
        // request is sent; other types may send a null or empty reason.
        if (type == 4 && TextUtils.isEmpty(reason)) {
            getView().showErrorMessage(2, "请输入原因");
            return;
        }
        Map<String, Object> token = RetrofitUtils.getAppTokenMap();
        // The id is sent as projectId, formatted through NumberFormatUtils instead of as a raw
        // long.
        token.put("projectId", NumberFormatUtils.formatLong(id));
        token.put("reason", reason);
        token.put("type", type);
        getView().showSubmitting("正在提交...");
        notificationApi.submitDispatchRecord(token, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object dataJsonObject) {
                if (null != getView()) {
                    // The indicator is dismissed before the success check, so it closes on both
                    // outcomes.
                    getView().dismissSubmitting();
                    if (!baseResponse.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                        return;
                    }
                    // true marks success. Failed replies never reach showSubmitResult; they use
                    // showErrorMessage instead.
                    getView().showSubmitResult(true, "操作成功");
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // Server errors and transport failures also close the indicator first, then report
                // error type 0.
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(code, errorMessage));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }
        });
    }
}
