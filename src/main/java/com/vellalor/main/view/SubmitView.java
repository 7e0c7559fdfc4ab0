/*
 * Plain view with submit callbacks: a busy message, a result with success flag and message, and a
 * dismiss.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

public interface SubmitView extends IBaseMvpView {
    void showSubmitting(String message);
    void showSubmitResult(boolean success, String message);
    void dismissSubmitting();
}
