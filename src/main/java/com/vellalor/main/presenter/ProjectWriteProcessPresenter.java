/*
 * Submits either a work progress entry or an audit feedback for a project from a picture-selecting
 * screen. Both methods reject blank text locally with error code 2 and build a token map, adding
 * optional fields only when they carry a value. Both show a submitting indicator and dismiss it in
 * every callback before showing an error or the success result. Photo URLs are sent as one
 * comma-joined string.
 */
package com.vellalor.main.presenter;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BasePictureSelectPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.SubmitPictureView;

import java.util.List;
import java.util.Map;

/***
 * 描述:上传工作进度
 *
 *
 ***/

public class ProjectWriteProcessPresenter<V extends SubmitPictureView> extends BasePictureSelectPresenter<V> {

    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();


    /**
     * schedulingStatus is sent unchanged as type. workContentId and nextPlanDays are sent only
     * when positive, so 0 or a negative value leaves the field out.
     */
    public void submitWriteProcess(long projectId, int schedulingStatus, long workContentId, String content, List<String> imgUrls,int nextPlanDays) {

        // Validation runs before the map is built, so blank content never shows the indicator or
        // reaches the server. Here the message goes through getApiError, while submitAudit passes
        // the plain text.
        if (TextUtils.isEmpty(content)) {
            getView().showErrorMessage(2, Utils.getApiError("填写内容不能为空"));
            return;
        }

        //请求接口提交数据
        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();

        //项目id
        requestMaps.put("projectId", NumberFormatUtils.formatLong(projectId));

        requestMaps.put("type", schedulingStatus);

        //工序id
        if (workContentId >0) {
            requestMaps.put("workContentId", NumberFormatUtils.formatLong(workContentId));
        }


        //填写内容
        requestMaps.put("content", content);

        //附加照片
        if(imgUrls!=null&&!imgUrls.isEmpty()){
            // The URLs are joined with commas, e.g. ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg". A
            // null or empty list sends no imgs key.
            requestMaps.put("imgs", TextUtils.join(",", imgUrls));
        }
        //延期天数
        if(nextPlanDays>0){
            requestMaps.put("delayDays", nextPlanDays);
        }

        ((SubmitPictureView) getView()).showSubmitting("正在提交...");

        // The indicator shown just before must be dismissed on every path, so each callback
        // dismisses it first, once it confirms the view is still attached.
        repository.submitProgress(
                 requestMaps, new OnSuccessAndFaultListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            ((SubmitPictureView) getView()).dismissSubmitting();
                            getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (getView() != null) {
                            ((SubmitPictureView) getView()).dismissSubmitting();
                            getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse successResponse, Object data) {
                        if (getView() != null) {
                            ((SubmitPictureView) getView()).dismissSubmitting();
                            // isSuccess false inside onSuccess is a server-side rejection, shown
                            // as an error with the response's status and message.
                            if (!successResponse.isSuccess()) {
                                getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(), successResponse.getMessage()));
                            } else {
                                ((SubmitPictureView) getView()).showSubmitResult(true, "提交成功");
                            }

                        }
                    }
                });
    }


    /**
     * Sends auditContent and, when present, the image URLs joined as auditImg.
     */
    public void submitAudit( long projectId, String auditContent,List<String> auditImgUrls) {



        //请求接口提交数据
        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();

        // The token map is already built here, but nothing is sent when the content is blank.
        if (TextUtils.isEmpty(auditContent)) {
            getView().showErrorMessage(2, "填写内容不能为空");
            return;
        }
        //项目id
        requestMaps.put("projectId", NumberFormatUtils.formatLong( projectId));
        //auditContent
        requestMaps.put("auditContent", auditContent);
        //auditImgUrls
        if(auditImgUrls!=null&&!auditImgUrls.isEmpty()){
            //附加照片
            requestMaps.put("auditImg", TextUtils.join(",", auditImgUrls));
        }

        ((SubmitPictureView) getView()).showSubmitting("正在提交...");

        // The callbacks follow submitProgress: dismiss the indicator first, then show an error
        // with code 0 or the success result.
        repository.addBasicdataAuditFeedback(requestMaps, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    ((SubmitPictureView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getView() != null) {
                    ((SubmitPictureView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }

            @Override
            public void onSuccess(BaseResponse successResponse, Object data) {
                if (getView() != null) {
                    ((SubmitPictureView) getView()).dismissSubmitting();
                    if (!successResponse.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(), successResponse.getMessage()));
                    } else {
                        ((SubmitPictureView) getView()).showSubmitResult(true, "提交成功");
                    }

                }
            }
        });
    }
}
