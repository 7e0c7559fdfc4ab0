/*
 * Contract for views that show paged list data and switch an empty state on or off.
 */
package com.vellalor.lib_common.base.mvp;

import java.util.List;

public interface IBaseListView extends IBaseMvpView {
    void showList(boolean refresh, boolean hasMore, List<?> data);
    void showHideEmptyView(boolean isEmpty);
}
