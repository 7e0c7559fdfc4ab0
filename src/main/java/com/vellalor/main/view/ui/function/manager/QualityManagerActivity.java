/*
 * Hosts the quality-control screen: it loads a per-team summary for a chosen month and shows it in
 * a tabbed pager. Each tab is a QualityFormFragment over the same team list. loadData sets up the
 * title bar and calls refreshData, which hides the content, shows progress and asks the presenter.
 * The presenter reports back through the IBaseListView methods. A non-empty result in showList
 * rebuilds the pager, while showErrorMessage and showHideEmptyView drive the empty and retry
 * state. selectedDate is shared by the picker, each request and the retry listener. teamList holds
 * the last non-empty result that the fragments are built from.
 */
package com.vellalor.main.view.ui.function.manager;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ConstructionTeamSummaryBean;
import com.vellalor.main.presenter.QualityManagerPresenter;
import com.vellalor.main.view.ui.common.BaseTabPagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 质量管控界面
 */
public class QualityManagerActivity extends BaseTabPagerActivity<QualityManagerPresenter, IBaseListView> implements IBaseListView {
    /**
     * Month being queried; it starts at the current time and only the picker changes it.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Last non-empty summary, handed to every tab fragment when the pager is rebuilt.
     */
    private List<ConstructionTeamSummaryBean> teamList = new ArrayList<>();

    @Override
    protected void loadData() {
        setupToolbar();
        refreshData();
    }

    /**
     * The content and empty view are hidden while loading; showList brings tabContainer and
     * viewPager back, and showHideEmptyView handles the empty case.
     */
    private void refreshData() {
        tabContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        mPresenter.loadTeamSummary(selectedDate.getTime());
    }

    private void setupToolbar() {
        titleBar.setTitle(R.string.quality_control);
        titleBar.setRightButtonIcon(R.drawable.ic_arrow_down_white);
        titleBar.setRightButtonTextSize(DensityUtil.sp2px(getApplicationContext(), 13f));
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range runs from 1 January 2019 (month index 0) up to now, so future months
                // cannot be chosen.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2019, 0, 1);
                Calendar endDate = Calendar.getInstance();
                OnTimeSelectListener listener;
                listener = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored before refreshData reads it, so the label and
                        // the request agree.
                        selectedDate.setTime(date);
                        titleBar.setRightButton(DateTimeUtil.getAsYearMonthCN(date));
                        refreshData();
                    }
                };
                TimePickerBuilder builder = new TimePickerBuilder(QualityManagerActivity.this, listener);
                // Year and month wheels only, in the same order as the labels below.
                builder.setType(new boolean[]{true, true, false, false, false, false});
                builder.setBgColor(ContextCompat.getColor(QualityManagerActivity.this, R.color.white));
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
                builder.setDate(selectedDate);
                builder.setLabel("年", "月", "日", "时", "分", "秒");
                builder.isCenterLabel(false);
                builder.build().show();
            }
        });

        // Labels the button with the current month before any pick.
        titleBar.setRightButton(DateTimeUtil.getAsYearMonthCN(selectedDate.getTime()));
    }

    @Override
    protected QualityManagerPresenter initPresenter() {
        return new QualityManagerPresenter();
    }

    @Override
    protected void setupViews() {
        tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_fixed_line);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Rebuilt on each non-empty result. A fragment reads its data only from the arguments set when
     * it is created, so a fresh adapter is what carries the new teamList into the tabs.
     */
    protected void setupViewPager() {
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Every tab gets the same list, and its position selects the column set in
                // QualityFormFragment, which handles positions 0 to 3.
                return QualityFormFragment.newInstance(position, teamList);
            }

            @Override
            public int getItemCount() {
                // The tab count is the length of the quality_tabs array, which is also where
                // onConfigureTab reads the titles from.
                return getResources().getStringArray(R.array.quality_tabs).length;
            }
        };

        // The old mediator is detached before the adapter is swapped. The new one is then attached
        // with this activity as the tab configurer, so the tabs are rebuilt through
        // onConfigureTab.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, this);
        tabLayoutMediator.attach();
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        super.onConfigureTab(tab, position);

        String title = getResources().getStringArray(R.array.quality_tabs)[position];
        SpannableString spannableString = new SpannableString(title);
        // The bold span covers the whole title, from index 0 to its length.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tab.setText(spannableString);
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMsg) {
        // Stops the progress bar and puts the message in the empty view's text and a toast. The
        // visibility of the empty view is left to showHideEmptyView.
        progressBar.setVisibility(View.GONE);
        emptyView.setText(getString(R.string.x_click_to_retry, errorMsg));
        ToastUtil.show(getApplicationContext(), errorMsg);
    }

    @Override
    public void showHideEmptyView(boolean isShow) {
        // With isShow true, tabLayout (not tabContainer) and the pager are hidden and the empty
        // view becomes a retry button. With false, the views swap back and the retry listener is
        // removed.
        if (isShow) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(retryClickListener);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            emptyView.setOnClickListener(null);
        }
    }

    @Override
    public void showList(boolean isRefresh, boolean isHasNextPage, List<?> list) {
        tabContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // A null or empty list keeps the previous teamList and pager untouched; only a non-empty
        // result replaces the data and rebuilds the tabs.
        if (list != null && !list.isEmpty()) {
            teamList = (List<ConstructionTeamSummaryBean>) list;
            setupViewPager();
        }
    }

    /**
     * Retries the request for the month still held in selectedDate.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };
}
