package com.vellalor.main.api;

import b.a.l;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.main.bean.CheckVersionBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页相关接口
 */
public interface HomeApi {

    /**
     * 首页轮播图
     */
    @GET("/app/carousel/listAll.do")
    l<BaseResponse> listCarousels();

    /**
     * 公告列表
     */
    @GET("/app/notification/pageAnnouncement.do")
    l<BaseResponse> pageAnnouncements(@QueryMap Map<String, Object> map);

    /**
     * 通知列表
     */
    @GET("/app/notification/pageNotification.do")
    l<BaseResponse> pageNotifications(@QueryMap Map<String, Object> map);

    /**
     *  获取权限
     */
    @GET("/app/departmentApp/getAppPermission.do")
    l<BaseResponse> getAppPermission(@QueryMap Map<String, Object> params);

    /**
     *  登录
     */
    @GET("/app/clerk/login.do")
    l<BaseResponse> login(@QueryMap Map<String, Object> params);

    /**
     * 培训视频列表
     */
    @GET("/app/videoTrain/listV1.do")
    l<BaseResponse> listVideoTrains(@QueryMap Map<String, Object> params);


    /**
     *  app版本检查
     */
    @GET("/app/project/checkVersion.do")
    l<BaseResponse<CheckVersionBean>> checkVersion(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取消息详情
     */
    @GET("/app/notification/get.do")
    l<BaseResponse> getNotification(@QueryMap Map<String, Object> queryMap);


    /**
     * 发送短信验证码
     */
    @GET("/sms/send.do")
    l<BaseResponse> sendSms(@QueryMap Map<String, Object> queryMap);


    /**
     * 视频任务完成
     */
    @GET("/app/videoClerk/finishTask.do")
    l<BaseResponse> finishVideoTask(@QueryMap Map<String, Object> queryMap);


    /**
     *  查询管家信息
     */
    @GET("/app/clerk/getClerk.do")
    l<BaseResponse> getClerk(@QueryMap Map<String, Object> queryMap);


}
