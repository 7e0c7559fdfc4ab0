/*
 * Contract for a paged person search screen that receives PersonBean lists with next-page and
 * first-page flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.PersonBean;

import java.util.List;

public interface ISearchPersonView extends IBaseMvpListView {

    void showPersonList(boolean isNext,boolean isFirstList,List<PersonBean> personBeanList);

}
