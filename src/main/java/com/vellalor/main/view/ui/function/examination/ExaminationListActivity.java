/*
 * Shows a screen with two fixed tabs, each page an ExaminationListFragment: the first lists exams
 * that can be taken, the second lists finished exams with their results. setupViews narrows and
 * styles the tab strip, then loadData sets the title and builds the pager. TabLayoutMediator links
 * tabs to pages and calls back into onConfigureTab to label each tab. Errors reported to this view
 * are shown as toasts.
 */
package com.vellalor.main.view.ui.function.examination;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.common.BaseTabPagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 课程考试列表Acticity
 */
public class ExaminationListActivity extends BaseTabPagerActivity<BaseMvpPresenter, IBaseMvpView> {

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    protected void setupViews() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        // The 50dp inset on each side is converted to pixels for the current screen density, so
        // the tab strip keeps the same inset on every screen.
        params.setMarginStart(DensityUtil.dip2px(this.getApplicationContext(), 50));
        params.setMarginEnd(DensityUtil.dip2px(this.getApplicationContext(), 50));
        tabLayout.setLayoutParams(params);
        tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_short_bold);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void loadData() {
        titleBar.setTitle(R.string.examination);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setupViewPager();
    }

    protected void setupViewPager() {
        pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Maps the page position to the fragment's examType argument: 0 for the first tab
                // and 1 for any other position, which with two pages means the second tab.
                return ExaminationListFragment.newInstance(position == 0 ? 0 : 1);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Passing true lets the mediator rebuild the tabs when the adapter's data changes; this
        // activity is the configuration strategy, so onConfigureTab supplies each tab's text.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, this);
        tabLayoutMediator.attach();
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        super.onConfigureTab(tab, position);
        // Tab titles come from the examination_tabs string array indexed by pager position, so it
        // must hold at least as many entries as getItemCount returns, here two.
        String text = getResources().getStringArray(R.array.examination_tabs)[position];
        //设置粗体
        SpannableString spannableString = new SpannableString(text);
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        // The bold span runs from index 0 to the text's length, covering the whole title.
        spannableString.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    @Override
    public void showErrorMessage(int code, String errorMessage) {
        ToastUtil.show(this.getApplicationContext(), errorMessage);
    }
}
