/*
 * The same three submit callbacks as SubmitView, here added to IBasePictureSelectView instead of a
 * plain or list view.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBasePictureSelectView;

public interface SubmitPictureView extends IBasePictureSelectView {
    void showSubmitting(String message);
    void showSubmitResult(boolean success, String message);
    void dismissSubmitting();
}
