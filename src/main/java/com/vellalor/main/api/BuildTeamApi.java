/*
 * Declares Retrofit GET endpoints for team building: listing and searching construction teams,
 * confirming or changing the chosen team, listing dispatch staff and teams that took an order, and
 * listing and submitting dispatch records. Each method sends its arguments as query parameters
 * taken from the map and returns an RxJava Observable.
 */
package com.vellalor.main.api;

import com.vellalor.lib_common.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every method returns the raw BaseResponse, so callers must read and convert the payload
 * themselves.
 */
public interface BuildTeamApi {

    //组建班组列表
    @GET("/app/project/pageByConstructionTeam.do")
    Observable<BaseResponse> getTeamInfo(@QueryMap Map<String, Object> map);

    //搜索班组信息
    @GET("/app/clerk/listConstructionTeam.do")
    Observable<BaseResponse> getTeamList(@QueryMap Map<String, Object> map);

    //组建班组确认
    @GET("/app/project/confirmConstructionTeam.do")
    Observable<BaseResponse> confirmConstructionTeam(@QueryMap Map<String, Object> map);

    //更改施工班组
    @GET("app/project/modifyConstructionTeam.do")
    Observable<BaseResponse> modifyConstructionTeam(@QueryMap Map<String, Object> map);

    //派工人员列表
    @GET("/app/constructionTeamInfo/listConstructionTeam.do")
    Observable<BaseResponse> listConstructionTeam(@QueryMap Map<String, Object> map);

    //已接单班组
    @GET("/app/dispatchRecord/list4ConstructionTeam.do")
    Observable<BaseResponse> list4ConstructionTeam(@QueryMap Map<String, Object> map);

    //派工记录
    @GET("/app/dispatchRecord/list.do")
    Observable<BaseResponse> listDispatchRecord(@QueryMap Map<String, Object> map);

    //提交派工记录
    @GET("/app/dispatchRecord/submit.do")
    Observable<BaseResponse> submitDispatchRecord(@QueryMap Map<String, Object> map);
}
