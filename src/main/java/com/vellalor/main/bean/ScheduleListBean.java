package com.vellalor.main.bean;

/**
 * 待办事项
 */
public class ScheduleListBean {

    /**
     * customContent is the JSON object the item carries (e.g. the project id), read back through
     * JsonUtil as a CustomContentBean.
     */
    public static class ListBean {
        public long id;
        public String title;
        public String content;
        public String createDateStr;
        public Object customContent;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }
    }
}
