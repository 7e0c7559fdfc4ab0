/*
 * Shows one paged, filterable list of projects inside the project screen's ViewPager, with
 * typeCode from the fragment arguments choosing which list is requested. loadData sends each
 * request with the current page number, a fixed page size of 20 and the selected filter. The
 * ListMessageView callbacks below stop the refresh spinner and then replace, append to or hide the
 * rows. pageNum and hasMore are shared by pull-to-refresh, load-more and the filter popup: a
 * refresh or a changed filter restarts at page 1, while load-more moves on a page only while the
 * last list response reported more data.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.view.ListMessageView;
import com.vellalor.main.presenter.ProjectListPresenter;
import com.vellalor.main.view.widget.ProjectFilterPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

/**
 * @ 项目列表（作为顶部Tab导航栏ViewPager的子FrgmentItem）
 */
public class ProjectListFragment extends BaseMvpFragment<ProjectListPresenter, ListMessageView> implements SwipeRefreshLayout.OnRefreshListener, ListMessageView, View.OnClickListener {
    //区分是我的项目还是我关注的项目
    private String typeCode;
    private SwipeRefreshLayout refreshLayout;
    private EmptyView emptyView;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Next page to request, starting at 1. Only values below 2 show the pull-to-refresh spinner in
     * loadData, so later pages rely on the adapter's load-more footer instead.
     */
    private int pageNum = 1;
    /**
     * Set by each showList call and read by the load-more listener to choose between requesting
     * the next page and calling loadMoreEnd.
     */
    private boolean hasMore;
    /**
     * Sent with every request. It starts at 0 and changes only when the filter popup is dismissed
     * with a different value.
     */
    private int filterType = 0;
    private TextView filterTypeText;
    /**
     * Built on the first filter click and then reused, so later clicks show the same instance
     * whose value the dismiss callback compares against.
     */
    private ProjectFilterPopupView filterPopupView;

