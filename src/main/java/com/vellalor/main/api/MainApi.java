/*
 * Declares the app's general Retrofit GET endpoints: clerk login, permissions, user info, version
 * check, SMS code, notifications and announcements, task completion, carousel and training videos.
 * Each call returns an RxJava Observable. Only checkVersion types its payload, as
 * CheckVersionBean, and the others return a raw BaseResponse.
 */
package com.vellalor.main.api;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.main.bean.CheckVersionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MainApi {
    /**
     * This calls the clerk login endpoint, and the result arrives inside the untyped BaseResponse.
     */
    @GET("/app/clerk/login.do")
    Observable<BaseResponse> getAppToken(@QueryMap Map<String, Object> map);

    @GET("/app/departmentApp/getAppPermission.do")
    Observable<BaseResponse> getAppPremission(@QueryMap Map<String, Object> map);

    @GET("/app/clerk/getClerk.do")
    Observable<BaseResponse> getUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 检查版本
     *
     * @return BaseResponse<CheckVersionBean>
     */
    @GET("/app/project/checkVersion.do")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@QueryMap Map<String, Object> map);

    @GET("/sms/send.do")
    Observable<BaseResponse> getCheckCode(@QueryMap Map<String, Object> map);

    @GET("/app/notification/pageNotification.do")
    Observable<BaseResponse> getUserMessage(@QueryMap Map<String, Object> map);

    @GET("/app/videoClerk/finishTask.do")
    Observable<BaseResponse> finishTask(@QueryMap Map<String, Object> map);

    @GET("/app/notification/pageAnnouncement.do")
    Observable<BaseResponse> getSystemAnnouncementMessage(@QueryMap Map<String, Object> map);


    /**
     * This uses the same notification get path as ScheduleApi.getSchedule.
     */
    @GET("/app/notification/get.do")
    Observable<BaseResponse> changeNotification(@QueryMap Map<String, Object> map);

    /**
     * This is the only call here without a parameter map, and it lists all carousel entries.
     */
    @GET("/app/carousel/listAll.do")
    Observable<BaseResponse> carouselListAll();

    @GET("/app/videoTrain/listV1.do")
    Observable<BaseResponse> getVideoList(@QueryMap Map<String, Object> map);
}
