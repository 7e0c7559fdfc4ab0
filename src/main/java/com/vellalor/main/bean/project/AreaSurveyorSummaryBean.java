package com.vellalor.main.bean.project;

/**
 * 查勘员现场检查质量汇总
 */
public class AreaSurveyorSummaryBean {

    public String area;//片区
    /**
     * Score is text; parse it before comparing or summing.
     */
    public String checkedFormScore;//现场检查得分
    public int no;//现场检查次数
    public String operationAreaSurveyName;//查勘员
}
