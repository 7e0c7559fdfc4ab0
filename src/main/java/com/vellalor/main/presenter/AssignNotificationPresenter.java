/*
 * Loads one page of dispatch records for the team from the course repository and drives a list
 * view. It sets the empty state on the first page, appends later pages and sets a flag for more
 * loading. Server rejections, transport failures and parse errors each become a showErrorMessage
 * call, and nothing reaches the view once it has detached.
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
import com.vellalor.main.bean.project.ConstructionNotificationBean;
import com.vellalor.main.repository.CourseRepository;
import com.vellalor.main.repository.CourseRepositoryImpl;

import java.util.List;
import java.util.Map;

/**
 * 指派工单列表
 */

public class AssignNotificationPresenter<V extends IBaseListView> extends BaseMvpPresenter<V> {
    private final CourseRepository notificationApi;

    public AssignNotificationPresenter() {
        notificationApi = new CourseRepositoryImpl();
    }

    public void loadNotifications(int pageNum, int pageSize) {
        Map<String, Object> token = RetrofitUtils.getAppTokenMap();
        token.put("pageNum", pageNum);
        token.put("pageSize", pageSize);
        notificationApi.listDispatchRecordsForTeam(token, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object dataJsonObject) {
                if (null != getView()) {
                    // A rejected reply is reported as type 0 before any parsing. This check is
                    // outside the try block, so only parse errors produce type 1.
                    if (!baseResponse.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                        return;
                    }
                    try {
                        boolean next = JsonUtil.objectToObject(dataJsonObject, "next", Boolean.class);
                        // This is the page number from the server, and it hides the parameter.
                        // Unboxing a null value throws into the catch block.
                        int pageNum = JsonUtil.objectToObject(dataJsonObject, "pageNum", Integer.class);

                        List<ConstructionNotificationBean> list = JsonUtil.objectToArray(dataJsonObject, "list", ConstructionNotificationBean.class);
                        // The empty state is decided only on page 1, so an empty later page leaves
                        // the rows already shown in place.
                        if (pageNum == 1) {
                            getView().showHideEmptyView(null == list || list.isEmpty());
                        }
                        // Pages after the first are appended. Loading more needs both next and a
                        // non-empty list: page 2 with next true and 20 items allows another load.
                        getView().showList(pageNum > 1,
                                next && null != list && !list.isEmpty(), list);
                    } catch (Exception e) {
                        DebugLog.e("NotificationPresenter", "数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (null != getView()) {
                    getView().showErrorMessage(0, Utils.getApiError(code, errorMessage));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (null != getView()) {
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }
        });
    }
}
