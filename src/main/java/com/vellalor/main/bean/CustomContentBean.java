/*
 * Holds the project id taken from the content attached to a to-do item.
 */
package com.vellalor.main.bean;

/**
 * 待办事项附带的内容
 */
public class CustomContentBean {

    public long projectId;

    public long getProjectId() {
        return projectId;
    }
}
