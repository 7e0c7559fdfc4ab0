/*
 * Loads a page of progress records with parameters built by the caller and shows them in an
 * IBaseListView. The params map is sent as given, with no token map added here. The response's
 * pageNum and list decide the empty view and whether items are appended.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.main.bean.project.ProcessBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;

import java.util.List;
import java.util.Map;

public class ProjectProcessPresenter<V extends IBaseListView>  extends BaseMvpPresenter<V>  {

    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();

    public void loadProcessList( Context context, Map<String,Object> params) {

        repository.pageProgress(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {

                if (getView() != null) {

                    try {

                        // A parse failure, including a missing pageNum or next, is only logged.
                        // The view gets no message and keeps its previous state.
                        int pageNum = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                        boolean next = JsonUtil.objectToObject(data, "next", Boolean.class);
                        List<ProcessBean> projectFileBeans = JsonUtil.objectToArray(data, "list", ProcessBean.class);

                        // Only page 1 decides the empty view. Pages above 1 are appended, and more
                        // pages are reported only when next is true and the list is non-empty.
                        if (pageNum == 1) {
                            ((IBaseListView) getView()).showHideEmptyView(projectFileBeans == null || projectFileBeans.isEmpty());
                        }

                        ((IBaseListView) getView()).showList(pageNum > 1, next && projectFileBeans != null && !projectFileBeans.isEmpty(), projectFileBeans);


                    } catch (Exception exception) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", exception);

                    }

                }

            }
        }));
    }
}
