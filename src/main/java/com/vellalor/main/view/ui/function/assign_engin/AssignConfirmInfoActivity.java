/*
 * Final confirmation step before assigning a construction team to a project. It shows the team's
 * contact details from Intent extras, collects a reassignment reason when needed, and submits
 * through DispatchWorkPresenter. The SubmitView callbacks lock the submit button behind a loading
 * dialog while the request runs. On success they broadcast an IntEvent and close the screen.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.event.EventBusManager;
import com.vellalor.main.event.IntEvent;
import com.vellalor.main.bean.project.ConstructionTeamBean;
import com.vellalor.main.view.SubmitView;
import com.vellalor.main.presenter.DispatchWorkPresenter;

/**
 * 类描述：派工二次确认页面
 */

public class AssignConfirmInfoActivity extends BaseInputActivity<DispatchWorkPresenter, SubmitView> implements SubmitView {

    private TopTitleBar titleBar;
    private LimitEditText reasonEditText;
    private TextView departmentView;
    private TextView phoneView;
    private TextView nameView;

    private ConstructionTeamBean team;
    private long projectId;
    private int assignType;

    @Override
    protected void initAction() {
        Intent intent = getIntent();
        // A missing project id defaults to 0 and a missing assign type to 1. The team extra must
        // be present, because its fields are read directly below.
        projectId = intent.getLongExtra("extra_project_id", 0L);
        team = (ConstructionTeamBean) intent.getSerializableExtra("extra_construction_bean");
        assignType = intent.getIntExtra("extra_assign_type", 1);

        reasonEditText = findViewById(R.id.edit_limit);
        titleBar = findViewById(R.id.top_bar);
        departmentView = findViewById(R.id.tv_team);
        phoneView = findViewById(R.id.tv_phone);
        nameView = findViewById(R.id.tv_name);

        phoneView.setText(team.mobile);

        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAssign();
            }
        });

        // 拨打电话
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = phoneView.getText().toString();
                if (!TextUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });


        nameView.setText(team.name);
        departmentView.setText(team.departmentName);
        ((LinearLayout) findViewById(R.id.ll_reason)).setVisibility(assignType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交派工
     */
    public void submitAssign() {
        String reason = reasonEditText.getInputText();
        // Type 2 is the type for which initAction shows the reason box, and here it makes the
        // reason mandatory. Other types skip this check.
        if (assignType == 2 && TextUtils.isEmpty(reason)) {
            ToastUtil.show(this, R.string.reasons_for_reassignment);
            return;
        }

        // Sends the team id and the reason along with the project id and type. Progress and the
        // outcome arrive through the SubmitView methods below.
        mPresenter.dispatchWork(projectId, assignType, team.id, reason);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_assign_confirm_info;
    }

    @Override
    protected DispatchWorkPresenter initPresenter() {
        return new DispatchWorkPresenter();
    }

    @Override
    public void showErrorMessage(int animFrom, String text) {
        ToastUtil.show(getApplicationContext(), text);
    }

    @Override
    public void showSubmitResult(boolean success, String error) {
        // The message is shown as a toast in both outcomes. Only on success is IntEvent(100)
        // posted on the event bus and the screen closed.
        ToastUtil.show(getApplicationContext(), error);
        if (success) {
            EventBusManager.getInstance().post(new IntEvent(100));
            finish();
        }
    }

    @Override
    public void showSubmitting(String text) {
        // Disabling the right button blocks a second submission while the loading dialog is up.
        // dismissSubmitting enables it again.
        titleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, text);
    }

    @Override
    public void dismissSubmitting() {
        titleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }
}
