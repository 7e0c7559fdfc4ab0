/*
 * List view with the same three submit callbacks as SubmitView: a busy message, a result with
 * success flag and message, and a dismiss.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface SubmitListView extends IBaseListView {
    void showSubmitting(String message);
    void showSubmitResult(boolean success, String message);
    void dismissSubmitting();
}
