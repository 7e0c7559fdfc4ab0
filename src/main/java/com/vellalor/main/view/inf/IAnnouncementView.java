/*
 * List view contract that receives system messages together with the requesting and success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.SystemMessageBean;

import java.util.List;

public interface IAnnouncementView extends IBaseMvpListView {

    void showMessageList(boolean requesting, boolean success, List<SystemMessageBean> dataList);
}
