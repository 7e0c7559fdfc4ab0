/*
 * Lets the user search and page through construction teams for a project and pick one. Picking a
 * team opens AssignConfirmInfoActivity with the assign type, the project id and the chosen team.
 * initAction reads the project id and assign type before the base setup. setupTopBar then
 * configures the search bar, builds the adapter, loads the first page and registers an event
 * subscriber. The keyword is stored as the user types, but a fresh search starts only from the
 * right button, which resets pageNum to 1. The subscriber finishes the screen on an event with
 * code 100 and is unregistered in onDestroy.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.main.R;
import com.vellalor.main.event.AbstractEventSubscriber;
import com.vellalor.main.event.EventBusManager;
import com.vellalor.main.event.IntEvent;
import com.vellalor.main.bean.project.ConstructionTeamBean;
import com.vellalor.main.presenter.SearchConstructionTeamPresenter;
import com.vellalor.main.view.ui.common.BaseSearchActivity;

/**
 * 选择其他工程队
 */
public class AssignSelectOtherTeamListActivity extends BaseSearchActivity<SearchConstructionTeamPresenter,IBaseListView>  {


    /**
     * 0 when the launching intent carries no id.
     */
    private long projectId;

    /**
     * 指派类型
     */
    private int assignType;

    /**
     * Kept in a field so the same instance can be registered in setupTopBar and unregistered in
     * onDestroy.
     */
    private AbstractEventSubscriber<IntEvent> eventSubscriber = new AbstractEventSubscriber<IntEvent>() {
        @Override
        protected void onEvent(IntEvent event) {
            // Only code 100 closes this screen; other IntEvent codes are ignored.
            if (event.getCode() == 100){
                finish();
            }
        }
    };

    @Override
    protected void setupTopBar() {
        // super runs before initView, so the hint, button and empty-view settings below are
        // applied after the base class's own setup.
        super.setupTopBar();
        initView();
        initAdapter();
        loadData();
        EventBusManager.getInstance().register(eventSubscriber);
    }

