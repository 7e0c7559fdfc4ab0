/*
 * Lists the stores that match a search keyword, one page at a time, and lets the user open one to
 * build a project or start a temporary one. The inherited search bar supplies searchKeyword,
 * loadData asks SearchStorePresenter for page pageNum, and the presenter answers through showList
 * or showHideEmptyView. The paging state (pageNum, hasMore) is inherited and is shared between the
 * load-more listener and showList. Both ways into BuildStoreProjectInfoActivity use request code
 * 10, and a successful result from either closes this screen.
 */
package com.vellalor.main.view.ui.function.build_project;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.StoreBean;
import com.vellalor.main.presenter.SearchStorePresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

import java.util.List;

public class SearchStoreActivity extends BaseSearchActivity<SearchStorePresenter, IBaseListView> {
    private TextView emptyView2;

    @Override
    protected void setupTopBar() {
        // The list must be set up before loadData, because the presenter's answer goes to
        // showList, which needs adapter and emptyView2 to exist.
        super.setupTopBar();

        //设置搜索提示
        titleBar.setSearchHint(R.string.please_input_project_name);

        // 搜索结果列表样式
        setupList();

        //加载列表
        loadData();
    }

    @Override
    protected void loadData() {
        // Only the first page shows the pull-to-refresh spinner. Later pages use the adapter's
        // load-more footer, so pageNum 2 and above skip it.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }

        mPresenter.search(searchKeyword, pageNum, pageSize);
    }

    /**
     * 设置列表
     */
    private void setupList() {
        //适配器
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.item_search_project) {
            @Override
            protected void convert(BaseViewHolder holder, StoreBean storeBean) {
                // The store name gets the literal suffix 项目. The area line joins region, area and
                // district with a slash and ends with one, for example A/B/C/.
                holder.setText(R.id.tv_project_name, storeBean.getPsStoreName() + "项目");
                // 区域名称
                holder.setText(R.id.tv_area_name, storeBean.getPsRegionName() + "/" + storeBean.getPsAreaName() + "/" + storeBean.getPsDistrictName() + "/");
            }
        });
        //上拉加载更多事件,翻页 为 pageNum++
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore comes from the last showList call. With a first page of 1, reaching the
                // end moves to page 2 and loads it. Otherwise the footer is told there is nothing
                // more.
                if (hasMore) {
                    pageNum++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchStoreActivity.this, BuildStoreProjectInfoActivity.class);
                // The store is passed as a serializable extra. IS_TEMPORARY false marks it as a
                // store that already exists.
                intent.putExtra("Store", (StoreBean) adapter.getData().get(position));
                intent.putExtra("IS_TEMPORARY", false);
                startActivityForResult(intent, 10);
            }
        });

        // This footer is a link for creating a temporary document when the wanted store is not
        // found. It starts hidden and is shown only when a result is empty or when the last page
        // has been reached.
        emptyView2 = new TextView(this);
        int padding = DensityUtil.dip2px(getApplicationContext(), 16);
        emptyView2.setPadding(padding, padding * 2, padding, padding * 2);
        emptyView2.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView2.setText(R.string.create_temp_document_tip);
        emptyView2.setTextColor(getResources().getColor(R.color.color_4a90e2));
        adapter.addFooterView(emptyView2);
        emptyView2.setVisibility(View.GONE);

        emptyView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchStoreActivity.this, BuildStoreProjectInfoActivity.class);
                // The temporary path sends a blank StoreBean, and IS_TEMPORARY is true.
                intent.putExtra("Store", new StoreBean());
                intent.putExtra("IS_TEMPORARY", true);
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    protected SearchStorePresenter initPresenter() {
        return new SearchStorePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either project screen returning RESULT_OK ends the search. A cancel returns to the list.
        if (resultCode == RESULT_OK && requestCode == 10) {
            finish();
        }
    }

    @Override
    public void showHideEmptyView(boolean isShow) {
        refreshLayout.setRefreshing(false);
        // An empty result offers the temporary-document link in place of stores.
        emptyView2.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showList(boolean isLoadMore, boolean hasMore, List<?> data) {
        refreshLayout.setRefreshing(false);

        // hasMore is stored here so the load-more listener can decide whether to increase pageNum.
        this.hasMore = hasMore;
        adapter.loadMoreEnd(!hasMore);
        // A load-more response is appended. A fresh search or refresh replaces the whole list.
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setNewData(data);
        }
        adapter.loadMoreComplete();

        // The create-temporary footer appears once no more pages remain, so it sits below the
        // final page.
        emptyView2.setVisibility(hasMore ? View.GONE : View.VISIBLE);
    }
}
