/*
 * List view contract that receives address strings together with the requesting and success flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;

import java.util.List;

public interface ISearchAddressView extends IBaseMvpListView {

    void showAddressList(boolean requesting, boolean success, List<String> dataList);
}
