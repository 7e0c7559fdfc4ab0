/*
 * Extends the project process list contract with loading with a tip, the project detail, the focus
 * status, a plain message, the designer suspend list, the check time, and a check launch tip
 * carrying an apart id.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.ProjectDesignerSuspendBean;
import com.vellalor.main.bean.project.ProjectBean;

import java.util.List;

public interface IProjectDetailView extends IProjectProcessView {

    void showLoading(String tip);

    void dismissLoading();

    void showProjectDetail(ProjectBean projectDetail);

	void showProjectFocusStatus(boolean attention);

	void showMessage(String message);

	void showDesignerSuspend(List<ProjectDesignerSuspendBean> dataList);

	void showCheckTime(String surveyDate);

	void showCheckLaunchTip(int apartId, String surveyResult);
}
