/*
 * Paged list of construction-team assignment notifications built on BaseRefreshListActivity.
 * setupTopBar configures the title and empty view, creates the adapter and requests the first
 * page. Further pages are requested through the adapter's load-more callback while hasMore holds.
 * Each card shows the project type, the project name, four responsible people and the
 * notification's state, and it links to the project details. A pending card also opens
 * AssignOperationActivity, whose result updates that item's state in place.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.view.decoration.HorizontalDividerItemDecoration;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ConstructionNotificationBean;
import com.vellalor.main.bean.project.OrganizeBean;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.presenter.AssignNotificationPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;

/**
 * 类描述：派驻工程队消息列表页面
 */

public class AssignNotificationListActivity extends BaseRefreshListActivity<AssignNotificationPresenter, IBaseListView> {

    private void initView() {
        titleBar.setTitle(R.string.assign_notification);
        emptyView.setText(R.string.not_assign_notification);
        emptyView.setIcon(R.drawable.ic_empty);

        // Transparent 10dp dividers act only as spacing between cards.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dip2px(this, 10))
                .build());

    }

    private void setupAdapter() {
        adapter = new BaseQuickAdapter<ConstructionNotificationBean, BaseViewHolder>(R.layout.item_assign_notification_list) {

            @Override
            protected void convert(BaseViewHolder helper, ConstructionNotificationBean item) {
                ProjectBean project = item.project;
                // Every notification needs a non-null project, because its type and name are read
                // directly.
                long type = project.getType();
                // Types 1 and 3 each get their own icon, label and colour. Every other type, 0
                // included, falls through to the new-store style.
                if (type == 1) {
                    // 整改
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_fix_flag);
                    helper.setText(R.id.tv_store_type, R.string.rectify_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_4a90e2));
                } else if (type == 3) {
                    // 加盟
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_join_flag);
                    helper.setText(R.id.tv_store_type, R.string.join_in_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_f7b500));
                } else {
                    // 新装
                    helper.setImageResource(R.id.img_store_type, R.drawable.ic_store_new_flag);
                    helper.setText(R.id.tv_store_type, R.string.new_store_flag);
                    helper.setTextColor(R.id.tv_store_type, ContextCompat.getColor(mContext, R.color.color_159915));
                }

                //项目名称
                helper.setText(R.id.tv_project_name, project.getName());

                // 设置工程队主管名称
                OrganizeBean organizeBean = project.getConstructionTeamLeader();
                // An absent leader leaves the name empty. The label is still formatted, and the
                // result is a zero-length span that styles nothing.
                String name = "";
                if (organizeBean != null) {
                    name = organizeBean.getName();
                }
                // The name is highlighted by spanning the last nameLen characters, which covers
                // the name only when the format string ends with it.
                String tvContent = getString(R.string.engineering_team_principal_x, name);
                int totalLen = tvContent.length();
                int nameLen = name.length();
                // The 15sp size is converted to pixels, because AbsoluteSizeSpan built from a
                // plain int takes a pixel size.
                int txtSize = DensityUtil.sp2px(mContext, 15);
                // Despite its name, this span paints the name black. The same colour and size span
                // objects are attached to all four labels of the card.
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLACK);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(txtSize);
                SpannableString spanString = new SpannableString(tvContent);
                spanString.setSpan(redSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(sizeSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item1, spanString);

                // 营运区监理
                organizeBean = project.getOperationAreaSurveyor();
                name = "";
                if (organizeBean != null) {
                    name = organizeBean.getName();
                }
                // The remaining three labels follow the same pattern: reset the name, format the
                // label, then span the trailing name.
                tvContent = String.format("营运区监理：%s", name);
                totalLen = tvContent.length();
                nameLen = name.length();
                spanString = new SpannableString(tvContent);
                spanString.setSpan(redSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(sizeSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item2, spanString);

                // 总部监理
                organizeBean = project.getHeadquartersSurveyor();
                name = "";
                if (organizeBean != null) {
                    name = organizeBean.getName();
                }
                // Worked example: a name of "Li" gives "总部监理：Li", which has length 7, so both
                // spans cover indices 5 to 7.
                tvContent = String.format("总部监理：%s", name);
                totalLen = tvContent.length();
                nameLen = name.length();
                spanString = new SpannableString(tvContent);
                spanString.setSpan(redSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(sizeSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item3, spanString);

                // 地区主管
                organizeBean = project.getAreaLeader();
                name = "";
                if (organizeBean != null) {
                    name = organizeBean.getName();
                }
                tvContent = String.format("地区主管：%s", name);
                totalLen = tvContent.length();
                nameLen = name.length();
                spanString = new SpannableString(tvContent);
                spanString.setSpan(redSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(sizeSpan, totalLen - nameLen, totalLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item4, spanString);

                // 查看详情
                TextView tvDetailView = (TextView) helper.getView(R.id.tv_detail);
                tvDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 启动项目详情
                        Intent intent = new Intent(AssignNotificationListActivity.this, ProjectDetailActivity.class);
                        // The listener captures item.projectId at each bind, so a recycled row
                        // opens the project it currently shows.
                        intent.putExtra("id", item.projectId);
                        startActivity(intent);
                    }
                });

                // 操作按钮
                TextView tvState = (TextView) helper.getView(R.id.tv_operate);
                // The agree value selects the state label: 0 is pending in blue, while 1 accepted,
                // 2 rejected and 3 timed out are shown in grey.
                switch (item.agree) {
                    case 0:
                        // 待处理
                        tvState.setText("待处理");
                        tvState.setTextColor(0xFF4A90E2);
                        break;
                    case 1:
                        // 接受
                        tvState.setText("已接受");
                        tvState.setTextColor(Color.GRAY);
                        break;
                    case 2:
                        // 拒绝
                        tvState.setText("已拒绝");
                        tvState.setTextColor(Color.GRAY);
                        break;
                    case 3:
                        // 超时
                        tvState.setText("已超时");
                        tvState.setTextColor(Color.GRAY);
                        break;
                }
                // Only pending items (agree 0) keep the button clickable.
                tvState.setEnabled(item.agree == 0);
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击操作按钮，启动操作页面
                        Intent intent = new Intent(AssignNotificationListActivity.this, AssignOperationActivity.class);
                        intent.putExtra("extra_project_name", project.getName());
                        intent.putExtra("extra_project_id", item.projectId);
                        // Passes the adapter position at click time. onActivityResult reads
                        // extra_position from the result to find the row to update.
                        intent.putExtra("extra_position", helper.getBindingAdapterPosition());
                        // Request code 100 is the code that onActivityResult filters on.
                        startActivityForResult(intent, 100);
                    }
                });


            }

        };

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore decides between advancing pageNum and telling the adapter that the list
                // has ended. For example, with page 1 loaded and more data available, page 2 is
                // requested.
                if (hasMore) {
                    pageNum++;
                    loadData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupTopBar() {
        // This is the screen's setup hook. Views and the adapter are prepared first, so the first
        // page request has an adapter to fill.
        initView();

        setupAdapter();

        loadData();
    }

    @Override
    protected void loadData() {
        // The refresh spinner shows only for the first page, when pageNum is below 2. Later pages
        // rely on the adapter's load-more footer.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadNotifications(pageNum, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A row changes only for a RESULT_OK result from the operation screen, which was started
        // with request code 100.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                int position = data.getIntExtra("extra_position", -1);
                // A missing agree extra counts as 2, so the row is marked as rejected by default.
                int agree = data.getIntExtra("extra_agree", 2);
                // The bounds check ignores positions that no longer exist, for example after the
                // list was reloaded with fewer items. A valid row gets its new agree value, and
                // the whole list is redrawn.
                if (position >= 0 && adapter != null && adapter.getData().size() > position) {
                    // 设置已操作过的
                    ((ConstructionNotificationBean) adapter.getData().get(position)).agree = agree;
                    // 刷新
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected AssignNotificationPresenter initPresenter() {
        return new AssignNotificationPresenter();
    }

}
