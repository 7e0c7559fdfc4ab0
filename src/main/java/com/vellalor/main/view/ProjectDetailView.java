/*
 * List view for a single project, with separate callbacks for loading state, title, status given
 * as an int dispatch number plus a status name, the ProjectBean itself, its list of suspended
 * designers, and empty, message and error outcomes.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.bean.ProjectDesignerSuspendBean;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface ProjectDetailView extends IBaseListView {
    void showProjectLoading(boolean isRefresh);
    void showProjectTitle(String title);
    void showProjectStatus(int dispatchNo, String statusName);
    void showProjectEmpty();
    void showSuspendedDesigners(List<ProjectDesignerSuspendBean> suspendedDesigners);
    void showProject(ProjectBean project);
    void showProjectMessage(String message);
    void showProjectError(String errorMessage);
}
