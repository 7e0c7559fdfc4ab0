package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.module_engin_project.bean.DataFeedbackDetailBean;

/**
 * Its detail bean comes from the module_engin_project package, not com.vellalor.main.bean.
 */
public interface IFeedbackView extends IBaseMvpView {

    void showFeedbackDetail(DataFeedbackDetailBean feedbackDetailBean);
}
