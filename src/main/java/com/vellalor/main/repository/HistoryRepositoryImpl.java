package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.NotificationApi;

import java.util.Map;

/**
 * Backed by NotificationApi. loadHistoryList sends getNotificationDetail and loadHistoryRecords
 * sends pageToDoNotifications, each with the map unchanged.
 */
public class HistoryRepositoryImpl implements HistoryRepository {

    private NotificationApi historyApi = RetrofitUtils.getInstance().setHttpApi(NotificationApi.class);

    @Override
    public void loadHistoryList(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(historyApi.getNotificationDetail(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHistoryRecords(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(historyApi.pageToDoNotifications(map), new OnSuccessAndFaultSub(listener));
    }
}
