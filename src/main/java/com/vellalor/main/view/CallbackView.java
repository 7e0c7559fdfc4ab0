package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import com.vellalor.module_engin_project.bean.DataFeedbackDetailBean;

/**
 * Receives a feedback detail to display.
 */
public interface CallbackView extends IBaseMvpView {
    void showSelection(DataFeedbackDetailBean feedbackInfo);
}
