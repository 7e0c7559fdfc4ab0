/*
 * Holds one exam question as read from JSON: its id, text, type, images, option list, its right
 * answer as ids and as a name, and an explanation, each bound to its JSON key through fastjson's
 * @JSONField.
 */
package com.vellalor.main.bean.examination;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ExaminationQuestion implements Serializable {

    @JSONField(name = "explain")
    private String explain;
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "image")
    private String image;
    @JSONField(name = "imageStr")
    private String imageStr;
    @JSONField(name = "name")
    private String name;
    /**
     * The Java field is options but the JSON key is optionList; the annotation, not the field
     * name, picks the key, and the accessors getOptions/setOptions follow the field name.
     */
    @JSONField(name = "optionList")
    private List<ExaminationQuestionOption> options;
    /**
     * rightAnswerIds is a single String rather than a list, and rightAnswerName is stored apart
     * from it; nothing here keeps the two in step.
     */
    @JSONField(name = "rightAnswerIds")
    private String rightAnswerIds;
    @JSONField(name = "rightAnswerName")
    private String rightAnswerName;
    /**
     * type is a bare int stored next to the typeName string, and the class never maps one to the
     * other.
     */
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "typeName")
    private String typeName;
    /**
     * updateTime is a long with no unit or epoch fixed by this class.
     */
    @JSONField(name = "updateTime")
    private long updateTime;

    public String getExplain() {
        return explain;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageStr() {
        return imageStr;
    }

    public String getName() {
        return name;
    }

    public List<ExaminationQuestionOption> getOptions() {
        return options;
    }

    public String getRightAnswerIds() {
        return rightAnswerIds;
    }

    public String getRightAnswerName() {
        return rightAnswerName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<ExaminationQuestionOption> options) {
        this.options = options;
    }

    public void setRightAnswerIds(String rightAnswerIds) {
        this.rightAnswerIds = rightAnswerIds;
    }

    public void setRightAnswerName(String rightAnswerName) {
        this.rightAnswerName = rightAnswerName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
