/*
 * List view contract that receives construction record beans together with the requesting and
 * success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ConstructionRecordBean;

import java.util.List;

public interface IAssignRecordListView extends IBaseMvpListView {

    void showRecordList(boolean requesting, boolean success, List<ConstructionRecordBean> dataList);
}
