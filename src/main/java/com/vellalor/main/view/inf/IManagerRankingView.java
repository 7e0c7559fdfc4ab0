/*
 * List view contract that receives area surveyor summary beans for a ranking list.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.AreaSurveyorSummaryBean;

import java.util.List;

public interface IManagerRankingView extends IBaseMvpListView {

    void showManagerRanking(List<AreaSurveyorSummaryBean> dataList);

}
