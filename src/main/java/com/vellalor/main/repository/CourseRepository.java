/*
 * Declares the dispatch-record and construction-team requests. Every operation takes a parameter
 * map and reports its outcome through an OnSuccessAndFaultListener rather than returning a value.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface CourseRepository {
    void listDispatchRecordsForTeam(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void submitDispatchRecord(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void listClerkConstructionTeams(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void listConstructionTeams(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void listDispatchRecords(Map<String, Object> map, OnSuccessAndFaultListener listener);
}
