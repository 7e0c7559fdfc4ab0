/*
 * Shows an already filled decoration form in an expandable list. initAction reads the form id from
 * the "id" extra, hides the bottom bar of the activity_decoration_form_list layout and asks the
 * presenter for the form, which comes back through showFilledForm.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.adapter.DecorationFilledFormAdapter;
import com.vellalor.main.bean.DecorationFilledFormBean;
import com.vellalor.main.view.DecorationFilledFormView;
import com.vellalor.main.presenter.DecorationFilledFormPresenter;

import java.util.List;

public class DecorationFilledFormListActivity extends BaseMvpActivity<DecorationFilledFormPresenter, DecorationFilledFormView> implements DecorationFilledFormView {

    private long formId = -1;

    private ExpandableListView expandableList;

    private void loadForm() {
        mPresenter.loadFilledForm(this, formId);
    }

    private void readIdFromIntent() {
        Intent intent = getIntent();
        // A missing extra leaves -1, which is passed to the presenter as is; this screen does not
        // close itself.
        formId = intent.getLongExtra("id", -1);
    }

    private void initView() {
        expandableList = findViewById(R.id.el_content);

        // DecorationFormListActivity uses the same layout without hiding this bar.
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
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
    protected DecorationFilledFormPresenter initPresenter() {
        return new DecorationFilledFormPresenter<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorMessage(int errorType, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showHideEmptyView(boolean show) {

    }

    @Override
    public void showFilledForm(DecorationFilledFormBean form) {
        // A new adapter is built on each call, replacing any earlier one.
        DecorationFilledFormAdapter adapter = new DecorationFilledFormAdapter(this, form);

        expandableList.setAdapter(adapter);

        // Every group is expanded after setAdapter so all entries are visible without tapping;
        // with 3 groups, expandGroup runs for 0, 1 and 2.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableList.expandGroup(i);
        }
    }

    @Override
    public void showList(boolean loadMore, boolean scrollEnd, List<?> list) {

    }
}
