/*
 * Contract for a list-and-submit screen that also displays a loaded SelfCheckForm.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.checkform.SelfCheckForm;

public interface ISelfCheckFormView extends IBaseListAndSubmitView {
    void showSelfCheckForm(SelfCheckForm result);
}
