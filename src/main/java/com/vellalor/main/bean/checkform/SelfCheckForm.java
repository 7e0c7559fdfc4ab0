/*
 * Models a blank self-check form: the form holds categories and each category holds details. The
 * custom fields on each detail hold the user's answer before it is sent.
 */
package com.vellalor.main.bean.checkform;

import java.util.ArrayList;

/**
 * 自查表
 */
public class SelfCheckForm {

    public String id;
    public String name;
    public String createTime;
    public int enable;
    public int isDel;//2=没删除，1=删除
    public ArrayList<SelfCheckFormCategory> categories;

    public static class SelfCheckFormCategory {

        public String formId;
        public String id;
        public String no;
        public String name;
        /**
         * Stored as an int, like isDel on the form above.
         */
        public int isDel;
        public ArrayList<SelfCheckFormDetail> details;

        public static class SelfCheckFormDetail {
            /**
             * Both image lists and customInput start empty rather than null, so a detail built
             * without answers can be read without null checks.
             */
            public ArrayList<String> customPicUrls = new ArrayList<>();//自定义请求参数
            public ArrayList<String> customPicFullUrls = new ArrayList<>();//自定义请求参数
            public String customInput = "";//自定义输入框
            /**
             * An unset detail starts at 0, which the comment maps to not conforming until the user
             * changes it.
             */
            public int customChecked;//自定义选择切换，0=不符合，1=符合
            public String formId;
            public String categoryId;
            public String id;
            public String no;
            public int type;
            public String content;
            public int isDel;
        }
    }
}
