/*
 * Models a check form as a tree: the form holds first-level categories, each holds second-level
 * categories, and each of those holds scored detail items with an optional filled-in answer. All
 * fields are public and carry no logic, so any code can read or change them directly.
 */
package com.vellalor.main.bean.checkform;

import java.util.ArrayList;
import java.util.List;

public class NewCheckForm {

    public long id;
    public String name;
    /**
     * -1 没选择情况 0：审核没通过 1：审核通过
     */
    public int constructionTeamConfirmed;//建设单位，公司有效性
    /**
     * Uses the same -1/0/1 coding as constructionTeamConfirmed above.
     */
    public int operationAreaSurveyorConfirmed;//运营区域检查员，所在项目组有效性
    public List<FirsCategory> firsCategories;


    public static class FirsCategory {
        public long formId;
        public long id;
        public String name;
        public long no;
        public List<SecondCategory> secondCategories;

        public static class SecondCategory {
            public long firstCategoryId;
            public long id;
            public String name;
            public long no;
            public List<Detail> details;
            public String customFirsName;
            /**
             * Flag paired with customFirsName above.
             */
            public boolean customShowFirsName;

            public static class Detail {
                /**
                 * Starts as an empty string and an empty list rather than null, so a freshly built
                 * Detail can be read without null checks.
                 */
                public String customInput = "";//自定义分值输入内容
                public List<String> customScoreList = new ArrayList<>();//自定义分值选择列表
                /**
                 * -1 is not a valid position in customScoreList, so code must check for it before
                 * indexing that list.
                 */
                public int customSelectScoreIndex = -1;//自定义变价选择index
                public String job;
                public String title;
                public int standardScore;
                public long no;
                public String content;
                public long positionId;
                public long id;
                /**
                 * Answer already recorded for this detail.
                 */
                public FilledFormDetail filledFormDetail;

                public static class FilledFormDetail {
                    public long detailId;
                    public long id;
                    public long filledFormId;
                    public long formId;
                    public String problem;
                    public int score;
                }
            }
        }
    }
}
