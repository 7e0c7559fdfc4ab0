/*
 * List view with separate callbacks for the empty state and for an error message.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ListMessageView extends IBaseListView {
    void showListEmpty();
    void showListError(String errorMessage);
}
