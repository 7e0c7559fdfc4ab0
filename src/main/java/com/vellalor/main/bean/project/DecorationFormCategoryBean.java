/*
 * Top level of a three-level inspection form: each category holds its detail items in an
 * ArrayList, and the class is Serializable.
 */
package com.vellalor.main.bean.project;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 装修表模板之模板检查项（一级）类型
 */
public class DecorationFormCategoryBean implements Serializable {
    
    public long formId;
    public long no;
    public long id;
    public long isDel;
    public String name;
    public ArrayList<DecorationFormDetailBean> decorationFormDetails;
}
