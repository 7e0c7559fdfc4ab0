/*
 * Holds a construction team's monthly and yearly site-inspection figures as public fields only.
 * Apart from constructionTeamId, every figure is a String, so arithmetic or sorting on them needs
 * parsing first; a textual sort would put "10" before "9".
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;

/**
 * 施工队现场检查质量汇总
 */
public class ConstructionTeamSummaryBean implements Serializable {
    
    public long constructionTeamId;//施工队id
    public String constructionTeamName;//施工队名称
    public String currentMonthCheckedFormScore;//当月现场检查得分
    public String currentMonthDelayDayNum;//当月延误工期天数
    public String currentMonthFinishedNum;//当月完工户数
    public String currentMonthModifyNum;//当月修改项目
    public String currentYearAvgCheckedFormScore;//年平均现场检查得分
    public String currentYearAvgDelayDayNum;//年平均每月延误天数
    public String currentYearAvgModifyNum;//年平均每月修改项目
    public String currentYearAvgNum;//年平均完工数
    public String currentYearCheckedFormScore;//当年现场检查总得分
    public String currentYearDelayDayNum;//当年延误工期总天数
    public String currentYearFinishedNum;//当年完工总户数
    public String currentYearModifyNum;//当年修改项目总数
}
