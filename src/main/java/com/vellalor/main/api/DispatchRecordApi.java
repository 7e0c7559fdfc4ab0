package com.vellalor.main.api;

import io.reactivex.Observable;

import com.vellalor.lib_common.base.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 调令相关接口
 */
public interface DispatchRecordApi {

    /**
     * 查询调令列表
     */
    @GET("/app/dispatchRecord/list.do")
    Observable<BaseResponse> listDispatchRecords(@QueryMap Map<String, Object> queryMap);


    /**
     * 创建调令
     */
    @GET("/app/dispatchRecord/submit.do")
    Observable<BaseResponse> submitDispatchRecord(@QueryMap Map<String, Object> queryMap);


    /**
     * 管家查询施工队列表
     */
    @GET("/app/clerk/listConstructionTeam.do")
    Observable<BaseResponse> listClerkConstructionTeams(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询施工队列表
     */
    @GET("/app/constructionTeamInfo/listConstructionTeam.do")
    Observable<BaseResponse> listConstructionTeams(@QueryMap Map<String, Object> queryMap);

    /**
     * 施工队查询调令列表
     */
    @GET("/app/dispatchRecord/list4ConstructionTeam.do")
    Observable<BaseResponse> listDispatchRecordsForTeam(@QueryMap Map<String, Object> queryMap);

}
