/*
 * Implements AnswerRepository on top of the ExamApi Retrofit interface. Each method turns its
 * input into a request, calls the matching ExamApi method, and passes the result to
 * RetrofitUtils.toSubscribe with the caller's listener wrapped in an OnSuccessAndFaultSub. Methods
 * that take a map forward it as given. Methods that take an id start from
 * RetrofitUtils.getAppTokenMap() and add one id key. submitExam alone sends a raw JSON body.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.ExamApi;
import com.vellalor.main.util.NumberFormatUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

public class AnswerRepositoryImpl implements AnswerRepository {

    /**
     * Created once, when the repository is constructed, and shared by all seven methods.
     */
    private ExamApi answerApi = RetrofitUtils.getInstance().setHttpApi(ExamApi.class);

    @Override
    public void submitExam(String json, OnSuccessAndFaultListener listener) {
        // The string becomes the request body unchanged, labelled application/json. The caller
        // must pass JSON that is already serialised, since nothing here builds or checks it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitUtils.getInstance().toSubscribe(answerApi.submitExam(requestBody), new OnSuccessAndFaultSub(listener));

    }

    @Override
    public void listExams(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(answerApi.listExams(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listHistoryDetails(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(answerApi.listHistoryDetails(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadPaperQuestion(long id, OnSuccessAndFaultListener listener) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        // The id goes through NumberFormatUtils.formatLong first, so the server receives that
        // method's result rather than the raw long.
        map.put("examId", NumberFormatUtils.formatLong(id));

        RetrofitUtils.getInstance().toSubscribe(answerApi.loadPaperQuestion(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getExam(long id, OnSuccessAndFaultListener listener) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        // Uses the same examId key as loadPaperQuestion, but the request goes to getExam.
        map.put("examId", NumberFormatUtils.formatLong(id));

        RetrofitUtils.getInstance().toSubscribe(answerApi.getExam( map), new OnSuccessAndFaultSub(listener));

    }

    @Override
    public void getHistoryDetail(long id, OnSuccessAndFaultListener listener) {
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        // Uses the key historyDetailId, unlike the examId key used by loadPaperQuestion and
        // getExam.
        map.put("historyDetailId", NumberFormatUtils.formatLong(id));
        RetrofitUtils.getInstance().toSubscribe(answerApi.getHistoryDetail( map), new OnSuccessAndFaultSub(listener));

    }

    @Override
    public void listHistoryRecords(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(answerApi.listHistoryRecords( map), new OnSuccessAndFaultSub(listener));
    }
}
