/*
 * Pages through notifications for a list view and reports single items back once they are fetched
 * by id. Both requests use the app-token map and a SuccessDataListener built from the context, so
 * only success data reaches the code here. loadMessages sends the page, size and read filter,
 * reads the paging fields and the list from the reply, and passes them to the view.
 * markMessageRead fetches one notification by id and then asks the view to update the item at the
 * given position.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.MessageBean;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.ListUpdateView;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class MessagePresenter<V extends ListUpdateView> extends BaseMvpPresenter<V> {
    private final HomeRepository api = new HomeRepositoryImpl();

    public void loadMessages(Context context, int page, int pageSize, int readSign) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        // readSign is sent as-is under read; the presenter does not restrict its values.
        map.put("read", readSign);
        
        api.pageNotifications(map, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                if (null != getView()) {
                    try {
                        // Unboxing into boolean and int turns a null field into an exception,
                        // which the catch below reports like any other parse error.
                        boolean hasMore = JsonUtil.objectToObject(data, "next", Boolean.class);
                        int currentPage = JsonUtil.objectToObject(data, "pageNum", Integer.class);
                        List<MessageBean> bannerList = JsonUtil.objectToArray(data, "list", MessageBean.class);

                        // The empty view is set only for the first page, so an empty later page
                        // does not switch it on over rows from earlier pages.
                        if (currentPage == 1) {
                            getView().showHideEmptyView(null == bannerList || bannerList.isEmpty());
                        }
                        // Worked example: pageNum 2, next true and an empty list give
                        // showList(true, false, list), so has-more is false even though the server
                        // reported a next page.
                        getView().showList(currentPage > 1, hasMore && null != bannerList && !bannerList.isEmpty(), bannerList);
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                        // Parse failures are shown with kind 1.
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }
        }));
    }

    public void markMessageRead(Context context, final int itemPosition, final long messageId) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        // The id is sent formatted by NumberFormatUtils.formatLong rather than as a raw long.
        map.put("id", NumberFormatUtils.formatLong(messageId));

        api.getNotification(map, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                // The reply data is ignored. Reaching this success callback is what triggers the
                // item update, with itemPosition and messageId captured from the call.
                DebugLog.d("MessageListPresenter", "消息id [" + messageId + "] 标识为已读 >>>");
                if (null != getView()) {
                    getView().showItemUpdate(itemPosition, messageId);
                }
            }
        }));
    }
}
