/*
 * Searches projects by keyword using the list and paging state inherited from BaseSearchActivity,
 * shows each match's name and area path, and opens ProjectDetailActivity on a tap. setupTopBar
 * sets the search hint and then creates the adapter, so the adapter exists only once the top bar
 * is set up. loadData either clears the results for a blank keyword or asks the presenter for the
 * current page.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.presenter.SearchProjectInfoPresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

/**
 * @ 项目搜索
 */
public class SearchProjectInfoActivity extends BaseSearchActivity<SearchProjectInfoPresenter, IBaseListView> {

    private void initRecyclerView(){
        adapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.item_search_project) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectBean item) {
                helper.setText(R.id.tv_project_name, item.getName());
                // Builds the location line as area/region/district, so the names A, B and C give
                // "A/B/C".
                helper.setText(R.id.tv_area_name, item.getAreaName() + "/" + item.getRegionName() + "/" + item.getDistrictName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchProjectInfoActivity.this, ProjectDetailActivity.class);
                intent.putExtra("id", ((ProjectBean) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more advances the inherited pageNum only while hasMore is true; otherwise
                // the footer shows its end state.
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
        // A null or empty keyword sends no request. Any rows are cleared, the spinner stops, the
        // placeholder is hidden and the empty list stays visible.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            // Only the first page shows the pull-to-refresh spinner; pageSize comes from the base
            // class.
            if (pageNum < 2)
                refreshLayout.setRefreshing(true);
            mPresenter.search(searchKeyword, pageNum, pageSize);
        }
    }

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        titleBar.setSearchHint(R.string.please_input_project_name);
        initRecyclerView();
    }

    @Override
    public SearchProjectInfoPresenter initPresenter() {
        return new SearchProjectInfoPresenter();
    }
}
