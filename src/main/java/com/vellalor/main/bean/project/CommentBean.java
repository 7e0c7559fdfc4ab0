/*
 * Holds one comment on a progress entry, with author, formatted time and text ready to show. Its
 * images come as one joined string rather than a list.
 */
package com.vellalor.main.bean.project;

/**
 * 进度评论，imageFullStrs 为逗号分隔的图片地址
 */
public class CommentBean {

    public String createUserName;
    public String createTimeStr;
    public String comment;
    public String imageFullStrs;

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getComment() {
        return comment;
    }

    public String getImageFullStrs() {
        return imageFullStrs;
    }
}
