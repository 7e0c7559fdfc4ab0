/*
 * Builds the payload for submitting exam answers: the exam id, the time used and a list of
 * per-question answers, each field bound to its JSON key through fastjson's @JSONField.
 */
package com.vellalor.main.bean.examination;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ExaminationAnswerSubmit implements Serializable {

    @JSONField(name = "useTime")
    private float useTime;
    @JSONField(name = "examId")
    private long examId;

    /**
     * The list is kept by reference from the setter or constructor, so later changes the caller
     * makes to it appear in the payload.
     */
    @JSONField(name = "answers")
    private List<ExaminationAnswer> answers;

    public List<ExaminationAnswer> getAnswers() {
        return answers;
    }

    public long getExamId() {
        return examId;
    }

    public float getUseTime() {
        return useTime;
    }

    public void setAnswers(List<ExaminationAnswer> answers) {
        this.answers = answers;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setUseTime(float useTime) {
        this.useTime = useTime;
    }

    /**
     * One answer entry, with optionId and rightAnswerIds held as plain strings whose content
     * format is left to the code that fills them.
     */
    public static final class ExaminationAnswer implements Serializable {

        @JSONField(name = "detailId")
        private long detailId;
        @JSONField(name = "optionId")
        private String optionId;
        @JSONField(name = "rightAnswerIds")
        private String rightAnswerIds;
        @JSONField(name = "type")
        private int type;

        public ExaminationAnswer() {
        }

        /**
         * Parameter order is detailId, type, rightAnswerIds, optionId, unlike the field order, and
         * the last two are both Strings, so swapping them still compiles; new
         * ExaminationAnswer(12, 1, "a", "b") sets optionId to "b".
         */
        public ExaminationAnswer(long detailId, int type, String rightAnswerIds, String optionId) {
            this.detailId = detailId;
            this.optionId = optionId;
            this.rightAnswerIds = rightAnswerIds;
            this.type = type;
        }

        public long getDetailId() {
            return detailId;
        }

        public String getOptionId() {
            return optionId;
        }

        public String getRightAnswerIds() {
            return rightAnswerIds;
        }

        public int getType() {
            return type;
        }

        public void setDetailId(long detailId) {
            this.detailId = detailId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setRightAnswerIds(String rightAnswerIds) {
            this.rightAnswerIds = rightAnswerIds;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public ExaminationAnswerSubmit() {
    }

    /**
     * useTime arrives as an int and is widened to the float field, so this constructor cannot
     * carry fractions; setUseTime takes a float for that.
     */
    public ExaminationAnswerSubmit(int useTime, long examId, List<ExaminationAnswer> answers) {
        this.useTime = useTime;
        this.examId = examId;
        this.answers = answers;
    }
}
