/*
 * Adds to the base MVP view a call for showing or hiding an empty-state view.
 */
package com.vellalor.lib_common.base.mvp;

/**
 * Description: view层的封装
 */

public interface IBaseMvpListView extends IBaseMvpView {

    void showHideEmptyView(boolean hide);
}
