/*
 * Loads a project's progress record and submits approval decisions for it to a progress view.
 * loadProgress reads the progress field of the reply into a ProcessBean and shows it.
 * submitApproval and submitApprovalStep each build an app-token map and check the comment where it
 * is required. They then show a submitting state and post to checkProgressSuspend or
 * checkProgressDelay, respectively. Each callback dismisses that state and shows either the
 * success text or the server's error. Both submit methods call getView() before any null check, so
 * they need an attached view.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ProcessBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.view.ProjectProgressView;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

public class ProcessApplyPresenter<V extends ProjectProgressView> extends BaseMvpPresenter<V> {
    /**
     * Used by the two submit methods; loadProgress creates its own instance.
     */
    private final ExtendedApiRequests api = new ExtendedApiRequestsImpl();

    public void loadProgress(Context context, long projectId) {
        ExtendedApiRequests api = new ExtendedApiRequestsImpl();
        // A raw Map, unlike the typed maps in the submit methods.
        Map map = RetrofitUtils.getAppTokenMap();
        map.put("id", NumberFormatUtils.formatLong(projectId));

        api.getProgress(map, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                if (null != getView()) {
                    // Only the progress field of the reply is read.
                    ProcessBean bean = JsonUtil.objectToObject(data, "progress", ProcessBean.class);
                    getView().showProcess(bean);
                }
            }
        }));
    }

    /**
     * 提交审核信息
     */
    public void submitApproval(long projectId, int agreed, String comment) {
        // An empty or null comment stops the submission with kind 2 before any request is made.
        if (TextUtils.isEmpty(comment)) {
            getView().showErrorMessage(2, Utils.getApiError("审核意见不能为空"));
            return;
        }

        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("projectId", NumberFormatUtils.formatLong(projectId));
        // agreed is sent unchanged, and its values are not checked here.
        map.put("agreed", agreed);
        map.put("approvalComments", comment);

        getView().showSubmitting("正在提交...");
        api.checkProgressSuspend(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String message) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(message));
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    if (baseResponse.isSuccess()) {
                        getView().showSubmitResult(true, "审核成功");
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 提交审核信息
     */
    public void submitApprovalStep(long id, int apply, int agreed, String comment) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("id", NumberFormatUtils.formatLong(id));
        // Branches on apply. 1 sends the project-manager fields with an empty comment and skips
        // validation; any other value sends agreed and requires a comment.
        if (apply == 1) {   //项目经理审核
            map.put("projectManagerAgreed", agreed);
            // Worked example: apply 1, agreed 1 and a null comment send id, projectManagerAgreed 1
            // and an empty projectManagerApprovalComments, ignoring the comment argument.
            map.put("projectManagerApprovalComments", "");
        } else {
            map.put("agreed", agreed);
            // Map entries were already added, but returning here sends nothing. For example, apply
            // 2 with an empty comment shows the error and makes no request.
            if (TextUtils.isEmpty(comment)) {
                getView().showErrorMessage(2, Utils.getApiError("审核意见不能为空"));
                return;
            }
            map.put("approvalComments", comment);
        }

        // Both branches share the same request and callbacks.
        getView().showSubmitting("正在提交...");
        api.checkProgressDelay(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String message) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(message));
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                if (null != getView()) {
                    getView().dismissSubmitting();
                    if (baseResponse.isSuccess()) {
                        // The success text is the same as in submitApproval, whichever branch was
                        // taken.
                        getView().showSubmitResult(true, "审核成功");
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    }
                }
            }
        });
    }
}
