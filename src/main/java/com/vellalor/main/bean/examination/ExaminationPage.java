/*
 * Represents an exam paper read from JSON: its id, name, timing and score settings, and its
 * questions kept in two separate lists by kind. Apart from plain accessors bound to JSON keys
 * through @JSONField, getQuestions joins the two lists into one, with singles ahead of multis.
 */
package com.vellalor.main.bean.examination;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExaminationPage implements Serializable {

    @JSONField(name = "id")
    private long id;
    @JSONField(name = "isRandom")
    private int isRandom;
    /**
     * Either detail list may be absent from the JSON and stay null; the direct getters return that
     * null unchanged.
     */
    @JSONField(name = "multiDetailList")
    private List<ExaminationQuestion> multiDetailList;
    @JSONField(name = "multiNum")
    private int multiNum;
    @JSONField(name = "multiScore")
    private float multiScore;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "passScore")
    private float passScore;
    @JSONField(name = "questionId")
    private long questionId;
    @JSONField(name = "remarks")
    private String remarks;
    @JSONField(name = "singleDetailList")
    private List<ExaminationQuestion> singleDetailList;
    /**
     * singleNum and multiNum are stored separately from the lists and never compared with their
     * sizes, so they can differ from what getQuestions returns.
     */
    @JSONField(name = "singleNum")
    private int singleNum;
    @JSONField(name = "singleScore")
    private float singleScore;
    @JSONField(name = "time")
    private float time;
    @JSONField(name = "totalScore")
    private float totalScore;

    public long getId() {
        return id;
    }

    public int getIsRandom() {
        return isRandom;
    }

    public List<ExaminationQuestion> getMultiDetailList() {
        return multiDetailList;
    }

    public int getMultiNum() {
        return multiNum;
    }

    public float getMultiScore() {
        return multiScore;
    }

    public String getName() {
        return name;
    }

    public float getPassScore() {
        return passScore;
    }

    public long getQuestionId() {
        return questionId;
    }

    // Single-choice questions first, then multiple-choice ones; a missing or empty list is skipped.
    public List<ExaminationQuestion> getQuestions() {
        // When the single list is null or empty, the multi list is returned as the same object,
        // possibly null; a page with neither list therefore yields null rather than an empty list.
        if (singleDetailList == null || singleDetailList.isEmpty()) {
            return getMultiDetailList();
        } else if (multiDetailList == null || multiDetailList.isEmpty()) {
            // Reached only when singles exist; the stored single list itself is returned, so
            // changes made to the result alter this page.
            return getSingleDetailList();
        } else {
            // Both lists have entries, so a fresh list is built and the stored lists stay
            // untouched; 3 singles and 2 multis give 5 items, with singles at indexes 0 to 2.
            List<ExaminationQuestion> questions = new ArrayList<>();
            questions.addAll(getSingleDetailList());
            questions.addAll(getMultiDetailList());
            return questions;
        }
    }

    public String getRemarks() {
        return remarks;
    }

    public List<ExaminationQuestion> getSingleDetailList() {
        return singleDetailList;
    }

    public int getSingleNum() {
        return singleNum;
    }

    public float getSingleScore() {
        return singleScore;
    }

    public float getTime() {
        return time;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
    }

    public void setMultiDetailList(List<ExaminationQuestion> multiDetailList) {
        this.multiDetailList = multiDetailList;
    }

    public void setMultiNum(int multiNum) {
        this.multiNum = multiNum;
    }

    public void setMultiScore(float multiScore) {
        this.multiScore = multiScore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassScore(float passScore) {
        this.passScore = passScore;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSingleDetailList(List<ExaminationQuestion> singleDetailList) {
        this.singleDetailList = singleDetailList;
    }

    public void setSingleNum(int singleNum) {
        this.singleNum = singleNum;
    }

    public void setSingleScore(float singleScore) {
        this.singleScore = singleScore;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

}
