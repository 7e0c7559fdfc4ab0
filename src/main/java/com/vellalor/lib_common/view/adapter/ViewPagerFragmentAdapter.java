/*
 * Feeds a fixed list of Fragments to a ViewPager in list order. With
 * BEHAVIOR_SET_USER_VISIBLE_HINT, the current fragment gets setUserVisibleHint(true) and the
 * others false as the user swipes.
 */
package com.vellalor.lib_common.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 中按顺序展示一组 Fragment，切换时回调 setUserVisibleHint
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so later changes to the list show in getCount; the pager itself learns of
     * them only through notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
