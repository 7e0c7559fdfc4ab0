/*
 * Lists to-do items page by page. Tapping an item asks the presenter to remove it and, when the
 * item carries a customContent payload, opens that project's detail screen. showItemLoaded records
 * a position and id. On the next onResume, such as on return from the detail screen,
 * removeSelectedItem drops that row from the adapter, so the row leaves the list only after the
 * user comes back. setupTopBar builds the adapter before the first page is requested.
 */
package com.vellalor.main.view.ui.function.schedule;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.main.R;
import com.vellalor.main.bean.CustomContentBean;
import com.vellalor.main.bean.ScheduleListBean;
import com.vellalor.main.view.ItemListView;
import com.vellalor.main.presenter.SchedulePresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;

public class ScheduleListActivity
        extends BaseRefreshListActivity<SchedulePresenter, ItemListView>
        implements ItemListView {

    /**
     * Together with selectedId, marks a row waiting for removal; -1 and 0 mean nothing is pending.
     */
    private int selectedPosition = -1;

    private long selectedId = 0;

    private void removeSelectedItem() {
        // Runs only when a removal is pending, the adapter exists and the stored position is still
        // inside the current data.
        if (selectedPosition > -1 && selectedId > 0 && adapter != null
                && adapter.getData().size() > selectedPosition) {
            ScheduleListBean.ListBean bean =
                    (ScheduleListBean.ListBean) adapter.getData().get(selectedPosition);
            // The id check keeps a reloaded or reordered list safe: if position 2 now holds an
            // item other than the stored id 57, nothing is removed. On a match the row goes, the
            // pending pair is reset, and the empty view is toggled for the list that remains.
            if (bean.getId() == selectedId) {
                adapter.remove(selectedPosition);
                DebugLog.d(ScheduleListActivity.class.getSimpleName(),
                        "待办事项 position：" + selectedPosition + " > " + bean.getTitle());
                selectedPosition = -1;
                selectedId = 0;
                showHideEmptyView(adapter.getData().isEmpty());
            }
        }
    }

    private void setupAdapter() {
        titleBar.setTitle(R.string.to_do_list);
        emptyView.setText(R.string.not_to_do_list);
        adapter = new BaseQuickAdapter<ScheduleListBean.ListBean, BaseViewHolder>(
                R.layout.item_schedule_list) {
            @Override
            protected void convert(BaseViewHolder helper, ScheduleListBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_date, item.getCreateDateStr());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData().isEmpty()) {
                    return;
                }

                ScheduleListBean.ListBean item =
                        (ScheduleListBean.ListBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // Sent before navigating, whether or not the item leads to a project; the row
                // itself is removed later by removeSelectedItem.
                mPresenter.removeSchedule(position, item.getId());
                // Converts the item's "customContent" field to a CustomContentBean; when that
                // yields null, no screen is opened.
                CustomContentBean contentBean = JsonUtil.objectToObject(item, "customContent", CustomContentBean.class);
                if (contentBean != null) {
                    Intent intent = new Intent(ScheduleListActivity.this, ProjectDetailActivity.class);
                    intent.putExtra("id", contentBean.getProjectId());
                    ScheduleListActivity.this.startActivity(intent);
                }
            }
        });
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
        // The spinner shows only for the first page; later pages use the load-more footer.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadSchedules(pageNum, pageSize);
    }

    @Override
    protected void setupTopBar() {
        // The adapter must exist before the first page is requested, so setupAdapter comes first.
        setupAdapter();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any removal recorded by showItemLoaded while the user was away.
        removeSelectedItem();
    }

    @Override
    public void showItemLoaded(int position, long itemId) {
        // Only stores the pair; the row is removed on the next onResume, not here.
        selectedPosition = position;
        selectedId = itemId;
    }

    @Override
    protected SchedulePresenter initPresenter() {
        return new SchedulePresenter<>();
    }
}
