/*
 * List view with one callback that pairs an item position with a long item id.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ItemListView extends IBaseListView {
    void showItemLoaded(int position, long itemId);
}
