/*
 * Contract for a paged project search list that takes ProjectBean pages with next-page and
 * first-page flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface ISearchProjectView  extends IBaseMvpListView {

    void showProjectList(boolean isNext,boolean isFirstList,List<ProjectBean> projectBeanList);

}
