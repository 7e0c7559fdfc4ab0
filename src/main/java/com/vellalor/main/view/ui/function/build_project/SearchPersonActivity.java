/*
 * Searches people page by page through SearchPersonPresenter and lists each person's name and
 * department. In phone mode, set by the boolean extra "person", it also shows the mobile number,
 * and a tap opens the dialer. Otherwise a tap returns the chosen PersonBean under "person" and
 * closes the screen. The paging state and keyword (pageNum, pageSize, hasMore, searchKeyword) are
 * inherited from BaseSearchActivity.
 */
package com.vellalor.main.view.ui.function.build_project;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.PersonBean;
import com.vellalor.main.presenter.SearchPersonPresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

/**
 * 搜索人员，选中后返回所选人员或拨打其电话
 */
public class SearchPersonActivity extends BaseSearchActivity<SearchPersonPresenter, IBaseListView> {

    /**
     * Defaults to pick mode. BuildStoreProjectInfoActivity never sets the extra, so it always gets
     * a selected person back.
     */
    private boolean phoneMode = false;

    @Override
    protected void initAction() {
        // Read before super.initAction, so the flag holds its value for any setup the base class
        // triggers.
        phoneMode = getIntent().getBooleanExtra("person", false);
        super.initAction();
    }

    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_search_team) {
            @Override
            protected void convert(BaseViewHolder helper, PersonBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_position, item.getDepartmentName());
                // The phone text is filled only in phone mode.
                if (phoneMode) {
                    helper.setText(R.id.tv_phone, item.getMobile());
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (phoneMode) {
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ((PersonBean) adapter.getData().get(position)).getMobile()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // This is the same "person" key that BuildStoreProjectInfoActivity reads in
                    // onActivityResult.
                    intent.putExtra("person", (PersonBean) adapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page only while hasMore is true; otherwise it tells the
                // adapter that loading has ended.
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
    protected SearchPersonPresenter initPresenter() {
        return new SearchPersonPresenter();
    }

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        titleBar.setSearchHint(R.string.please_input_person_name);
        // The adapter is built and the first page is requested once the base top bar is ready.
        initRecyclerView();
        loadData();
    }

    @Override
    protected void loadData() {
        // The refresh spinner shows only for the first page. Page 1 shows it, and page 2 onward
        // relies on the adapter's load-more footer.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.search(searchKeyword, pageNum, pageSize);
    }
}
