/*
 * List-and-submit view contract that also receives a scored check form summary.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.checkform.NewCheckFormScore;

public interface IScoreSummaryView extends IBaseListAndSubmitView {

    void showScoreForm(NewCheckFormScore scoreData);
}
