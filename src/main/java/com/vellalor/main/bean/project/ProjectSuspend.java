/*
 * Stores an approval record for a project suspension as plain fields, each with a getter and
 * setter. Values are kept unchanged and are never checked. Until set, the numbers read 0 and the
 * comment reads null.
 */
package com.vellalor.main.bean.project;

public class ProjectSuspend {
    int agreed;
    String approvalComments;
    long approvalTime;
    /**
     * A long, the same type as the id field of ProjectBean, so it can be compared with that id
     * directly.
     */
    long projectId;
    int suspendType;

    public int getAgreed() {
        return agreed;
    }

    public String getApprovalComments() {
        return approvalComments;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getSuspendType() {
        return suspendType;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }

    public void setApprovalComments(String approvalComments) {
        this.approvalComments = approvalComments;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSuspendType(int suspendType) {
        this.suspendType = suspendType;
    }
}
