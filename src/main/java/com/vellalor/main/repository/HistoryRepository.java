/*
 * Declares the notification requests for one detail and for a page of to-do items, both driven by
 * a parameter map and answered through a listener.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface HistoryRepository {
    void getNotificationDetail(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void pageToDoNotifications(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
