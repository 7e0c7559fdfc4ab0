/*
 * Contract for a training-detail screen with a two-integer timer update and a finish signal.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

public interface ITrainDetailView extends IBaseMvpView {

    void showTimer(int uploadPer, int overhead);
    void  showFinished();

}
