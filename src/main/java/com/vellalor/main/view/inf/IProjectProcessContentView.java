/*
 * List view contract that receives schedule form beans together with the requesting and success
 * flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProjectScheduleFromBean;

import java.util.List;

public interface IProjectProcessContentView extends IBaseMvpListView {

    void showProjectProcessContent(boolean requesting, boolean success, List<ProjectScheduleFromBean> dataList);
}
