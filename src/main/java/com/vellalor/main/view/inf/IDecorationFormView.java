/*
 * List-and-submit view contract that also receives a decoration form bean.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.DecorationFormBean;

public interface IDecorationFormView extends IBaseListAndSubmitView {

    void showDecorationForm(DecorationFormBean decorationForm);
}
