package com.vellalor.main.api;

import io.reactivex.Observable;

import com.vellalor.lib_common.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 检查表相关接口
 */
public interface CheckFormApi {

    /**
     * 查询新检查表
     */
    @GET("/app/newCheckForm/get.do")
    Observable<BaseResponse> getNewCheckForm(@QueryMap Map<String, Object> queryMap);

    /**
     * 自检表详情
     */
    @GET("/app/selfCheckForm/get.do")
    Observable<BaseResponse> getSelfCheckForm(@QueryMap Map<String, Object> queryMap);

    /**
     *  提交自检表
     */
    @FormUrlEncoded
    @POST("/app/selfCheckFormFilledForm/submit.do")
    Observable<BaseResponse> submitSelfCheckForm(@FieldMap Map<String, Object> fieldMap);


    /**
     *  提交新检查表
     */
    @FormUrlEncoded
    @POST("/app/newCheckFormFilledForm/submit.do")
    Observable<BaseResponse> submitNewCheckForm(@FieldMap Map<String, Object> fieldMap);


    /**
     *  查询新检查表检查项目扣分
     */
    @GET("/app/newCheckFormFilledForm/selectDeduction.do")
    Observable<BaseResponse> selectDeduction(@QueryMap Map<String, Object> queryMap);


    /**
     *  确认检查表的得分
     */
    @GET("/app/newCheckFormFilledForm/confirmScore.do")
    Observable<BaseResponse> confirmScore(@QueryMap Map<String, Object> queryMap);


    /**
     *  查询新检查表检查项目得分列表
     */
    @GET("/app/newCheckFormFilledForm/listScore.do")
    Observable<BaseResponse> listCheckFormScores(@QueryMap Map<String, Object> queryMap);
}
