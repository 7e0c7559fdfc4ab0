/*
 * List view contract that receives construction team beans together with the requesting and
 * success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ConstructionTeamBean;

import java.util.List;

public interface ISearchConstructionTeamView extends IBaseMvpListView {

    void showEngineerTempList(boolean requesting, boolean success, List<ConstructionTeamBean> dataList);
}
