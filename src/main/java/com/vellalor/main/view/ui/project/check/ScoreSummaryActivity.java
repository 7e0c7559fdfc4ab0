/*
 * Shows a project's score summary with two tabs, one per scored party, plus four yes/no deduction
 * selectors and a confirm button. initAction binds the views and reads the project id and summary
 * type from the intent. It then sets whether the selectors and the submit button are usable and
 * asks the presenter for the summary. showCheckFormScore stores the result in scoreForm, fills
 * both tab totals, shows the first tab and sets the selectors from the deductions. Selector
 * listeners are detached before each load and before applying data, so the setCheck calls made
 * with loaded data run with no listener attached. Each selector maps to a fixed index of
 * scoreForm.deductions, and each change sends that deduction's id and new state to the presenter.
 */
package com.vellalor.main.view.ui.project.check;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.SingleSelector;
import com.vellalor.main.R;
import com.vellalor.main.bean.checkform.NewCheckFormScore;
import com.vellalor.main.view.CheckFormScoreView;
import com.vellalor.main.presenter.ScoreSummaryPresenter;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;

/**
 * 得分汇总界面
 */

public class ScoreSummaryActivity extends BaseMvpActivity<ScoreSummaryPresenter, CheckFormScoreView> implements CheckFormScoreView {

    private long projectId;
    /**
     * initAction treats any value other than 2 like view mode. showCheckFormScore, however, locks
     * the selectors only for exactly 1.
     */
    private int summaryType = 2;    //1=查看评分，2=提交评分
    /**
     * Tab marker counted from 1 (1 for the first total view, 2 for the second), while showTab
     * takes an index counted from 0. The click handlers therefore set currentTab to n and call
     * showTab(n - 1).
     */
    private int currentTab = 1;

    private TextView constructionTotalView;
    private TextView supervisorTotalView;
    /**
     * Five label/value row pairs shared by both tabs; bindScoreRows rewrites all of them on every
     * tab change.
     */
    private TextView labelRow0;
    private TextView labelRow1;
    private TextView labelRow2;
    private TextView labelRow3;
    private TextView labelRow4;
    private TextView valueRow0;
    private TextView valueRow1;
    private TextView valueRow2;
    private TextView valueRow3;
    private TextView valueRow4;

    private TextView submitView;

    private SingleSelector constructionSelector;
    private SingleSelector waterLeakageSelector;
    private SingleSelector safetySelector;
    private SingleSelector securityRiskSelector;

    /**
     * Null until the first summary arrives. The selector handlers, showTab and submitSummary all
     * return early while it is null.
     */
    private NewCheckFormScore scoreForm;

    /**
     * Listeners are detached before reloading so no selector change is forwarded while new data is
     * pending.
     */
    private void loadData() {
        clearListeners();
        mPresenter.loadScoreSummary(this, projectId);
    }

    private void clearListeners() {
        constructionSelector.setOnCheckChangedListener(null);
        waterLeakageSelector.setOnCheckChangedListener(null);
        safetySelector.setOnCheckChangedListener(null);
        securityRiskSelector.setOnCheckChangedListener(null);
    }

