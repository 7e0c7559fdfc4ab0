/*
 * List view callbacks that remove the item at a position or attach a message to it.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ListItemView extends IBaseListView {
    void showItemRemoved(int position);
    void showItemMessage(String message, int position);
}
