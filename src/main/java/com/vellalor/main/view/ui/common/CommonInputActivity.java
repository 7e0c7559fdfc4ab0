/*
 * Generic single-field text input screen driven entirely by Intent extras: initAction reads the
 * title, hint, preset text and button label, and the title bar's right button hands the entered
 * text back to the caller as an activity result. A caller starts it for a result and reads the
 * text under result_input_data.
 */
package com.vellalor.main.view.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;

/**
 * 类描述：公共输入页面
 */

public class CommonInputActivity extends BaseInputActivity implements IBaseMvpView, View.OnClickListener {

    private TopTitleBar titleBar;
    private LimitEditText inputEditText;

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        inputEditText = findViewById(R.id.edit_limit);
        titleBar.setOnRightButtonClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String hint = intent.getStringExtra("input_hint");
        String content = intent.getStringExtra("input_text");
        String button = intent.getStringExtra("confirm_button_text");
        // Each extra is applied only when it is non-empty, so a missing extra keeps whatever the
        // layout defines.
        if (!TextUtils.isEmpty(button)) {
            titleBar.setRightButton(button);
        }
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            inputEditText.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            inputEditText.setText(content);
            // Moves the cursor after the preset text, so typing appends to it. For example, a
            // preset of "abc" puts the cursor at index 3.
            inputEditText.setSelection(content.length());
        }

        inputEditText.setSoftKeyboardVisible(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_common_input;
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void onClick(View v) {
        // Blank input keeps the screen open and shows a toast. Otherwise the text is returned with
        // RESULT_OK and the activity closes.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            showErrorMessage(2, getString(R.string.please_input_content));
        } else {
            Intent intent = new Intent();
            intent.putExtra("result_input_data", inputEditText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showErrorMessage(int animFrom, String text) {
        ToastUtil.show(getApplicationContext(), text);
    }
}
