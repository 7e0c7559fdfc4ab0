/*
 * Posts a comment, with up to 8 optional pictures, on the progress record whose id arrives in the
 * "progressId" extra. The right title-bar button checks the text, then either submits directly or
 * uploads the pictures first and submits from showUploadResult; presenter callbacks then lock the
 * button, show a loading dialog and close the screen on success.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.text.TextUtils;
import android.view.View;

import com.vellalor.lib_common.base.mvp.BasePictureSelectActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.presenter.ScheduleCommentPresenter;

import java.util.List;

public class AddScheduleCommentActivity extends BasePictureSelectActivity<ScheduleCommentPresenter, SubmitPictureView> implements SubmitPictureView {

    private LimitEditText editText;
    private long progressId = -1;

    private TopTitleBar titleBar;

    private void readProgressId() {
        progressId = getIntent().getLongExtra("progressId", -1);

        // Without the extra the id stays -1 and finish() is called; initAction still continues
        // with the view setup.
        if (progressId == -1) {
            finish();
        }
    }

    private void initEditText() {
        editText = findViewById(R.id.edit_limit);
        editText.setSoftKeyboardVisible(true);
    }

    private void submitComment() {
        // imageUrls comes from the base class; when no pictures were chosen this call is reached
        // without any upload.
        mPresenter.submitComment(getApplicationContext(), progressId, editText.getInputText(), imageUrls);
    }

    @Override
    protected void initAction() {
        readProgressId();

        // The title bar must be found before setupSubmitAction, which attaches the click listener
        // to it.
        titleBar = findViewById(R.id.top_bar);

        initEditText();

        setupSubmitAction();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_schedule_comment;
    }

    @Override
    protected ScheduleCommentPresenter initPresenter() {
        return new ScheduleCommentPresenter<>();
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
        super.showUploadResult(urls, keys);

        // Submitting only after the base handler runs keeps the comment from being sent before the
        // upload results are handled.
        submitComment();
    }

    @Override
    public void showSubmitting(String message) {
        // Disabled until dismissSubmitting, so a second tap during the request does nothing.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(getApplicationContext(), message);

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
                    showErrorMessage(2, getString(R.string.input_not_empty));
                    return;
                }

                if ((imagePaths == null || imagePaths.size() == 0)) {
                    submitComment();
                }
                else {
                    // Passes false here, where ProjectWriteProcessActivity passes true.
                    submitPicture(false);
                }
            }
        });
    }
}
