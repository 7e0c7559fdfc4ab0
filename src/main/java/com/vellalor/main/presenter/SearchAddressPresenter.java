package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;

/**
 * Has no members; all behaviour comes from BaseMvpPresenter.
 */
public class SearchAddressPresenter<V extends IBaseListView> extends BaseMvpPresenter {

}
