/*
 * Fills in or edits a scoring form for a project. initAction reads the project id, score type and
 * form type from the intent, disables submit and asks the presenter for the form. showNewCheckForm
 * flattens each first-level category's second-level categories into one list, gives every detail
 * its score options and, in edit mode, pre-fills the earlier score and text, then shows the list
 * and enables submit. Submitting sends that same list with the form id; showSubmitting and
 * dismissSubmitting toggle the button and the loading dialog, and a successful result closes the
 * screen. Both the back key and the title bar's left button ask for confirmation before leaving.
 */
package com.vellalor.main.view.ui.project.check;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.GiveMarkAdapter;
import com.vellalor.main.bean.checkform.NewCheckForm;
import com.vellalor.main.view.NewCheckView;
import com.vellalor.main.presenter.ScoreDetailPresenter;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写或编辑表单
 */
public class GiveMarkActivity extends BaseInputActivity<ScoreDetailPresenter, NewCheckView> implements NewCheckView {
    /**
     * -1 when the intent carries no project id.
     */
    private long projectId;
    private TopTitleBar topTitleBar;
    private ExpandableListView expandableListView;
    private NewCheckForm checkForm;
    private GiveMarkAdapter adapter;
    private int formType;
    private int scoreType;
    /**
     * This one list object is handed to GiveMarkAdapter and to submitFormDetails, so the values
     * set on its details are the ones submitted.
     */
    private List<NewCheckForm.FirsCategory.SecondCategory> secondCategories = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_give_mark;
    }

    @Override
    protected void initAction() {
        topTitleBar = findViewById(R.id.top_bar);
        topTitleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        expandableListView = findViewById(R.id.elv_content);

        // 提交事件
        topTitleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitScores();
            }
        });
        // Submit stays disabled until showNewCheckForm has stored checkForm, because submitScores
        // reads checkForm.id.
        topTitleBar.getRightButtonView().setEnabled(false);
        Intent intent = getIntent();
        projectId = intent.getLongExtra("extra_project_id", -1);
        // 打分类型
        scoreType = intent.getIntExtra("extra_score_type", 1);
        // 需要打分的表单类型
        formType = intent.getIntExtra("extra_form_type", 0);
        // 请求数据
        loadCheckForm();
    }

    private void loadCheckForm() {
        mPresenter.loadCheckForm(getApplicationContext(), projectId, formType);
    }

    /**
     * Builds the options "0" through max inclusive, so list index equals score value: max 5 gives
     * six entries, "0".."5", and a negative max gives an empty list.
     */
    private List<String> buildScoreList(int max) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    public void showList(boolean isAdd, boolean isHasMore, List<?> list) {
        // 无须实现
    }

    @Override
    public void showHideEmptyView(boolean isShow) {
        // 无须实现
    }

    /**
     * 渲染控件，展开所有父节点
     */
    private void setupListView() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // 禁止父节点点击事件
                return true;
            }
        });
        adapter = new GiveMarkAdapter(this, secondCategories);
        expandableListView.setAdapter(adapter);

        // 展开所有父节点
        for (int i = 0; i < secondCategories.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    private void confirmExit() {
        new DialogUtil().showConfirmDialog(this, getString(R.string.back_confirm_tip), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void showErrorMessage(int errorKind, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    /**
     * 提交打分
     */
    private void submitScores() {
        // Nothing is sent while no categories have been loaded.
        if (secondCategories == null || secondCategories.isEmpty()) {
            return;
        }
        mPresenter.submitFormDetails(projectId, checkForm.id, secondCategories);
    }

    @Override
    public void dismissSubmitting() {
        // Submit is re-enabled whenever submitting ends, so the user can retry after a failure.
        topTitleBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        ToastUtil.show(getApplicationContext(), message);
        if (success) {
            // The screen stays open on failure, leaving the entered scores in place.
            finish();
        }
    }

    @Override
    public void showSubmitting(String message) {
        topTitleBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showNewCheckForm(NewCheckForm checkForm) {
        this.checkForm = checkForm;
        topTitleBar.setTitle(checkForm.name);
        // 构建一维的二级分类
        List<NewCheckForm.FirsCategory> firsCategories = this.checkForm.firsCategories;
        for (int i = 0; i < firsCategories.size(); i++) {
            NewCheckForm.FirsCategory category = firsCategories.get(i);
            List<NewCheckForm.FirsCategory.SecondCategory> categories = category.secondCategories;
            for (int j = 0; j < categories.size(); j++) {
                // 设置一级分类标题
                NewCheckForm.FirsCategory.SecondCategory secondCategory = categories.get(j);
                secondCategory.customFirsName = category.name;
                // Only the first second-level category of each first-level category shows that
                // category's name. For example, with categories x and y under A, x shows A and y
                // does not.
                secondCategory.customShowFirsName = (j == 0);
                // 构建不同的打分内容
                List<NewCheckForm.FirsCategory.SecondCategory.Detail> details = secondCategory.details;
                for (NewCheckForm.FirsCategory.SecondCategory.Detail detail : details) {
                    // 单选的选项
                    detail.customScoreList = buildScoreList(detail.standardScore);
                    if (scoreType == 2) {
                        // 编辑，需要显示出上次已经打的分数和编辑的内容
                        NewCheckForm.FirsCategory.SecondCategory.Detail.FilledFormDetail formDetail = detail.filledFormDetail;
                        if (formDetail != null) {
                            detail.customInput = formDetail.problem;
                            // The stored score is used directly as the selected index, which works
                            // because buildScoreList puts score n at index n.
                            detail.customSelectScoreIndex = formDetail.score;
                        }
                    }
                }
            }
            // Categories are appended in form order, so the groups follow the first-level order.
            secondCategories.addAll(categories);
        }

        // 显示到列表
        setupListView();
        // Submit is enabled only after the list is built from the loaded form.
        topTitleBar.getRightButtonView().setEnabled(true);
    }

    @Override
    protected ScoreDetailPresenter initPresenter() {
        return new ScoreDetailPresenter();
    }

}
