/*
 * Each inspection item keeps its selectable options in a list. It stores the chosen answer
 * separately from the options' own customChecked flags.
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 装修表模板之检查项（二级、三级）
 */
public class DecorationFormDetailBean implements Serializable {
    
    public long categoryId;
    public String content;
    public String customContent;
    public long formId;
    public long id;
    public long isDel;
    public long no;
    public int type; // 文本类型：String类型；枚举类型：Enum类型
    
    public String answer;//选中的答案
    public ArrayList<DecorationFormSelectionBean> decorationFormSelections;
}
