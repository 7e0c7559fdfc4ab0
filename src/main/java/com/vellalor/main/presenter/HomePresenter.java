/*
 * Loads the home screen's title, announcements and carousel images and hands them to a HomeView.
 * Announcements and carousels are each cached in a field together with the time of their last
 * successful load. Both loaders share one rule: a non-forced call within a minute of a successful,
 * non-empty load makes no request and only calls showEmpty. Every network callback calls showEmpty
 * before showing data, the cached list or an error.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.format.DateUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.data.LoginUser;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.R;
import com.vellalor.main.bean.CarouselVO;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.HomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePresenter<V extends HomeView> extends BaseMvpPresenter<V> {

    /** 轮播图数组 */
    private List<CarouselVO> carousels;
    /** 待阅读信息 */
    private List<SystemMessageBean> messages;
    private final HomeRepository homeApi = new HomeRepositoryImpl();

    /**
     * Time of the last successful carousel load in milliseconds. Starting at 0 makes the first
     * non-forced call look stale, and failed loads leave it unchanged.
     */
    private long carouselsLoadedAt = 0;
    /**
     * Same for messages; set only after a successful response has been parsed and shown.
     */
    private long messagesLoadedAt = 0;

    /**
     * 根据登录用户的部门显示首页标题
     */
    public void refreshTitle(Context context) {
        if (getView() != null) {
            LoginUser loginUser = UserManager.getLoginUser();
            // 部门类型为2时显示部门名称
            String titleName;
            // A missing login user falls through to the group name from resources, as does any
            // department type other than 2.
            if (loginUser != null && loginUser.getDeptType() == 2) {
                titleName = loginUser.getDepartmentName();
            } else {
                titleName = context.getString(R.string.group_name);
            }
            getView().showNotice(titleName);
        }
    }

    /**
     * 查询待阅读信息，一分钟内已有数据时不再重复请求，除非强制刷新
     */
    public void loadMessages(boolean force) {
        // Refetches when forced, when nothing is cached, or once a minute has passed. Loaded at t
        // and called again non-forced at t+30s with data, it only calls showEmpty. An empty
        // list is always refetched.
        if (force || messages == null || messages.isEmpty() || System.currentTimeMillis() - messagesLoadedAt > DateUtils.MINUTE_IN_MILLIS) {
            final Map params = RetrofitUtils.getAppTokenMap();
            params.put("pageNum", 1);
            // Up to 100 announcements are fetched in one page.
            params.put("pageSize", 100);
            homeApi.pageAnnouncements(params, new OnSuccessAndFaultListener() {
                @Override
                public void onError(int code, String error) {
                    if (getView() != null) {
                        // On failure the view still gets whatever list is cached, which is null
                        // until a load succeeds.
                        getView().showEmpty();
                        getView().showSystemMessages(messages);
                    }
                }

                @Override
                public void onFailure(String e) {
                    if (getView() != null) {
                        getView().showEmpty();
                        getView().showSystemMessages(messages);
                    }
                }

                @Override
                public void onSuccess(BaseResponse response, Object data) {
                    if (getView() != null) {
                        try {
                            getView().showEmpty();
                            if (response.isSuccess()) {
                                List<SystemMessageBean> messageBeans = JsonUtil.objectToArray(data, "list", SystemMessageBean.class);
                                List<SystemMessageBean> unReads = new ArrayList<>();
                                // Only unread entries (read == 0) are kept, and when none are
                                // unread the whole list is shown instead. Of 5 messages with 2
                                // unread, 2 are shown; with 0 unread, all 5 are shown.
                                for (SystemMessageBean messageBean : messageBeans) {
                                    if (messageBean.getRead() == 0) {
                                        unReads.add(messageBean);
                                    }
                                }
                                messages = !unReads.isEmpty() ? unReads : messageBeans;
                                getView().showSystemMessages(messages);
                                // The timestamp is set only after the new list is shown, so an
                                // exception earlier in this block leaves the cache time as it was.
                                messagesLoadedAt = System.currentTimeMillis();
                            } else {
                                getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or filtering, including iterating a null
                            // list, falls back to showing the previously cached messages.
                            getView().showSystemMessages(messages);
                        }
                    }
                }
            });
        } else if (getView() != null) {
            getView().showEmpty();
        }
    }

    /**
     * 获取轮播图数据
     */
    public void loadCarousels(boolean force) {
        // Same freshness rule as loadMessages, with no request parameters. A response with an
        // empty or null carousel list forces a refetch on the next call.
        if (force || carousels == null || carousels.isEmpty() || System.currentTimeMillis() - carouselsLoadedAt > DateUtils.MINUTE_IN_MILLIS) {
            homeApi.carouselListAll(new OnSuccessAndFaultListener() {
                @Override
                public void onError(int code, String error) {
                    if (getView() != null) {
                        getView().showEmpty();
                        getView().showErrorMessage(0, Utils.getApiError(code, error));
                    }
                }

                @Override
                public void onFailure(String s) {
                    if (getView() != null) {
                        getView().showEmpty();
                        getView().showErrorMessage(0, Utils.getApiError(s));
                    }
                }

                @Override
                public void onSuccess(BaseResponse response, Object data) {
                    if (getView() != null) {
                        getView().showEmpty();
                        if (response.isSuccess()) {
                            // The parsed list replaces the cache as is and is stamped as loaded. A
                            // non-success status leaves both the cache and its timestamp
                            // unchanged.
                            carousels = JsonUtil.objectToArray(data, "carouselVOList", CarouselVO.class);
                            getView().showCarousels(carousels);
                            carouselsLoadedAt = System.currentTimeMillis();
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        }
                    }
                }
            });
        } else if (getView() != null) {
            getView().showEmpty();
        }
    }

}
