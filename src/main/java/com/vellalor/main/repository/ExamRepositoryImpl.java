package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.CheckFormApi;

import java.util.Map;

/**
 * Each method passes its map untouched to one CheckFormApi call. The call named in the body
 * decides the request, e.g. loadExamScore sends confirmScore and loadExamSchedule sends
 * selectDeduction.
 */
public class ExamRepositoryImpl implements ExamRepository {
    /**
     * One api proxy per repository instance, built at field initialisation.
     */
    CheckFormApi examApi = RetrofitUtils.getInstance().setHttpApi(CheckFormApi.class);

    @Override
    public void loadExamList(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        // Sends submitNewCheckForm with the map as given; no keys are added here.
        RetrofitUtils.getInstance().toSubscribe(examApi.submitNewCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamPaper(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.getSelfCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamScore(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.confirmScore(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamRecord(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.submitSelfCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamStatus(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.getNewCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamSchedule(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.selectDeduction(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void loadExamDetail(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.listCheckFormScores(map), new OnSuccessAndFaultSub(listener));
    }
}
