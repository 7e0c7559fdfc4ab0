package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import vendor.sdk.feedback.model.FeedbackInfo;

/**
 * Receives a FeedbackInfo selection to display.
 */
public interface CallbackView extends IBaseMvpView {
    void showSelection(FeedbackInfo feedbackInfo);
}
