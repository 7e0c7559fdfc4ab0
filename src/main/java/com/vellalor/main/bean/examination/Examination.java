/*
 * Holds one exam record as exchanged in JSON through fastjson. It carries ids linking the exam to
 * a paper, a training and a history entry, plus its timing, its attempt counts, per-kind question
 * counts and scores, and the outcome. Each field is tied to its JSON key by @JSONField, so
 * renaming a Java field leaves the wire key unchanged, while editing a name attribute changes what
 * is read and written. The class has no logic, and every accessor only reads or writes its field.
 */
package com.vellalor.main.bean.examination;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; any new field must
 * itself be serializable or marked transient, or writing an instance throws.
 */
public class Examination implements Serializable {

    @JSONField(name = "endTimeStr")
    private String endTimeStr;
    @JSONField(name = "examId")
    private long examId;
    @JSONField(name = "examTimes")
    private int examTimes;
    /**
     * hasErrored, isLimitTime and isRandom are plain ints rather than booleans, so whatever number
     * arrives is kept as is, and callers must compare against the exact values they expect.
     */
    @JSONField(name = "hasErrored")
    private int hasErrored;
    @JSONField(name = "historyDetailId")
    private long historyDetailId;
    /**
     * Unlike the int flags, isExamEnd and isPass are booleans whose accessors are
     * isExamEnd()/setExamEnd() and isPass()/setPass(), not getIsExamEnd-style names.
     */
    @JSONField(name = "isExamEnd")
    private boolean isExamEnd;
    @JSONField(name = "isLimitTime")
    private int isLimitTime;
    @JSONField(name = "isPass")
    private boolean isPass;
    @JSONField(name = "isRandom")
    private int isRandom;
    /**
     * multiNum/multiScore and singleNum/singleScore are kept as separate count and score pairs,
     * and nothing here checks them against totalScore.
     */
    @JSONField(name = "multiNum")
    private int multiNum;
    @JSONField(name = "multiScore")
    private float multiScore;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "note")
    private String note;
    @JSONField(name = "paperId")
    private long paperId;
    /**
     * passScore, score and totalScore are floats, so fractional scores survive; isPass is stored
     * as sent and is never derived from score and passScore here.
     */
    @JSONField(name = "passScore")
    private float passScore;
    /**
     * remainingExamTimes is stored apart from examTimes and not computed from it, so the two agree
     * only if the sender keeps them so.
     */
    @JSONField(name = "remainingExamTimes")
    private int remainingExamTimes;
    @JSONField(name = "score")
    private float score;
    @JSONField(name = "singleNum")
    private int singleNum;
    @JSONField(name = "singleScore")
    private float singleScore;
    @JSONField(name = "startTimeStr")
    private String startTimeStr;
    @JSONField(name = "status")
    private int status;
    /**
     * time and useTime are floats with no unit fixed by this class, so every place comparing them
     * must assume the same unit.
     */
    @JSONField(name = "time")
    private float time;
    @JSONField(name = "totalScore")
    private float totalScore;
    @JSONField(name = "trainId")
    private long trainId;
    @JSONField(name = "useTime")
    private float useTime;

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public long getExamId() {
        return examId;
    }

    public int getExamTimes() {
        return examTimes;
    }

    public int getHasErrored() {
        return hasErrored;
    }

    public long getHistoryDetailId() {
        return historyDetailId;
    }

    public int getIsLimitTime() {
        return isLimitTime;
    }

    public int getIsRandom() {
        return isRandom;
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

    public String getNote() {
        return note;
    }

    public long getPaperId() {
        return paperId;
    }

    public float getPassScore() {
        return passScore;
    }

    public int getRemainingExamTimes() {
        return remainingExamTimes;
    }

    public float getScore() {
        return score;
    }

    public int getSingleNum() {
        return singleNum;
    }

    public float getSingleScore() {
        return singleScore;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public int getStatus() {
        return status;
    }

    public float getTime() {
        return time;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public long getTrainId() {
        return trainId;
    }

    public float getUseTime() {
        return useTime;
    }

    public boolean isExamEnd() {
        return isExamEnd;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setExamEnd(boolean examEnd) {
        isExamEnd = examEnd;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public void setHasErrored(int hasErrored) {
        this.hasErrored = hasErrored;
    }

    public void setHistoryDetailId(long historyDetailId) {
        this.historyDetailId = historyDetailId;
    }

    public void setIsLimitTime(int isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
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

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setPassScore(float passScore) {
        this.passScore = passScore;
    }

    public void setRemainingExamTimes(int remainingExamTimes) {
        this.remainingExamTimes = remainingExamTimes;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSingleNum(int singleNum) {
        this.singleNum = singleNum;
    }

    public void setSingleScore(float singleScore) {
        this.singleScore = singleScore;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }

    public void setUseTime(float useTime) {
        this.useTime = useTime;
    }
}
