/*
 * The application is loaded by id through the presenter, which calls showProcess to keep the bean
 * and fill in the submitter, time, content and pictures. The title bar's right button submits an
 * approval for the bean's project, with the chosen decision and the typed remark. While the
 * approval is sent, the button is disabled and a loading dialog shows; dismissSubmitting enables
 * the button again, and only a successful result closes the screen.
 */
package com.vellalor.main.view.ui.project.project_info;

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
import com.vellalor.main.presenter.ProcessApplyPresenter;
import com.vellalor.main.view.ProjectProgressView;

/**
 * Review of a project pause ("TYPE" 4) or restart ("TYPE" 5) application, loaded by the "id"
 * extra. It shares the delay review layout, without the delay days and the recorded decision.
 */
public class ProjectApplyActivity extends BaseInputActivity<ProcessApplyPresenter, ProjectProgressView>
        implements ProjectProgressView {

    private ProcessBean processBean;
    private TopTitleBar titleBar;
    private LimitEditText inputEditText;
    private SingleSelector agreeSelector;

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        // A missing TYPE extra defaults to 4, so the pause title is shown; any value other than 5
        // also gets the pause title.
        titleBar.setTitle(getIntent().getIntExtra("TYPE", 4) == 5 ? R.string.review_project_restart : R.string.review_project_pause);
        inputEditText = findViewById(R.id.edit_limit);
        agreeSelector = findViewById(R.id.yns_agree);
        // These rows of the shared layout have no data on this screen.
        findViewById(R.id.tv_delay_days).setVisibility(View.GONE);
        findViewById(R.id.rl_apply).setVisibility(View.GONE);
        // Selector position 0 agrees (1); any other position disagrees (2).
        titleBar.setOnRightButtonClickListener(v -> {
            // processBean is null until showProcess runs, so a tap before the load returns is
            // ignored.
            if (processBean != null) {
                mPresenter.submitApproval(processBean.getProjectId(),
                        agreeSelector.getCheckedPosition() == 0 ? 1 : 2, inputEditText.getInputText());
            }
        });
        // A missing id extra is sent as -1, unchanged.
        mPresenter.loadProgress(getApplicationContext(), getIntent().getLongExtra("id", -1));
    }

    @Override
    public void showProcess(ProcessBean processBean) {
        this.processBean = processBean;
        ((TextView) findViewById(R.id.tv_delay_type)).setText(getString(R.string.submit_person_x, processBean.getSubmitter().getName()));
        ((TextView) findViewById(R.id.tv_delay_time)).setText(processBean.getCreateTimeStr());
        ((TextView) findViewById(R.id.tv_delay_content)).setText(processBean.getContent());
        ((PictureGridView) findViewById(R.id.picture_view)).setData(processBean.getImgsFullStr());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_look_through_delay_apply;
    }

    @Override
    protected ProcessApplyPresenter initPresenter() {
        return new ProcessApplyPresenter();
    }

    @Override
    public void showErrorMessage(int type, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitting(String message) {
        // Disabled so a second tap cannot send the approval again while the request runs.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean result, String message) {
        ToastUtil.show(this, message);
        // On failure the screen stays open after the message, with the input kept.
        if (result) {
            finish();
        }
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }
}
