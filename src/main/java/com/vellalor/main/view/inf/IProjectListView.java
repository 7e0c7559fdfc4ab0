/*
 * List view contract that stops refreshing and receives project beans with the requesting and
 * success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface IProjectListView extends IBaseMvpListView {

    void dismissRefreshing();

    void showProjectList(boolean requesting, boolean success, List<ProjectBean> dataList);
}
