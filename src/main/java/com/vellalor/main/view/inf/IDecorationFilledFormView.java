/*
 * List view contract that receives one filled decoration form bean to display.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.DecorationFilledFormBean;

public interface IDecorationFilledFormView extends IBaseMvpListView {

    void showDecorationForm(DecorationFilledFormBean decorationForm);
}
