/*
 * List view that receives a long progress value for the item at a position.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ListUpdateView extends IBaseListView {
    void showItemUpdate(int position, long progress);
}
