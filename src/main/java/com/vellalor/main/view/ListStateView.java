/*
 * List view that receives an int state plus flags for head and foot positions.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseListView;

public interface ListStateView extends IBaseListView {
    void showListState(int state, boolean hasHeadPosition, boolean hasFootPosition);
}
