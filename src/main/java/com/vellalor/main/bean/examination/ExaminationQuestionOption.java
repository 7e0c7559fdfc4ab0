/*
 * Holds one answer option of an exam question. All fields are primitives or Strings, so the
 * option, including its local checked flag, can go into an Intent or Bundle as a Serializable.
 */
package com.vellalor.main.bean.examination;

import java.io.Serializable;

/**
 * 试题选项：name 为选项序号（A/B/…），type 为 1 时 content 是图片地址；checked 只在本地记录选择
 */
public class ExaminationQuestionOption implements Serializable {

    public long id;
    public String name;
    public String content;
    public int type;
    public boolean checked;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
