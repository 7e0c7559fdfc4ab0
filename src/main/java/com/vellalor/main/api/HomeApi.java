package com.vellalor.main.api;

import io.reactivex.Observable;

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
    Observable<BaseResponse> listCarousels();

    /**
     * 公告列表
     */
    @GET("/app/notification/pageAnnouncement.do")
    Observable<BaseResponse> pageAnnouncements(@QueryMap Map<String, Object> map);

    /**
     * 通知列表
     */
    @GET("/app/notification/pageNotification.do")
    Observable<BaseResponse> pageNotifications(@QueryMap Map<String, Object> map);

    /**
     *  获取权限
     */
    @GET("/app/departmentApp/getAppPermission.do")
    Observable<BaseResponse> getAppPermission(@QueryMap Map<String, Object> params);

    /**
     *  登录
     */
    @GET("/app/clerk/login.do")
    Observable<BaseResponse> login(@QueryMap Map<String, Object> params);

    /**
     * 培训视频列表
     */
    @GET("/app/videoTrain/listV1.do")
    Observable<BaseResponse> listVideoTrains(@QueryMap Map<String, Object> params);


    /**
     *  app版本检查
     */
    @GET("/app/project/checkVersion.do")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@QueryMap Map<String, Object> queryMap);


    /**
     * 获取消息详情
     */
    @GET("/app/notification/get.do")
    Observable<BaseResponse> getNotification(@QueryMap Map<String, Object> queryMap);


    /**
     * 发送短信验证码
     */
    @GET("/sms/send.do")
    Observable<BaseResponse> sendSms(@QueryMap Map<String, Object> queryMap);


    /**
     * 视频任务完成
     */
    @GET("/app/videoClerk/finishTask.do")
    Observable<BaseResponse> finishVideoTask(@QueryMap Map<String, Object> queryMap);


    /**
     *  查询管家信息
     */
    @GET("/app/clerk/getClerk.do")
    Observable<BaseResponse> getClerk(@QueryMap Map<String, Object> queryMap);


}
