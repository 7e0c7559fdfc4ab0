/*
 * Searchable address list screen that fills a vertical RecyclerView from SearchAddressPresenter
 * results. initAction wires the title bar first and then builds the list, and the first presenter
 * request is only sent after the adapter exists. Results come back through showAddressList, which
 * changes the shared listAddress that backs the adapter, refreshes it and ends its load-more
 * state. The presenter switches between the list and the empty view through showHideEmptyView, and
 * it reports errors as toasts.
 */
package com.vellalor.main.view.ui.function;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.presenter.SearchAddressPresenter;
import com.vellalor.main.view.inf.ISearchAddressView;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseInputActivity<SearchAddressPresenter,ISearchAddressView> implements ISearchAddressView {

    /**
     * The adapter is built around this same list object, so changes here followed by
     * notifyDataSetChanged are what the adapter shows.
     */
    private List<String>listAddress = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private EmptyView emptyView;
    private RecyclerView recyclerView;

    private TopTitleBar topTitleBar;

    /**
     * Holds the latest next-page flag from the presenter so that the load-more listener can read
     * it.
     */
    private boolean isNext;



    @Override
    protected void initAction() {
        initSearchView();
        initRecySearchList();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchAddressPresenter initPresenter() {
        return new SearchAddressPresenter();
    }




    @Override
    public void showAddressList(boolean isFirstList,boolean isNext, List<String> addressBeanList) {
        this.isNext = isNext;
        if (!isFirstList){
            listAddress.clear();
        }
        listAddress.addAll(addressBeanList);
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's loading state so that a later scroll to the bottom can raise another
        // load-more request.
        mAdapter.loadMoreComplete();
    }



    /**
     * The two views are always switched together, so exactly one of the list and the empty view is
     * visible.
     */
    @Override
    public void showHideEmptyView(boolean isShowEmpty) {
        if (isShowEmpty){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(int code, String message) {
        // Uses the application context so the toast does not keep a reference to this activity.
        ToastUtil.show(getApplicationContext(),message);
    }

    void initSearchView(){
        topTitleBar = findViewById(R.id.top_bar);
        topTitleBar.setSearchHint("请输入关键字搜索…如：姓名");
        topTitleBar.setOnSearchTextChangedListener(new OnInputTextChangedListener() {
            @Override
            public void onInputTextChanged(View view, CharSequence text) {

            }
        });
    }

    void initRecySearchList(){
        emptyView = findViewById(R.id.empty_view);
        // The RecyclerView is looked up here, so this method must run before showHideEmptyView or
        // showAddressList touch recyclerView or mAdapter.
        recyclerView = findViewById(R.id.rcy_search);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_team, listAddress) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isNext){}
            }
        },recyclerView );
        // The first load is issued only after the adapter and listener are set, so the callback
        // can use mAdapter without a null check.
        mPresenter.getAddressList(this,"",1,20);
    }
}
