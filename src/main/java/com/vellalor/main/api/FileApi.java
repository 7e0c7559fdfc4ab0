/*
 * Declares Retrofit GET endpoints to add, delete and list project file data. Each call takes its
 * query parameters from a map and returns an RxJava Observable of an untyped BaseResponse.
 */
package com.vellalor.main.api;

import com.vellalor.lib_common.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FileApi {

    //上传资料
    @GET("/app/projectFilesData/add.do")
    Observable<BaseResponse> upFilesData(@QueryMap Map<String, Object> map);

    //删除资料
    @GET("/app/projectFilesData/delete.do")
    Observable<BaseResponse> deleteFilesData(@QueryMap Map<String, Object> map);

    //获取资料列表
    @GET("/app/projectFilesData/list.do")
    Observable<BaseResponse> getProjectFilesDataList(@QueryMap Map<String, Object> map);
}
