/*
 * Sends HistoryRepository requests through NotificationApi. Each call's result is passed to
 * RetrofitUtils.toSubscribe, with the listener wrapped in an OnSuccessAndFaultSub.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.NotificationApi;

import java.util.Map;

/**
 * Backed by NotificationApi: each method sends the call of the same name with the map unchanged.
 */
public class HistoryRepositoryImpl implements HistoryRepository {

    /**
     * Obtained from RetrofitUtils once per instance and used by both methods.
     */
    private NotificationApi historyApi = RetrofitUtils.getInstance().setHttpApi(NotificationApi.class);

    @Override
    public void getNotificationDetail(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(historyApi.getNotificationDetail(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void pageToDoNotifications(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(historyApi.pageToDoNotifications(map), new OnSuccessAndFaultSub(listener));
    }
}
