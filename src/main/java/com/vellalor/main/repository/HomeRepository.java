/*
 * Declares the home-screen and account requests: SMS, announcements, version check, carousel,
 * permissions, clerk data, video tasks and training, notifications and login. Every operation
 * except carouselListAll takes a parameter map, and all of them report results through an
 * OnSuccessAndFaultListener.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface HomeRepository {
    void sendSms(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void pageAnnouncements(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void checkVersion(Map<String, Object> map, OnSuccessAndFaultListener listener);
    /**
     * The only operation without a parameter map.
     */
    void carouselListAll(OnSuccessAndFaultListener listener);
    void getAppPermission(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getClerk(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void finishVideoTask(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void pageNotifications(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getNotification(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void listVideoTrains(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void login(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
