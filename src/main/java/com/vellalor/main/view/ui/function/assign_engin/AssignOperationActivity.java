/*
 * Lets the user accept or reject an assignment for one project and returns the choice to the
 * screen that opened it. initAction reads the project name, id and list position from the
 * launching intent, hides the reason field, and wires up the selector and the title bar's right
 * button. The selector sets operationType and shows the reason field only for rejection, and
 * submitOperation passes the id, type and reason to the presenter. The presenter then drives
 * showSubmitting, dismissSubmitting and showSubmitResult, and a successful result sends the
 * position and the choice back through setResult before finishing.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.SingleSelector;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitView;
import com.vellalor.main.presenter.AssignOperationPresenter;

/**
 * 工程安排
 */
public class AssignOperationActivity extends BaseInputActivity<AssignOperationPresenter,SubmitView> implements SubmitView {


    private TextView projectNameView;
    private TopTitleBar titleBar;
    private LimitEditText reasonInput;
    private SingleSelector acceptSelector;

    // 3: 同意, 4: 拒绝
    private int operationType = 3;

    /**
     * Row position from the caller, echoed back unchanged in the result so the caller can update
     * that row; -1 when the extra is absent.
     */
    private int position;

    /**
     * Project being handled; 0 when the launching intent carries no id.
     */
    private long projectId;

    @Override
    protected void initAction() {
        reasonInput = findViewById(R.id.edit_limit);
        projectNameView = findViewById(R.id.tv_name);
        titleBar = findViewById(R.id.top_bar);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitOperation();
            }
        });
        acceptSelector = findViewById(R.id.yns_accept);
        acceptSelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int index, String value) {
                // Index 0 is taken as accept and any other index as reject, so the reason field
                // appears and operationType becomes 4.
                boolean selectReject = (index != 0);
                setReasonVisible(selectReject);
                operationType = selectReject? 4 : 3;
            }
        });
        Intent intent = getIntent();
        projectNameView.setText(intent.getStringExtra("extra_project_name"));
        projectId = intent.getLongExtra("extra_project_id", 0L);
        // 设置result中带上
        position = intent.getIntExtra("extra_position", -1);
        // Matches the initial operationType of 3, so the screen opens in the accept state with the
        // reason hidden.
        setReasonVisible(false);
    }

    private void setReasonVisible(boolean visible){
        findViewById(R.id.tv_resume).setVisibility(visible?View.VISIBLE:View.GONE);
        reasonInput.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public void submitOperation(){
        String inputReason = reasonInput.getInputText();
        // A reason is required only when rejecting; accepting submits even with empty input,
        // passing whatever text the hidden field holds.
        if (operationType == 4 && TextUtils.isEmpty(inputReason)){
            ToastUtil.show(this, getString(R.string.please_input_reason));
        }else {
            mPresenter.submitOperation(projectId, operationType, inputReason);
        }

    }

    @Override
    protected AssignOperationPresenter initPresenter() {
        return new AssignOperationPresenter<>();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_assign_operation;
    }



    @Override
    public void dismissSubmitting() {
        // Re-enables the button disabled in showSubmitting, so the user can submit again after a
        // failed request.
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showErrorMessage(int code, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(this, message);
        // On failure only the message is shown and the screen stays open for another try.
        if (success){
            Intent data = new Intent();
            data.putExtra("extra_position", position);
            // 设置为同意(1)或者拒绝(2)
            data.putExtra("extra_agree", operationType == 3?1:2);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void showSubmitting(String message) {
        // Disabling the submit button while the request runs stops repeated taps from sending
        // duplicate submissions until dismissSubmitting re-enables it.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }
}
