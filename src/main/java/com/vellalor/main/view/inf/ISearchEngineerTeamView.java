/*
 * List view contract that receives operation team beans together with the requesting and success
 * flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.OperaTeamBean;

import java.util.List;

public interface ISearchEngineerTeamView extends IBaseMvpListView {

    void showEngineerTempList(boolean requesting, boolean success, List<OperaTeamBean> dataList);
}
