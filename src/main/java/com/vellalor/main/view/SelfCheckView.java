/*
 * SubmitListView plus one callback that receives a SelfCheckForm to display.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.checkform.SelfCheckForm;

public interface SelfCheckView extends SubmitListView {
    void showSelfCheckForm(SelfCheckForm selfCheckForm);
}
