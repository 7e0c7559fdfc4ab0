/*
 * Holds one audit record for a project: the audit content, a full image address, a preformatted
 * time string, the auditor name and two numeric ids. Each value has a getter and setter, and
 * toString prints every field.
 */
package com.vellalor.module_engin_project.bean;

public class DataFeedbackDetailBean {

    /**
     * The fields are package-private, so code in the same package can read or write them without
     * the setters.
     */
    String auditContent;
    String auditImgFull;
    String auditTimeStr;
    String auditUserName;
    /**
     * Primitive longs default to 0 when never set, while the String fields stay null.
     */
    long id;
    long projectId;

    public String getAuditContent() {
        return auditContent;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public String getAuditImgFull() {
        return auditImgFull;
    }

    public void setAuditImgFull(String auditImgFull) {
        this.auditImgFull = auditImgFull;
    }

    public String getAuditTimeStr() {
        return auditTimeStr;
    }

    public void setAuditTimeStr(String auditTimeStr) {
        this.auditTimeStr = auditTimeStr;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        // Null strings print as the word null inside the quotes, so an unset content gives
        // auditContent='null'.
        return "DataFeedbackDetailBean{" +
                "auditContent='" + auditContent + '\'' +
                ", auditImgFull='" + auditImgFull + '\'' +
                ", auditTimeStr='" + auditTimeStr + '\'' +
                ", auditUserName='" + auditUserName + '\'' +
                ", id=" + id +
                ", projectId=" + projectId +
                '}';
    }
}
