/*
 * Loads pages of projects and feeds them to a ListMessageView, choosing pageProjects or
 * pageUserFocus by type. The presenter is its own response listener, so the page of the latest
 * request is kept in a field for the callbacks. Failures show an error and, on the first page
 * only, a list error. Successes parse the paged data and tell the view whether to append and
 * whether more pages follow.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.view.ListMessageView;

import java.util.List;
import java.util.Map;

/**
 * 描述:项目列表数据获取
 *
 *
 ***/

public class ProjectListPresenter<V extends ListMessageView> extends BaseMvpPresenter implements OnSuccessAndFaultListener {

    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();

    /**
     * Page number of the most recent loadProjects call. With overlapping requests the last call
     * wins, so callbacks of an earlier request see the later page.
     */
    private int currentPage;

    public void loadProjects(String type, int pageNum, int pageSize, int status) {
        currentPage = pageNum;

        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();
        requestMaps.put("pageNum", pageNum);
        requestMaps.put("pageSize", pageSize);
        // A status of 0 sends no projectSummaryStatus filter.
        if (status != 0) {
            requestMaps.put("projectSummaryStatus", status);
        }

        // Only "1" and "2" issue a request. Any other type, including null, returns without
        // touching the server or the view.
        if ("1".equals(type)) {
            repository.pageProjects( requestMaps, this);
        } else if ("2".equals(type)) {
            repository.pageUserFocus( requestMaps, this);
        }
    }


    @Override
    public void onError(int errorCode, String errorMessage) {
        if (getView() != null) {
            ((ListMessageView) getView()).showListEmpty();

            getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));

            // Only a failure on page 0 or 1 also shows the list error. For example, currentPage 3
            // gets only the showErrorMessage call.
            if (currentPage < 2) {
                //显示列表提示框
                ((ListMessageView) getView()).showListError("[" + errorCode + "]" + errorMessage);

            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (getView() != null) {
            ((ListMessageView) getView()).showListEmpty();

            getView().showErrorMessage(0, Utils.getApiError(errorMessage));

            if (currentPage < 2) {
                ((ListMessageView) getView()).showListError(errorMessage);
            }
        }
    }

    @Override
    public void onSuccess(BaseResponse successResponse, Object data) {
        if (getView() != null) {
            // A rejected response reports its status and message and leaves the list unchanged.
            if (!successResponse.isSuccess()) {
                getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(), successResponse.getMessage()));
                return;
            }
            try {

                // Unboxing into boolean and int throws if next or pageNum is missing. That lands
                // in the catch, which logs the exception and reports it with code 1.
                boolean next = JsonUtil.objectToObject(data, "next", Boolean.class);
                int pageNum = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                List<ProjectBean> projectBeans = JsonUtil.objectToArray(data, "list", ProjectBean.class);

                // Only page 1 decides the empty view. showList appends when pageNum is above 1,
                // and reports more pages only when next is true and the page is non-empty. For
                // example, pageNum 2 with next true and 0 items gives showList(true, false, list).
                if (pageNum == 1) {
                    ((ListMessageView) this.getView()).showHideEmptyView(projectBeans == null || projectBeans.isEmpty());
                }
                ((ListMessageView) this.getView()).showListEmpty();

                ((ListMessageView) this.getView()).showList(pageNum > 1, next && projectBeans != null && !projectBeans.isEmpty(), projectBeans);

            } catch (Exception exception) {
                DebugLog.e("MvpPresenter", "数据解析出错了", exception);
                getView().showErrorMessage(1, Utils.getError(exception));

            }
        }
    }


}
