/*
 * List view contract that receives project beans together with the requesting and success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface IAssignProjectListView extends IBaseMvpListView {

    void showProjectList(boolean requesting, boolean success, List<ProjectBean> dataList);
}
