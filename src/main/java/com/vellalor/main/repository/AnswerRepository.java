/*
 * Declares the exam-answer network operations. Each one takes either a parameter map, a numeric id
 * or a JSON string, and reports its outcome through an OnSuccessAndFaultListener instead of
 * returning a value.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface AnswerRepository {
    void submitExam(String json, OnSuccessAndFaultListener listener);
    void listExams(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadPaperQuestion(long id, OnSuccessAndFaultListener listener);
    void listHistoryDetails(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getExam(long id, OnSuccessAndFaultListener listener);
    void getHistoryDetail(long id, OnSuccessAndFaultListener listener);
    void listHistoryRecords(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
