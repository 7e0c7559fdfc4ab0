/*
 * Shows a ranked list of area surveyors and their checked-form scores for one chosen month. The
 * month is held in selectedDate and shared by the title bar's right button, the month picker and
 * every request. setupTopBar wires the title bar, the empty text, the picker button and the list
 * adapter, then starts the first load. Picking a month stores it, relabels the button and calls
 * loadData again, which asks the presenter for the ranking of that date; each returned row is an
 * AreaSurveyorSummaryBean bound by the adapter from initRecyclerView.
 */
package com.vellalor.main.view.ui.function.manager;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.AreaSurveyorSummaryBean;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.presenter.ManagerRankingPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;
import com.vellalor.lib_common.view.decoration.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;

/**
 * 监工排名界面
 */
public class ManagerRankingActivity extends BaseRefreshListActivity<ManagerRankingPresenter, IBaseListView> {
    /**
     * Month being viewed; it starts at the current time and only the picker overwrites it, so
     * every loadData call queries the last chosen month.
     */
    private Calendar selectedDate = Calendar.getInstance();

    @Override
    protected void setupTopBar() {
        titleBar.setTitle(R.string.supervision_ranking);
        titleBar.setRightButtonIcon(R.drawable.ic_arrow_down_white);
        titleBar.setRightButtonTextSize(DensityUtil.sp2px(getApplicationContext(), 13f));
        emptyView.setText(R.string.no_supervision_ranking);

        // The button label and the adapter are set up before loadData, so the list already has an
        // adapter when the first request goes out.
        setupRightButton();
        initRecyclerView();
        loadData();
    }

    private void setupRightButton() {
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker range runs from 1 January 2019 (month index 0 is January in Calendar)
                // up to now, so future months cannot be picked.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2019, 0, 1);
                Calendar endDate = Calendar.getInstance();
                OnTimeSelectListener listener;
                listener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is copied into the shared Calendar before loadData reads
                        // it, so the label and the request agree.
                        selectedDate.setTime(date);
                        titleBar.setRightButton(DateTimeUtil.getAsYearMonthCN(date));
                        loadData();
                    }
                };
                TimePickerBuilder builder = new TimePickerBuilder(ManagerRankingActivity.this, listener);
                // Only the year and month wheels are shown; the six flags follow the same year,
                // month, day, hour, minute, second order as the labels below.
                builder.setType(new boolean[]{true, true, false, false, false, false});
                builder.setBgColor(ContextCompat.getColor(ManagerRankingActivity.this, R.color.white));
                builder.setTitleBgColor(0XFFF1F0F5);
                builder.setTitleColor(0XFF4A4A4A);
                builder.setSubmitColor(0XFF4A4A4A);
                builder.setCancelColor(0XFF4A4A4A);
                builder.setCancelText(getString(R.string.cancel));
                builder.setSubmitText(getString(R.string.confirm));
                builder.setTitleText(getString(R.string.select_date));
                builder.setTitleSize(18);
                builder.setContentTextSize(16);
                builder.isCyclic(true);
                builder.setOutSideCancelable(true);
                builder.setRangDate(startDate, endDate);
                // The picker opens on the month currently shown rather than on today.
                builder.setDate(selectedDate);
                builder.setLabel("年", "月", "日", "时", "分", "秒");
                builder.isCenterLabel(false);
                builder.build().show();
            }
        });

        // Labels the button with the current month before any pick has been made.
        titleBar.setRightButton(DateTimeUtil.getAsYearMonthCN(selectedDate.getTime()));
    }

    private void initRecyclerView() {
        // A divider colour of 0 is fully transparent, so the decoration acts as a 1dp gap between
        // rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(0).size(DensityUtil.dip2px(ManagerRankingActivity.this, 1f)).build());
        adapter = new BaseQuickAdapter<AreaSurveyorSummaryBean, BaseViewHolder>(R.layout.item_manager_ranking) {
            @Override
            protected void convert(BaseViewHolder helper, AreaSurveyorSummaryBean item) {
                // Ranks above 3 show the number as text and hide the icon. For example, no = 5
                // shows "5" in tv_top. Any rank of 3 or less swaps to a medal icon instead.
                if (item.no > 3) {
                    helper.setGone(R.id.iv_top, false);
                    helper.setGone(R.id.tv_top, true);
                    helper.setText(R.id.tv_top, String.valueOf(item.no));
                } else {
                    helper.setGone(R.id.iv_top, true);
                    helper.setGone(R.id.tv_top, false);
                    helper.setImageResource(R.id.iv_top, getTopRankIcon(item.no));
                }

                helper.setText(R.id.tv_name, item.operationAreaSurveyName);
                // A null or empty area is bound as "" and the view is hidden, so no blank line
                // takes space.
                helper.setText(R.id.tv_dept, TextUtils.isEmpty(item.area) ? "" : item.area);
                helper.setGone(R.id.tv_dept, !TextUtils.isEmpty(item.area) );
                helper.setText(R.id.tv_score, NumberFormatUtils.formatNumericString(item.checkedFormScore));
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * Rank 1 and rank 2 get their own icons. Any other value gets the third-place icon, including
     * 0 or negative ranks passed in from convert.
     */
    private int getTopRankIcon(int no) {
        if (no == 1) {
            return R.drawable.ic_ranking_top1;
        } else if (no == 2) {
            return R.drawable.ic_ranking_top2;
        } else {
            return R.drawable.ic_ranking_top3;
        }
    }

    @Override
    protected void loadData() {
        // The refresh spinner is shown only while pageNum is below 2, that is, for a first-page
        // load.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        // The full date of selectedDate is passed on; how it is narrowed to a month is up to the
        // presenter.
        mPresenter.loadRanking(selectedDate.getTime());
    }

    @Override
    protected ManagerRankingPresenter initPresenter() {
        return new ManagerRankingPresenter();
    }
}
