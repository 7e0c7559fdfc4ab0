/*
 * List view contract that receives the project file beans to show in a list.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectFileBean;

import java.util.List;

public interface IProjectFileListView extends IBaseMvpListView {

    void showProjectFileList(List<ProjectFileBean> projectFileList);
}
