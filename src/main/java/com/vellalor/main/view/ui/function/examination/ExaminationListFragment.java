/*
 * Lists a user's exams in a paged, pull-to-refresh list in one of two modes chosen by the examType
 * argument: 0 for exams that can be entered and 1 for finished exams with scores. newInstance
 * stores the mode in the arguments, onCreate reads it back, and setupViews picks the empty-state
 * text and builds the adapter whose row binding and click handling depend on it. loadData asks the
 * presenter for the page given by pageNum and pageSize, and the load-more listener advances
 * pageNum while hasMore holds.
 */
package com.vellalor.main.view.ui.function.examination;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.presenter.ExaminationListPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListFragment;

/**
 * 课程考试列表Fragment
 */
public class ExaminationListFragment extends BaseRefreshListFragment<ExaminationListPresenter, IBaseListView> {
    /**
     * 考核类型：0考试列表，1考试结果列表
     */
    private int examType;

    @Override
    protected ExaminationListPresenter initPresenter() {
        return new ExaminationListPresenter();
    }

    @Override
    protected void setupViews() {
        emptyView.setIcon(R.drawable.ic_empty);
        emptyView.setText(examType == 0 ? R.string.no_examination : R.string.no_finished_examination);
        setupAdapter();
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        adapter = new BaseQuickAdapter<Examination, BaseViewHolder>(R.layout.item_examination) {
            @Override
            protected void convert(BaseViewHolder helper, Examination item) {
                // Each row is bound by mode, and both branches set the visibility of the enter
                // button, the pass icon and the time-limit views, so a row always shows the set
                // that belongs to its mode.
                if (examType == 0) {
                    helper.setText(R.id.tv_title, item.getName());
                    helper.setText(R.id.tv_title_count, R.string.examination_count_flag);
                    // The count shown is single-choice plus multiple-choice questions.
                    helper.setText(R.id.tv_count, String.valueOf(item.getSingleNum() + item.getMultiNum()));
                    helper.setText(R.id.tv_limit_time, getString(R.string.x_min, NumberFormatUtils.formatLong((long) item.getTime())));
                    // An isLimitTime of 0 shows the start-to-end time range; any other value shows
                    // the no-time-limit text.
                    helper.setText(R.id.tv_time, item.getIsLimitTime() == 0 ? getString(R.string.time_x_to_y, item.getStartTimeStr(), item.getEndTimeStr())
                            : getString(R.string.exam_no_limit_time));
                    // Registering tv_enter as a child click target is what routes taps on it to
                    // the OnItemChildClickListener set below.
                    helper.addOnClickListener(new int[]{R.id.tv_enter});
                    helper.setVisible(R.id.tv_enter, true);
                    helper.setVisible(R.id.iv_pass_flag, false);
                    helper.setVisible(R.id.tv_title_limit_time, true);
                    helper.setVisible(R.id.tv_limit_time, true);
                } else {
                    String score = getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(item.getScore()));
                    // Three spaces separate name and score, and the colour span below covers only
                    // the score: for a 4-character name and a 6-character score string the text
                    // has 13 characters and the span runs from 7 to 13.
                    String text = item.getName() + "   " + score;

                    SpannableString spannable = new SpannableString(text);
                    // A score equal to the pass score counts as passing, both for this colour and
                    // for the pass or no-pass icon below.
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(item.getScore() >= item.getPassScore() ? "#46CA66" : "#FF7850"));
                    spannable.setSpan(span, text.length() - score.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_title, spannable);
                    helper.setText(R.id.tv_title_count, R.string.pass_score_flag);
                    helper.setText(R.id.tv_count, getString(R.string.x_score, NumberFormatUtils.formatTwoDecimals(item.getPassScore())));
                    helper.setText(R.id.tv_limit_time, "");
                    helper.setText(R.id.tv_time, item.getIsLimitTime() == 0 ? getString(R.string.time_x_to_y, item.getStartTimeStr(), item.getEndTimeStr())
                            : getString(R.string.exam_no_limit_time));
                    helper.setImageResource(R.id.iv_pass_flag, item.getScore() >= item.getPassScore()
                            ? R.drawable.ic_exam_pass_flag : R.drawable.ic_exam_no_pass_flag);
                    helper.setVisible(R.id.tv_enter, false);
                    helper.setVisible(R.id.iv_pass_flag, true);
                    helper.setVisible(R.id.tv_title_limit_time, false);
                    helper.setVisible(R.id.tv_limit_time, false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Result rows react to a tap anywhere on the row and open the result screen for that
        // record's history detail id; exam rows react only to the enter button.
        if (examType != 0) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Examination exam = (Examination) adapter.getData().get(position);
                    Intent intent = new Intent(getContext(), ExaminationResultActivity.class);
                    intent.putExtra("ECHO_EXAM_HISTORY_DETAIL_ID", exam.getHistoryDetailId());
                    startActivity(intent);
                }
            });
        } else {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Examination exam = (Examination) adapter.getData().get(position);
                    // With zero or fewer attempts left, a popup shows the remaining count with a
                    // back button instead of opening the exam page.
                    if (exam.getRemainingExamTimes() <= 0) {
                        ExaminationExceptionPopupUtil.show(getActivity(),
                                getString(R.string.remaining_exam_x, exam.getRemainingExamTimes()),
                                getString(R.string.back), null);
                    } else {
                        Intent intent = new Intent(getContext(), ExaminationPageActivity.class);
                        intent.putExtra("ECHO_EXAM_ID", exam.getExamId());
                        startActivity(intent);
                    }
                }
            });
        }
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While hasMore holds, the next page is requested with pageNum one higher;
                // otherwise the adapter is told the list has ended.
                if (hasMore) {
                    pageNum++;
                    loadData();
                } else
                    adapter.loadMoreEnd();
            }
        }, recyclerView);
    }

    @Override
    protected void initAction() {
        super.initAction();
    }

    @Override
    protected void loadData() {
        // Only a first-page load (pageNum below 2) shows the pull-to-refresh spinner; pages
        // fetched by load-more start at 2 and do not.
        if (pageNum < 2)
            refreshLayout.setRefreshing(true);
        // Mode 0 requests the takeable exams and any other mode the exam history, with the same
        // paging values.
        if (examType == 0)
            mPresenter.loadExaminations(pageNum, pageSize);
        else
            mPresenter.loadExaminationHistory(pageNum, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh handler runs each time the fragment resumes, which includes coming back from
        // the exam page or result screen opened from a row.
        onRefresh();
    }

    /**
     * 获取examType参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, or without the key, examType stays 0 and the fragment behaves as
            // the exam list.
            this.examType = getArguments().getInt("exam_type", 0);
        }
    }

    public static ExaminationListFragment newInstance(int examType) {
        ExaminationListFragment fragment = new ExaminationListFragment();
        Bundle args = new Bundle();
        // The key "exam_type" must match the one read in onCreate.
        args.putInt("exam_type", examType);
        fragment.setArguments(args);
        return fragment;
    }
}
