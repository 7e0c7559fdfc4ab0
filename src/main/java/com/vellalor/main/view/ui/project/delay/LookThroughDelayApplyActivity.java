/*
 * Shows one delay request and, depending on the role passed in the intent, either the recorded
 * approval result or an input for a new decision. initAction reads "id" and "roleCode", finds the
 * views and asks ProcessApplyPresenter to load the request. The presenter answers through
 * showProcess, which stores the ProcessBean and fills the views. The title-bar button submits the
 * selector choice and the typed comment as an approval step, but only after a ProcessBean has
 * arrived. During submission the button is disabled and a loading dialog is shown until
 * dismissSubmitting runs; success closes the screen.
 */
package com.vellalor.main.view.ui.project.delay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.SingleSelector;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.picture.PictureGridView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProcessBean;
import com.vellalor.main.bean.project.ProgressDelay;
import com.vellalor.main.view.ProjectProgressView;
import com.vellalor.main.presenter.ProcessApplyPresenter;

public class LookThroughDelayApplyActivity extends BaseInputActivity<ProcessApplyPresenter, ProjectProgressView>
        implements ProjectProgressView {

    /**
     * Null until showProcess runs; submitApplyCheck returns early while it is null, so a click
     * before loading finishes does nothing.
     */
    private ProcessBean processBean;
    private TopTitleBar titleBar;
    private PictureGridView pictureGridView;

    private LimitEditText inputEditText;
    private SingleSelector agreeSelector;

    private long applyId = -1;
    /**
     * -1 marks a missing extra; readIntentExtras closes the screen if either this or applyId is
     * missing.
     */
    private int roleCode = -1;

    @Override
    public void showProcess(ProcessBean processBean) {
        this.processBean = processBean;
        fillViews();
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    void loadApply() {
        mPresenter.loadProgress(getApplicationContext(), applyId);
    }

    void fillViews() {
        TextView typeView = findViewById(R.id.tv_delay_type);
        // The submitter name is shown through the submit_person_x format string, in the view with
        // id tv_delay_type.
        typeView.setText(getString(R.string.submit_person_x, processBean.getSubmitter().getName()));

        TextView timeView = findViewById(R.id.tv_delay_time);
        timeView.setText(processBean.getCreateTimeStr());

        TextView contentView = findViewById(R.id.tv_delay_content);
        contentView.setText(processBean.getContent());

        TextView dayCountView = findViewById(R.id.tv_delay_days);
        // The delay day count is formatted into the extension_x_days string.
        dayCountView.setText(getString(R.string.extension_x_days, processBean.getProgressDelay().getDelayDays()));

        pictureGridView.setData(processBean.getImgsFullStr());

        View applyView = findViewById(R.id.rl_apply);

        ProgressDelay progressDelay = processBean.getProgressDelay();
        // Role code 1 gets the existing decision shown read-only with the comment box hidden; any
        // other code gets the comment box and no decision panel.
        if (roleCode == 1) {
            applyView.setVisibility(View.VISIBLE);
            inputEditText.setVisibility(View.GONE);
            TextView agreeTextView = findViewById(R.id.tv_apply_title);
            // An agreed value of 1 shows agree; any other value shows disagree.
            agreeTextView.setText(progressDelay.getAgreed() == 1 ? R.string.agree : R.string.disagree);
            TextView contentTextView = findViewById(R.id.tv_apply_content);
            contentTextView.setText(progressDelay.getApprovalComments());
        } else {
            applyView.setVisibility(View.GONE);
            inputEditText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initAction() {
        readIntentExtras();
        initViews();
        loadApply();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_look_through_delay_apply;
    }

    void readIntentExtras() {
        Intent intent = getIntent();
        applyId = intent.getLongExtra("id", -1);
        roleCode = intent.getIntExtra("roleCode", -1);
        if (applyId == -1 || roleCode == -1) {
            finish();
        }
    }

    void initViews() {

        titleBar = findViewById(R.id.top_bar);
        pictureGridView = findViewById(R.id.picture_view);
        inputEditText = findViewById(R.id.edit_limit);
        agreeSelector = findViewById(R.id.yns_agree);

        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApplyCheck(view);
            }
        });
    }

    @Override
    public void showErrorMessage(int type, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean result, String message) {
        ToastUtil.show(this, message);
        if (result) {
            finish();
        }
    }

    @Override
    public void showSubmitting(String message) {
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    public void submitApplyCheck(View view) {
        if (processBean == null) {
            return;
        }
        int checkResult;
        // Selector position 0 maps to result 1, and every other position maps to 2.
        if (agreeSelector.getCheckedPosition() == 0) {
            checkResult = 1;
        } else {
            checkResult = 2;
        }
        // The step is keyed by the delay record's own id from the loaded bean, not by applyId from
        // the intent.
        mPresenter.submitApprovalStep(processBean.getProgressDelay().getId(), roleCode, checkResult, inputEditText.getInputText());
    }

    /**
     * 初始化present
     */
    @Override
    protected ProcessApplyPresenter initPresenter() {
        return new ProcessApplyPresenter();
    }

}
