/*
 * Searches projects by keyword and lists the matches in a paged list; tapping a row opens
 * ReViewProcessActivity for that project. loadData either clears the list when the keyword is
 * empty or asks the presenter for one page of results. Scrolling to the end raises pageNum and
 * loads again while hasMore is set; otherwise it closes the load-more footer. The adapter is
 * created inside setupTopBar, after the base title bar and the search hint are set up.
 */
package com.vellalor.main.view.ui.function.review_project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.presenter.SearchProjectPresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

public class SearchProjectActivity extends BaseSearchActivity<SearchProjectPresenter,IBaseListView> {
    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.item_project) {
            @Override
            protected void convert(BaseViewHolder helper, final ProjectBean item) {
                // Type 1 shows the rectify flag in blue and type 3 the join-in flag in amber.
                // Every other value, including 2 or an unknown type, falls through to the
                // new-store flag in green.
                if (item.getType() == 1) {
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_fix_flag);
                    helper.setText(R.id.tv_store_type, R.string.rectify_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_4a90e2));
                } else if (item.getType() == 3) {
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_join_flag);
                    helper.setText(R.id.tv_store_type, R.string.join_in_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_f7b500));
                } else {
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_new_flag);
                    helper.setText(R.id.tv_store_type, R.string.new_store_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_159915));
                }

                // When the project has no team leader, setText is skipped for that field.
                if (item.getConstructionTeamLeader() != null) {
                    helper.setText(R.id.tv_name_leader, item.getConstructionTeamLeader().getName());
                }
                helper.setText(R.id.tv_project_name, item.getName());
                helper.setText(R.id.tv_operation_area_surveyor_name, item.getOperationAreaSurveyor().getName());
                helper.setText(R.id.tv_head_quarters_surveyor, item.getHeadquartersSurveyor().getName());
                helper.setText(R.id.tv_designer, item.getDesigner().getName());
                helper.setText(R.id.tv_reate_date_title, R.string.check_time_flag);
                helper.setText(R.id.tv_reate_date, item.getCheckedDateStr());
                helper.setText(R.id.tv_status, item.getStatusStr());
                helper.setText(R.id.tv_assign_date, item.getDispatchExpectTimeStr());

                // The material tag shows only when dataStatus is 0, and the design tag only when
                // uploadedDesignMaterial is 1. The status icon shows finished only for status 5.
                helper.getView(R.id.tv_material_status).setVisibility(item.getDataStatus() == 0 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_design_finish_flag).setVisibility(item.getUploadedDesignMaterial() == 1L ? View.VISIBLE : View.GONE);
                helper.setImageResource(R.id.img_status, item.getStatus() == 5L ? R.drawable.ic_finished_green : R.drawable.ic_message_green);
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extra keys "id", "days", "plus" and "score" are the ones
                // ReViewProcessActivity reads, so they must stay in step with it.
                ProjectBean item = (ProjectBean) adapter.getData().get(position);
                Intent intent = new Intent(SearchProjectActivity.this, ReViewProcessActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("days", item.getDayNum());
                intent.putExtra("plus", item.getDelayDayNum());
                intent.putExtra("score", item.getCheckFormScore());//check_form_score
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum and hasMore belong to the base search activity; each call here requests
                // the next page with the same keyword.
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
    protected void loadData(){
        // With an empty keyword no request is sent. The list is emptied and the spinner stopped,
        // and the empty view is hidden so a blank list shows instead of a no-results message.
        if (TextUtils.isEmpty(searchKeyword)) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // Only the first page shows the pull-to-refresh spinner; later pages rely on the
            // adapter's load-more footer.
            if (pageNum < 2) {
                refreshLayout.setRefreshing(true);
            }
            // Passes the keyword, page number, page size and a fixed 5 to the presenter.
            mPresenter.search(searchKeyword, pageNum, pageSize, 5);
        }
    }

    @Override
    protected void setupTopBar() {
        super.setupTopBar();
        titleBar.setSearchHint(R.string.search_project_tip);
        // Called here so the adapter and its listeners exist as soon as the top bar is ready.
        initRecyclerView();
    }

    @Override
    protected SearchProjectPresenter initPresenter() {
        return new SearchProjectPresenter<>();
    }


}
