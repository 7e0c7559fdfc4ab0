/*
 * Shows the result of one finished exam attempt, found by the history detail id in the intent.
 * initAction checks that id, binds the views and asks the presenter for the result;
 * showExaminationData then fills in score, attempts, time used and the score lines, and adds
 * bottom buttons chosen by pass or fail. The buttons are TextViews created in code, and onClick
 * tells them apart only by their text, leading to exit, a new attempt on the exam page, or the
 * wrong-answer review.
 */
package com.vellalor.main.view.ui.function.examination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.ExaminationDataView;
import com.vellalor.main.presenter.ExaminationResultPresenter;

/**
 * 考试结果界面
 */
public class ExaminationResultActivity extends BaseMvpActivity<ExaminationResultPresenter, ExaminationDataView>
        implements ExaminationDataView, View.OnClickListener {
    /**
     * 加载进度条
     */
    private ProgressBar progressBar;

    /**
     * 底部按钮栏
     */
    private LinearLayout buttonContainer;

    /**
     * 结果文本
     */
    private TextView resultView;

    /**
     * 得分文本
     */
    private TextView scoreView;

    /**
     * 得分标签文本
     */
    private TextView scoreFlagView;

    /**
     * 考试次数
     */
    private TextView examCountView;

    /**
     * 考试用时
     */
    private TextView timeView;

    /**
     * 总分
     */
    private TextView totalScoreView;

    /**
     * 及格线
     */
    private TextView passingScoreView;

    /**
     * 考试实体
     */
    private Examination exam;

    /**
     * 考试结果记录ID
     */
    private long detailId;

    /**
     * 添加底部按钮
     *
     * @param textRes 文本资源ID
     */
    @SuppressLint("ResourceType")
    private TextView addButton(int textRes) {
        TextView button = new TextView(this);
        button.setText(textRes);
        button.setBackgroundResource(R.drawable.selector_green_enable_gray_disable_button_bg);
        button.setTextColor(AppCompatResources.getColorStateList(this, R.drawable.selector_green_enable_gray_disable_text));
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally among the buttons; the 38dp height and 5dp
        // side margins are converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(this, 38), 1);
        params.leftMargin = DensityUtil.dip2px(this, 5);
        params.rightMargin = DensityUtil.dip2px(this, 5);
        // Inserting at index 0 puts each new button to the left of those added before it, so the
        // first button added ends up rightmost.
        buttonContainer.addView(button, 0, params);
        button.setOnClickListener(this);

        // Only a button that is the container's sole child when added gets the selected look,
        // while every button is enabled. Example: a failed exam with attempts left adds view
        // wrong, retry and exit in that order, so view wrong is selected and rightmost and exit is
        // leftmost.
        if (buttonContainer.getChildCount() == 1) {
            button.setEnabled(true);
            button.setSelected(true);
        } else {
            button.setEnabled(true);
            button.setSelected(false);
        }

        return button;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_examination_result;
    }

    /**
     * 加载考试结果
     */
    private void loadDetail() {
        // The progress bar stays visible until showExaminationData or showErrorMessage hides it.
        progressBar.setVisibility(View.VISIBLE);
        mPresenter.loadResult(detailId);
    }

    @Override
    protected void initAction() {
        // Ids of 0 or below count as invalid. The method returns after finish(), so initView and
        // loadDetail do not run.
        detailId = getIntent().getLongExtra("ECHO_EXAM_HISTORY_DETAIL_ID", 0);
        if (detailId <= 0) {
            ToastUtil.show(this, R.string.params_error);
            finish();
            return;
        }
        initView();
        loadDetail();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
        resultView = (TextView) findViewById(R.id.tv_result);
        scoreView = (TextView) findViewById(R.id.tv_score);
        scoreFlagView = (TextView) findViewById(R.id.tv_score_flag);
        examCountView = (TextView) findViewById(R.id.tv_count);
        timeView = (TextView) findViewById(R.id.tv_time);
        totalScoreView = (TextView) findViewById(R.id.tv_total_score);
        passingScoreView = (TextView) findViewById(R.id.tv_passing_score);
    }

    @Override
    protected ExaminationResultPresenter initPresenter() {
        return new ExaminationResultPresenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatch depends on the clicked view's text equalling one of three string resources; a
        // button whose label matches none of them does nothing when tapped.
        CharSequence text = ((TextView) v).getText();

        if (TextUtils.equals(text, getString(R.string.exit_exam))) {
            finish();
        } else if (TextUtils.equals(text, getString(R.string.retry_exam))) {
            // exam is read here safely because buttons are added only in showExaminationData,
            // after exam is stored.
            Intent intent = new Intent(getApplicationContext(), ExaminationPageActivity.class);
            intent.putExtra("ECHO_EXAM_ID", exam.getExamId());
            startActivity(intent);
            finish();
        } else if (TextUtils.equals(text, getString(R.string.view_wrong))) {
            Intent intent = new Intent(getApplicationContext(), ExaminationReviewWrongActivity.class);
            intent.putExtra("ECHO_EXAM_ID", exam.getExamId());
            intent.putExtra("ECHO_DETAIL_ID", detailId);
            startActivity(intent);
            // Both the retry and the review paths finish this screen after starting the next one,
            // so it is not left behind on the back stack.
            finish();
        }
    }

    @Override
    public void showExaminationData(Examination exam) {
        progressBar.setVisibility(View.GONE);
        this.exam = exam;
        scoreView.setText(NumberFormatUtils.formatTwoDecimals(exam.getScore()));
        scoreFlagView.setText(R.string.score);
        // The attempts line shows remaining attempts and is made INVISIBLE, keeping its space,
        // once the exam is passed or has ended.
        examCountView.setText(getString(R.string.exam_x_count, exam.getRemainingExamTimes()));
        timeView.setText(DateTimeUtil.getExamAnswerTimeCN((int) exam.getUseTime()));
        totalScoreView.setText(getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(exam.getTotalScore())));
        passingScoreView.setText(getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(exam.getPassScore())));
        examCountView.setVisibility(exam.isPass() || exam.isExamEnd() ? View.INVISIBLE : View.VISIBLE);

        // Pass here compares score with pass score, with an equal score passing, while the
        // attempts line above uses the exam's isPass and isExamEnd flags instead.
        if (exam.getScore() >= exam.getPassScore()) { //考试通过
            resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exam_pass, 0, 0, 0);
            String slogan = getString(R.string.slogan_exam_pass);
            SpannableString spannableString = new SpannableString(slogan);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF8E25"));
            // The highlight covers the first four characters of the slogan, so each slogan string
            // must be at least four characters long, or setSpan throws.
            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            resultView.setText(spannableString);
            scoreView.setTextColor(getResources().getColor(R.color.colorTheme));
            scoreFlagView.setTextColor(getResources().getColor(R.color.colorTheme));
            // A passed exam offers the wrong-answer review only when getHasErrored is 1; a failed
            // one always offers it.
            if (exam.getHasErrored() == 1) {
                addButton(R.string.view_wrong);
            }
            addButton(R.string.exit_exam);
        } else { //考试不通过
            resultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exam_no_pass, 0, 0, 0);
            String slogan = getString(R.string.slogan_exam_not_pass);
            SpannableString spannableString = new SpannableString(slogan);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF8E25"));
            spannableString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            resultView.setText(spannableString);
            scoreView.setTextColor(Color.parseColor("#FD5D5D"));
            scoreFlagView.setTextColor(Color.parseColor("#FD5D5D"));
            addButton(R.string.view_wrong);
            // Retry needs attempts left and an exam that has neither ended nor been passed; exit
            // is added last in both branches, so it always sits leftmost.
            if (exam.getRemainingExamTimes() > 0
                    && !exam.isExamEnd() && !exam.isPass()) {
                addButton(R.string.retry_exam);
            }
            addButton(R.string.exit_exam);
        }
    }

    @Override
    public void showErrorMessage(int code, String errorMessage) {
        // Hides the progress bar so a failed load does not leave it showing; no buttons are added
        // in this case.
        progressBar.setVisibility(View.GONE);
        ToastUtil.show(this.getApplicationContext(), errorMessage);
    }
}