    private void initView(){
        titleBar.setSearchHint(R.string.please_input_team_hint);
        titleBar.setRightButton(R.string.search);
        emptyView.setText(R.string.no_data);
        emptyView.setIcon(R.drawable.ic_empty);

        titleBar.setOnSearchTextChangedListener(new OnInputTextChangedListener() {
            @Override
            public void onInputTextChanged(View v, CharSequence text) {
                // Typing only updates the keyword. No request is sent until the search button is
                // pressed or another page is loaded, and either one then uses the latest text.
                searchKeyword = text.toString();
            }
        });
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text again from the bar and restarts at page 1, so the new keyword's
                // results start from the beginning instead of continuing an old keyword's paging.
                searchKeyword = titleBar.getSearchText().toString();
                pageNum = 1;
                loadData();
            }
        });
    }

    private void initAdapter(){
        adapter = new BaseQuickAdapter<ConstructionTeamBean, BaseViewHolder>(R.layout.item_engin_team_list) {

            @Override
            protected void convert(BaseViewHolder helper, ConstructionTeamBean item) {

                helper.setText(R.id.tv_title, item.departmentName);
                String nameStr = item.name;
                // The spans below cover the last name-length characters of this formatted string,
                // so they mark the name only when principal_x puts the name at the end. For
                // example, a 3-character name in a 7-character string is spanned from index 4 to
                // 7.
                String charStr = getString(R.string.principal_x, nameStr);
                int allCount = charStr.length();
                int nameLenght =nameStr.length();
                // Converted from sp, so the highlighted parts keep a 15sp size across screen
                // densities.
                int textSize = DensityUtil.sp2px(mContext, 15);

                SpannableString nameSpanText = new SpannableString(charStr);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xff000000);
                nameSpanText.setSpan(colorSpan1,allCount-nameLenght,allCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
                nameSpanText.setSpan(sizeSpan, allCount - nameLenght, allCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_name, nameSpanText);

                // Remaining capacity is the store quota minus the stores already under
                // construction, clamped at 0. For example, a quota of 5 with 7 in progress shows 0
                // with a total of 5.
                int leftNum = item.constructionStoreNum-item.currentConstructionStoreNum;
                if (leftNum <0){
                    leftNum = 0;
                }
                String memberStr = getString(R.string.sub_x_total_x, leftNum, item.constructionStoreNum);
                // memberStr is nested inside team_x. The color and size spans cover its last
                // memberStr.length() characters, following the same end-anchored rule as the name.
                String leftStr = getString(R.string.team_x, memberStr);
                int leftAllLength = leftStr.length();
                int leftSubLength = memberStr.length();

                SpannableString leftSpanText = new SpannableString(leftStr);
                ForegroundColorSpan leftColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));
                leftSpanText.setSpan(leftColorSpan1,leftAllLength-leftSubLength,leftAllLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan leftSizeSpan = new AbsoluteSizeSpan(textSize);
                leftSpanText.setSpan(leftSizeSpan, leftAllLength - leftSubLength, leftAllLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_member,leftSpanText);

                String phoneStr = item.mobile;
                // The phone number gets the same end-anchored color and size spans as the name.
                String charPhoneStr = getString(R.string.phone_x, phoneStr);
                int allPhoneCount = charPhoneStr.length();
                int ponePhoneNameLenght =phoneStr.length();

                SpannableString phoneSpanText = new SpannableString(charPhoneStr);
                ForegroundColorSpan phoneColorSpan1 = new ForegroundColorSpan(0xff000000);
                phoneSpanText.setSpan(phoneColorSpan1,allPhoneCount-ponePhoneNameLenght,allPhoneCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan phoneSizeSpan = new AbsoluteSizeSpan(textSize);
                phoneSpanText.setSpan(phoneSizeSpan, allPhoneCount - ponePhoneNameLenght, allPhoneCount,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_phone, phoneSpanText);

                // 设置一些状态
                if (item.suspendedDispatch == 1){
                    // Suspended teams get a different score color and the pause flag, which takes
                    // precedence over the recommended flag.
                    helper.setTextColor(R.id.tv_score, 0xff999999);
                    helper.setVisible(R.id.iv_ranking, true);
                    helper.setImageResource(R.id.iv_ranking, R.drawable.ic_pause_flag);
                }else {
                    helper.setTextColor(R.id.tv_score, 0xffFA6400);
                    // Among active teams, only recommended ones show a flag. Others hide the
                    // ranking image, so a recycled row drops any earlier flag.
                    if (item.recommended == 1){
                        helper.setVisible(R.id.iv_ranking, true);
                        helper.setImageResource(R.id.iv_ranking, R.drawable.ic_recommend_flag);
                    }else {
                        helper.setVisible(R.id.iv_ranking, false);
                    }
                }

                // 设置评分
                helper.setText(R.id.tv_score, item.score);
                // Each description tag is visible only when its flag is 1 and gone otherwise.
                helper.setGone(R.id.tv_desc1, item.enableStrategyConstructionTeam == 1);
                helper.setGone(R.id.tv_desc2, item.enableObeyArrangement == 1);
                helper.setGone(R.id.tv_desc3, item.neighbouringConstruction == 1);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AssignSelectOtherTeamListActivity.this, AssignConfirmInfoActivity.class);
                intent.putExtra("extra_assign_type", assignType);
                intent.putExtra("extra_project_id",projectId);
                // The team is read at click time from the adapter's data at the tapped position.
                ConstructionTeamBean team = (ConstructionTeamBean) adapter.getData().get(position);
                // Passed as an intent extra, so ConstructionTeamBean must be Serializable or
                // Parcelable.
                intent.putExtra("extra_construction_bean", team);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While hasMore holds, advance pageNum and fetch the next page; otherwise tell the
                // adapter the list has ended.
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
    protected void loadData(){
        // Only the first page shows the refresh spinner. The projectId and the current keyword go
        // with every request.
        if (pageNum < 2){
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadConstructionTeams(projectId, searchKeyword, pageNum, pageSize);
    }

    @Override
    protected void initAction() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("extra_project_id", 0L);
        // Defaults to 1 when the caller sets no assign type.
        assignType = intent.getIntExtra("extra_assign_type", 1);
        super.initAction();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupTopBar, so the subscriber does not outlive the
        // activity.
        EventBusManager.getInstance().unregister(eventSubscriber);
    }

    @Override
    protected SearchConstructionTeamPresenter initPresenter() {
        return new SearchConstructionTeamPresenter<>();
    }
}
