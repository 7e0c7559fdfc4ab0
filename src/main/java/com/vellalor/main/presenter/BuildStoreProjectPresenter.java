/*
 * Validates the store archive form and, when every check passes, submits it as a new project
 * through ExtendedApiRequests. Checks run in a fixed order and stop at the first failure, which
 * goes to the view with error code 2 and sends nothing. A passing form is flattened into the token
 * map under "project." and "projectPerson." keys, and the view enters a submitting state. Each
 * server callback clears that state before reporting success, or the error with code 0.
 */
package com.vellalor.main.presenter;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BasePictureSelectPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BuildStoreProjectPresenter<V extends SubmitPictureView> extends BasePictureSelectPresenter<V> {

    private final ExtendedApiRequests storeProjectApi = new ExtendedApiRequestsImpl();

    /**
     * 提交门店建档
     */
    public void submitStoreProject(int category, String projectName, String storeNo, String storeName,
                                   double latitude, double longitude, String address, long yysjId, long shjlId,
                                   long yyqzId, long qyzzId, long sjsId, boolean sfzshpj, Date qwsgplsj,
                                   boolean sfljphpg, List<String> imgs) {
        // Only the first failing check is reported, so a form with several gaps is corrected one
        // field at a time.
        if (TextUtils.isEmpty(projectName)) {
            getView().showErrorMessage(2, "项目名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(storeNo)) {
            getView().showErrorMessage(2, "门店号不能为空");
            return;
        }
        // storeNo must be exactly five characters and pass NumberFormatUtils.isNumeric; "1234" is
        // rejected on length alone.
        if (storeNo.length() != 5 || !NumberFormatUtils.isNumeric(storeNo)) {
            getView().showErrorMessage(2, "门店号为5位数字，请按规范输入");
            return;
        }
        // A zero latitude or longitude is treated as no location chosen, so either coordinate
        // being exactly 0 blocks submission.
        if (latitude == 0 || longitude == 0) {
            getView().showErrorMessage(2, "地址不正确，请重新修改");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            getView().showErrorMessage(2, "门店地址不能为空");
            return;
        }
        // Each of the five person ids (yysjId, shjlId, yyqzId, qyzzId, sjsId) must be positive; 0
        // or a negative value is rejected with its own message.
        if (yysjId <= 0) {
            getView().showErrorMessage(2, "营运区监理不能为空");
            return;
        }
        if (shjlId <= 0) {
            getView().showErrorMessage(2, "总部监理不能为空");
            return;
        }
        if (yyqzId <= 0) {
            getView().showErrorMessage(2, "营运区主管不能为空");
            return;
        }
        if (qyzzId <= 0) {
            getView().showErrorMessage(2, "大区主管不能为空");
            return;
        }
        if (sjsId <= 0) {
            getView().showErrorMessage(2, "设计师不能为空");
            return;
        }
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("project.type", category);
        params.put("project.name", projectName);
        params.put("project.storeNo", storeNo);
        params.put("project.latitude", latitude);
        params.put("project.longitude", longitude);
        params.put("project.storeAddress", address);
        // storeName is optional, and its key is omitted when empty, unlike the required fields
        // checked above.
        if (!TextUtils.isEmpty(storeName)) {
            params.put("project.storeName", storeName);
        }
        params.put("projectPerson.operationAreaSurveyorId", NumberFormatUtils.formatLong(yysjId));
        params.put("projectPerson.headquartersSurveyorId", NumberFormatUtils.formatLong(shjlId));
        params.put("projectPerson.areaLeaderId", NumberFormatUtils.formatLong(yyqzId));
        params.put("projectPerson.bigAreaLeaderId", NumberFormatUtils.formatLong(qyzzId));
        params.put("projectPerson.designerId", NumberFormatUtils.formatLong(sjsId));
        // Both booleans go to the server as 1 or 0 rather than true or false.
        params.put("project.temporary", sfzshpj ? 1 : 0);
        params.put("project.dispatchExpectTime", DateTimeUtil.getAsDate(qwsgplsj));
        params.put("project.dispatchNow", sfljphpg ? 1 : 0);
        // Image paths are sent as one comma-separated string, e.g. ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg"; with null or no images the key is left out.
        if (imgs != null && !imgs.isEmpty()) {
            params.put("project.imgs", TextUtils.join(",", imgs));
        }
        // Shown only after validation, so a rejected form never puts a submitting indicator on
        // screen; every callback below dismisses it.
        getView().showSubmitting("正在提交...");
        storeProjectApi.addProject(params, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse o, Object userData) {
                // When getView() returns null the indicator is not dismissed and nothing is
                // reported.
                if (getView() == null)
                    return;
                getView().dismissSubmitting();
                if (!o.isSuccess()) {
                    getView().showErrorMessage(0, Utils.getApiError(o.getStatus(), o.getMessage()));
                    return;
                }
                getView().showSubmitResult(true, "门店建档成功");
            }

            @Override
            public void onError(int status, String msg) {
                if (getView() != null) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, msg));
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(error));
                }
            }
        });
    }
}
