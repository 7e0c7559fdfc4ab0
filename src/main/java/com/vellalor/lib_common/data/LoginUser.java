/*
 * Holds the logged-in user's profile fields and answers role questions from them. Each role check
 * looks for one fixed code in roleCodes, while isEngineeringTeam looks only at clerkType. Fields
 * have package access and getters and setters with no checks, so any code in this package can also
 * write them directly.
 */
package com.vellalor.lib_common.data;

import java.util.ArrayList;

public class LoginUser {

    /**
     * Role codes are compared by equals against roleCodes entries, so matching is exact and
     * case-sensitive, and a code in another case or with spaces makes the role check false.
     */
    private static final String ROLE_CODE_ZBJL = "zongbujianli";
    private static final String ROLE_CODE_YYQJL = "yingyunqujianli";
    private static final String ROLE_CODE_WL = "wuliao";
    private static final String ROLE_CODE_ZJ = "zaojia";
    private static final String ROLE_CODE_SJS = "shejishi";
    private static final String ROLE_CODE_GCJL = "gongchengjingli";

    String account;
    long clerkType;
    long departmentId;
    String departmentName;
    long deptType;
    String headImage;
    String headImageUid;
    long id;
    String inside;
    long leader;
    String leaderName;
    String mobile;
    String name;
    long postId;
    String postName;
    /**
     * Raw list, so it can hold elements of any type, but only String entries equal to a role
     * constant make a role check true. Null means no roles, not an error.
     */
    ArrayList roleCodes;
    long sex;
    String sexStr;

    public String getAccount() {
        return account;
    }

    public long getClerkType() {
        return clerkType;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getDeptType() {
        return deptType;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeadImageUid() {
        return headImageUid;
    }

    public long getId() {
        return id;
    }

    public String getInside() {
        return inside;
    }

    public long getLeader() {
        return leader;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in later role checks.
     */
    public ArrayList getRoleCodes() {
        return roleCodes;
    }

    public long getSex() {
        return sex;
    }

    public String getSexStr() {
        return sexStr;
    }

    /**
     * The null guard comes first so a user whose roleCodes was never set gets false instead of a
     * NullPointerException, and duplicates in the list do not change the result.
     */
    public boolean isHeadquartersSupervision(){//总部监理
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_ZBJL);
    }
    public boolean isOperationAreaSupervision(){//运营区监理
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_YYQJL);
    }
    public boolean isMaterialKeeper(){//物料员
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_WL);
    }
    public boolean isCostClerk(){//造价员
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_ZJ);
    }
    public boolean isDesigner(){//设计师
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_SJS);
    }
    public boolean isEngineeringManager(){//工程经理
        return roleCodes !=null && roleCodes.contains(ROLE_CODE_GCJL);
    }
    /**
     * Unlike the role checks, this reads clerkType alone and is true only when it equals 2, so the
     * default 0 of an unset field gives false. For example, clerkType 2 with an empty roleCodes
     * still returns true.
     */
    public boolean isEngineeringTeam() {//是工程部
        return   getClerkType() == 2;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClerkType(long clerkType) {
        this.clerkType = clerkType;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeptType(long deptType) {
        this.deptType = deptType;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeadImageUid(String headImageUid) {
        this.headImageUid = headImageUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public void setLeader(long leader) {
        this.leader = leader;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list change what the role
     * checks see.
     */
    public void setRoleCodes(ArrayList roleCodes) {
        this.roleCodes = roleCodes;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public void setSexStr(String sexStr) {
        this.sexStr = sexStr;
    }

    @Override
    public String toString() {
        // Lists every field, mobile and account included, and a null string field prints as null
        // inside the single quotes, so it cannot be told apart from the text null.
        return "LoginUser{" +
                "account='" + account + '\'' +
                ", clerkType=" + clerkType +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", deptType=" + deptType +
                ", headImage='" + headImage + '\'' +
                ", headImageUid='" + headImageUid + '\'' +
                ", id=" + id +
                ", inside='" + inside + '\'' +
                ", leader=" + leader +
                ", leaderName='" + leaderName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", postId=" + postId +
                ", postName='" + postName + '\'' +
                ", roleCodes=" + roleCodes +
                ", sex=" + sex +
                ", sexStr='" + sexStr + '\'' +
                '}';
    }
}
