/*
 * Searches construction teams by the keyword held by BaseSearchActivity and lists the name and
 * department of each match, fetching further pages as the user scrolls. An empty keyword clears
 * the list instead of querying the presenter. The screen closes itself when an activity result
 * with request code 0 and RESULT_OK arrives.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.OperaTeamBean;
import com.vellalor.main.presenter.SearchEngineerTeamPresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

/**
 * 文件描述：查找工程队
 */
public class SearchEnginTeamActivity extends BaseSearchActivity<SearchEngineerTeamPresenter,
    IBaseListView> {

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        titleBar.setSearchHint(R.string.please_input_team_hint);
        // The keyboard opens with the screen so the user can type the search at once.
        titleBar.setSoftKeyboardVisible(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<OperaTeamBean,
            BaseViewHolder>(R.layout.item_search_team) {
            @Override
            protected void convert(BaseViewHolder helper, OperaTeamBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_position, item.getDepartmentName());
            }
        };
        recyclerView.setAdapter(adapter);
        // Increments pageNum before reloading so that loadData requests the next page. When
        // hasMore is false, loadMoreEnd stops further load-more requests.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    pageNum++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    @Override
    protected void loadData() {
        // With no keyword, the rows are cleared and the spinner stopped. The empty view is hidden
        // so a blank list shows rather than a "no results" state. The adapter check covers a call
        // made before initRecyclerView has run.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // The spinner shows only for the first page, and pages loaded by scrolling rely on the
            // adapter's load-more row.
            if (pageNum < 2) {
                refreshLayout.setRefreshing(true);
            }
            mPresenter.search(searchKeyword, pageNum, pageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
        int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK closes the search; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }

    @Override
    protected SearchEngineerTeamPresenter
        initPresenter() {
        return new SearchEngineerTeamPresenter();
    }
}
