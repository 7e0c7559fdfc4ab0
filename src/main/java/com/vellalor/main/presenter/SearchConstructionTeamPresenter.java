/*
 * Pages through a project's construction teams, optionally filtered by a keyword, into an
 * IBaseListView. The request carries the token, paging, project id and a keyword when one is
 * given. The success callback rejects business failures and reads next, pageNum and list from the
 * response data. It decides the empty view only for page 1, and tells the view whether to append
 * and whether more pages remain.
 */
package com.vellalor.main.presenter;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ConstructionTeamBean;
import com.vellalor.main.repository.CourseRepository;
import com.vellalor.main.repository.CourseRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class SearchConstructionTeamPresenter<V extends IBaseListView> extends BaseMvpPresenter<V> {
    /**
     * The field is protected, so subclasses can send their own requests through the same
     * repository.
     */
    protected final CourseRepository constructionTeamRepository = new CourseRepositoryImpl();

    public void loadConstructionTeams(long projectId, String keyword, int pageNum, int pageSize) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        // The keyword key is left out entirely when the keyword is null or empty.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        constructionTeamRepository.listConstructionTeams(params, new OnSuccessAndFaultListener() {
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
                        // next and pageNum are unboxed into primitives. A null from the helper
                        // throws here, and the catch reports it as error type 1.
                        boolean hasMore = JsonUtil.objectToObject(data, "next", Boolean.class);
                        int page = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                        List<ConstructionTeamBean> list = JsonUtil.objectToArray(data, "list", ConstructionTeamBean.class);

                        // page is the value the server returns, not the argument. The empty view
                        // is only decided on the first page. hasMore is false whenever the list is
                        // null or empty, so next=true with 0 teams stops paging.
                        if (page == 1) {
                            ((IBaseListView) getView()).showHideEmptyView(list == null || list.isEmpty());
                        }
                        ((IBaseListView) getView()).showList(page > 1, hasMore && list != null && !list.isEmpty(), list);

                    } catch (Exception ex) {
                        // Parse errors are logged and shown as type 1, separate from the type 0
                        // network and API errors.
                        DebugLog.e("MvpPresenter", "数据解析出错了", ex);
                        getView().showErrorMessage(1, Utils.getError(ex));
                    }
                }
            }
        });
    }

}
