/*
 * Has the same fields as ConstructionNotificationBean except the project object. Here notifyTimes
 * is a long, and the class is not Serializable.
 */
package com.vellalor.main.bean.project;

public class ConstructionRecordBean {
    
    public int agree;
    public long constructionTeamLeaderId;
    public long createTime;
    public String createTimeStr;
    public long createUserId;
    public String createUserName;
    public long id;
    public long notifyTimes;
    public long projectId;
    public String reason;
    public int type;
}
