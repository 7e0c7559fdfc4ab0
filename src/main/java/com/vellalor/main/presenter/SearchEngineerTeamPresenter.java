/*
 * Runs a paged keyword search for construction teams through CourseRepository and passes each page
 * to an IBaseListView. search puts the keyword and paging values into the request map and
 * registers a listener. A successful response is parsed into a next flag, the page number and a
 * list of OperaTeamBean, while an unsuccessful response, an error or a failure becomes an error
 * message. Each callback first checks that a view is still attached.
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
import com.vellalor.main.bean.OperaTeamBean;
import com.vellalor.main.repository.CourseRepository;
import com.vellalor.main.repository.CourseRepositoryImpl;

import java.util.List;
import java.util.Map;

/**
 * 描述: 项目工程部搜索页面的presenter
 */

public class SearchEngineerTeamPresenter<V extends IBaseListView> extends BaseMvpPresenter {

    private final CourseRepository repository = new CourseRepositoryImpl();

    /**
     * 搜索
     *
     * @param keyword  需要搜索的关键字
     * @param pageNum  页码
     * @param pageSize 分页的大小
     */
    public void search(String keyword, int pageNum, int pageSize) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        repository.listClerkConstructionTeams(params, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    try {
                        if (response.isSuccess()) {
                            // Should next or pageNum come back null, unboxing it throws and the
                            // catch below reports the error with code 1, like any other parsing
                            // failure.
                            boolean next = JsonUtil.objectToObject(data, "next", Boolean.class);
                            // This pageNum comes from the response and shadows the argument, so
                            // the page the server reports decides how the list is shown.
                            int pageNum = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                            List<OperaTeamBean> list = JsonUtil.objectToArray(data, "list", OperaTeamBean.class);
                            // Only page 1 toggles the empty view. The showList call then passes
                            // true as its first flag for any later page, and true as its second
                            // only when next is set and the list is non-empty; next=true with an
                            // empty list gives false.
                            if (pageNum == 1) {
                                ((IBaseListView) getView()).showHideEmptyView(list == null || list.isEmpty());
                            }
                            ((IBaseListView) getView()).showList(pageNum > 1, (next && list != null && !list.isEmpty()), list);
                        } else {
                            // A response that arrived but is not successful is reported with code
                            // 0 from its status and message.
                            getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        }
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                if(getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if(getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }
        });

    }

}
