/*
 * Holds one project member's contact details as sent by the server: a numeric id plus display
 * strings.
 */
package com.vellalor.main.bean.project;

/**
 * 项目人员：姓名、电话、部门
 */
public class OrganizeBean {

    public long id;
    public String name;
    public String mobile;
    public String departmentName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
