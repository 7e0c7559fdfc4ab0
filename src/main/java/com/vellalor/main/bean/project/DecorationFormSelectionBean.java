/*
 * One option under an inspection item. customChecked is not transient, so Java serialization of
 * this Serializable class still writes it.
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;

/**
 * 装修表模板之检查项标准枚举值
 */
public class DecorationFormSelectionBean implements Serializable {
    
    public String content;
    public long detailId;
    public long id;
    public long isDel;
    public long no;
    
    public boolean customChecked;//是否选中，只存在在内存 true:选中
}
