/*
 * Loads a monthly ranking of area surveyor summaries and hands it to a list view. loadRanking
 * formats the date as year and month and sends it with the app-token map. On success it parses the
 * list field into AreaSurveyorSummaryBean items. Transport errors and request failures show an
 * error and switch the empty view on.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.AreaSurveyorSummaryBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ManagerRankingPresenter<V extends IBaseListView> extends BaseMvpPresenter<V> {
    private final ExtendedApiRequests api = new ExtendedApiRequestsImpl();

    public void loadRanking(Date filterDate) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        // Only the year and month of filterDate are sent, so any day within the same month yields
        // the same request.
        map.put("time", DateTimeUtil.getAsYearMonth(filterDate));

        api.getOperationAreaSurveyorSummary(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                if (null != getView()) {
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                    // After an error the list is treated as empty.
                    getView().showHideEmptyView(true);
                }
            }

            @Override
            public void onFailure(String message) {
                if (null != getView()) {
                    getView().showErrorMessage(0, Utils.getApiError(message));
                    getView().showHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                if (null != getView()) {
                    // A server-side rejection shows the error and returns without touching the
                    // empty view, so whatever was displayed before stays.
                    if (!baseResponse.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                        return;
                    }

                    List<AreaSurveyorSummaryBean> rankingBeans = JsonUtil.objectToArray(data, "list", AreaSurveyorSummaryBean.class);
                    // The empty view is on for a null or empty list. showList is skipped in that
                    // case, so it is not called with an empty list.
                    getView().showHideEmptyView(null == rankingBeans || rankingBeans.isEmpty());
                    if (null != rankingBeans && !rankingBeans.isEmpty()) {
                        // Both flags are false; MessagePresenter derives these same flags from
                        // page > 1 and has-more, so the ranking arrives as a single page.
                        getView().showList(false, false, rankingBeans);
                    }
                }
            }
        });
    }
}
