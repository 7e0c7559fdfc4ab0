/*
 * SubmitView that receives either a whole Examination or a single ExaminationPage, through
 * separate callbacks.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.bean.examination.ExaminationPage;

public interface ExaminationPageView extends SubmitView {
    void showExaminationDetail(Examination examination);
    void showExaminationPage(ExaminationPage page);
}
