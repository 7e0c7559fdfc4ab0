/*
 * Lists the assignment history of one project, page by page. initAction reads the project id from
 * the intent before calling the base class's initAction, so the id is set before any base
 * initialization runs. setupTopBar configures the title and empty view, builds the adapter and
 * loads the first page. Each record shows a title chosen by its type, the creator, the time and an
 * optional reason line.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ConstructionRecordBean;
import com.vellalor.main.presenter.AssignRecordListPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;

/**
 * 历史派工记录
 */
public class AssignRecordListActivity extends BaseRefreshListActivity<AssignRecordListPresenter, IBaseListView> {
    /**
     * 0 when the launching intent carries no id.
     */
    private long projectId;

    private void initView(){
        titleBar.setTitle(R.string.assign_record);
        emptyView.setText(R.string.not_assign_record);
        emptyView.setIcon(R.drawable.ic_empty);
    }

    @Override
    protected void setupTopBar() {
        initView();
        initAdapter();
        loadData();
    }

    @Override
    protected void loadData() {
        // Only the first page shows the pull-to-refresh spinner.
        if (pageNum < 2){
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadRecords(projectId, pageNum, pageSize);
    }

    private void initAdapter(){
        adapter = new BaseQuickAdapter<ConstructionRecordBean, BaseViewHolder>(R.layout.item_assign_record) {

            @Override
            protected void convert(BaseViewHolder helper, ConstructionRecordBean item) {
                String title;
                // Types 1 to 4 map to normal, reassigned, agreed and rejected dispatch; any other
                // value leaves the title empty.
                switch (item.type){
                    case 1:
                        title = "正常派工";
                        break;
                    case 2:
                        title = "改派工";
                        break;

                    case 3:
                        title = "同意派工";
                        break;
                    case 4:
                        title = "拒绝派工";
                        break;

                    default:
                        title = "";
                        break;
                }

                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_name, item.createUserName);
                helper.setText(R.id.tv_time, item.createTimeStr);
                // An empty or null reason hides the description row and clears its text, so a
                // recycled view never shows an earlier record's reason.
                if (TextUtils.isEmpty(item.reason)){
                    helper.setGone(R.id.tv_desc, false);
                    helper.setText(R.id.tv_desc, "");
                }else {
                    helper.setGone(R.id.tv_desc, true);
                    helper.setText(R.id.tv_desc, item.reason);
                }

            }
        };

        // Same paging rule as the project list: while hasMore holds, advance pageNum and fetch;
        // otherwise mark the end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore){
                    pageNum ++;
                    loadData();
                }else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        projectId = getIntent().getLongExtra("extra_project_id", 0L);
        // projectId is read first, so it is in place before the base class's own initialization
        // runs.
        super.initAction();
    }

    @Override
    protected AssignRecordListPresenter initPresenter() {
        return new AssignRecordListPresenter<>();
    }
}
