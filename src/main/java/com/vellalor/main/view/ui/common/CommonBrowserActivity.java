/*
 * Concrete browsing screen that gives the generic browser base a plain BaseMvpPresenter and leaves
 * all setup in initAction to the base class.
 */
package com.vellalor.main.view.ui.common;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;

/**
 * 类描述：公共浏览页面
 */

public class CommonBrowserActivity extends BaseBrowserActivity<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {

    @Override
    protected void initAction() {
        super.initAction();
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void showErrorMessage(int animFrom, String text) {
        // Reports the error text as a toast on the application context.
        ToastUtil.show(getApplicationContext(), text);
    }

}
