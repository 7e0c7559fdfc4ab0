/*
 * Implements ExtendedApiRequests by forwarding every operation to the same-named method of a
 * ProjectApi obtained from RetrofitUtils. Each method passes the caller's map through unchanged,
 * hands the returned call object to RetrofitUtils.toSubscribe, and wraps the caller's listener in
 * a fresh OnSuccessAndFaultSub, so the outcome reaches the caller only through that listener. The
 * api field is the only state, and no method depends on another or on call order.
 */
package com.vellalor.main.service;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.ProjectApi;

import java.util.Map;

public class ExtendedApiRequestsImpl implements ExtendedApiRequests {
    /**
     * Created once when the instance is constructed and reused by every method, so each new
     * ExtendedApiRequestsImpl asks RetrofitUtils for its own ProjectApi.
     */
    ProjectApi api = RetrofitUtils.getInstance().setHttpApi(ProjectApi.class);

    @Override
    public void finishRectification(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Arguments are evaluated left to right, so api.finishRectification runs before the
        // wrapper is created; if it throws, toSubscribe is never reached.
        RetrofitUtils.getInstance().toSubscribe(api.finishRectification(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void checkProgressDelay(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The map object itself is handed on; this class makes no copy of it.
        RetrofitUtils.getInstance().toSubscribe(api.checkProgressDelay(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void pageAllProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // No paging keys are added here, so the caller's map must already hold any page values.
        RetrofitUtils.getInstance().toSubscribe(api.pageAllProjects(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void pageProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Same pass-through as pageAllProjects: the map goes to ProjectApi.pageProjects exactly as
        // given.
        RetrofitUtils.getInstance().toSubscribe(api.pageProjects(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void pageStoreProjects(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // A separate OnSuccessAndFaultSub per call keeps concurrent requests from sharing one
        // wrapper.
        RetrofitUtils.getInstance().toSubscribe(api.pageStoreProjects(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }


    @Override
    public void resumeProjectDesigner(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // This class enforces no order relative to suspendProjectDesigner; it forwards the request
        // whatever came before.
        RetrofitUtils.getInstance().toSubscribe(api.resumeProjectDesigner(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void checkProgressSuspend(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Returns once toSubscribe returns; the method itself produces no value.
        RetrofitUtils.getInstance().toSubscribe(api.checkProgressSuspend(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void pageUserFocus(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // A null listener would be passed into the wrapper without any check here.
        RetrofitUtils.getInstance().toSubscribe(api.pageUserFocus(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listUploadedDesignMaterials(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Because the map is raw, its keys are not checked before the request is built.
        RetrofitUtils.getInstance().toSubscribe(api.listUploadedDesignMaterials(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void submitProjectDelayDetail(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Everything submitted must already be in the map; this method adds or validates nothing.
        RetrofitUtils.getInstance().toSubscribe(api.submitProjectDelayDetail(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listInnerClerks(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // RetrofitUtils.getInstance() is fetched again on each call rather than stored in a field.
        RetrofitUtils.getInstance().toSubscribe(api.listInnerClerks(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void checkProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The class reads nothing from the response; interpreting it is up to the listener.
        RetrofitUtils.getInstance().toSubscribe(api.checkProject(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listGlobalWorkContents(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The map is forwarded whatever it holds, including when the caller puts nothing in it.
        RetrofitUtils.getInstance().toSubscribe(api.listGlobalWorkContents(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listUploadedMaterials(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Separate from listUploadedDesignMaterials: each targets its own ProjectApi method, with
        // no shared logic.
        RetrofitUtils.getInstance().toSubscribe(api.listUploadedMaterials(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void startConstruction(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // No local state changes here; any effect happens through the ProjectApi call and the
        // listener.
        RetrofitUtils.getInstance().toSubscribe(api.startConstruction(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void submitProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // submitProgress and submitProgressComment are independent calls; neither waits for the
        // other.
        RetrofitUtils.getInstance().toSubscribe(api.submitProgress(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void submitProgressComment(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // No try or catch surrounds the call, so an exception thrown while building the request
        // propagates to the caller.
        RetrofitUtils.getInstance().toSubscribe(api.submitProgressComment(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void pageProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Page keys come only from the caller's map, as with the project paging calls.
        RetrofitUtils.getInstance().toSubscribe(api.pageProgress(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getCheckDate(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Read calls have the same shape as write calls, and this class does not tell them apart.
        RetrofitUtils.getInstance().toSubscribe(api.getCheckDate(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getBasicdataAuditFeedback(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Shares nothing with addBasicdataAuditFeedback beyond the api field.
        RetrofitUtils.getInstance().toSubscribe(api.getBasicdataAuditFeedback(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void suspendProjectDesigner(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // No suspension state is cached here, so listProjectDesignerSuspends asks ProjectApi again
        // on every call.
        RetrofitUtils.getInstance().toSubscribe(api.suspendProjectDesigner(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listProjectDesignerSuspends(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The result goes to the listener and is never stored in this class.
        RetrofitUtils.getInstance().toSubscribe(api.listProjectDesignerSuspends(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void addProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The map is the whole request; this class supplies no defaults.
        RetrofitUtils.getInstance().toSubscribe(api.addProject(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getProgress(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Each call goes to ProjectApi.getProgress again; nothing is cached between calls.
        RetrofitUtils.getInstance().toSubscribe(api.getProgress(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getOperationAreaSurveyorSummary(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Filter values come only from the map, as in every other method here.
        RetrofitUtils.getInstance().toSubscribe(api.getOperationAreaSurveyorSummary(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Nothing checks that the map identifies a project before forwarding it.
        RetrofitUtils.getInstance().toSubscribe(api.getProject(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void focusAndCancel(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The method has no input besides the map and listener, so anything that distinguishes one
        // use from another has to travel in the map.
        RetrofitUtils.getInstance().toSubscribe(api.focusAndCancel(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getCheckedMaterial(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // The response type is whatever ProjectApi.getCheckedMaterial declares; it is not narrowed
        // here.
        RetrofitUtils.getInstance().toSubscribe(api.getCheckedMaterial(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void checkDelay(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Distinct from checkProgressDelay; each forwards to its own ProjectApi method.
        RetrofitUtils.getInstance().toSubscribe(api.checkDelay(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void addBasicdataAuditFeedback(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // As with the other write calls, the listener is the only channel for success or failure.
        RetrofitUtils.getInstance().toSubscribe(api.addBasicdataAuditFeedback(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void getConstructionTeamSummary(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // Independent of getOperationAreaSurveyorSummary; the two share only the api field.
        RetrofitUtils.getInstance().toSubscribe(api.getConstructionTeamSummary(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void deleteProject(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // No confirmation or local cleanup happens here; the caller reacts through the listener.
        RetrofitUtils.getInstance().toSubscribe(api.deleteProject(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void listAddresses(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        // All thirty-three methods follow this one pattern, so a new operation has to be added to
        // ExtendedApiRequests, to ProjectApi and here.
        RetrofitUtils.getInstance().toSubscribe(api.listAddresses(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }
}
