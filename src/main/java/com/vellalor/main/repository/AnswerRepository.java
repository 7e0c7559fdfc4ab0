package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Mixes map-based calls with id-based ones. The long variants build their own parameter map from
 * the app token map plus one id key.
 */
public interface AnswerRepository {
    void saveAnswerJson(String json, OnSuccessAndFaultListener listener);
    void loadAnswerList(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamDetailById(long l, OnSuccessAndFaultListener listener);
    void loadAnswerStats(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamResult(long l, OnSuccessAndFaultListener listener);
    void loadHistoryDetail(long l, OnSuccessAndFaultListener listener);
    void submitAnswers(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
