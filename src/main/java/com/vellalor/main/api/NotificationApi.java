package com.vellalor.main.api;

import io.reactivex.Observable;

import com.vellalor.lib_common.base.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 待办通知相关接口
 */
public interface NotificationApi {

    /**
     * 待办事项通知列表
     */
    @GET("/app/notification/pageToDoNotification.do")
    Observable<BaseResponse> pageToDoNotifications(@QueryMap Map<String, Object> params);

    /**
     * 查询待办事项详情
     */
    @GET("/app/notification/get.do")
    Observable<BaseResponse> getNotificationDetail(@QueryMap Map<String, Object> params);
}
