/*
 * Sends a hold request with free text for the project in the "projectId" extra. Tapping the title
 * bar's right button passes the current text to the presenter, whose callbacks lock the button,
 * show and hide a loading dialog, and close the screen on success.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.view.View;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitView;
import com.vellalor.main.presenter.ProjectHoldPresenter;

public class HoldProjectActivity extends BaseInputActivity<ProjectHoldPresenter, SubmitView> implements SubmitView {
    private LimitEditText editText;

    private long projectId = -1;

    private void readProjectId() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("projectId", -1);

        // finish() does not return early, so initEditText still runs after a missing id.
        if (projectId == -1) {
            finish();
        }
    }

    private void initEditText() {
        editText = findViewById(R.id.edit_limit);
        editText.setSoftKeyboardVisible(true);
    }

    private void setupSubmitAction() {
        // titleBar is assigned here, so this must run before any presenter callback touches it;
        // initAction calls it first.
        titleBar = findViewById(R.id.top_bar);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHold();
            }
        });
    }

    private void submitHold() {
        // The text is read at tap time, so the latest input is sent.
        mPresenter.submitHold(projectId, editText.getInputText());
    }

    private TopTitleBar titleBar;

    @Override
    protected void initAction() {
        setupSubmitAction();

        readProjectId();

        initEditText();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_hold_project;
    }

    @Override
    protected ProjectHoldPresenter initPresenter() {
        return new ProjectHoldPresenter<>();
    }

    @Override
    public void showErrorMessage(int errorType, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitting(String message) {
        // Disabled until dismissSubmitting, so taps during the request are ignored.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(getApplicationContext(), message);

        // A failed submit leaves the screen open with the text in place.
        if (success) {
            finish();
        }
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }
}
