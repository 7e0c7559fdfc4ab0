/*
 * List view contract that receives construction teams and can show or hide the assign record
 * entry.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ConstructionTeamBean;

import java.util.List;

public interface IAssignSelectTeamView extends IBaseMvpListView {

    void showTeamList(List<ConstructionTeamBean> dataList);

    void setAssignRecordVisible(boolean visible);
}
