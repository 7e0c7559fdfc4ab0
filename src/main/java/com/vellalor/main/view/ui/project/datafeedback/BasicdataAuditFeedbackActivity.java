/*
 * Collects a required text and optional pictures, up to 8, and sends them as feedback for the
 * project whose id came in the intent. A title-bar click validates the text, then either submits
 * at once when no picture is chosen or starts a picture upload through the base class. The upload
 * callback then sends the same request with the uploaded imageUrls. While a request runs,
 * showSubmitting disables the button and shows a loading dialog, and dismissSubmitting restores
 * both. A successful result closes the screen.
 */
package com.vellalor.main.view.ui.project.datafeedback;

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

public class BasicdataAuditFeedbackActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {

    private TopTitleBar titleBar;
    private LimitEditText inputEditText;
    /**
     * -1 marks that no id was supplied; readProjectId closes the screen in that case.
     */
    private long projectId = -1;

    /**
     * 读取项目ID
     */
    private void readProjectId() {
        projectId = getIntent().getLongExtra("projectId", -1);
        if (projectId == -1) {
            finish();
        }
    }

    private void initInputView() {
        inputEditText = findViewById(R.id.edit_limit);
        inputEditText.setSoftKeyboardVisible(true);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle(R.string.write_wrong_feedback);
    }

    private void submitFeedback() {
        // imageUrls is the inherited field; on the no-picture path it is passed as it stands.
        mPresenter.submitAudit(projectId, inputEditText.getInputText(), imageUrls);
    }

    @Override
    public void dismissSubmitting() {
        // Re-enabling the button lets the user try again, since showSubmitting disabled it.
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    void bindSubmitClick() {
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected before any upload starts, so pictures are not sent for a
                // request that cannot be made.
                if (TextUtils.isEmpty(inputEditText.getInputText())) {
                    showErrorMessage(2, getString(R.string.input_not_empty));
                    return;
                }
                // A null or empty selection skips the upload step entirely.
                if (imagePaths == null || imagePaths.isEmpty()) {
                    submitFeedback();
                } else {
                    submitPicture(false);
                }
            }
        });
    }

    @Override
    protected void initAction() {
        // initTitleBar must run before bindSubmitClick, which attaches its listener to titleBar.
        initTitleBar();
        readProjectId();
        initInputView();
        bindSubmitClick();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_write_content;
    }

    @Override
    protected int initRecyclerView() {
        return R.id.rcy_select_picture;
    }

    @Override
    public void showErrorMessage(int type, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean result, String message) {
        ToastUtil.show(getApplicationContext(), message);
        if (result) {
            finish();
        }
    }

    @Override
    public void showSubmitting(String message) {
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showUploadResult(List<String> imagePathList, List<String> urlList) {
        // Runs the base upload handling first, then sends the feedback request now that the upload
        // has finished.
        super.showUploadResult(imagePathList, urlList);
        submitFeedback();
    }

    /**
     * 初始化present
     */
    @Override
    protected ProjectWriteProcessPresenter initPresenter() {
        return new ProjectWriteProcessPresenter<>();
    }

    /**
     * 获取图片最大数量
     */
    @Override
    protected int initMaxPicture() {
        return 8;
    }
}
