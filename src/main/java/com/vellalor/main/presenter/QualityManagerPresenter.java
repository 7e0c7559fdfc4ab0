/*
 * Fetches a construction team summary for the month of a given date and shows it in an
 * IBaseListView. The date is formatted by DateTimeUtil.getAsYearMonth and sent as time. Every
 * failure shows an error and switches the empty view on: a network error, a rejected response or a
 * parsing exception. A non-empty list is shown as a single page with no paging.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ConstructionTeamSummaryBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;

import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 描述:质量负责人专享
 *
 *
 ***/

public class QualityManagerPresenter<V extends IBaseListView> extends BaseMvpPresenter {

    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();


    /**
     * A one-shot request: no page or other state is kept in the presenter between calls.
     */
    public void loadTeamSummary(Date date) {
        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();
        requestMaps.put("time", DateTimeUtil.getAsYearMonth(date));

        repository.getConstructionTeamSummary( requestMaps, new OnSuccessAndFaultListener() {


            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));
                    ((IBaseListView) getView()).showHideEmptyView(true);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                    ((IBaseListView) getView()).showHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(BaseResponse successResponse, Object data) {
                if (getView() != null) {

                    try {

                        // A rejected response reports its status and message, shows the empty view
                        // and returns before any parsing.
                        if (!successResponse.isSuccess()) {
                            getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(), successResponse.getMessage()));
                            ((IBaseListView) getView()).showHideEmptyView(true);
                            return;
                        }
                        //解析数据
                        List<ConstructionTeamSummaryBean> summaryBeans = JsonUtil.objectToArray(data, "list", ConstructionTeamSummaryBean.class);

                        ((IBaseListView) getView()).showHideEmptyView(summaryBeans == null || summaryBeans.isEmpty());
                        // showList is called with append false and no further pages, so each load
                        // replaces the whole list. A null or empty list skips showList and leaves
                        // only the empty view.
                        if (summaryBeans != null && !summaryBeans.isEmpty()) {
                            ((IBaseListView) getView()).showList(false, false, summaryBeans);
                        }

                    } catch (Exception exception) {
                        // Parsing exceptions are reported with code 1, unlike the code 0 used for
                        // request failures, and they also show the empty view.
                        DebugLog.e("MvpPresenter", "数据解析出错了", exception);
                        getView().showErrorMessage(1, Utils.getError(exception));
                        ((IBaseListView) getView()).showHideEmptyView(true);

                    }
                }
            }
        });
    }
}
