/*
 * Contract for a paged project search screen that receives ProjectBean lists with next-page and
 * first-page flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface ISearchProjectInfoView extends IBaseMvpListView {

    void showProjectInfoList(boolean isNext,boolean isFirstList,List<ProjectBean> projectInfoBeanList);

}
