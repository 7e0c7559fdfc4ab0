/*
 * Plain view with one callback taking an Examination; it declares no submit or list callbacks.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.main.bean.examination.Examination;

public interface ExaminationDataView extends IBaseMvpView {

    void showExaminationData(Examination nextExamination);
}
