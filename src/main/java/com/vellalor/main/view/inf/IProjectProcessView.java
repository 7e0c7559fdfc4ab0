/*
 * List view contract that receives process beans together with the requesting and success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ProcessBean;

import java.util.List;

public interface IProjectProcessView extends IBaseMvpListView {

    void showProjectProcess(boolean requesting, boolean success, List<ProcessBean> dataList);
}