    private void initView() {
        constructionTotalView = (TextView) findViewById(R.id.tv_construction_total);
        supervisorTotalView = (TextView) findViewById(R.id.tv_supervisor_total);

        labelRow0 = (TextView) findViewById(R.id.tv_row0_0);
        labelRow1 = (TextView) findViewById(R.id.tv_row1_0);
        labelRow2 = (TextView) findViewById(R.id.tv_row2_0);
        labelRow3 = (TextView) findViewById(R.id.tv_row3_0);
        labelRow4 = (TextView) findViewById(R.id.tv_row4_0);

        valueRow0 = (TextView) findViewById(R.id.tv_row0_1);
        valueRow1 = (TextView) findViewById(R.id.tv_row1_1);
        valueRow2 = (TextView) findViewById(R.id.tv_row2_1);
        valueRow3 = (TextView) findViewById(R.id.tv_row3_1);
        valueRow4 = (TextView) findViewById(R.id.tv_row4_1);

        constructionSelector = (SingleSelector) findViewById(R.id.ss_construction);
        waterLeakageSelector = (SingleSelector) findViewById(R.id.ss_water_leakage);
        safetySelector = (SingleSelector) findViewById(R.id.ss_safety);
        securityRiskSelector = (SingleSelector) findViewById(R.id.ss_security_risks);

        constructionTotalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already shown does nothing; only a real change of tab
                // rebinds the rows.
                if (currentTab != 1) {
                    currentTab = 1;
                    showTab(0);
                }
            }
        });

        supervisorTotalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentTab != 2) {
                    currentTab = 2;
                    showTab(1);
                }
            }
        });
    }

    /**
     * Checked index 0 means the deduction is checked and any other index means unchecked. This is
     * the reverse of showCheckFormScore, which selects index 0 when a deduction's checked field is
     * 1.
     */
    private void bindSelectorListeners() {
        constructionSelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkIndex, String tip) {
                if (scoreForm == null)
                    return;

                // Each selector is tied to a fixed position in deductions: construction 0, water
                // leakage 1, safety 2, security risk 3.
                NewCheckFormScore.Deduction deduction = scoreForm.deductions.get(0);
                submitDeduction(deduction.id, checkIndex == 0);
            }
        });

        waterLeakageSelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkIndex, String tip) {
                if (scoreForm == null)
                    return;

                NewCheckFormScore.Deduction deduction = scoreForm.deductions.get(1);
                submitDeduction(deduction.id, checkIndex == 0);
            }
        });

        safetySelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkIndex, String tip) {
                if (scoreForm == null)
                    return;

                NewCheckFormScore.Deduction deduction = scoreForm.deductions.get(2);
                submitDeduction(deduction.id, checkIndex == 0);
            }
        });

        securityRiskSelector.setOnCheckChangedListener(new SingleSelector.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkIndex, String tip) {
                if (scoreForm == null)
                    return;

                NewCheckFormScore.Deduction deduction = scoreForm.deductions.get(3);
                submitDeduction(deduction.id, checkIndex == 0);
            }
        });
    }

    private void submitSummary() {
        if (scoreForm == null)
            return;

        // Disabled before the request. showSubmitResult, showErrorMessage and dismissSubmitting
        // each re-enable it.
        submitView.setEnabled(false);
        mPresenter.submitScoreConfirm(projectId);
    }

    @Override
    protected ScoreSummaryPresenter initPresenter() {
        return new ScoreSummaryPresenter();
    }

    @Override
    public void showErrorMessage(int code, String message) {
        // Re-enabling here means a failed request leaves the submit button usable.
        submitView.setEnabled(true);
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean isSuccess, String msg) {
        submitView.setEnabled(true);
        ToastUtil.show(this, msg);
        // The message is always shown; only success closes the screen.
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
        return R.layout.activity_score_summary;
    }

    @Override
    protected void initAction() {
        initView();
        // Runs before any data exists, so it only marks the first tab selected and returns at the
        // null check. The rows are filled later, from showCheckFormScore.
        showTab(0);

        Intent intent = getIntent();
        projectId = intent.getLongExtra("extra_project_id", -1);
        // Defaults to submit mode (2) when the caller omits the extra.
        summaryType = intent.getIntExtra("extra_summary_type", 2);

        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a summary has loaded; submitSummary checks again.
                if (scoreForm != null) {
                    submitSummary();
                }
            }
        });

        // Only submit mode makes the selectors editable and shows the button. Listeners are not
        // attached here; showCheckFormScore attaches them after applying the loaded state.
        if (summaryType == 2) {
            constructionSelector.setCheckable(true);
            waterLeakageSelector.setCheckable(true);
            safetySelector.setCheckable(true);
            securityRiskSelector.setCheckable(true);
            submitView.setVisibility(View.VISIBLE);
        } else {
            constructionSelector.setCheckable(false);
            waterLeakageSelector.setCheckable(false);
            safetySelector.setCheckable(false);
            securityRiskSelector.setCheckable(false);
            submitView.setVisibility(View.GONE);
        }
        loadData();
    }

    /**
     * Marks the chosen tab's view selected even without data. It then fills the rows with that
     * party's four component scores and the shared deductions score. Index 0 is the first party;
     * any other index is the second.
     */
    private void showTab(int index) {
        if (index == 0) {
            constructionTotalView.setSelected(true);
            supervisorTotalView.setSelected(false);
            if (scoreForm == null)
                return;
            NewCheckFormScore.ScoreList scoreList = scoreForm.scoreList;
            bindScoreRows(index, scoreList.constructionTeamQualityScore,
                    scoreList.constructionTeamEngineeAppScore,
                    scoreList.constructionTeamCoordinationScore,
                    scoreList.constructionTeamModifyScore, scoreList.deductionsScore);
        } else {
            constructionTotalView.setSelected(false);
            supervisorTotalView.setSelected(true);
            if (scoreForm == null)
                return;
            NewCheckFormScore.ScoreList scoreList = scoreForm.scoreList;
            bindScoreRows(index, scoreList.operationAreaSurveyorQualityScore,
                    scoreList.operationAreaSurveyorEngineeAppScore,
                    scoreList.operationAreaSurveyorCoordinationScore,
                    scoreList.operationAreaSurveyorModifyScore, scoreList.deductionsScore);
        }
    }

    @Override
    public void showCheckFormScore(NewCheckFormScore formScore) {
        // Listeners are cleared before applying the new data so the setCheck calls below run with
        // nothing attached.
        clearListeners();
        scoreForm = formScore;
        constructionTotalView.setText(getString(R.string.decoration_construction_team_company_x_score,
                NumberFormatUtils.formatTwoDecimals(scoreForm.scoreList.constructionTeamTotalScore)));

        supervisorTotalView.setText(getString(R.string.operation_area_supervision_x_score,
                NumberFormatUtils.formatTwoDecimals(scoreForm.scoreList.operationAreaSurveyorTotalScore)));
        // Each new summary resets the view to the first tab, whichever tab was open.
        currentTab = 1;
        showTab(0);

        List<NewCheckFormScore.Deduction> deductions = formScore.deductions;
        // With no deductions, the selectors keep their current state and no listeners are
        // reattached, so selector changes are not forwarded.
        if (deductions == null || deductions.isEmpty()) {
            return;
        }

        // A checked value of 1 selects option 0, and any other value selects option 1. For
        // example, checked 0 shows option 1.
        constructionSelector.setCheck(deductions.get(0).checked == 1 ? 0 : 1);
        waterLeakageSelector.setCheck(deductions.get(1).checked == 1 ? 0 : 1);
        safetySelector.setCheck(deductions.get(2).checked == 1 ? 0 : 1);
        securityRiskSelector.setCheck(deductions.get(3).checked == 1 ? 0 : 1);

        // View mode locks the selectors again. In any other mode, listeners are attached only
        // after all four setCheck calls have run.
        if (summaryType == 1) {
            constructionSelector.setCheckable(false);
            waterLeakageSelector.setCheckable(false);
            safetySelector.setCheckable(false);
            securityRiskSelector.setCheckable(false);
        } else {
            bindSelectorListeners();
        }
    }

    /**
     * type 0 picks the first set of labels for rows 0 to 2. Rows 3 and 4 use the same labels on
     * both tabs.
     */
    private void bindScoreRows(int type, double labelScore0, double labelScore1, double labelScore2, double labelScore3, double labelScore4) {
        labelRow0.setText(type == 0 ? R.string.weight_of_quality_score : R.string.weight_of_engineering_quality);
        valueRow0.setText(NumberFormatUtils.formatTwoDecimals(labelScore0));

        labelRow1.setText(type == 0 ? R.string.weight_of_app_info : R.string.weight_of_construction_period);
        valueRow1.setText(NumberFormatUtils.formatTwoDecimals(labelScore1));

        labelRow2.setText(type == 0 ? R.string.weight_of_construction_cooperation : R.string.weight_of_construction_management);
        valueRow2.setText(NumberFormatUtils.formatTwoDecimals(labelScore2));

        labelRow3.setText(R.string.weight_of_rectification_project_score);
        valueRow3.setText(NumberFormatUtils.formatTwoDecimals(labelScore3));

        labelRow4.setText(R.string.subtotal_deduction);
        // Deductions are shown as negative values. A stored 3.5 is formatted as -3.5, while 0 or
        // an already negative value passes through unchanged.
        valueRow4.setText(NumberFormatUtils.formatTwoDecimals(labelScore4 > 0 ? -labelScore4 : labelScore4));
    }

    /**
     * Sends the change straight away; no local state in scoreForm is updated here.
     */
    private void submitDeduction(long deductionId, boolean checked) {
        mPresenter.updateDeductionChecked(this, projectId, deductionId, checked);
    }
}
