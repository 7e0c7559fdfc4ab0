/*
 * Loads pages of to-do notifications into an ItemListView and sends a per-item request by id.
 * loadSchedules requests a page with read set to 0. It parses the paging fields from the raw
 * response data and tells the view whether to append the page and whether more pages exist.
 * removeSchedule sends one id and tells the view which position and id completed, but only when
 * the response succeeds. The class extends the raw BaseMvpPresenter, so getView() is cast to
 * ItemListView wherever list methods are needed.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.ScheduleListBean;
import com.vellalor.main.view.ItemListView;
import com.vellalor.main.repository.HistoryRepository;
import com.vellalor.main.repository.HistoryRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class SchedulePresenter<V extends ItemListView> extends BaseMvpPresenter {
    private final HistoryRepository scheduleRepository = new HistoryRepositoryImpl();

    public void loadSchedules(int pageNum, int pageSize) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // read is fixed at 0 for every page, and callers have no parameter to change it.
        params.put("read", 0);
        scheduleRepository.pageToDoNotifications(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    try {
                        if (!response.isSuccess()) {
                            getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                            return;
                        }
                        // next and pageNum are unboxed into primitives. If the helper yields null
                        // for either field, the unboxing throws, and the catch below reports it as
                        // error type 1.
                        boolean hasMore = JsonUtil.objectToObject(data, "next", Boolean.class);
                        int page = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                        List<ScheduleListBean.ListBean> list = JsonUtil.objectToArray(data, "list", ScheduleListBean.ListBean.class);

                        // The empty view is decided only for page 1, so a later empty page leaves
                        // the rows already shown alone. showList appends when page > 1. hasMore is
                        // forced to false when the page is null or empty, so next=true with 0
                        // items stops further loading.
                        if (page == 1) {
                            ((ItemListView) getView()).showHideEmptyView(list == null || list.isEmpty());
                        }
                        ((ItemListView) getView()).showList(page > 1, hasMore && list != null && !list.isEmpty(), list);

                    } catch (Exception ex) {
                        // Parse problems are logged and shown as type 1, which keeps them apart
                        // from the type 0 network and API errors.
                        DebugLog.e("MvpPresenter", "数据解析出错了", ex);
                        getView().showErrorMessage(1, Utils.getError(ex));
                    }
                }
            }
        });
    }

    public void removeSchedule(final int position, final long id) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("id", NumberFormatUtils.formatLong(id));
        // Only the id and the app token are sent.
        scheduleRepository.getNotificationDetail(params, new OnSuccessAndFaultListener() {
            // Errors and failures are ignored: the view gets no message and its item stays as it
            // is.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                // Only a successful response reaches the view. position and id are passed back
                // exactly as they were captured when the call was made.
                if (response.isSuccess()) {
                    if (getView() != null) {
                        ((ItemListView) getView()).showItemLoaded(position, id);
                    }
                }
            }
        });
    }
}
