/*
 * Holds one answered question as read from JSON: the ids tying it to an exam, paper, clerk and
 * history record, the question text, options, type and explanation, and the user's answer beside
 * the right one. Fields map to JSON keys through fastjson's @JSONField, and the class has only
 * accessors.
 */
package com.vellalor.main.bean.examination;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Unlike the other classes in this package, it does not implement Serializable, so Java
 * serialization cannot write it the way it writes those.
 */
public class ExaminationReviewWrong {

    @JSONField(name = "clerkId")
    private long clerkId;
    /**
     * createDate is a long with no unit or epoch fixed here.
     */
    @JSONField(name = "createDate")
    private long createDate;
    /**
     * Several ids sit side by side (id, detailId, historyDetailId, examId, paperId, clerkId); each
     * is a long that reads 0 when unset, and the class cannot tell that from a real id of 0.
     */
    @JSONField(name = "detailId")
    private long detailId;
    @JSONField(name = "examId")
    private long examId;
    @JSONField(name = "explain")
    private String explain;
    @JSONField(name = "historyDetailId")
    private long historyDetailId;
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "imageStr")
    private String imageStr;
    @JSONField(name = "name")
    private String name;
    /**
     * Here the field and the JSON key are both optionList, while ExaminationQuestion names its
     * field for the same key options, so code copying between the two calls getOptionList here and
     * getOptions there.
     */
    @JSONField(name = "optionList")
    private List<ExaminationQuestionOption> optionList;
    @JSONField(name = "paperId")
    private long paperId;
    @JSONField(name = "rightAnswerName")
    private String rightAnswerName;
    /**
     * status and type are bare ints, with no range or meaning enforced here.
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "typeName")
    private String typeName;
    /**
     * userAnswer and userAnswerName are separate strings, and only a name form exists for the
     * right answer, so any comparison must go by name or use data from elsewhere.
     */
    @JSONField(name = "userAnswer")
    private String userAnswer;
    @JSONField(name = "userAnswerName")
    private String userAnswerName;

    public long getClerkId() {
        return clerkId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDetailId() {
        return detailId;
    }

    public long getExamId() {
        return examId;
    }

    public String getExplain() {
        return explain;
    }

    public long getHistoryDetailId() {
        return historyDetailId;
    }

    public long getId() {
        return id;
    }

    public String getImageStr() {
        return imageStr;
    }

    public String getName() {
        return name;
    }

    public List<ExaminationQuestionOption> getOptionList() {
        return optionList;
    }

    public long getPaperId() {
        return paperId;
    }

    public String getRightAnswerName() {
        return rightAnswerName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getUserAnswerName() {
        return userAnswerName;
    }

    public void setClerkId(long clerkId) {
        this.clerkId = clerkId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setHistoryDetailId(long historyDetailId) {
        this.historyDetailId = historyDetailId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionList(List<ExaminationQuestionOption> optionList) {
        this.optionList = optionList;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setRightAnswerName(String rightAnswerName) {
        this.rightAnswerName = rightAnswerName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setUserAnswerName(String userAnswerName) {
        this.userAnswerName = userAnswerName;
    }

}
