/*
 * Holds one scored item of a checked form: its maximum score and the scores, comments and images
 * that each reviewer role gave it. The fields are package-private and reached through plain
 * getters and setters, so code outside this package must use the accessors. The class does not
 * check the scores against maxScore or against each other. toString prints every field for
 * logging.
 */
package com.vellalor.main.bean.checkform.score;

import java.util.List;

public class CheckedFormItemDetail {

    /**
     * All ids and scores are long, so fractional scores cannot be held here.
     */
    long formId;
    long categoryId;
    long id;
    /**
     * Position of the item within its category.
     */
    long order;
    String title;
    String content;
    long maxScore;//满分
    long headquartersSurveyorScore;//总部(公司)检查员评分
    String headquartersSurveyorComment;//总部检查员评论
    /**
     * Nothing here initializes the two image lists, so they stay null until set.
     */
    List<String> headquartersSurveyorImages;//总部检查员上传资源
    List<String> operationAreaSurveyorImages;//运营区域检查员上传资源
    long operationAreaSurveyorScore;//运营区域检查员评分
    String operationAreaSurveyorComment;//运营区域检查员评论
    long areaLeaderScore;//区域负责人评分

    public long getAreaLeaderScore() {
        return areaLeaderScore;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public long getFormId() {
        return formId;
    }

    public String getHeadquartersSurveyorComment() {
        return headquartersSurveyorComment;
    }

    public List<String> getHeadquartersSurveyorImages() {
        return headquartersSurveyorImages;
    }

    public long getHeadquartersSurveyorScore() {
        return headquartersSurveyorScore;
    }

    public long getId() {
        return id;
    }

    public long getMaxScore() {
        return maxScore;
    }

    public String getOperationAreaSurveyorComment() {
        return operationAreaSurveyorComment;
    }

    public List<String> getOperationAreaSurveyorImages() {
        return operationAreaSurveyorImages;
    }

    public long getOperationAreaSurveyorScore() {
        return operationAreaSurveyorScore;
    }

    public long getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public void setAreaLeaderScore(long areaLeaderScore) {
        this.areaLeaderScore = areaLeaderScore;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public void setHeadquartersSurveyorComment(String headquartersSurveyorComment) {
        this.headquartersSurveyorComment = headquartersSurveyorComment;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getHeadquartersSurveyorImages; setOperationAreaSurveyorImages works the same way.
     */
    public void setHeadquartersSurveyorImages(List<String> headquartersSurveyorImages) {
        this.headquartersSurveyorImages = headquartersSurveyorImages;
    }

    public void setHeadquartersSurveyorScore(long headquartersSurveyorScore) {
        this.headquartersSurveyorScore = headquartersSurveyorScore;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxScore(long maxScore) {
        this.maxScore = maxScore;
    }

    public void setOperationAreaSurveyorComment(String operationAreaSurveyorComment) {
        this.operationAreaSurveyorComment = operationAreaSurveyorComment;
    }

    public void setOperationAreaSurveyorImages(List<String> operationAreaSurveyorImages) {
        this.operationAreaSurveyorImages = operationAreaSurveyorImages;
    }

    public void setOperationAreaSurveyorScore(long operationAreaSurveyorScore) {
        this.operationAreaSurveyorScore = operationAreaSurveyorScore;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields; the image lists print through List.toString, and null Strings
        // or lists print as "null".
        return "CheckedFormItemDetail{" +
                "areaLeaderScore=" + areaLeaderScore +
                ", categoryId=" + categoryId +
                ", content='" + content + '\'' +
                ", formId=" + formId +
                ", headquartersSurveyorScore=" + headquartersSurveyorScore +
                ", id=" + id +
                ", maxScore=" + maxScore +
                ", operationAreaSurveyorScore=" + operationAreaSurveyorScore +
                ", order=" + order +
                ", title='" + title + '\'' +
                ", headquartersSurveyorComment='" + headquartersSurveyorComment + '\'' +
                ", headquartersSurveyorImageFullStrs=" + headquartersSurveyorImages +
                ", operationAreaSurveyorComment='" + operationAreaSurveyorComment + '\'' +
                ", operationAreaSurveyorImageFullStrs=" + operationAreaSurveyorImages +
                '}';
    }
}
