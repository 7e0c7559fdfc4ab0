/*
 * View callbacks that show a timer as remaining and total counts, and hide it.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

public interface CountdownView extends IBaseMvpView {
    void showTimer(int remaining, int total);
    void dismissTimer();
}
