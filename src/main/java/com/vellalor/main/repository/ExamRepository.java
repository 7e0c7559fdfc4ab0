package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Exam operations backed by check-form endpoints. Every call takes a parameter map and answers
 * through the listener, not by return value.
 */
public interface ExamRepository {
    void loadExamList(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamPaper(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamScore(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamRecord(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamStatus(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamSchedule(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadExamDetail(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
