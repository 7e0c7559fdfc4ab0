/*
 * Extends the team search presenter with a probe that asks, through the inherited
 * constructionTeamRepository, for a project's first page of dispatch records and tells the view
 * whether any record exists.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.bean.project.ConstructionRecordBean;
import com.vellalor.main.view.ListLoadingView;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

/**
 * 选择施工班组
 */
public class AssignSelectTeamPresenter<V extends ListLoadingView> extends SearchConstructionTeamPresenter<V> {

    /**
     * 检查项目是否已有派工记录
     */
    public void checkTeamsAvailable(long projectId) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        // Only the first page of up to 10 records is requested, since one non-empty page is enough
        // to answer the yes/no question.
        constructionTeamRepository.listDispatchRecords(params, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse o, Object userData) {
                if (getView() == null)
                    return;
                // An unsuccessful response, like onError and onFailure below, leaves the view
                // untouched.
                if (!o.isSuccess()) {
                    return;
                }
                List list = JsonUtil.objectToArray(userData, "list", ConstructionRecordBean.class);
                // showRefreshing receives true when at least one record came back and false when
                // the list is null or empty.
                getView().showRefreshing(list != null && !list.isEmpty());
            }

            @Override
            public void onError(int status, String msg) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
