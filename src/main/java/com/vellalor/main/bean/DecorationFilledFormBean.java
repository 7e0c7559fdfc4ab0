/*
 * Data holder for a filled-in form: form, project, record and user ids, a long creation date, and
 * its categories.
 */
package com.vellalor.main.bean;

import com.vellalor.main.bean.project.DecorationFormCategoryBean;

import java.util.ArrayList;

public class DecorationFilledFormBean {

    public long formId;
    public long projectId;
    public long id;
    public long userId;
    public long createDate;
    public ArrayList<DecorationFormCategoryBean> decorationFormCategories;


}
