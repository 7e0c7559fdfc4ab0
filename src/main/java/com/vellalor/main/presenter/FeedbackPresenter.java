/*
 * Fetches the audit feedback basic data for a project and passes it to the view's showSelection.
 * The request carries the token map plus the project id from NumberFormatUtils.formatLong, and the
 * reply is read under "result". Only the success-data path is handled here, with the response
 * wrapped in a SuccessDataListener built from the given context.
 */
package com.vellalor.main.presenter;

import com.vellalor.module_engin_project.bean.DataFeedbackDetailBean;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.main.view.CallbackView;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

public class FeedbackPresenter<V extends CallbackView> extends BaseMvpPresenter {

    private final ExtendedApiRequests api = new ExtendedApiRequestsImpl();

    public void loadFeedbackForm(Context context, long projectId) {
        Map map = RetrofitUtils.getAppTokenMap();
        map.put("projectId", NumberFormatUtils.formatLong(projectId));

        api.getBasicdataAuditFeedback(map, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object body) {
                if(getView() != null) {
                    // A null result is ignored, so the view receives nothing and no error is
                    // shown.
                    DataFeedbackDetailBean info = JsonUtil.objectToObject(body, "result", DataFeedbackDetailBean.class);
                    if(info != null) ((CallbackView) getView()).showSelection(info);
                }
            }
        }));
    }

}
