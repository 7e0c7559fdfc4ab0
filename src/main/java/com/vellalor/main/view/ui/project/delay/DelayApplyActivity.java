/*
 * Submits a delay request for the record whose id came in the intent as "id". The user enters a
 * day count, a required reason and optional pictures, up to 8. A title-bar click runs submitDelay,
 * which checks both fields and then either sends at once or uploads the pictures first. The upload
 * callback then calls submitDelayRequest with the uploaded imageUrls. Every request is bracketed
 * by showSubmitting and dismissSubmitting, which disable the submit button and show a loading
 * dialog, then restore the button and dismiss the dialog; success closes the screen.
 */
package com.vellalor.main.view.ui.project.delay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vellalor.lib_common.base.mvp.BasePictureSelectActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.presenter.ProjectWriteProcessPresenter;

import java.util.List;

public class DelayApplyActivity extends BasePictureSelectActivity<ProjectWriteProcessPresenter, SubmitPictureView>
        implements SubmitPictureView {

    private TopTitleBar titleBar;
    private EditText dayCountEdit;
    private LimitEditText inputEditText;

    /**
     * -1 means the extra is absent; readApplyId closes the screen in that case.
     */
    private long applyId = -1;

    private void submitDelay() {
        if (TextUtils.isEmpty(dayCountEdit.getText())) {
            showErrorMessage(2, "延迟天数不能为空");
            return;
        }
        if (TextUtils.isEmpty(inputEditText.getInputText())) {
            showErrorMessage(2, getString(R.string.input_not_empty));
            return;
        }
        // With no pictures there is no upload step, so the request is sent right away.
        if (imagePaths == null || imagePaths.size() == 0) {
            submitDelayRequest();
        } else {
            submitPicture(false);
        }
    }

    private void submitDelayRequest() {

        // The day count is checked again here because this method is also entered from
        // showUploadResult, not only from submitDelay.
        CharSequence charSequence = dayCountEdit.getText();
        if (TextUtils.isEmpty(charSequence)) {
            showErrorMessage(2, "延迟天数不能为空");
            return;
        }
        // Passes the fixed codes 2 and 0 as written, then the reason, the inherited imageUrls and
        // the day count parsed as an int; for example, input "15" is sent as 15.
        mPresenter.submitWriteProcess(applyId,
                2,
                0,
                inputEditText.getInputText(),
                imageUrls,
                Integer.parseInt(charSequence.toString()));
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    void readApplyId() {
        applyId = getIntent().getLongExtra("id", -1);
        if (applyId == -1) {
            finish();
        }
    }

    @Override
    protected void initAction() {
        readApplyId();

        titleBar = findViewById(R.id.top_bar);
        dayCountEdit = findViewById(R.id.edt_delay_days);
        inputEditText = (LimitEditText) findViewById(R.id.edit_limit);

        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDelay();
            }
        });
        inputEditText.setSoftKeyboardVisible(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_delay;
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
        // Runs the base upload handling first, then sends the delay request.
        super.showUploadResult(imagePathList, urlList);
        submitDelayRequest();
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
