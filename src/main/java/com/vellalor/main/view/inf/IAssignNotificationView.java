/*
 * List view contract that receives construction notification beans along with the requesting and
 * success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.ConstructionNotificationBean;

import java.util.List;

public interface IAssignNotificationView extends IBaseMvpListView {

    void showAssignNotificationList(boolean requesting, boolean success, List<ConstructionNotificationBean> dataList);
}
