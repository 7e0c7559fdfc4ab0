/*
 * List view that also receives a DecorationFilledFormBean; unlike DecorationFormView, it has no
 * submit callbacks.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.bean.DecorationFilledFormBean;

public interface DecorationFilledFormView extends IBaseListView {
    void showFilledForm(DecorationFilledFormBean decorationFilledForm);
}
