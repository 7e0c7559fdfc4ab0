/*
 * Shows an ExaminationExceptionDialog with the given title, content and confirm listener as a
 * centered XPopup that scales and fades in. The back key and outside touches cannot close it, and
 * it is destroyed once dismissed.
 */
package com.vellalor.main.view.ui.function.examination;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.enums.PopupAnimation;

public class ExaminationExceptionPopupUtil {

    public static void show(Activity activity, String title, String content, OnConfirmListener clickListener) {
        BasePopupView colorPupup = new ExaminationExceptionDialog(activity, title, content, clickListener);
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(colorPupup)
                .show();
    }

}
