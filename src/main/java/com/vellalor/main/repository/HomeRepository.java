package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Home-screen operations. carouselListAll is the only one without a parameter map; all others
 * forward a map from the caller. Results arrive through the listener.
 */
public interface HomeRepository {
    void loadHomeBanners(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeNotices(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeCourses(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void carouselListAll(OnSuccessAndFaultListener listener);
    void loadHomeRecommend(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeCategories(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeHot(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeSearch(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeTopics(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeStats(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadHomeLatest(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
