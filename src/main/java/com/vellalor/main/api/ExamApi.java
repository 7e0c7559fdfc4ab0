package com.vellalor.main.api;

import b.a.l;

import com.vellalor.lib_common.base.BaseResponse;

import d.b0;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 考试相关http接口
 */
public interface ExamApi {

    /**
     * 加载试题
     */
    @GET("/app/paper/setQuestion.do")
    l<BaseResponse> loadPaperQuestion(@QueryMap Map<String, Object> params);

    /**
     * 提交考试试卷
     */
    @POST("/app/exam/submit.do")
    l<BaseResponse> submitExam(@Body b0 requestBody);


    /**
     * 查询历史记录列表
     */
    @GET("/app/historyRecord/list.do")
    l<BaseResponse> listHistoryRecords(@QueryMap Map<String, Object> params);


    /**
     * 考试列表
     */
    @GET("/app/exam/list.do")
    l<BaseResponse> listExams(@QueryMap Map<String, Object> params);


    /**
     * 查询考试试卷
     */
    @GET("/app/exam/get.do")
    l<BaseResponse> getExam(@QueryMap Map<String, Object> params);


    /**
     * 历史详情
     */
    @GET("/app/historyDetail/get.do")
    l<BaseResponse> getHistoryDetail(@QueryMap Map<String, Object> params);


    /**
     *  历史详情列表
     */
    @GET("/app/historyDetail/list.do")
    l<BaseResponse> listHistoryDetails(@QueryMap Map<String, Object> params);
}
