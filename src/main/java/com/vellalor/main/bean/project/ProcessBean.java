/*
 * Holds one project process entry in package-private fields, with a getter and setter for each and
 * a toString for logging. It links to other records either by id, such as projectId and
 * workContentId, or by embedding objects: a ProgressDelay, an OrganizeBean submitter, a
 * ProjectSuspend and a list of CommentBean. The accessors only store and return values, so nothing
 * here checks consistency between fields.
 */
package com.vellalor.main.bean.project;

import java.util.List;

/**
 * 过程
 */
public class ProcessBean {

    String content;
    long createTime;
    String createTimeStr;
    long createUserId;
    long day;
    /**
     * This delayDays is a separate field from progressDelay's own delayDays; setting one does not
     * change the other.
     */
    long delayDays;
    long id;
    /**
     * imgs and imgsFullStr are independent Strings; neither is derived from the other here.
     */
    String imgs;
    String imgsFullStr;
    ProgressDelay progressDelay;
    long projectId;
    OrganizeBean submitter;
    /**
     * type is numeric while typeStr holds text; they are set separately and nothing here derives
     * one from the other.
     */
    long type;
    String typeStr;
    long workContentId;//对应ProjectConstructionWorkBean的id
    List<CommentBean> comments;//评论
    ProjectSuspend projectSuspend;//施工中暂停预约时获取的阶段信息

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean. It is null until setComments is called with a list.
     */
    public List<CommentBean> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public long getDay() {
        return day;
    }

    public long getDelayDays() {
        return delayDays;
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getImgsFullStr() {
        return imgsFullStr;
    }

    public ProgressDelay getProgressDelay() {
        return progressDelay;
    }

    public long getProjectId() {
        return projectId;
    }

    public ProjectSuspend getProjectSuspend() {
        return projectSuspend;
    }

    public OrganizeBean getSubmitter() {
        return submitter;
    }

    public long getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public long getWorkContentId() {
        return workContentId;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are seen through getComments.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setDelayDays(long delayDays) {
        this.delayDays = delayDays;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setImgsFullStr(String imgsFullStr) {
        this.imgsFullStr = imgsFullStr;
    }

    public void setProgressDelay(ProgressDelay progressDelay) {
        this.progressDelay = progressDelay;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectSuspend(ProjectSuspend projectSuspend) {
        this.projectSuspend = projectSuspend;
    }

    public void setSubmitter(OrganizeBean submitter) {
        this.submitter = submitter;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setWorkContentId(long workContentId) {
        this.workContentId = workContentId;
    }

    /**
     * Builds a single-line dump. Nested objects and the comments list are appended through their
     * own toString, so progressDelay appears in ProgressDelay's format, and a null reference
     * prints as null.
     */
    @Override
    public String toString() {
        return "ProcessBean{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", createUserId=" + createUserId +
                ", day=" + day +
                ", delayDays=" + delayDays +
                ", id=" + id +
                ", imgs='" + imgs + '\'' +
                ", imgsFullStr='" + imgsFullStr + '\'' +
                ", progressDelay=" + progressDelay +
                ", projectId=" + projectId +
                ", submitter=" + submitter +
                ", type=" + type +
                ", typeStr='" + typeStr + '\'' +
                ", workContentId=" + workContentId +
                ", comments=" + comments +
                '}';
    }
}
