/*
 * Declares thirty-three project-level operations, all with one shape: a raw Map of request
 * parameters and an OnSuccessAndFaultListener, with a void return. Since nothing is returned,
 * callers receive results or failures only through the listener. Since the map is raw, nothing
 * checks its keys or value types at compile time.
 */
package com.vellalor.main.service;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface ExtendedApiRequests {
    /**
     * Nothing in the interface ties one operation to another, so any required sequence between
     * calls is left to the caller.
     */
    void finishRectification(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void checkProgressDelay(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    /**
     * The three paging operations share one signature, and the type does not distinguish their
     * parameters, so each caller must put the keys its request expects into the map.
     */
    void pageAllProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void pageProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void pageStoreProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void resumeProjectDesigner(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void checkProgressSuspend(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void pageUserFocus(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void listUploadedDesignMaterials(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void submitProjectDelayDetail(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void listInnerClerks(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void checkProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void listGlobalWorkContents(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void listUploadedMaterials(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void startConstruction(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void submitProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void submitProgressComment(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void pageProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getCheckDate(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getBasicdataAuditFeedback(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void suspendProjectDesigner(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void listProjectDesignerSuspends(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    /**
     * addProject and deleteProject take only a map, so every value that describes or identifies
     * the project has to be placed there by the caller.
     */
    void addProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getOperationAreaSurveyorSummary(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void focusAndCancel(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getCheckedMaterial(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void checkDelay(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void addBasicdataAuditFeedback(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void getConstructionTeamSummary(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void deleteProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    /**
     * Every operation uses the same listener type, so one listener implementation can be passed to
     * any of them.
     */
    void listAddresses(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
}
