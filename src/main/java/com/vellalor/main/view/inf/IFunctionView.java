/*
 * List view contract that receives the user's app permission entries as function beans.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.FunctionBean;

import java.util.List;

public interface IFunctionView extends IBaseMvpListView {

    void showUserAppPermissionList(List<FunctionBean> dataList);
}
