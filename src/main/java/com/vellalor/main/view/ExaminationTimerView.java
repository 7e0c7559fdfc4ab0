/*
 * SubmitView with callbacks for an Examination, its finish, text messages and a timer; showTimer
 * matches CountdownView's signature, though this interface does not extend it.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.examination.Examination;

public interface ExaminationTimerView extends SubmitView {
    void showExamination(Examination examination);
    void showExaminationFinished();

    void showTimer(int remaining, int total);
    void showExaminationMessage(String message);
}
