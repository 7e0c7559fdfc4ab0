/*
 * Shows the activity_setting layout on the MVP base activity with a plain presenter. Its setup
 * hook adds no behaviour, and its error hook shows nothing for reported errors.
 */
package com.vellalor.main.view.ui.my;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.main.R;

public class SettingActivity extends BaseMvpActivity<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {

    @Override
    protected int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initAction() {


    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void showErrorMessage(int code, String error_msg) {

    }
}
