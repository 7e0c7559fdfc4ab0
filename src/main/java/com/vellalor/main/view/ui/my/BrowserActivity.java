/*
 * Displays a web page whose address and optional title arrive as intent extras under the URL and
 * TITLE keys. It runs on the MVP base activity, with a plain presenter supplied through the
 * overridden hooks.
 */
package com.vellalor.main.view.ui.my;

import android.text.TextUtils;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.widget.BrowserView;

public class BrowserActivity extends BaseMvpActivity<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {
    public static final String TITLE = "browser_title";
    public static final String URL = "browser_url";

    private TopTitleBar topTitleBar;
    private BrowserView browserView;

    private String mUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initAction() {
        topTitleBar = findViewById(R.id.top_bar);
        browserView = findViewById(R.id.browser);

        String title = getIntent().getStringExtra(TITLE);
        mUrl = getIntent().getStringExtra(URL);

        // A null or empty URL toasts the params error and finishes, and the return keeps
        // loadWebUrl from running without an address.
        if (TextUtils.isEmpty(mUrl)) {
            showErrorMessage(2, getString(R.string.params_error));
            finish();
            return;
        }
        // An empty title keeps whatever title the bar already shows.
        if (!TextUtils.isEmpty(title)) {
            topTitleBar.setTitle(title);
        }

        browserView.loadWebUrl(mUrl);
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter<IBaseMvpView>();
    }

    @Override
    public void showErrorMessage(int code, String error_msg) {
        // The code is ignored and only the message is toasted.
        ToastUtil.show(this, error_msg);
    }
}
