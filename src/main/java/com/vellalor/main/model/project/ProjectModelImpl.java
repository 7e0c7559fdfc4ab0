/*
 * Implements every ProjectModel operation in the same way. The caller's raw map goes unchanged
 * into the ProjectApi method of the same name. What that method returns is handed to
 * RetrofitUtils.toSubscribe together with a new OnSuccessAndFaultSub that wraps the caller's
 * listener. No method inspects the map, keeps state between calls or returns a value, so request
 * contents and result handling are left entirely to the caller and the listener.
 */
package com.vellalor.main.model.project;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.ProjectApi;

import java.util.Map;

/**
 * Every ProjectModel method has to be implemented here for the class to compile, and all existing
 * ones use the same two-part call.
 */
public class ProjectModelImpl implements ProjectModel {
    /**
     * Obtained once per instance from the RetrofitUtils singleton during construction and shared
     * by all methods, which only read it.
     */
    ProjectApi api = RetrofitUtils.getInstance().setHttpApi(ProjectApi.class);

    @Override
    public void getProjectList(Map params, OnSuccessAndFaultListener listener) {
        // Keys the request needs must already be in params, because nothing is added or removed
        // here.
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectList(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getFocusProjectList(Map params, OnSuccessAndFaultListener listener) {
        // Handled exactly like getProjectList; only the api method called differs.
        RetrofitUtils.getInstance().toSubscribe(
                api.getFocusProjectList(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProjectDetail(Map params, OnSuccessAndFaultListener listener) {
        // Nothing is cached, so repeating a call with the same params runs api and toSubscribe
        // again.
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectDetail(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void focusProject(Map params, OnSuccessAndFaultListener listener) {
        // A new OnSuccessAndFaultSub per call keeps overlapping calls from sharing a subscriber;
        // each reports to its own listener.
        RetrofitUtils.getInstance().toSubscribe(
                api.focusProject(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getGlobalWorkContentList(Map params, OnSuccessAndFaultListener listener) {
        // The raw Map type means key and value types are not checked at compile time.
        RetrofitUtils.getInstance().toSubscribe(
                api.getGlobalWorkContentList(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getFeedbackDetail(Map params, OnSuccessAndFaultListener listener) {
        // The listener is not null-checked here; it goes straight into the OnSuccessAndFaultSub
        // constructor.
        RetrofitUtils.getInstance().toSubscribe(
                api.getFeedbackDetail(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void submitFeedback(Map params, OnSuccessAndFaultListener listener) {
        // No validation of params happens before the api method is called.
        RetrofitUtils.getInstance().toSubscribe(
                api.submitFeedback(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void checkProgressDelay(Map params, OnSuccessAndFaultListener listener) {
        // The outcome arrives only via the listener, as the method returns nothing.
        RetrofitUtils.getInstance().toSubscribe(
                api.checkProgressDelay(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void submitProgress(Map params, OnSuccessAndFaultListener listener) {

        // Like every method here, this fetches the RetrofitUtils singleton afresh rather than
        // keeping a reference to it.
        RetrofitUtils.getInstance().toSubscribe(
                api.submitProgress(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void searchStore(Map params, OnSuccessAndFaultListener listener) {
        // Search terms travel only in params; this layer supplies no defaults.
        RetrofitUtils.getInstance().toSubscribe(
                api.searchStore(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void searchClerk(Map params, OnSuccessAndFaultListener listener) {
        // Same shape as searchStore, calling api.searchClerk instead.
        RetrofitUtils.getInstance().toSubscribe(
                api.searchClerk(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void createNewStore(Map params, OnSuccessAndFaultListener listener) {
        // The result is not kept here; only the listener sees it.
        RetrofitUtils.getInstance().toSubscribe(
                api.createNewStore(params), new OnSuccessAndFaultSub(listener));
    }

    /**
     * This class enforces no order among this call and the design, construction and project-check
     * calls that follow; any sequencing rests with the caller or the server.
     */
    @Override
    public void confirmUploadedBaseMaterial(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.confirmUploadedBaseMaterial(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void designMaterialPass(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.designMaterialPass(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void startConstruction(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.startConstruction(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void confirmUploadedDesignMaterial(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.confirmUploadedDesignMaterial(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void checkProject(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.checkProject(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void initiateRectification(Map params, OnSuccessAndFaultListener listener) {
        // Initiating and finishing rectification are independent here; nothing records whether one
        // came before the other.
        RetrofitUtils.getInstance().toSubscribe(
                api.initiateRectification(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void finishedRectification(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.finishedRectification(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void finishedProject(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.finishedProject(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProgressPage(Map params, OnSuccessAndFaultListener listener) {
        // Results reach only the listener, as with getProgressDetail below; neither keeps anything
        // here.
        RetrofitUtils.getInstance().toSubscribe(
                api.getProgressPage(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProjectPageAll(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectPageAll(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getCheckDate(Map params, OnSuccessAndFaultListener listener) {
        // Independent of getCheckDelay further down; the two share no state.
        RetrofitUtils.getInstance().toSubscribe(
                api.getCheckDate(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProgressDetail(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.getProgressDetail(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void submitProgressComment(Map params, OnSuccessAndFaultListener listener) {
        // No progress data is held here, so nothing local is refreshed after a comment is
        // submitted.
        RetrofitUtils.getInstance().toSubscribe(
                api.submitProgressComment(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void holdProject(Map params, OnSuccessAndFaultListener listener) {
        // Hold, restart and the hold list keep no local suspension flag; each call is forwarded on
        // its own.
        RetrofitUtils.getInstance().toSubscribe(
                api.holdProject(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void restartProject(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.restartProject(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void holdProjectList(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.holdProjectList(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void checkProgressProjectSuspend(Map params, OnSuccessAndFaultListener listener) {
        // Any answer comes only from the api.checkProgressProjectSuspend result via the listener,
        // since this class stores no project state.
        RetrofitUtils.getInstance().toSubscribe(
                api.checkProgressProjectSuspend(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProjectOperationAreaSurveyorSummary(Map params, OnSuccessAndFaultListener listener) {
        // The two summary calls here and below are independent and can be issued in either order.
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectOperationAreaSurveyorSummary(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getProjectConstructionTeamSummary(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectConstructionTeamSummary(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getCheckDelay(Map params, OnSuccessAndFaultListener listener) {
        // Switching to a different ProjectApi instance means changing only the field above, since
        // every method reads it.
        RetrofitUtils.getInstance().toSubscribe(
                api.getCheckDelay(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void costMaterialDelayReason(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.costMaterialDelayReason(params), new OnSuccessAndFaultSub(listener));
    }
}
