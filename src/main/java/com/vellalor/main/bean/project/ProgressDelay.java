/*
 * Holds the approval state of one delay request in package-private fields, with plain getters and
 * setters and a toString. agreed and projectManagerAgreed are separate long flags, and nothing
 * here ties their values to each other or to approvalTime and approvalUserId.
 */
package com.vellalor.main.bean.project;

public class ProgressDelay {
    /**
     * Stored as a long rather than a boolean, so any value can be set; callers decide which
     * numbers count as agreed.
     */
    long agreed;

    String approvalComments;
    /**
     * A long with no unit enforced here; callers must agree on how the time is encoded.
     */
    long approvalTime;
    long approvalUserId;
    long delayDays;
    long id;
    long progressId;
    long projectId;
    long projectManagerAgreed;

    public long getAgreed() {
        return agreed;
    }

    public String getApprovalComments() {
        return approvalComments;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public long getApprovalUserId() {
        return approvalUserId;
    }

    public long getDelayDays() {
        return delayDays;
    }

    public long getId() {
        return id;
    }

    public long getProgressId() {
        return progressId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getProjectManagerAgreed() {
        return projectManagerAgreed;
    }

    public void setAgreed(long agreed) {
        this.agreed = agreed;
    }

    public void setApprovalComments(String approvalComments) {
        this.approvalComments = approvalComments;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setApprovalUserId(long approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public void setDelayDays(long delayDays) {
        this.delayDays = delayDays;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgressId(long progressId) {
        this.progressId = progressId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectManagerAgreed(long projectManagerAgreed) {
        this.projectManagerAgreed = projectManagerAgreed;
    }

    /**
     * Joins the fields into one line and quotes only approvalComments, e.g. agreed=1 prints as
     * agreed=1 and a null comment as approvalComments='null'.
     */
    @Override
    public String toString() {
        return "ProgressDelay{" +
                "agreed=" + agreed +
                ", approvalComments='" + approvalComments + '\'' +
                ", approvalTime=" + approvalTime +
                ", approvalUserId=" + approvalUserId +
                ", delayDays=" + delayDays +
                ", id=" + id +
                ", progressId=" + progressId +
                ", projectId=" + projectId +
                '}';
    }
}
