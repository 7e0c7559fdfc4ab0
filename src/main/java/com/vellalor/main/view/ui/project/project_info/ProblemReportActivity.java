/*
 * Reports a problem on the project in the "projectId" extra, with text and up to 8 optional
 * pictures, reusing activity_write_content and the presenter of ProjectWriteProcessActivity. The
 * right title-bar button validates the text, then submits at once or uploads the pictures first
 * and submits from showUploadResult; presenter callbacks lock the button during the request and
 * close the screen on success.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vellalor.lib_common.base.mvp.BasePictureSelectActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.presenter.ProjectWriteProcessPresenter;

import java.util.List;

/**
 * 问题上报
 */
public class ProblemReportActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {
    private LimitEditText editText;
    private long projectId = -1;

    private TopTitleBar titleBar;

    private void readProjectId() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("projectId", -1);

        // A missing extra leaves -1 and schedules finish(); initAction still goes on to set up the
        // edit text and submit action.
        if (projectId == -1) {
            finish();
        }
    }

    private void initEditText() {
        editText = findViewById(R.id.edit_limit);
        editText.setSoftKeyboardVisible(true);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle(R.string.problem_report);
    }

    @Override
    protected void initAction() {
        // The title bar is found first because setupSubmitAction attaches its listener to it.
        initTitleBar();

        readProjectId();

        initEditText();

        setupSubmitAction();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_write_content;
    }

    @Override
    protected ProjectWriteProcessPresenter initPresenter() {
        return new ProjectWriteProcessPresenter<>();
    }

    @Override
    protected int initRecyclerView() {
        return R.id.rcy_select_picture;
    }

    @Override
    protected int initMaxPicture() {
        return 8;
    }

    @Override
    public void showErrorMessage(int errorType, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showUploadResult(List<String> urls, List<String> keys) {
        // The base handler runs before submitReport reads imageUrls.
        super.showUploadResult(urls, keys);

        submitReport();
    }

    private void submitReport() {
        // Same call as ProjectWriteProcessActivity but with 1 as the second argument and 0L in
        // place of a work-content id.
        mPresenter.submitWriteProcess(projectId, 1, 0L, editText.getInputText(), imageUrls, 0);
    }

    @Override
    public void showSubmitting(String message) {
        // Disabled until dismissSubmitting, so a second tap cannot start another report
        // mid-request.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(this, message);

        if (success) {
            finish();
        }
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    void setupSubmitAction() {
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getInputText())) {
                    // errorType 2 is ignored by showErrorMessage, which only shows the text.
                    showErrorMessage(2, getString(R.string.input_not_empty));
                    return;
                }

                // No pictures means no upload, so the report goes straight to the presenter.
                if ((imagePaths == null || imagePaths.size() == 0)) {
                    submitReport();
                }
                else {
                    // Passes false as AddScheduleCommentActivity does; ProjectWriteProcessActivity
                    // passes true.
                    submitPicture(false);
                }
            }
        });
    }

}
