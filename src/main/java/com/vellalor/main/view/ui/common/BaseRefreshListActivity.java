/*
 * Base activity for a vertical list with pull-to-refresh and an empty state that implements the
 * list-view callbacks a paging presenter calls. Subclasses supply the title bar setup, the adapter
 * and loadData. A pull resets pageNum to 1 and reloads, and nothing in this class advances pageNum
 * or sets the adapter.
 */
package com.vellalor.main.view.ui.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;

import java.util.List;

public abstract class BaseRefreshListActivity<T extends BaseMvpPresenter, V extends IBaseListView> extends BaseInputActivity<T, V> implements SwipeRefreshLayout.OnRefreshListener, IBaseListView {

    protected TopTitleBar titleBar;

    protected SwipeRefreshLayout refreshLayout;

    protected EmptyView emptyView;

    /**
     * Set by subclasses; while it is null, showList and showErrorMessage only stop the refresh
     * spinner.
     */
    protected BaseQuickAdapter adapter;

    protected RecyclerView recyclerView;

    /**
     * Whether the last page said more data follows; stored for subclasses and not read here.
     */
    protected boolean hasMore;

    /**
     * Page to request next, starting at 1; pageSize is the number of rows per request.
     */
    protected int pageNum = 1;

    protected int pageSize = 20;


    @Override
    protected int initLayout() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.empty_view);

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.colorTheme);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs last, after every view has been found, so setupTopBar can use titleBar and
        // emptyView.
        setupTopBar();
    }


    protected abstract void setupTopBar();



    protected abstract void loadData();

    @Override
    public void onRefresh() {
        //下拉刷新，要重置页码
        pageNum = 1;
        loadData();
    }


    @Override
    public void showErrorMessage(int stage, String errorMsg) {
        refreshLayout.setRefreshing(false);

        if (null != adapter) {
            adapter.loadMoreComplete();
        }

        ToastUtil.show(getApplicationContext(), errorMsg);
    }


    @Override
    public void showHideEmptyView(boolean show) {
        refreshLayout.setRefreshing(false);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showList(boolean isLoadMore, boolean hasMore, List<?> dataList) {

        refreshLayout.setRefreshing(false);

        this.hasMore = hasMore;

        if (null != adapter) {
            if (!isLoadMore) {
                adapter.getData().clear();
            }

            adapter.getData().addAll(dataList);
            adapter.notifyDataSetChanged();

            adapter.loadMoreComplete();
        }
    }
}
