/*
 * Shows one exam's details and lets the user start it. The exam id arrives in the intent;
 * initAction binds the views, hides the content and the start button, and calls onRefresh, which
 * asks the presenter for the exam. showExaminationDetail stores the returned exam, fills in and
 * reveals the page, and enables the start button. A tap on that button asks for the exam paper,
 * and showExaminationPage hands the exam and the paper to the answer screen and closes this one;
 * presenter errors stop the spinner and show a toast.
 */
package com.vellalor.main.view.ui.function.examination;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.bean.examination.ExaminationPage;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.ExaminationPageView;
import com.vellalor.main.presenter.ExaminationPagePresenter;
import com.vellalor.main.view.widget.BrowserView;

/**
 * 课程考试详情Activity
 */
public class ExaminationPageActivity extends BaseMvpActivity<ExaminationPagePresenter, ExaminationPageView>
        implements ExaminationPageView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 考试id
     */
    private long examId;
    /**
     * 考试
     */
    private Examination exam;
    /**
     * 刷新布局
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 考试剩余次数
     */
    private TextView remainingTimesView;
    /**
     * 考试时间范围
     */
    private TextView timeAreaView;
    /**
     * 考试限制时间
     */
    private TextView limitTimeView;
    /**
     * 总分
     */
    private TextView totalScoreView;
    /**
     * 及格分
     */
    private TextView passingScoreView;
    /**
     * 单选
     */
    private TextView singleChoiceView;
    /**
     * 多选
     */
    private TextView multiChoiceView;
    /**
     * 开始考试按钮
     */
    private TextView startButton;
    /**
     * 课程说明浏览框
     */
    private BrowserView browser;

    @Override
    protected ExaminationPagePresenter initPresenter() {
        return new ExaminationPagePresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_examination_page;
    }

    @Override
    protected void initAction() {
        examId = getIntent().getLongExtra("ECHO_EXAM_ID", 0);
        // An id of 0, which is also the default when the extra is absent, is treated as bad input.
        if (examId == 0) {
            ToastUtil.show(this, R.string.params_error);
            finish();
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        // Both colours of the scheme are the theme colour, so the spinner stays a single colour.
        refreshLayout.setColorSchemeResources(new int[]{R.color.colorTheme, R.color.colorTheme});
        refreshLayout.setOnRefreshListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        remainingTimesView = (TextView) findViewById(R.id.tv_remaining_times);
        timeAreaView = (TextView) findViewById(R.id.tv_time_area);
        limitTimeView = (TextView) findViewById(R.id.tv_limit_time);
        totalScoreView = (TextView) findViewById(R.id.tv_total_score);
        passingScoreView = (TextView) findViewById(R.id.tv_passing_score);
        singleChoiceView = (TextView) findViewById(R.id.tv_single_choice);
        multiChoiceView = (TextView) findViewById(R.id.tv_multi_choice);
        browser = (BrowserView) findViewById(R.id.browser);
        browser.setReadOnly();
        browser.setCallback(new BrowserView.GenericMotionListener() {
            @Override
            public boolean onGenericMotion(MotionEvent motionEvent) {
                return true;
            }
        });
        startButton = (TextView) findViewById(R.id.tv_start);
        startButton.setSelected(true);
        startButton.setOnClickListener(this);
        // Until showExaminationDetail fills in a loaded exam, the start button stays disabled and
        // gone and the content invisible; INVISIBLE keeps the content's layout space while GONE
        // removes the button's.
        startButton.setEnabled(false);
        findViewById(R.id.content_layout).setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // exam is set only in showExaminationDetail, and the button is enabled only after that
        // assignment, so a tap finds a loaded exam; with zero or fewer attempts left the popup is
        // shown and the paper is not requested.
        if (exam.getRemainingExamTimes() <= 0) {
            ExaminationExceptionPopupUtil.show(this,
                    getString(R.string.remaining_exam_x, exam.getRemainingExamTimes()),
                    getString(R.string.back), null);
            return;
        }
        // The paper is requested by the id on the loaded exam object, not by the examId read from
        // the intent.
        mPresenter.loadExamPaper(exam.getExamId());
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Each reload disables the start button again until the fresh exam arrives, so a tap
        // cannot act while a new copy is being fetched.
        startButton.setEnabled(false);
        mPresenter.loadExamination(examId);
    }

    @Override
    public void showExaminationDetail(Examination exam) {
        this.exam = exam;
        refreshLayout.setRefreshing(false);
        findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        startButton.setEnabled(true);
        titleView.setText(exam.getName());
        remainingTimesView.setText(getString(R.string.remaining_exam_x, exam.getRemainingExamTimes()));
        // An isLimitTime of 0 shows the start-to-end range; any other value shows the
        // no-time-limit text.
        timeAreaView.setText(exam.getIsLimitTime() == 0 ? getString(R.string.time_x_to_y, exam.getStartTimeStr(), exam.getEndTimeStr()) : getString(R.string.exam_no_limit_time));
        limitTimeView.setText(getString(R.string.x_min, NumberFormatUtils.formatLong((long) exam.getTime())));
        totalScoreView.setText(getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(exam.getTotalScore())));
        passingScoreView.setText(getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(exam.getPassScore())));
        singleChoiceView.setText(getString(R.string.x_exam_x_score, exam.getSingleNum(), NumberFormatUtils.formatTwoDecimals(exam.getSingleScore())));
        multiChoiceView.setText(getString(R.string.x_exam_x_score, exam.getMultiNum(), NumberFormatUtils.formatTwoDecimals(exam.getMultiScore())));
        // The exam's note is shown as HTML in the browser view that initAction set to read-only.
        browser.loadHtml(exam.getNote());
    }

    @Override
    public void showSubmitting(String message) {
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void dismissSubmitting() {
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showExaminationPage(ExaminationPage page) {
        refreshLayout.setRefreshing(false);
        Intent intent = new Intent(this, ExaminationAnswerActivity.class);
        // The stored exam and the received paper travel to the answer screen as extras, and finish
        // removes this page so leaving the answer screen does not come back here.
        intent.putExtra("EXAM_EXAM", exam);
        intent.putExtra("EXAM_PAGER", page);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMessage(int code, String errorMessage) {
        // Errors from either request stop the spinner; if the exam never loaded, the content and
        // start button stay hidden.
        refreshLayout.setRefreshing(false);
        ToastUtil.show(this.getApplicationContext(), errorMessage);
    }

    @Override
    public void showSubmitResult(boolean success, String tip) {
    }
}
