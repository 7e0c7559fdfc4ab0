/*
 * Submits a dispatch-work record for a project through CourseRepository and reports the outcome to
 * a SubmitView. dispatchWork puts the project id, dispatch type, team leader id and remark into
 * the token map and shows a submitting indicator. Each callback dismisses the indicator before
 * showing success, or an error with code 0.
 */
package com.vellalor.main.presenter;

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
 * 派工
 */
public class DispatchWorkPresenter<V extends SubmitView> extends BaseMvpPresenter {

    private final CourseRepository workApi = new CourseRepositoryImpl();

    /**
     * 提交派工
     */
    public void dispatchWork(long projectId, int type, long teamLeaderId, String remark) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("projectId", NumberFormatUtils.formatLong(projectId));
        map.put("type", type);
        map.put("constructionTeamLeaderId", NumberFormatUtils.formatLong(teamLeaderId));
        // The remark is sent under the key "reason"; no field is validated here, so empty or null
        // values go to the server as given.
        map.put("reason", remark);
        ((SubmitView) getView()).showSubmitting("正在提交...");
        workApi.submitDispatchRecord(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse o, Object baseData) {
                // If getView() returns null, the response is ignored and the indicator is left as
                // is.
                if (getView() == null)
                    return;
                ((SubmitView) getView()).dismissSubmitting();
                // A response that arrives but is not successful is reported like a transport
                // error, using the server's status and message.
                if (!o.isSuccess()) {
                    getView().showErrorMessage(0, Utils.getApiError(o.getStatus(), o.getMessage()));
                    return;
                }
                ((SubmitView) getView()).showSubmitResult(true, "派工成功");
            }

            @Override
            public void onError(int status, String msg) {
                if (getView() != null) {
                    ((SubmitView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, msg));
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    ((SubmitView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(error));
                }
            }
        });
    }
}
