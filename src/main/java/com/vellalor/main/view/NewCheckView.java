/*
 * SubmitListView plus one callback that delivers a NewCheckForm to display.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.checkform.NewCheckForm;

public interface NewCheckView extends SubmitListView {
    void showNewCheckForm(NewCheckForm datas);
}
