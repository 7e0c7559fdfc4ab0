/*
 * List-and-submit view contract that also receives a check form to score.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.checkform.NewCheckForm;

public interface IScoreDetailView extends IBaseListAndSubmitView {

    void showScoreForm(NewCheckForm scoreData);
}
