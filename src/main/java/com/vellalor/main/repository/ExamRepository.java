/*
 * Declares the check-form requests: fetching and submitting new and self-check forms, confirming a
 * score, selecting a deduction and listing scores. All of them take a parameter map and answer
 * through an OnSuccessAndFaultListener.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface ExamRepository {
    void submitNewCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getSelfCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void confirmScore(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void submitSelfCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getNewCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void selectDeduction(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void listCheckFormScores(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
