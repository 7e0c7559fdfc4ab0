/*
 * Fetches one page of dispatch records for a project through CourseRepository and hands the parsed
 * page to a list view. The anonymous listener reads the response fields next, pageNum and list,
 * then drives the empty-state toggle and the append-or-replace call. Server rejections and
 * transport failures are reported with error code 0, parse exceptions with code 1.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ConstructionRecordBean;
import com.vellalor.main.repository.CourseRepository;
import com.vellalor.main.repository.CourseRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class AssignRecordListPresenter<V extends IBaseListView> extends BaseMvpPresenter {

    private final CourseRepository recordApi = new CourseRepositoryImpl();

    /**
     * 加载记录列表
     */
    public void loadRecords(long projectId, int pageNum, int pageSize) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("projectId", NumberFormatUtils.formatLong(projectId));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        recordApi.listDispatchRecords(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse o, Object baseData) {
                // Results arriving when getView() returns null are dropped, so the branches below
                // use the view without rechecking.
                if (getView() == null)
                    return;
                if (!o.isSuccess()) {
                    getView().showErrorMessage(0, Utils.getApiError(o.getStatus(), o.getMessage()));
                    return;
                }
                try {
                    // Unboxed into a primitive, so a missing or null "next" value throws and falls
                    // into the catch block below instead of reaching the view.
                    boolean hasMore = JsonUtil.objectToObject(baseData, "next", Boolean.class);
                    // This local is the page number reported by the response, not the argument
                    // sent, and a value above 1 makes showList append rather than replace.
                    int pageNum = JsonUtil.objectToObject(baseData, "pageNum", Integer.class);
                    List<ConstructionRecordBean> list = JsonUtil.objectToArray(baseData, "list",
                            ConstructionRecordBean.class);
                    // Only the first page toggles the empty view, so an empty later page leaves
                    // existing rows visible; more pages are signalled only when next is true and
                    // this page had items, e.g. next=true with an empty list stops further
                    // loading.
                    if (pageNum == 1) {
                        ((IBaseListView) getView()).showHideEmptyView(list == null || list.isEmpty());
                    }
                    ((IBaseListView) getView()).showList(pageNum > 1, hasMore && list != null && !list.isEmpty(), list);
                } catch (Exception e) {
                    DebugLog.e("MvpPresenter", "数据解析出错了", e);
                    getView().showErrorMessage(1, Utils.getError(e));
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(status, msg));
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(error));
                }
            }
        });
    }
}
