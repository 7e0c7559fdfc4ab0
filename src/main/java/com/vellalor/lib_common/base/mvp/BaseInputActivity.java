/*
 * Hides the soft keyboard when a touch starts outside the EditText that holds focus. On
 * ACTION_DOWN, dispatchTouchEvent records whether focus is on an EditText and the touch lies
 * outside its bounds, and remembers that view. A later ACTION_MOVE or ACTION_UP then clears its
 * focus and hides the keyboard. Every event is still passed to the superclass, so normal touch
 * handling continues.
 */
package com.vellalor.lib_common.base.mvp;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vellalor.lib_common.utils.DebugLog;

/**
 * 点击当前获得焦点的 EditText 以外的区域时，自动清除焦点并隐藏软键盘
 * */
public abstract class BaseInputActivity<T extends BaseMvpPresenter, V extends IBaseMvpView>
        extends BaseMvpActivity<T, V> {

    ///////////////////////////////////////////////////////////////////////////
    // 该Activity根据点击空白部分自动关闭软键盘
    ///////////////////////////////////////////////////////////////////////////
    // 按下时焦点在 EditText 上且点击位置在该 EditText 之外
    private boolean isFocusOnEditText = false;

    // 按下时获得焦点的 EditText
    private View currentFocusedEdit;

    /**
     * 判断touch事件是否发生在当前获得焦点的edittext之外
     *
     * @param ev
     * @return true 焦点在 EditText 上且点击位置在其范围之外，否则 false
     */
    private boolean isFocusOnEditText(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            // getLocationInWindow fills in the view's top-left corner in window coordinates. The
            // touch counts as outside if it lies left, right, above or below that box; for
            // example, with the box spanning x 100 to 300, a touch at x 50 is outside.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            return ev.getX() < x || ev.getX() > (x + view.getWidth())
                    || ev.getY() < y || ev.getY() > (y + view.getHeight());
        }
        return false;
    }

    /**
     * 强制关闭软键盘
     *
     * @param context
     */
    private void hideInputMethod(Context context) {
        View v = getCurrentFocus();
        // Acts only while focus is still on the EditText recorded at ACTION_DOWN. Otherwise the
        // flag stays set, and a later MOVE or UP event tries again.
        if (v == currentFocusedEdit) {
            currentFocusedEdit.clearFocus();
            isFocusOnEditText = false;

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The window token comes from the recorded EditText, and flag 0 asks for no
                // special hide behaviour.
                imm.hideSoftInputFromWindow(currentFocusedEdit.getWindowToken(), 0);
            }
            DebugLog.d("BaseMvpSearchActivity", "隐藏软键盘 >>>");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ---------------- 事件处理 ----------------
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 重新父类方法：隐藏键盘事件判断
     * 只有在用户点击非 EditText 部分时，键盘才会被关闭，真正实现了点击空白处自动关闭软键盘的效果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isFocusOnEditText = isFocusOnEditText(ev);
            if (isFocusOnEditText) {
                currentFocusedEdit = getCurrentFocus();
                DebugLog.d("BaseMvpSearchActivity", "当前焦点在输入框上 >>>");
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isFocusOnEditText) {
                hideInputMethod(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
