/*
 * Declares two Retrofit GET calls for schedule data. One fetches a single notification, and the
 * other pages through to-do notifications, with query parameters taken from the map.
 */
package com.vellalor.main.api;

import com.vellalor.lib_common.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ScheduleApi {
    @GET("/app/notification/get.do")
    Observable<BaseResponse> getSchedule(@QueryMap Map<String, Object> map);

    @GET("/app/notification/pageToDoNotification.do")
    Observable<BaseResponse> getScheduleList(@QueryMap Map<String, Object> map);
}
