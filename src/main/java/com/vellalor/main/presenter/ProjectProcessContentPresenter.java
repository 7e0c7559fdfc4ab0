/*
 * Loads pages of global work contents and shows them in an IBaseListView. Each request adds only
 * pageNum and pageSize to the token map. The response is parsed for next, pageNum and list: the
 * first page sets the empty view and later pages are appended. Parsing errors are logged and
 * reported with code 1.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ProjectScheduleFromBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;

import java.util.List;
import java.util.Map;

public class ProjectProcessContentPresenter<V extends IBaseListView> extends BaseMvpPresenter {

    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();

    /**
     * context is only handed to SuccessDataListener. The pageNum argument is not stored; the
     * pageNum in the response decides between append and replace.
     */
    public void loadScheduleList( Context context, int pageNum, int pageSize) {

        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();
        requestMaps.put("pageNum", pageNum);
        requestMaps.put("pageSize", pageSize);

        repository.listGlobalWorkContents(requestMaps, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {

                if (getView() != null) {

                    try {

                        // A missing next or pageNum throws on unboxing and is caught below. More
                        // pages are reported only when next is true and the list is non-empty, so
                        // next true with 0 items ends paging.
                        boolean next = JsonUtil.objectToObject(data, "next", Boolean.class);
                        int pageNum = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                        List<ProjectScheduleFromBean> projectFileBeans = JsonUtil.objectToArray(data, "list", ProjectScheduleFromBean.class);

                        if (pageNum == 1) {
                            ((IBaseListView) getView()).showHideEmptyView(projectFileBeans == null || projectFileBeans.isEmpty());
                        }

                        ((IBaseListView) getView()).showList(pageNum > 1, next && projectFileBeans != null && !projectFileBeans.isEmpty(), projectFileBeans);

                    } catch (Exception exception) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", exception);
                        getView().showErrorMessage(1, Utils.getError(exception));

                    }

                }
            }
        }));
    }
}
