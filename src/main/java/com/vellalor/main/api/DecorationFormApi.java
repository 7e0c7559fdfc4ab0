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
 * 装饰表单相关接口
 */
public interface DecorationFormApi {

    /**
     * 获取模板
     */
    @GET("/app/decorationForm/get.do")
    Observable<BaseResponse> getDecorationForm(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取填写记录
     */
    @GET("/app/decorationFilledForm/get.do")
    Observable<BaseResponse> getDecorationFilledForm(@QueryMap Map<String, Object> queryMap);

    /**
     * 提交
     */
    @FormUrlEncoded
    @POST("/app/decorationFilledForm/submit.do")
    Observable<BaseResponse> submitDecorationFilledForm(@FieldMap Map<String, Object> fieldMap);

}
