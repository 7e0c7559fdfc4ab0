/*
 * Implements HomeRepository over the HomeApi Retrofit interface. Each method builds the request
 * with the HomeApi method of the same name, except carouselListAll. It passes that request to
 * RetrofitUtils.toSubscribe and wraps the caller's listener in an OnSuccessAndFaultSub, which
 * receives the success or fault. Nothing is added to or checked in any map, so callers must supply
 * every parameter.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.HomeApi;

import java.util.Map;

/**
 * Each method forwards its map unchanged to the HomeApi call of the same name.
 */
public class HomeRepositoryImpl implements HomeRepository {

    /**
     * Package-private and created at construction. All eleven methods share this one Api object.
     */
    HomeApi homeApi = RetrofitUtils.getInstance().setHttpApi(HomeApi.class);

    @Override
    public void sendSms(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.sendSms(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void pageAnnouncements(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.pageAnnouncements(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void checkVersion(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.checkVersion(map), new OnSuccessAndFaultSub(listener));
    }

    /**
     * The interface name and the Api name differ: this calls HomeApi.listCarousels, and no
     * parameters are sent.
     */
    @Override
    public void carouselListAll(OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.listCarousels(), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getAppPermission(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getAppPermission(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getClerk(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getClerk(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void finishVideoTask(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.finishVideoTask(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void pageNotifications(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.pageNotifications(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getNotification(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getNotification(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listVideoTrains(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.listVideoTrains(map), new OnSuccessAndFaultSub(listener));
    }

    /**
     * Login follows the same path as every other call: the map reaches HomeApi.login exactly as
     * the caller built it.
     */
    @Override
    public void login(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.login(map), new OnSuccessAndFaultSub(listener));
    }
}
