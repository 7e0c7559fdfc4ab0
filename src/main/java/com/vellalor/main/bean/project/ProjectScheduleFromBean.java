/*
 * Pairs a process id with the name shown in a selection list.
 */
package com.vellalor.main.bean.project;

/**
 * 全局工序（填写进度时选择的工作内容）
 */
public class ProjectScheduleFromBean {

    public long id;
    public String contentName;

    public long getId() {
        return id;
    }

    public String getContentName() {
        return contentName;
    }
}