    /**
     * ProjectFragment calls this with "1" or "2". The code goes in the argument bundle so onCreate
     * can read it back, also after the system recreates the fragment.
     */
    public static ProjectListFragment newInstance(String typeCode) {
        ProjectListFragment fragment = new ProjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeCode", typeCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        findViewById(R.id.tv_filter_title).setOnClickListener(this);
        filterTypeText = findViewById(R.id.tv_filter_type);
        filterTypeText.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.colorTheme);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_project_list;
    }

    @Override
    protected void initAction() {
        initViews();
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_filter_title || viewId == R.id.tv_filter_type) {
            showFilterPopup(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, typeCode stays null and is passed to the presenter as it is.
        if (getArguments() != null) {
            typeCode = getArguments().getString("typeCode");
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging, so loadData requests page 1 with the spinner shown. ProjectFragment
        // calls this directly when it becomes visible, and the filter popup calls it after a
        // filter change.
        pageNum = 1;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the parent fragment, this loads only while the list is still empty, so going back
        // to a page that already has rows leaves them as they are.
        if (isVisibleToUser && mContentView != null) {
            DebugLog.d(ProjectListFragment.class.getSimpleName(), "setUserVisibleHint 刷新 >>> ");
            loadDataIfEmpty();
        }
    }

    @Override
    public void showErrorMessage(int code, String msg) {
        // Only stops the spinner and shows a toast; rows already on screen stay.
        refreshLayout.setRefreshing(false);
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showHideEmptyView(boolean isShow) {
        refreshLayout.setRefreshing(false);
        // true swaps the list for the fixed no-data text and icon; false shows the list again
        // without touching its rows.
        if (isShow) {
            emptyView.setText(R.string.no_data);
            emptyView.setIcon(R.drawable.ic_nothing);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showList(boolean hidePageNum, boolean hasMore, List<?> list) {
        refreshLayout.setRefreshing(false);
        this.hasMore = hasMore;
        // A response that arrives before initAdapter has run still updates hasMore, but its rows
        // are dropped.
        if (adapter != null) {
            // A false hidePageNum replaces the current rows and a true one appends. For example, a
            // page of 20 rows followed by a load-more page of 20 leaves 40 rows.
            if (!hidePageNum) {
                adapter.getData().clear();
            }
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
            // Resets the load-more footer so the next scroll to the bottom can trigger another
            // request.
            adapter.loadMoreComplete();
        }
    }

    private void loadData() {
        // No request is sent until initViews has assigned the views, even though the caller has
        // already changed pageNum.
        if (refreshLayout != null) {
            if (pageNum < 2)
                refreshLayout.setRefreshing(true);
            mPresenter.loadProjects(typeCode, pageNum, 20, filterType);
        }
    }

    @Override
    public void showListError(String msg) {
        refreshLayout.setRefreshing(false);
        // Shows the given message with the ic_empty icon, where showHideEmptyView uses fixed
        // no-data text and ic_nothing.
        emptyView.setText(msg);
        emptyView.setIcon(R.drawable.ic_empty);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected ProjectListPresenter initPresenter() {
        return new ProjectListPresenter();
    }

    @Override
    public void showListEmpty() {
        // Ends both the footer and the spinner without changing the rows or hasMore.
        adapter.loadMoreComplete();
        refreshLayout.setRefreshing(false);
    }

    private void showFilterPopup(View v) {
        if (filterPopupView == null) {
            XPopup.Builder builder = new XPopup.Builder(getContext());
            // The popup is anchored to the ll_filter container, not the clicked view, so both
            // filter labels open it in the same place.
            builder.atView((View) findViewById(R.id.ll_filter));
            builder.setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    // filterPopupView is assigned below before the first show, so it is set when a
                    // dismiss fires. An unchanged selection closes the popup without reloading.
                    // For example, filterType 0 and a pick that makes getFilterType return 2
                    // update the label and reload page 1 with filter 2.
                    if (filterType != filterPopupView.getFilterType()) {
                        filterType = filterPopupView.getFilterType();
                        filterTypeText.setText(filterPopupView.getFilterTypeText());
                        onRefresh();
                    }
                }

                @Override
                public void onShow(BasePopupView popupView) {

                }
            });
            ProjectFilterPopupView popupView = new ProjectFilterPopupView(getContext());
            builder.asCustom(popupView);
            filterPopupView = popupView;
        }
        filterPopupView.show();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.item_project) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectBean item) {
                // Types 1 and 3 get their own badges; every other value falls through to the
                // new-store badge.
                if (item.getType() == 1) {//整改单
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_fix_flag);
                    helper.setText(R.id.tv_store_type, R.string.rectify_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_4a90e2));
                } else if (item.getType() == 3) {//加入门店
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_join_flag);
                    helper.setText(R.id.tv_store_type, R.string.join_in_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_f7b500));
                } else {//新建门店
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_new_flag);
                    helper.setText(R.id.tv_store_type, R.string.new_store_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_159915));
                }
                if (item.getDispatching() == 1) {
                    //正在分单时，显示分配给的施工队长名称
                    String constructionTeamLeaderName = item.getToDispatchConstructionTeamLeaderName();
                    // TextUtils.isEmpty treats both a null and an empty name as missing, which
                    // gives "-".
                    helper.setText(R.id.tv_name_leader, TextUtils.isEmpty(constructionTeamLeaderName) ? "-" : constructionTeamLeaderName);
                } else {
                    //否则显示施工队长名称
                    helper.setText(R.id.tv_name_leader, item.getConstructionTeamLeader() == null ? "-" : item.getConstructionTeamLeader().getName());
                }
                helper.setText(R.id.tv_project_name, item.getName());
                helper.setText(R.id.tv_operation_area_surveyor_name, item.getOperationAreaSurveyor() == null ? "-" : item.getOperationAreaSurveyor().getName());
                helper.setText(R.id.tv_head_quarters_surveyor, item.getHeadquartersSurveyor() == null ? "-" : item.getHeadquartersSurveyor().getName());
                helper.setText(R.id.tv_designer, item.getDesigner().getName());
                // Status 5 switches both the date label and its value to the finished date, and
                // also picks the finished icon below; any other status shows the creation date.
                helper.setText(R.id.tv_reate_date_title, item.getStatus() == 5 ? R.string.due_time_flag : R.string.create_document_time);
                helper.setText(R.id.tv_reate_date, item.getStatus() == 5 ? item.getFinishedDateStr() : item.getCreateDateStr());
                // Dispatching overrides the status text from the bean.
                String statusStr = item.getDispatching() == 1 ? getString(R.string.dispatching) : item.getStatusStr();
                helper.setText(R.id.tv_status, statusStr);
                helper.setText(R.id.tv_assign_date, item.getDispatchExpectTimeStr());
                // The material tag shows only when dataStatus is 0, and the design-finished tag
                // only when uploadedDesignMaterial is 1.
                helper.getView(R.id.tv_material_status).setVisibility(item.getDataStatus() == 0 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tv_design_finish_flag).setVisibility(item.getUploadedDesignMaterial() == 1 ? View.VISIBLE : View.GONE);
                helper.setImageResource(R.id.img_status, item.getStatus() == 5 ? R.drawable.ic_finished_green : R.drawable.ic_message_green);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ProjectDetailActivity.class);
                // Reads the id from the adapter's current data at the tapped position and passes
                // it to the detail screen as "id".
                intent.putExtra("id", ((ProjectBean) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With hasMore false, the footer switches to its end state and no request is sent.
                if (hasMore) {
                    pageNum++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    public void loadDataIfEmpty() {
        if (adapter != null) {
            // Does nothing if the adapter has not been created yet or already holds rows.
            if (adapter.getData().isEmpty()) {
                onRefresh();
            }
        }
    }
}
