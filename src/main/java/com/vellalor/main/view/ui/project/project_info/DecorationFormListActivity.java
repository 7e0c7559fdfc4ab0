/*
 * Lets the user fill in a decoration form and submit it for the id passed in the "id" extra. The
 * presenter loads the form, which showDecorationForm hands to a DecorationFormAdapter; edits come
 * back through its change listener into formBean, and the submit button sends formBean with
 * formId. Leaving by the back key or the title bar's left button asks for confirmation first.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.DecorationFormAdapter;
import com.vellalor.main.bean.DecorationFormBean;
import com.vellalor.main.view.DecorationFormView;
import com.vellalor.main.presenter.DecorationFormPresenter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public class DecorationFormListActivity extends BaseInputActivity<DecorationFormPresenter, DecorationFormView> implements DecorationFormView {

    private long formId = -1;

    private ExpandableListView expandableList;
    private Button submitButton;

    private DecorationFormAdapter adapter;

    private void loadForm() {
        // The form is requested without formId; the id is only used when submitting.
        mPresenter.loadForm(this);
    }

    private void readIdFromIntent() {
        Intent intent = getIntent();
        // No check here: a missing extra leaves -1, which reaches submitForm unchanged.
        formId = intent.getLongExtra("id", -1);
    }

    private void initView() {
        TopTitleBar titleBar = findViewById(R.id.top_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        expandableList = findViewById(R.id.el_content);

        submitButton = findViewById(R.id.btn_submit);
        // Stays disabled until showDecorationForm has a form, so a tap cannot submit before
        // loading.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    @Override
    protected void initAction() {
        readIdFromIntent();

        initView();

        loadForm();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_decoration_form_list;
    }

    @Override
    protected DecorationFormPresenter initPresenter() {
        return new DecorationFormPresenter<>();
    }

    @Override
    public void showErrorMessage(int errorType, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showHideEmptyView(boolean show) {

    }

    @Override
    public void showList(boolean loadMore, boolean scrollEnd, List<?> list) {

    }

    @Override
    public void onBackPressed() {
        // Overridden so the back key goes through the same confirmation as the title bar's left
        // button instead of closing at once.
        confirmExit();
    }

    private void confirmExit() {
        new DialogUtil().showConfirmDialog(DecorationFormListActivity.this, getString(R.string.back_confirm_tip), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only the confirm path closes the screen.
                finish();
            }
        });
    }

    @Override
    public void showDecorationForm(final DecorationFormBean form) {
        // formBean starts as the loaded form, so submitting with no edits sends it unchanged.
        formBean = form;

        adapter = new DecorationFormAdapter(this, form);
        expandableList.setAdapter(adapter);

        submitButton.setEnabled(true);

        adapter.setOnDecorationFormChangeListener(new DecorationFormAdapter.OnDecorationFormChangeListener() {
            @Override
            public void onFormChanged(DecorationFormBean changedForm) {
                // Each change replaces formBean with the form the adapter reports, so submitForm
                // sends the latest reported state.
                formBean = changedForm;
            }
        });
    }

    private DecorationFormBean formBean;

    private void submitForm() {
        // Guards against a tap before showDecorationForm has set both fields.
        if (formBean == null || adapter == null) {
            return;
        }

        mPresenter.submitForm(formId, formBean);
    }

    @Override
    public void showSubmitting(String message) {
        DialogUtil.showLoadingDialog(DecorationFormListActivity.this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(this, message);

        // On failure the screen stays open with the edits still in formBean.
        if (success) {
            finish();
        }
    }

    @Override
    public void dismissSubmitting() {
        DialogUtil.dismissLoadingDialog();
    }
}
