/*
 * SubmitListView plus one callback that receives a DecorationFormBean to display.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.DecorationFormBean;

public interface DecorationFormView extends SubmitListView {
    void showDecorationForm(DecorationFormBean decorationTableBean);
}
