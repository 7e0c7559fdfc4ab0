/*
 * List view contract that receives construction team summary beans for a quality list.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ConstructionTeamSummaryBean;

import java.util.List;

public interface IQualityManagerView extends IBaseMvpListView {

    void showQualityList(List<ConstructionTeamSummaryBean> dataList);
}
