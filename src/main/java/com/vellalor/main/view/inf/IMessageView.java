/*
 * List view contract for messages with requesting and success flags, plus marking one read by
 * position and id.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.MessageBean;

import java.util.List;

public interface IMessageView extends IBaseMvpListView {

    void showMessageList(boolean requesting, boolean success, List<MessageBean> dataList);

    void changedMessageRead(int position, long messageId);
}
