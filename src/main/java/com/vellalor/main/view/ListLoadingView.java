/*
 * List view with one extra callback that takes an isRefresh flag.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ListLoadingView extends IBaseListView {
    void showRefreshing(boolean isRefresh);
}
