/*
 * Sends a warning for the record given by the intent "id", with required text and optional
 * pictures, up to 8. A title-bar click runs submitWarning, which checks the text and then either
 * sends at once or starts a picture upload. The upload callback sends the same request with the
 * uploaded imageUrls. showSubmitting and dismissSubmitting toggle the submit button and a loading
 * dialog around each request. Success shows a fixed toast and closes the screen.
 */
package com.vellalor.main.view.ui.project.delay;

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

public class WarnTeamActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {

    private TopTitleBar titleBar;
    private LimitEditText contentEdit;

    private void submitWarning() {
        if (TextUtils.isEmpty(contentEdit.getInputText())) {
            ToastUtil.show(this, R.string.input_not_empty);
            return;
        }
        // A null or empty selection means no upload, so the request goes out immediately.
        if (imagePaths == null || imagePaths.isEmpty()) {
            submitWarningRequest();
        } else {
            submitPicture(false);
        }
    }

    private void submitWarningRequest() {
        String content = contentEdit.getInputText();
        // The text is checked again because this method is also reached from showUploadResult
        // after an upload.
        if (!TextUtils.isEmpty(content)) {
            long id = getIntent().getLongExtra("id", -1);
            // Sends the fixed codes 6 and 0 as written, the text, the inherited imageUrls and 0 as
            // the last argument.
            mPresenter.submitWriteProcess(id,
                    6,
                    0,
                    content,
                    imageUrls, 0);
        } else {
            ToastUtil.show(this, R.string.input_not_empty);
        }
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle(R.string.warning_team);
        contentEdit = findViewById(R.id.edit_limit);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitWarning();
            }
        });
        contentEdit.setSoftKeyboardVisible(true);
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
        // Success replaces the returned message with a fixed toast, while failure shows the
        // message itself.
        if (result) {
            ToastUtil.show(getApplicationContext(), "警告成功！");
            finish();
        } else {
            ToastUtil.show(getApplicationContext(), message);
        }
    }

    @Override
    public void showSubmitting(String message) {
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showUploadResult(List<String> localPaths, List<String> remoteUrls) {
        // Runs the base upload handling first, then sends the warning request.
        super.showUploadResult(localPaths, remoteUrls);
        submitWarningRequest();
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
