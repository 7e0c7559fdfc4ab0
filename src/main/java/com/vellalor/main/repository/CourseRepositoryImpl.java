/*
 * Sends the dispatch-record and construction-team requests of CourseRepository through a
 * DispatchRecordApi obtained from RetrofitUtils. For each call, the Api method builds the request
 * from the caller's map and RetrofitUtils.toSubscribe runs it. The listener, wrapped in an
 * OnSuccessAndFaultSub, receives the outcome.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.DispatchRecordApi;

import java.util.Map;

/**
 * Every method forwards the map unchanged to the DispatchRecordApi call of the same name.
 */
public class CourseRepositoryImpl implements CourseRepository {
    /**
     * Package-private and set at construction, so each CourseRepositoryImpl asks RetrofitUtils for
     * its own Api object.
     */
    DispatchRecordApi courseApi = RetrofitUtils.getInstance().setHttpApi(DispatchRecordApi.class);

    @Override
    public void listDispatchRecordsForTeam(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(courseApi.listDispatchRecordsForTeam(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void submitDispatchRecord(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        // Nothing is added to the map here, so every value the submitted record needs must already
        // be in it.
        RetrofitUtils.getInstance().toSubscribe(courseApi.submitDispatchRecord(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listClerkConstructionTeams(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(courseApi.listClerkConstructionTeams(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listConstructionTeams(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(courseApi.listConstructionTeams(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void listDispatchRecords(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(courseApi.listDispatchRecords(map), new OnSuccessAndFaultSub(listener));
    }
}
