/*
 * Picture selection view contract that adds submitting progress with a tip, its dismissal, and a
 * submit result.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBasePictureSelectView;

public interface IBasePictureAndSubmitView extends IBasePictureSelectView {

    void showSubmitting(String tip);

    void dismissSubmitting();

    void showSubmitResult(boolean success, String tip);
}
