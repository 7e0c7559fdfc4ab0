/*
 * Shows one announcement passed in the launching Intent. It builds an HTML header (read-state
 * icon, optional unread tag, escaped title and date) above the announcement body, hands the page
 * to the browser base class through Intent extras, and then asks the presenter to mark the message
 * read. The list-related view callbacks do nothing; errors are surfaced only as toasts.
 */
package com.vellalor.main.view.ui.home.announcement;

import android.text.TextUtils;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.view.ListUpdateView;
import com.vellalor.main.presenter.MessagePresenter;
import com.vellalor.main.view.ui.common.BaseBrowserActivity;

import java.util.List;

/**
 * 功能：公告
 */

public class AnnouncementActivity extends BaseBrowserActivity<MessagePresenter, ListUpdateView>
        implements ListUpdateView{
    private SystemMessageBean message;

    @Override
    protected void initAction() {
        // Without this extra the activity closes before any base-class setup runs, so every later
        // step may assume message is non-null.
        message = getIntent().getParcelableExtra("SystemMessageBean");
        if(message == null){
            ToastUtil.show(this, R.string.params_error);
            finish();
            return;
        }
        DebugLog.e(AnnouncementActivity.class.getSimpleName(), "公告类型：" + message.getType() + " 是否未读：" + message.getRead());
        // A read value of 0 means unread; any other value selects the read icon, which is loaded
        // from the app's drawable resources through a file URL.
        String img = "<img width=\"16px\" height=\"16px\" src=\"file:///android_res/drawable/"
                + (message.getRead() == 0L ? "ic_message_unread.png" : "ic_message_read.png") + "\" />";
        // Title and date are HTML-escaped because they are placed inside markup, while the message
        // content further down is inserted as HTML unchanged.
        String title = img + "&nbsp;"
                + (message.getRead() == 0L ?
                    "<font size=\"4\" color=\"#FF5600\">" + getString(R.string.unread_flag) + "</font>&nbsp;"
                :
                        ""
                )
                + "<font size=\"4\" color=\"#333333\">" + TextUtils.htmlEncode(String.valueOf(message.getTitle())) + "</font>";
        String date = "<br>" + "<font size=\"2\" color=\"#999999\">" + TextUtils.htmlEncode(String.valueOf(message.getCreateDateStr())) + "</font><br/>";

        // These extras are written into this activity's own Intent before super.initAction() runs,
        // using the same keys LoginActivity passes to CommonBrowserActivity.
        getIntent().putExtra("browser_title", getString(R.string.announcement_detail));
        getIntent().putExtra("browser_type", 1);
        // Each img tag gets an inline style that scales it to full width with proportional height,
        // so wide images fit the page.
        getIntent().putExtra("browser_content", "<p>" + title + date + "</p>"
                + message.getContent().replace("<img", "<img style='width:100%;height:auto;'"));
        super.initAction();

        // This runs on every open, including messages that are already read.
        markAsRead();
    }

    void markAsRead(){
        mPresenter.markMessageRead(this, 0, message.getId());
    }

    @Override
    public void showErrorMessage(int index, String msg) {
        ToastUtil.show(getApplicationContext(), msg);
    }

    @Override
    public void showList(boolean useless, boolean isEnd, List<?> list) {

    }

    @Override
    public void showItemUpdate(int position, long id) {

    }

    @Override
    public void showHideEmptyView(boolean isShow) {

    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }
}
