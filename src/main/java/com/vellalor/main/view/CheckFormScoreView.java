/*
 * SubmitListView plus one callback that delivers a NewCheckFormScore to display.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.checkform.NewCheckFormScore;

public interface CheckFormScoreView extends SubmitListView {
    void showCheckFormScore(NewCheckFormScore datas);
}
