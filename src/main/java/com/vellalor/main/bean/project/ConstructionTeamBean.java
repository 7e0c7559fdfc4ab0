/*
 * Holds one construction team's data as public fields with no behaviour, and implements
 * Serializable. Counts, flags and ids are plain ints and longs, while score is kept as a String.
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;

/**
 * 施工队类型
 */
public class ConstructionTeamBean implements Serializable {

    public String account;
    /**
     * Declared as Object, so any reader must check the runtime type and cast before using it.
     */
    public Object areas;
    public int clerkType;
    public int constructionStoreNum;
    public int currentConstructionStoreNum;
    public long departmentId;
    public String departmentName;
    public int deptType;
    public int enableObeyArrangement;
    public int enableStrategyConstructionTeam;
    public String headImage;
    public String headImageUid;
    public long id;
    public String inside;
    public int leader;
    public String leaderName;
    public String mobile;
    public String name;
    public int neighbouringConstruction;
    public long postId;
    public String postName;
    public int recommended;
    public String roleCodes;
    public String score;
    public int sex;
    public String sexStr;
    public int suspendedDispatch;
}
