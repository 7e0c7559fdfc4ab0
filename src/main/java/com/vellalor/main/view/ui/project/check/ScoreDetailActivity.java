/*
 * Shows one project's check-form scores as an always-expanded two-level list and lets the user
 * submit them. initAction reads the project id, form type and view type from the launching intent,
 * keeps submit disabled and asks the presenter for the form. The loaded form arrives through
 * showNewCheckForm, which passes it to bindForm. bindForm flattens the categories into
 * allSecondCategories, which backs the adapter and also decides whether submitScores sends
 * anything. The submitting callbacks toggle the submit view, and a successful submit closes the
 * screen.
 */
package com.vellalor.main.view.ui.project.check;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.ScoreAdapter;
import com.vellalor.main.bean.checkform.NewCheckForm;
import com.vellalor.main.view.NewCheckView;
import com.vellalor.main.presenter.ScoreDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分数详情
 */

public class ScoreDetailActivity extends BaseMvpActivity<ScoreDetailPresenter, NewCheckView> implements NewCheckView, View.OnClickListener {

    private ExpandableListView contentList;
    private TopTitleBar topBar;
    private TextView submitView;
    private int formType;
    private long projectId;
    private NewCheckForm checkForm;
    /**
     * Flat list of the second-level categories from every first-level category, in order; each
     * entry becomes one adapter group.
     */
    private List<NewCheckForm.FirsCategory.SecondCategory> allSecondCategories = new ArrayList<>();

    /**
     * Stores the form, sets the title, and copies each first-level category's children into the
     * flat list. Each child is tagged with its parent's name so the adapter can show it.
     */
    private void bindForm(NewCheckForm form) {
        checkForm = form;
        topBar.setTitle(checkForm.name);

        List<NewCheckForm.FirsCategory> firsCategories = checkForm.firsCategories;

        for (int i = 0; i < firsCategories.size(); i++) {
            NewCheckForm.FirsCategory firsCategory = firsCategories.get(i);
            List<NewCheckForm.FirsCategory.SecondCategory> secondCategories = firsCategory.secondCategories;
            for (int j = 0; j < secondCategories.size(); j++) {
                NewCheckForm.FirsCategory.SecondCategory secondCategory = secondCategories.get(j);
                secondCategory.customFirsName = firsCategory.name;
                // Only the first child of each parent is flagged to show the parent name. For a
                // parent with three children, j=0 gets true and j=1 and j=2 get false, so the name
                // appears once per parent.
                secondCategory.customShowFirsName = j == 0;
            }
            allSecondCategories.addAll(secondCategories);
        }

        // A confirmation counts only when the field equals exactly 1. Any other value shows the
        // not-confirmed text and the other color.
        boolean confirmed1 = checkForm.constructionTeamConfirmed == 1;
        boolean confirmed2 = checkForm.operationAreaSurveyorConfirmed == 1;
        TextView tvConfirmed1 = (TextView) findViewById(R.id.tv_confirm1);
        tvConfirmed1.setText(confirmed1 ? R.string.confirmed : R.string.not_confirm);
        tvConfirmed1.setTextColor(ContextCompat.getColor(this, confirmed1 ? R.color.colorTheme : R.color.color_159915));
        TextView tvConfirmed2 = (TextView) findViewById(R.id.tv_confirm2);
        tvConfirmed2.setText(confirmed2 ? R.string.confirmed : R.string.not_confirm);
        tvConfirmed2.setTextColor(ContextCompat.getColor(this, confirmed2 ? R.color.colorTheme : R.color.color_159915));

        // Returning true consumes group clicks, so the groups expanded below cannot be collapsed
        // by tapping them.
        contentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        ScoreAdapter adapter = new ScoreAdapter(allSecondCategories);
        contentList.setAdapter(adapter);
        // expandGroup runs after setAdapter because the list has no groups until the adapter is
        // set.
        for (int i = 0; i < allSecondCategories.size(); i++) {
            contentList.expandGroup(i);
        }
        // Submit becomes usable only once a form is bound; initAction disables it until then.
        submitView.setEnabled(true);
    }

    private void loadDetail() {
        mPresenter.loadCheckForm(getApplicationContext(), projectId, formType);
    }

    private void submitScores() {
        // Before a form with at least one second-level category is bound, there is nothing to
        // submit, so no request is made.
        if (allSecondCategories == null || allSecondCategories.isEmpty())
            return;

        // Only the project id is passed; the category list itself is not handed to the presenter
        // here.
        mPresenter.submitProjectScores(projectId);
    }

    @Override
    protected ScoreDetailPresenter initPresenter() {
        return new ScoreDetailPresenter();
    }

    /**
     * View callback that receives the loaded form; all on-screen content is built from it.
     */
    @Override
    public void showNewCheckForm(NewCheckForm data) {
        bindForm(data);
    }

    @Override
    public void showErrorMessage(int code, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean isSuccess, String msg) {
        ToastUtil.show(this, msg);
        // The message is shown either way; only success closes the screen.
        if (isSuccess) {
            finish();
        }
    }

    /**
     * This screen shows no paged list or empty view, so these view callbacks do nothing.
     */
    @Override
    public void showList(boolean isRefresh, boolean canLoadMore, List<?> list) {

    }

    @Override
    public void showHideEmptyView(boolean isEmpty) {

    }

    @Override
    public void showSubmitting(String msg) {
        // Disabling submit while the loading dialog is up keeps a second tap from starting another
        // submit; dismissSubmitting re-enables it.
        submitView.setEnabled(false);
        DialogUtil.showLoadingDialog(this, msg);
    }

    @Override
    public void dismissSubmitting() {
        submitView.setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initAction() {
        topBar = (TopTitleBar) findViewById(R.id.top_bar);
        contentList = (ExpandableListView) findViewById(R.id.elv_content);
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
        submitView.setEnabled(false);
        Intent intent = getIntent();
        // -1 and 0 are the fallbacks when the caller omits these extras.
        projectId = intent.getLongExtra("extra_project_id", -1);
        formType = intent.getIntExtra("extra_form_type", 0);
        // View type 2, which is also the default, shows the submit row; any other value hides it.
        int type = intent.getIntExtra("extra_view_type", 2);
        findViewById(R.id.rl_submit).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        loadDetail();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            submitScores();
        }
    }
}
