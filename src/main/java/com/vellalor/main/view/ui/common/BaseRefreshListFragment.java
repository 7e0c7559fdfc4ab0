/*
 * Fragment version of the refreshable list. It finds the refresh layout, list and empty view,
 * applies a vertical layout manager, then lets subclasses finish setup in setupViews. A pull
 * resets pageNum to 1 and calls loadData, and the IBaseListView callbacks update the rows, the
 * empty view and the load-more state. Setting the adapter is left to subclasses.
 */
package com.vellalor.main.view.ui.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.main.R;

import java.util.List;

public abstract class BaseRefreshListFragment<T extends BaseMvpPresenter, V extends IBaseMvpView> extends BaseMvpFragment<T, V> implements SwipeRefreshLayout.OnRefreshListener, IBaseListView {

    protected SwipeRefreshLayout refreshLayout;

    protected EmptyView emptyView;

    /**
     * Null until a subclass assigns it; while it is null, the list callbacks only update the
     * spinner and hasMore.
     */
    protected BaseQuickAdapter adapter;

    protected RecyclerView recyclerView;

    /**
     * Copied from the last showList call for subclasses to consult.
     */
    protected boolean hasMore;

    /**
     * Page to request next, starting at 1; showErrorMessage steps it back by one when a load-more
     * fails.
     */
    protected int pageNum = 1;

    protected int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initAction() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (EmptyView) findViewById(R.id.empty_view);

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.colorTheme);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // Called after the layout manager is set, so subclasses can attach their adapter to
        // recyclerView.
        setupViews();
    }


    protected abstract void setupViews();


    protected abstract void loadData();


    @Override
    public void onRefresh() {
        //下拉刷新，要重置页码
        pageNum = 1;
        loadData();
    }


    /**
     * Stops the refresh spinner and marks a pending load-more as failed, stepping back to the page
     * before it so that the retry asks for the same page. The stage argument is left as it is.
     */
    @Override
    public void showErrorMessage(int stage, String errorMsg) {
        refreshLayout.setRefreshing(false);
        if (null != adapter && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        ToastUtil.show(getContext(), errorMsg);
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
