/*
 * Wraps XPopup builders to show a loading popup and confirm, OK-only and list dialogs tied to an
 * Activity. The loading popup lives in one static field shared by all callers: showLoadingDialog
 * creates or reuses it, and dismissLoadingDialog dismisses and clears it, so each show should be
 * paired with a dismiss. The other dialogs are built fresh on every call, set to be destroyed on
 * dismiss and shown at once. Most of them are returned so callers can dismiss them.
 */
package com.vellalor.lib_common.view.widget;

import android.app.Activity;

import com.vellalor.lib_common.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.impl.LoadingPopupView;

public class DialogUtil {

    /**
     * Null before the first show and after dismissLoadingDialog; otherwise it holds the last popup
     * built, because no other code here clears it.
     */
    private static LoadingPopupView loadingPopup;

    public static void dismissLoadingDialog() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            // Clearing the field makes the next showLoadingDialog build a fresh popup instead of
            // reusing the dismissed one.
            loadingPopup = null;
        }
    }

    public static void showLoadingDialog(Activity activity,String content) {
        // The popup is built with this activity on first use; later calls with the same activity
        // just replace the text until the field is cleared, while another activity gets a new popup.
        if (loadingPopup != null && loadingPopup.getContext() != activity) {
            dismissLoadingDialog();
        }
        if (loadingPopup == null) {
            XPopup.Builder builder = new XPopup.Builder(activity);
            // Back presses and outside taps are both disabled, so the popup stays until
            // dismissLoadingDialog is called.
            builder.dismissOnBackPressed(false);
            builder.dismissOnTouchOutside(false);
            BasePopupView basePopupView = builder.asLoading(content);
            basePopupView.show();
            loadingPopup = (LoadingPopupView) basePopupView;
        } else {
            // With the same activity only the title text changes; no new popup is built.
            loadingPopup.setTitle(content);
            loadingPopup.show();
        }
    }

    public BasePopupView showConfirmDialog(Activity activity, String content,
                                                  OnConfirmListener confirmListener) {
        // Delegates to the four-argument overload with an empty title.
        return showConfirmDialog(activity, "", content, confirmListener);
    }

    /**
     * 显示一个列表选择的弹窗
     */
    public void showListDialog(Activity activity, String title, String[] data,
                                      OnSelectListener selectListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // As with the other non-loading dialogs, each call builds a new popup, and the choice is
        // reported through selectListener.
        builder.isDestroyOnDismiss(true);
        builder.asCenterList(title, data, selectListener)
                .show();
    }

    /**
     * 显示仅一个确定按钮的对话框
     */
    public BasePopupView showOkDialog(Activity activity, String title, String content, OnConfirmListener confirmListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        // Empty cancel text, no cancel listener and the final true ask asConfirm for a single
        // button labelled with the ok string.
        BasePopupView basePopupView = builder.asConfirm(title, content, "", activity.getString(R.string.xpopup_ok),
                        confirmListener, null, true);
        basePopupView.show();
        return basePopupView;
    }

    /**
     * 显示确认对话框
     */
    public BasePopupView showConfirmDialog(Activity activity, String title, String content, OnConfirmListener confirmListener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        // Uses the short asConfirm form, which leaves the button texts to the library and passes
        // no cancel listener.
        BasePopupView basePopupView = builder.asConfirm(title, content,
                        confirmListener, null);
        basePopupView.show();
        return basePopupView;
    }

    /**
     * 显示确认对话框
     *
     * @param title          标题
     * @param content        内容
     * @param cancelText     取消按钮文字
     * @param confirmText    确认按钮文字
     * @param isOneButton    是否只需要一个按钮
     */
    public BasePopupView showConfirmDialog(Activity activity, CharSequence title, CharSequence content,
                                                  CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                                                  OnCancelListener cancelListener,
                                                  boolean isOneButton) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        // All arguments pass straight through, so null texts or listeners behave as asConfirm
        // defines.
        BasePopupView basePopupView = builder.asConfirm(title, content, cancelText, confirmText,
                        confirmListener, cancelListener, isOneButton);
        basePopupView.show();
        return basePopupView;
    }

}
