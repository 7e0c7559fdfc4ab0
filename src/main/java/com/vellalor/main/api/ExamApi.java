package com.vellalor.main.api;

import io.reactivex.Observable;

import com.vellalor.lib_common.base.BaseResponse;

import okhttp3.RequestBody;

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
    Observable<BaseResponse> loadPaperQuestion(@QueryMap Map<String, Object> params);

    /**
     * 提交考试试卷
     */
    @POST("/app/exam/submit.do")
    Observable<BaseResponse> submitExam(@Body RequestBody requestBody);


    /**
     * 查询历史记录列表
     */
    @GET("/app/historyRecord/list.do")
    Observable<BaseResponse> listHistoryRecords(@QueryMap Map<String, Object> params);


    /**
     * 考试列表
     */
    @GET("/app/exam/list.do")
    Observable<BaseResponse> listExams(@QueryMap Map<String, Object> params);


    /**
     * 查询考试试卷
     */
    @GET("/app/exam/get.do")
    Observable<BaseResponse> getExam(@QueryMap Map<String, Object> params);


    /**
     * 历史详情
     */
    @GET("/app/historyDetail/get.do")
    Observable<BaseResponse> getHistoryDetail(@QueryMap Map<String, Object> params);


    /**
     *  历史详情列表
     */
    @GET("/app/historyDetail/list.do")
    Observable<BaseResponse> listHistoryDetails(@QueryMap Map<String, Object> params);
}
