/*
 * Shows a paged, pull-to-refresh list of projects waiting for a construction team and opens team
 * selection for a chosen project. setupTopBar sets the title and empty-state text, builds the
 * adapter and loads the first page. loadData asks the presenter for pageNum and pageSize, which
 * the base class holds along with hasMore. Each row shows the store type, the leader, dates,
 * surveyors, designer and status flags. Tapping a row that is already being dispatched only shows
 * a toast; any other row opens AssignSelectTeamListActivity with the project id and assign type 1.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.presenter.AssignProjectListPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;

/**
 * 待派工门店
 */
public class AssignProjectListActivity extends BaseRefreshListActivity<AssignProjectListPresenter,IBaseListView> {


    /**
     * 初始化titlebar 和emptyview
     */
    private void initView() {
        titleBar.setTitle(R.string.select_project);
        emptyView.setText(R.string.no_assign_data);
        emptyView.setIcon(R.drawable.ic_empty);
    }



    @Override
    protected AssignProjectListPresenter initPresenter() {
        return new AssignProjectListPresenter<>();
    }

    /**
     * 初始化rcv的adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ProjectBean, BaseViewHolder>(R.layout.item_project) {

            @Override
            protected void convert(final BaseViewHolder helper, final ProjectBean project) {
                // The store type picks the icon, label and color together: type 1 gets the rectify
                // flag, type 3 the join-in flag, and every other value, including 0, falls back to
                // the new-store flag.
                if (project.getType() == 1){
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_fix_flag);
                    helper.setText(R.id.tv_store_type, R.string.rectify_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_4a90e2));
                }else if (project.getType() ==3){
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_join_flag);
                    helper.setText(R.id.tv_store_type, R.string.join_in_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_f7b500));
                }else {
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_new_flag);
                    helper.setText(R.id.tv_store_type, R.string.new_store_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_159915));
                }

                // While dispatching is 1, the leader shown is the one awaiting confirmation;
                // otherwise it is the confirmed team leader. In both cases "-" is shown when there
                // is no name or no leader.
                if (project.getDispatching() == 1){
                    final String leaderName = project.getToDispatchConstructionTeamLeaderName();
                    // 派工中
                    if (!TextUtils.isEmpty(leaderName)){
                        helper.setText(R.id.tv_name_leader, leaderName);
                    }else {
                        helper.setText(R.id.tv_name_leader, "-");
                    }

                }else {
                    if (project.getConstructionTeamLeader() != null){
                        helper.setText(R.id.tv_name_leader, project.getConstructionTeamLeader().getName());
                    }else {
                        helper.setText(R.id.tv_name_leader, "-");
                    }

                }
                helper.setText(R.id.tv_assign_date, project.getDispatchExpectTimeStr());

                // The leader text uses the attention color only during dispatching, so pending
                // assignments stand out from confirmed ones.
                helper.setTextColor(R.id.tv_name_leader, ContextCompat.getColor(mContext, (project.getDispatching() == 1)?R.color.process_attention:R.color.black));
                // 显示
                helper.setVisible(R.id.iv_arrow, true);

                helper.setText(R.id.tv_project_name, project.getName());
                helper.setText(R.id.tv_operation_area_surveyor_name, project.getOperationAreaSurveyor().getName());
                helper.setText(R.id.tv_head_quarters_surveyor, project.getHeadquartersSurveyor().getName());
                helper.setText(R.id.tv_designer, project.getDesigner().getName());
                helper.setText(R.id.tv_reate_date_title, R.string.create_document_time);
                helper.setText(R.id.tv_reate_date, project.getCreateDateStr());
                // 设置状态描述
                helper.setText(R.id.tv_status, project.getStatusStr());
                // 没有上传材料
                helper.getView(R.id.tv_material_status).setVisibility(project.getDataStatus()==0?View.VISIBLE:View.GONE);
                // The design-finished tag shows only when uploadedDesignMaterial is 1; the
                // material tag set just above shows only when dataStatus is 0.
                helper.getView(R.id.tv_design_finish_flag).setVisibility((project.getUploadedDesignMaterial()==1)?View.VISIBLE:View.GONE);
                // Status 5 gets the finished icon; every other status gets the message icon.
                helper.setImageResource(R.id.img_status, (project.getStatus() == 5)?R.drawable.ic_finished_green:R.drawable.ic_message_green);

                // The listener is set on every bind and replaces the previous one, so a recycled
                // row always acts on the project it currently shows.
                helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks a second dispatch while an earlier one awaits the team's
                        // confirmation.
                        if (project.getDispatching() == 1){

                            // 派工中
                            ToastUtil.show(AssignProjectListActivity.this, "待工程队确认，请勿重复派工");
                        }else {
                            // 选择指派的工程队
                            Intent intent = new Intent(AssignProjectListActivity.this, AssignSelectTeamListActivity.class);
                            intent.putExtra("extra_project_id", project.getId());
                            // The same extra that AssignSelectOtherTeamListActivity reads, where 1
                            // is also its default.
                            intent.putExtra("extra_assign_type", 1);
                            AssignProjectListActivity.this.startActivity(intent);
                        }

                    }
                });
            }
        };
        // Load-more increments pageNum before fetching, so each request asks for the next page.
        // Once hasMore is false, the adapter is told the list has ended and no further request is
        // sent.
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
        // Attaches the adapter to the list, so the rows built above and the load-more listener
        // take effect.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupTopBar() {
        // Order matters here: the adapter is created before the first request, so the first page
        // has a list to land in.
        initView();
        initAdapter();
        loadData();
    }

    @Override
    protected void loadData(){
        // The refresh spinner shows only for the first page (pageNum below 2); later pages rely on
        // the adapter's load-more footer instead.
        if (pageNum < 2){
            refreshLayout.setRefreshing(true);
        }
        // The presenter receives the current page and size and handles the response.
        mPresenter.loadProjects(pageNum, pageSize);
    }
}
