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
 * 项目文件相关接口
 */
public interface ProjectFileApi {

    /**
     * 查询项目文件列表
     */
    @GET("/app/projectFilesData/list.do")
    Observable<BaseResponse> listProjectFiles(@QueryMap Map<String, Object> queryMap);


    /**
     * 添加项目文件
     */
    @FormUrlEncoded
    @POST("/app/projectFilesData/add.do")
    Observable<BaseResponse> addProjectFile(@FieldMap Map<String, Object> fieldMap);


    /**
     * 删除项目文件
     */
    @GET("/app/projectFilesData/delete.do")
    Observable<BaseResponse> deleteProjectFile(@QueryMap Map<String, Object> queryMap);

}
