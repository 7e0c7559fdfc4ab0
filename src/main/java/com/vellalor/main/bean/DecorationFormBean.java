/*
 * Serializable form template data: id, an enable value, a name, the creation date as a long and as
 * text, and its categories.
 */
package com.vellalor.main.bean;

import com.vellalor.main.bean.project.DecorationFormCategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DecorationFormBean implements Serializable {


    public long id;
    public long createDate;
    public long enable;
    public String formName;
    public String createDateStr;
    public ArrayList<DecorationFormCategoryBean> decorationFormCategories;

}
