/*
 * Models a self-check form as its user filled it in: the form holds categories, each category
 * holds details, and each detail may carry the answer given. All ids are Strings, and the classes
 * carry no logic.
 */
package com.vellalor.main.bean.checkform;

import java.util.ArrayList;

/**
 * 自查表
 */
public class SelfCheckFilledForm {

    public String id;
    public String formId;
    public String projectId;
    public String userId;
    public String createDate;
    public ArrayList<SelfCheckFilledFormCategory> categories;
    public int enable;//0=未填写，1=已填写

    public static class SelfCheckFilledFormCategory {

        public String formId;
        public String id;
        public String no;
        public int isDel;
        public String name;
        public ArrayList<SelfCheckFilledFormDetail> details;

        public static class SelfCheckFilledFormDetail {

            public String formId;
            public String categoryId;
            public String id;
            public String no;
            public int type;
            public String content;
            public int isDel;
            public FilledFormDetail filledFormDetail;

            /**
             * Non-static, unlike the other nested types here, so creating one with new needs an
             * enclosing SelfCheckFilledFormDetail instance.
             */
            public class FilledFormDetail {

                public String id;
                public String fillIdFormId;
                public String projectId;
                public String formId;
                public String categoryId;
                public String detailId;
                public int detailType;
                public String categoryNo;
                public String detailNo;
                public int checked;//0=不符合 1=符合
                public String content;
                /**
                 * answerImgsStr and answerImgs are both Strings; the code here keeps them as two
                 * separate fields.
                 */
                public String answerImgsStr;
                public String answerImgs;
            }
        }
    }
}
