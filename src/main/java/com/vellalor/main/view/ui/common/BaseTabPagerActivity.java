/*
 * Base activity for a tab strip above a ViewPager2, where subclasses build the pages in setupViews
 * and fetch data in loadData. Swiping is turned off, so pages change only through the tabs, and
 * the selected tab's text is shown in bold. Long presses on tabs are consumed. If a subclass
 * attached a tab mediator, it is detached when the activity is destroyed.
 */
package com.vellalor.main.view.ui.common;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public abstract class BaseTabPagerActivity<T extends BaseMvpPresenter, V extends IBaseMvpView> extends BaseInputActivity<T, V> implements IBaseMvpView, TabLayoutMediator.TabConfigurationStrategy, TabLayout.OnTabSelectedListener, View.OnLongClickListener {

    protected TopTitleBar titleBar;

    protected View tabContainer;

    protected ProgressBar progressBar;

    protected TabLayout tabLayout;

    protected ViewPager2 viewPager;

    /**
     * Subclasses create the adapter and the mediator; this class only detaches the mediator.
     */
    protected FragmentStateAdapter pagerAdapter;

    protected EmptyView emptyView;

    protected TabLayoutMediator tabLayoutMediator;


    @Override
    protected int initLayout() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initAction() {

        titleBar = findViewById(R.id.top_bar);
        tabContainer = findViewById(R.id.tab_container);
        tabLayout = findViewById(R.id.tab_layout);
        FrameLayout frameContent = findViewById(R.id.content);
        progressBar = findViewById(R.id.pb_progress);
        viewPager = findViewById(R.id.view_pager);
        emptyView = findViewById(R.id.empty_view);

        // Runs before the tab listener is added and before loadData is called, so the pager and
        // tabs exist when data arrives.
        setupViews();

        // With user input disabled the pager cannot be swiped, so only tab selection changes the
        // page.
        viewPager.setUserInputEnabled(false);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorTheme));
        tabLayout.addOnTabSelectedListener(this);
        loadData();
    }

    protected abstract void setupViews();


    protected abstract void loadData();


    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

        //禁用tab长按Toast
        tab.view.setOnLongClickListener(this);
        if (null != tab.getCustomView()) {
            tab.getCustomView().setOnLongClickListener(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching unlinks the mediator from tabLayout and the pager, and clearing the field
        // prevents a second detach.
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getText() != null) {
            String titleText = tab.getText().toString();
            SpannableString spannableString = new SpannableString(titleText);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tab.setText(spannableString);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getText() != null) {
            String titleText = tab.getText().toString();
            SpannableString spannableString = new SpannableString(titleText);
            StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(normalSpan, 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tab.setText(spannableString);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onLongClick(View v) {
        // 禁用TabView的长按事件
        return true;
    }
}
