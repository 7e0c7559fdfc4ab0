/*
 * Shows the project screen: two project-list pages in a ViewPager, a RadioGroup that switches
 * between them, and a search icon that opens SearchProjectInfoActivity. initAction binds the views
 * first and then builds the pages, because the tab setup uses the ViewPager and RadioGroup that
 * initViews looks up. Each time this fragment is reported visible to the user, the list on the
 * selected page is reloaded from its first page.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.adapter.ViewPagerFragmentAdapter;
import com.vellalor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 项目模块主界面
 */
public class ProjectFragment extends BaseMvpFragment<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {
    private RadioGroup radioGroup;
    private ImageView searchImage;
    private ViewPager viewPager;
    /**
     * Holds the pages in ViewPager order and is indexed by the current item in setUserVisibleHint,
     * so index 0 is the list created with "1" and index 1 the list created with "2".
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showErrorMessage(int code, String msg) {
        ToastUtil.show(getContext(), msg);
    }

    private void setupTabs() {
        fragments.add(ProjectListFragment.newInstance("1"));
        fragments.add(ProjectListFragment.newInstance("2"));
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rbtn_1 maps to the first page. Any other checked id, including -1 when the
                // group is cleared, selects the second page.
                if (checkedId == R.id.rbtn_1) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    private void initViews() {
        radioGroup = findViewById(R.id.rg_sort);
        searchImage = findViewById(R.id.img_search);
        viewPager = findViewById(R.id.vp_project);
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchProjectInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_project;
    }

    @Override
    protected void initAction() {
        initViews();
        setupTabs();
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.d(ProjectFragment.class.getSimpleName(), "onHiddenChanged >>>" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is refreshed until the content view exists. The cast holds because setupTabs
        // adds only ProjectListFragment instances. onRefresh reloads that page from page 1
        // whatever it already shows.
        if (isVisibleToUser && mContentView != null) {
            DebugLog.d(ProjectFragment.class.getSimpleName(), "setUserVisibleHint 刷新" + getString(viewPager.getCurrentItem() == 0 ? R.string.my_project : R.string.focus_project) + "列表");
            ((ProjectListFragment) fragments.get(viewPager.getCurrentItem())).onRefresh();
        }
    }
}
