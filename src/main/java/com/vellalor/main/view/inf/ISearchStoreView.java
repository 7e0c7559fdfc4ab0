/*
 * Contract for a paged store search screen that receives StoreBean pages with next-page and
 * first-page flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.project.StoreBean;

import java.util.List;

public interface ISearchStoreView extends IBaseMvpListView {

    void showStoreList(boolean isNext,boolean isFirstList,List<StoreBean> beanList);

}
