/*
 * Carries one construction arrangement as public fields with no behaviour. Besides projectId it
 * keeps a ProjectBean reference, and the class implements Serializable.
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;

/**
 * 施工安排
 */
public class ConstructionNotificationBean implements Serializable {

    public int agree;
    public long constructionTeamLeaderId;
    public long createTime;
    public String createTimeStr;
    public long createUserId;
    public String createUserName;
    public long id;
    public int notifyTimes;
    public ProjectBean project;
    public long projectId;
    public String reason;
    public int type;
}
