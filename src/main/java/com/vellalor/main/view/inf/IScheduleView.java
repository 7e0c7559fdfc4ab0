/*
 * List view contract for schedule items with requesting and success flags, plus removal by
 * position and id.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.ScheduleListBean;

import java.util.List;

public interface IScheduleView extends IBaseMvpListView {
    void showScheduleList(boolean requesting, boolean success, List<ScheduleListBean.ListBean> dataList);

    void removeItem(int position, long itemId);
}
