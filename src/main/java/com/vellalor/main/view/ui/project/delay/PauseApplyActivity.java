/*
 * Sends a pause or restart request for the record given by the intent "id", with a required reason
 * and optional pictures, up to 8. The intent "TYPE" sets both the screen text and the type code
 * sent to the presenter. A title-bar click runs submitReason, which checks the reason and then
 * either sends at once or uploads the pictures first. The upload callback then sends the request
 * with imageUrls. The submit button is disabled and a loading dialog is shown during a request.
 * Success shows a fixed toast and closes the screen, while failure shows the returned message.
 */
package com.vellalor.main.view.ui.project.delay;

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

public class PauseApplyActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {

    private TopTitleBar titleBar;
    private LimitEditText reasonEdit;

    private void submitPauseRequest() {
        Intent intent = getIntent();
        // The id and type are read from the intent on each send rather than kept in fields.
        long applyId = intent.getLongExtra("id", -1);
        int applyType = intent.getIntExtra("TYPE", -1);
        // The type read here is sent as is, and the argument after imageUrls is fixed at 0.
        mPresenter.submitWriteProcess(applyId,
                applyType,
                0,
                reasonEdit.getInputText(),
                imageUrls, 0);
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    public void submitReason() {
        if (TextUtils.isEmpty(reasonEdit.getInputText())){
            showErrorMessage(2, getString(R.string.input_not_empty));
            return;
        }
        // A null or empty selection skips the upload and sends the request directly.
        if (imagePaths == null || imagePaths.isEmpty()) {
            submitPauseRequest();
        } else {
            submitPicture(false);
        }
    }

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        reasonEdit = (LimitEditText) findViewById(R.id.edit_limit);


        // A missing TYPE extra falls back to 5, so the screen shows the restart text by default.
        int applyType = getIntent().getIntExtra("TYPE", 5);

        // 类型 5 为重启申请，其余为暂停申请
        if (applyType == 5) {
            titleBar.setTitle(R.string.apply_project_reboot);
            reasonEdit.setHint(R.string.please_input_reboot_reason);
        } else {
            titleBar.setTitle(R.string.apply_project_pause);
            reasonEdit.setHint(R.string.please_input_pause_reason);
        }


        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReason();
            }
        });
        reasonEdit.setSoftKeyboardVisible(true);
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
        // On success the returned message is not shown; the fixed text replaces it.
        if (result) {
            ToastUtil.show(getApplicationContext(), "申请成功");
            finish();
        }else {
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
        // Runs the base upload handling first, then sends the request.
        super.showUploadResult(localPaths, remoteUrls);
        submitPauseRequest();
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
