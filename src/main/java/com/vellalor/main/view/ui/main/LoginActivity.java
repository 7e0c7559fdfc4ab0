/*
 * Signs a user in with a mobile number and an SMS code through LoginPresenter. Text watchers keep
 * the login button enabled only while both fields hold text, and the get-code button asks the
 * presenter to send an SMS. Presenter callbacks drive a countdown on the code button and a
 * submitting state on the login button. On success the token, plus the jump target read from the
 * launching Intent, goes to LoginUtil, which fetches the user and moves on.
 */
package com.vellalor.main.view.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.vellalor.lib_common.CommonConstants;
import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.LoginTimerView;
import com.vellalor.main.presenter.LoginPresenter;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;

/**
 * 功能：登录
 */

public class LoginActivity extends BaseInputActivity< LoginPresenter, LoginTimerView> implements LoginTimerView, TextView.OnEditorActionListener, TextWatcher {
    private EditText etMobile, etCode;
    private TextView tvLogin, tvGetCode;

    /**
     * Optional target activity name and its data, passed through so the screen after login can
     * continue to them.
     */
    private String jumpActivityCls;
    private Bundle bundleExtra;

    private void initViews(){
        // The test entry is visible only when CommonConstants.ZERO is 1.
        findViewById(R.id.tv_test).setVisibility(CommonConstants.ZERO == 1 ? View.VISIBLE : View.GONE);

        tvLogin = findViewById(R.id.tv_login);
        // Login starts disabled; afterTextChanged enables it once both fields have text.
        tvLogin.setSelected(true);
        tvLogin.setEnabled(false);

        etMobile = findViewById(R.id.edt_phone);
        etCode = findViewById(R.id.edt_code);

        // Both fields share this activity as listener, so editor actions and text changes are
        // handled the same way for either field.
        etMobile.setOnEditorActionListener(this);
        etMobile.addTextChangedListener(this);
        etCode.setOnEditorActionListener(this);
        etCode.addTextChangedListener(this);

        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while showTimer has disabled the button during the countdown.
                if(!v.isEnabled())
                    return;

                getCheckCode();
            }
        });

        findViewById(R.id.tv_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, CommonBrowserActivity.class);
                intent.putExtra("browser_title", getString(R.string.private_and_service_rule));
                // Type 0 sends a URL as content, whereas AnnouncementActivity uses type 1 with
                // HTML content.
                intent.putExtra("browser_type", 0);
                intent.putExtra("browser_content", "https://terms.example/provision.html");
                intent.putExtra("browser_text_zoom", 200);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initAction() {
        Intent intent = getIntent();
        jumpActivityCls = intent.getStringExtra("action.jump.activity");
        // Read before initViews so they are already set by the time a login can succeed.
        bundleExtra = intent.getBundleExtra("action.jump.activity.data");

        initViews();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * 获取验证码
     */
    void getCheckCode() {
        String mobile = etMobile.getText().toString();

        // The number is passed unchecked; any validation is left to the presenter.
        mPresenter.sendSmsCode(mobile);
    }

    /**
     * 登录
     */
    public void login(View sender) {
        String mobile = etMobile.getText().toString();
        String checkCode = etCode.getText().toString();

        mPresenter.login(getApplicationContext(), mobile, checkCode);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // NEXT moves focus to the code field and DONE submits. True is returned for every action
        // id, so the event is always consumed.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                etCode.requestFocus();
                break;
            case EditorInfo.IME_ACTION_DONE:
                login(tvLogin);
                break;
        }
        return true;
    }

    @Override
    public void showErrorMessage(int errorCode, String msg) {
        ToastUtil.show(getApplicationContext(), msg);
    }

    @Override
    public void showSubmitResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after edits in either field, since both register this watcher.
        tvLogin.setEnabled(!TextUtils.isEmpty(etMobile.getText()) && !TextUtils.isEmpty(etCode.getText()));
    }

    @Override
    public void showTimer(int finishedSecond, int intervalSecond) {
        // Remaining time is interval minus elapsed; for example 60 and 15 show 45 seconds.
        tvGetCode.setText(getString(R.string.left_than_x_second, intervalSecond - finishedSecond));
        tvGetCode.setTextColor(getResources().getColor(R.color.gray));
        tvGetCode.setEnabled(false);
    }

    @Override
    public void dismissTimer() {
        // Restores the theme color and re-enables the button so a new code can be requested.
        tvGetCode.setText(R.string.get_again);
        tvGetCode.setTextColor(getResources().getColor(R.color.colorTheme));
        tvGetCode.setEnabled(true);
    }

    @Override
    public void showLoginSuccess(String loginToken) {
        // Forwards the jump target so LoginUtil can pass it on to MainActivity.
        new LoginUtil(this, jumpActivityCls, bundleExtra).getUserInfo(loginToken);
    }

    @Override
    public void showSubmitting(String msg) {
        // The button is disabled while the request runs; dismissSubmitting re-enables it whatever
        // the field contents are.
        tvLogin.setEnabled(false);
        tvLogin.setText(msg);
    }

    @Override
    public void dismissSubmitting() {
        tvLogin.setEnabled(true);
        tvLogin.setText(R.string.login);
    }

}
