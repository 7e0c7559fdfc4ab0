/*
 * Carries out ExamRepository calls through the CheckFormApi Retrofit interface. Each method hands
 * the Api's request to RetrofitUtils.toSubscribe together with an OnSuccessAndFaultSub wrapping
 * the caller's listener, and that listener is the only way results or failures reach the caller.
 * No method adds keys, so callers must supply every parameter, including any token, in the map.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.CheckFormApi;

import java.util.Map;

/**
 * Each method passes its map untouched to the CheckFormApi call of the same name.
 */
public class ExamRepositoryImpl implements ExamRepository {
    /**
     * Built once per repository instance when the field is initialised, and then shared by all
     * seven methods.
     */
    CheckFormApi examApi = RetrofitUtils.getInstance().setHttpApi(CheckFormApi.class);

    @Override
    public void submitNewCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        // The submit and get calls share the same path, so the only difference between fetching
        // and sending a form is which CheckFormApi method is chosen.
        RetrofitUtils.getInstance().toSubscribe(examApi.submitNewCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getSelfCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.getSelfCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void confirmScore(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.confirmScore(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void submitSelfCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.submitSelfCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getNewCheckForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.getNewCheckForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void selectDeduction(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.selectDeduction(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listCheckFormScores(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(examApi.listCheckFormScores(map), new OnSuccessAndFaultSub(listener));
    }
}
