/*
 * Shows a paged list of construction teams for one project and lets the user pick one to continue
 * to a confirmation screen. The project id and assign type read from the launching intent in
 * initAction are forwarded to every screen this one opens: the assign records, the confirm screen
 * and the other-team list. setupTopBar builds the title bar, the adapter and its footer, then
 * requests the first page and asks the presenter whether teams are available. showRefreshing
 * toggles the right-hand "assign record" button. An event-bus subscriber is registered in
 * setupTopBar and removed in onDestroy, and closes the screen when an event with code 100 arrives.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.main.R;
import com.vellalor.main.event.AbstractEventSubscriber;
import com.vellalor.main.event.EventBusManager;
import com.vellalor.main.event.IntEvent;
import com.vellalor.main.bean.project.ConstructionTeamBean;
import com.vellalor.main.view.ListLoadingView;
import com.vellalor.main.presenter.AssignSelectTeamPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;

/**
 * 文件描述：选择工程队列表
 */
public class AssignSelectTeamListActivity extends BaseRefreshListActivity<AssignSelectTeamPresenter,
        ListLoadingView> implements ListLoadingView {

    /**
     * Falls back to 0 when the intent carries no project id, and that 0 is then sent in every
     * request.
     */
    private long projectId;
    /**
     * Defaults to 1 and is only passed on to the next screens, never read here.
     */
    private int assignType;
    /**
     * A footer row below the list that opens the list of other teams.
     */
    private TextView footerView;

    /**
     * Kept in a field so that onDestroy can unregister the same instance that setupTopBar
     * registered.
     */
    private AbstractEventSubscriber<IntEvent> eventSubscriber = new AbstractEventSubscriber<IntEvent>() {
        @Override
        protected void onEvent(IntEvent event) {
            // 100: assignment finished, close this screen
            if (event.getCode() == 100) {
                finish();
            }
        }
    };

    @Override
    protected void setupTopBar() {
        // The adapter is created before the first request is sent, so the results have a list to
        // fill.
        initView();
        initAdapter();
        loadData();
        loadTeams();
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // this finished activity.
        EventBusManager.getInstance().register(eventSubscriber);
    }

    @Override
    protected void initAction() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("extra_project_id", 0);
        assignType = intent.getIntExtra("extra_assign_type", 1);
        // Two teams per page. The value is set before super.initAction() so it is already in place
        // when the base class continues its setup.
        pageSize = 2;
        super.initAction();
    }

    private void initView() {
        titleBar.setTitle(R.string.select_engineering_team);
        // The right button starts blank and disabled until showRefreshing(true) gives it a label.
        titleBar.setRightButton("");
        titleBar.getRightButtonView().setEnabled(false);
        emptyView.setText(R.string.no_team_can_select);
        emptyView.setIcon(R.drawable.ic_empty);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssignSelectTeamListActivity.this, AssignRecordListActivity.class);
                intent.putExtra("extra_project_id", projectId);
                startActivity(intent);
            }
        });
    }

    private void loadTeams() {
        // Asks the presenter whether any teams are available for the project; the answer comes
        // back through the view callbacks.
        mPresenter.checkTeamsAvailable(projectId);
    }

    @Override
    public void showRefreshing(boolean enabled) {
        // Despite its name, this only controls the right button. true labels it "assign record"
        // and makes it clickable, false blanks and disables it.
        if (enabled) {
            titleBar.setRightButton(R.string.assign_record);
            titleBar.getRightButtonView().setEnabled(true);
        } else {
            titleBar.setRightButton("");
            titleBar.getRightButtonView().setEnabled(false);
        }
    }

    @Override
    protected void loadData() {
        // Only the first page (pageNum 1 or below) shows the pull-to-refresh spinner; later pages
        // are loaded without it.
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadConstructionTeams(projectId,"", pageNum, pageSize);
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ConstructionTeamBean, BaseViewHolder>(R.layout.item_engin_team_list) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionTeamBean item) {
                helper.setText(R.id.tv_title, item.departmentName);
                String name = item.name;
                String allName = getString(R.string.principal_x, name);
                // The name sits at the end of the formatted string, so its span starts at the
                // length difference. For example, "Principal: Lee" (14) minus "Lee" (3) gives the
                // range 11 to 14. name must not be null, or length() throws.
                int startIndex = allName.length() - name.length();
                int endIndex = allName.length();

                // 15sp converted once to pixels and shared by all three highlighted spans in the
                // row.
                int sp = DensityUtil.sp2px(mContext, 15);
                SpannableString ss = new SpannableString(allName);
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(sp), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_name, ss);

                // 在架/总在架
                int temp = item.constructionStoreNum - item.currentConstructionStoreNum;
                // Clamps negative results to zero. For example, 10 total with 3 current shows 7,
                // while 10 total with 12 current shows 0.
                if (temp < 0) {
                    temp = 0;
                }
                String shelves = getString(R.string.sub_x_total_x, temp, item.constructionStoreNum);
                // The count text is nested inside the team label, and only that trailing part gets
                // the theme color and 15sp size.
                String allCount = getString(R.string.team_x, shelves);
                int endPosition = allCount.length();
                int start = allCount.length() - shelves.length();
                ss = new SpannableString(allCount);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), start, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(sp), start, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_member, ss);

                String phone = item.mobile;
                String allPhone = getString(R.string.phone_x, phone);
                // Same end-of-string trick as the name: the highlight covers exactly the phone
                // number appended by the format.
                startIndex = allPhone.length() - phone.length();
                endIndex = allPhone.length();

                ss = new SpannableString(allPhone);
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(sp), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_phone, ss);
                // A suspended team takes precedence over a recommended one, so a team with both
                // flags gets the grey score and the pause icon.
                if (item.suspendedDispatch == 1) {
                    // 暂停派单
                    helper.setTextColor(R.id.tv_score, 0xff999999);
                    helper.setVisible(R.id.iv_ranking, true);
                    helper.setImageResource(R.id.iv_ranking, R.drawable.ic_pause_flag);
                } else {
                    // 推荐商家显示标签
                    if (item.recommended == 1) {
                        helper.setTextColor(R.id.tv_score, 0xfffa6400);
                        helper.setVisible(R.id.iv_ranking, true);
                        helper.setImageResource(R.id.iv_ranking, R.drawable.ic_recommend_flag);
                    } else {
                        helper.setTextColor(R.id.tv_score, 0xfffa6400);
                        // Every branch sets the icon's visibility so that a recycled row does not
                        // keep a flag from a team shown earlier.
                        helper.setVisible(R.id.iv_ranking, false);
                    }
                }
                //评分
                helper.setText(R.id.tv_score, item.score);
                // 接受策略调度
                helper.setGone(R.id.tv_desc1, item.enableStrategyConstructionTeam == 1);
                // 服从调度
                helper.setGone(R.id.tv_desc2, item.enableObeyArrangement == 1);
                // 可抢相邻项目
                helper.setGone(R.id.tv_desc3, item.neighbouringConstruction == 1);
            }
        };
        // The clicked bean travels as an intent extra, so ConstructionTeamBean has to be
        // Serializable or Parcelable.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AssignSelectTeamListActivity.this, AssignConfirmInfoActivity.class);
                intent.putExtra("extra_project_id", projectId);
                intent.putExtra("extra_construction_bean", (ConstructionTeamBean) adapter.getData().get(position));
                intent.putExtra("extra_assign_type", assignType);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // The footer is built in code and added as an adapter footer, so it scrolls with the list
        // and stays after the last team.
        footerView = new TextView(this);
        int padding = DensityUtil.dip2px(getApplicationContext(), 16);
        // 16dp on the sides and 32dp above and below.
        footerView.setPadding(padding, padding * 2, padding, padding * 2);
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        footerView.setText(R.string.view_other_team);
        footerView.setTextColor(getResources().getColor(R.color.color_4a90e2));
        adapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssignSelectTeamListActivity.this, AssignSelectOtherTeamListActivity.class);
                intent.putExtra("extra_project_id", projectId);
                intent.putExtra("extra_assign_type", assignType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected AssignSelectTeamPresenter initPresenter() {
        return new AssignSelectTeamPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from calling finish() on a destroyed activity.
        EventBusManager.getInstance().unregister(eventSubscriber);
    }
}
