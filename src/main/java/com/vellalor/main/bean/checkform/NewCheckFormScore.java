/*
 * Holds a check form's score summary: one ScoreList of totals and a list of deduction entries. The
 * plain public fields carry no logic.
 */
package com.vellalor.main.bean.checkform;

import java.util.List;

public class NewCheckFormScore {

    public ScoreList scoreList;
    public List<Deduction> deductions;

    public static class ScoreList {
        /**
         * Five scores for the operation-area surveyor, then the same five for the construction
         * team, then the deductions score; all are doubles, so fractional values are kept.
         */
        public double operationAreaSurveyorQualityScore;
        public double operationAreaSurveyorEngineeAppScore;
        public double operationAreaSurveyorModifyScore;
        public double operationAreaSurveyorTotalScore;
        public double operationAreaSurveyorCoordinationScore;
        public double constructionTeamQualityScore;
        public double constructionTeamEngineeAppScore;
        public double constructionTeamModifyScore;
        public double constructionTeamTotalScore;
        public double constructionTeamCoordinationScore;
        public double deductionsScore;
    }

    public static class Deduction {
        /**
         * Stored as an int flag, not a boolean.
         */
        public int checked;
        public int score;
        public String name;
        public long formId;
        public long id;
    }
}
