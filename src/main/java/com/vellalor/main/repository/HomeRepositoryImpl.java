package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.HomeApi;

import java.util.Map;

/**
 * Each method forwards its map unchanged to one HomeApi call, and the call in the body decides the
 * request. For example, loadHomeBanners sends sendSms, loadHomeCourses sends checkVersion,
 * loadHomeHot sends finishVideoTask and loadHomeLatest sends login.
 */
public class HomeRepositoryImpl implements HomeRepository {

    /**
     * The api proxy is created once per repository instance, at field initialisation.
     */
    HomeApi homeApi = RetrofitUtils.getInstance().setHttpApi(HomeApi.class);

    @Override
    public void loadHomeBanners(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.sendSms(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeNotices(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.pageAnnouncements(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeCourses(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.checkVersion(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void carouselListAll(OnSuccessAndFaultListener listener) {
        // No parameters are sent, so this layer adds no token; listCarousels is called without
        // arguments.
        RetrofitUtils.getInstance().toSubscribe(homeApi.listCarousels(), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeRecommend(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getAppPermission(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeCategories(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getClerk(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeHot(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.finishVideoTask(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeSearch(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.pageNotifications(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeTopics(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.getNotification(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeStats(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.listVideoTrains(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadHomeLatest(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(homeApi.login(map), new OnSuccessAndFaultSub(listener));
    }
}
