/*
 * Lets the user write a progress entry for one work-content item, with up to 8 optional pictures
 * picked through BasePictureSelectActivity. Tapping the title bar's right button validates the
 * text, then either submits at once or uploads the pictures first and submits from
 * showUploadResult. The presenter drives showSubmitting, showSubmitResult and dismissSubmitting
 * around the request.
 */
package com.vellalor.main.view.ui.project.process;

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
 * 填写进度
 */
public class ProjectWriteProcessActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {

    private LimitEditText editText;
    private long projectId = -1;
    private long workContentId = -1;

    private TopTitleBar titleBar;

    private void readIntentExtras() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("project_id", -1);
        workContentId = intent.getLongExtra("workContentId", -1);

        // Both extras are put by ProjectScheduleFormActivity; either one missing leaves -1 and
        // finishes the screen, though finish() does not stop initAction's remaining steps.
        if (projectId == -1 || workContentId == -1) {
            finish();
        }
    }

    private void initEditText() {
        editText = findViewById(R.id.edit_limit);
        editText.setSoftKeyboardVisible(true);
    }

    private void setupSubmitAction() {
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text stops here with a toast; errorType 2 makes no difference because
                // showErrorMessage only shows the message.
                if (TextUtils.isEmpty(editText.getInputText())) {
                    showErrorMessage(2, "填写内容不能为空");
                    return;
                }

                // Without selected pictures the entry goes straight to the presenter; otherwise
                // the upload runs first and showUploadResult submits once it finishes.
                if ((imagePaths == null || imagePaths.size() == 0)) {
                    submitProcess();
                }
                else {
                    submitPicture(true);
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle(R.string.write_progress);
    }

    @Override
    protected void initAction() {
        // initTitleBar must run before setupSubmitAction, which attaches its listener to titleBar.
        initTitleBar();

        readIntentExtras();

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
        // The base handler runs before submitProcess reads imageUrls.
        super.showUploadResult(urls, keys);

        submitProcess();
    }

    private void submitProcess() {
        // Same presenter call as ProblemReportActivity, but with 0 as the second argument and the
        // real work-content id, where that screen passes 1 and 0L.
        mPresenter.submitWriteProcess(projectId, 0, workContentId, editText.getInputText(), imageUrls, 0);
    }

    @Override
    public void showSubmitting(String message) {
        // The right button stays disabled until dismissSubmitting, so repeated taps cannot send
        // the entry twice during one request.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(getApplicationContext(), message);

        // On failure the screen stays open with the typed text kept for another try.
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
