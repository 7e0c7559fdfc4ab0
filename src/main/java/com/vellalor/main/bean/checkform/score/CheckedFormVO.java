/*
 * Holds the score summary of one checked form: the form name, a score for each reviewer role, an
 * average, and the per-category details. All fields are package-private and set and read through
 * plain accessors. The class computes nothing itself, so average is whatever value was set and is
 * not derived from the other scores here.
 */
package com.vellalor.main.bean.checkform.score;

import java.util.List;

public class CheckedFormVO {

    long areaLeaderScore;
    /**
     * long, so an average with a fractional part cannot be held exactly here.
     */
    long average;
    String formName;
    long headquartersSurveyorScore;
    long operationAreaSurveyorScore;
    /**
     * Stays null until setCheckedFormCategoryDetailVOS is called.
     */
    List<CheckedFormCategoryDetailVOS> checkedFormCategoryDetailVOS;

    public long getAreaLeaderScore() {
        return areaLeaderScore;
    }

    public long getAverage() {
        return average;
    }

    public List<CheckedFormCategoryDetailVOS> getCheckedFormCategoryDetailVOS() {
        return checkedFormCategoryDetailVOS;
    }

    public String getFormName() {
        return formName;
    }

    public long getHeadquartersSurveyorScore() {
        return headquartersSurveyorScore;
    }

    public long getOperationAreaSurveyorScore() {
        return operationAreaSurveyorScore;
    }

    public void setAreaLeaderScore(long areaLeaderScore) {
        this.areaLeaderScore = areaLeaderScore;
    }

    public void setAverage(long average) {
        this.average = average;
    }

    public void setCheckedFormCategoryDetailVOS(List<CheckedFormCategoryDetailVOS> checkedFormCategoryDetailVOS) {
        this.checkedFormCategoryDetailVOS = checkedFormCategoryDetailVOS;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setHeadquartersSurveyorScore(long headquartersSurveyorScore) {
        this.headquartersSurveyorScore = headquartersSurveyorScore;
    }

    public void setOperationAreaSurveyorScore(long operationAreaSurveyorScore) {
        this.operationAreaSurveyorScore = operationAreaSurveyorScore;
    }

    @Override
    public String toString() {
        // Prints all six fields; the category list prints through its elements' own toString.
        return "CheckSoreBean{" +
                "areaLeaderScore=" + areaLeaderScore +
                ", average=" + average +
                ", checkedFormCategoryDetailVOS=" + checkedFormCategoryDetailVOS +
                ", formName='" + formName + '\'' +
                ", headquartersSurveyorScore=" + headquartersSurveyorScore +
                ", operationAreaSurveyorScore=" + operationAreaSurveyorScore +
                '}';
    }
}
