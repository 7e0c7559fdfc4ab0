/*
 * One tab page of the quality-control screen: a four-column table of construction-team figures.
 * newInstance packs a tab index and the team list into the fragment arguments. onCreate unpacks
 * them into qualityType and summaryList. initAction then builds the list, picks the header texts
 * for qualityType and shows summaryList at once, with no request of its own. qualityType 0 to 3
 * chooses which trio of per-team fields fills columns 2 to 4: finished counts, delay days, modify
 * counts or checked-form scores. Column 1 is always the team name.
 */
package com.vellalor.main.view.ui.function.manager;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ConstructionTeamSummaryBean;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.presenter.QualityManagerPresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 质量管控每个tab的页面
 */
public class QualityFormFragment extends BaseMvpFragment<QualityManagerPresenter, IBaseListView> implements IBaseListView {
    /**
     * Tab index 0 to 3. Any other value leaves the headers at their layout defaults and binds
     * nothing into the rows.
     */
    private int qualityType;
    /**
     * Received through the arguments Bundle as a Serializable; it stays null when there are no
     * arguments.
     */
    private List<ConstructionTeamSummaryBean> summaryList;
    private BaseQuickAdapter adapter;

    private TextView subTitle1View;
    private TextView subTitle2View;
    private TextView subTitle3View;
    private TextView subTitle4View;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, qualityType keeps its default of 0 and summaryList stays null.
        if (getArguments() != null) {
            qualityType = getArguments().getInt("QUALITY_TYPE");
            // Unchecked cast; it relies on newInstance having stored a List of
            // ConstructionTeamSummaryBean under this key.
            summaryList = (List<ConstructionTeamSummaryBean>) getArguments().getSerializable("QUALITY_DATA");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_form;
    }

    @Override
    protected void initAction() {
        subTitle1View = (TextView) findViewById(R.id.tv_sub_title1);
        subTitle2View = (TextView) findViewById(R.id.tv_sub_title2);
        subTitle3View = (TextView) findViewById(R.id.tv_sub_title3);
        subTitle4View = (TextView) findViewById(R.id.tv_sub_title4);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter<ConstructionTeamSummaryBean, BaseViewHolder>(R.layout.item_quality_manager_sub) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionTeamSummaryBean item) {
                // For example, qualityType 1 fills the row with the team name, this month's delay
                // days, this year's delay days and the yearly average delay.
                switch (qualityType) {
                    case 0:
                        bindRow(helper, item.constructionTeamName, item.currentMonthFinishedNum, item.currentYearFinishedNum, item.currentYearAvgNum);
                        break;
                    case 1:
                        bindRow(helper, item.constructionTeamName, item.currentMonthDelayDayNum, item.currentYearDelayDayNum, item.currentYearAvgDelayDayNum);
                        break;
                    case 2:
                        bindRow(helper, item.constructionTeamName, item.currentMonthModifyNum, item.currentYearModifyNum, item.currentYearAvgModifyNum);
                        break;
                    case 3:
                        bindRow(helper, item.constructionTeamName, item.currentMonthCheckedFormScore, item.currentYearCheckedFormScore, item.currentYearAvgCheckedFormScore);
                        break;
                }
            }
        };

        recyclerView.setAdapter(adapter);

        // The header order matches the argument order passed to bindRow above, so each title sits
        // over its own figure.
        switch (qualityType) {
            case 0:
                subTitle1View.setText(R.string.engineering_team);
                subTitle2View.setText(R.string.month_store_count);
                subTitle3View.setText(R.string.year_store_count);
                subTitle4View.setText(R.string.monthly_average_store_count);
                break;
            case 1:
                subTitle1View.setText(R.string.engineering_team);
                subTitle2View.setText(R.string.month_delay_days);
                subTitle3View.setText(R.string.year_delay_days);
                subTitle4View.setText(R.string.average_delay_days);
                break;
            case 2:
                subTitle1View.setText(R.string.engineering_team);
                subTitle2View.setText(R.string.month_repair_count);
                subTitle3View.setText(R.string.year_repair_count);
                subTitle4View.setText(R.string.average_repair_count);
                break;
            case 3:
                subTitle1View.setText(R.string.engineering_team);
                subTitle2View.setText(R.string.month_score);
                subTitle3View.setText(R.string.year_score);
                subTitle4View.setText(R.string.average_score);
                break;
        }

        // The rows come straight from the arguments; the flags are irrelevant because showList
        // ignores them.
        showList(false, false, summaryList);
    }

    @Override
    protected QualityManagerPresenter initPresenter() {
        return new QualityManagerPresenter();
    }

    /**
     * Replaces the whole adapter content with the given list. The refresh and next-page flags are
     * not used.
     */
    @Override
    public void showList(boolean isRefresh, boolean isHasNextPage, List<?> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMsg) {

    }

    @Override
    public void showHideEmptyView(boolean isShow) {

    }

    /**
     * position becomes qualityType, so tab index and column set must stay in step. The list is
     * cast to Serializable, so the caller must pass a List implementation that is Serializable, or
     * the cast throws at runtime.
     */
    public static QualityFormFragment newInstance(int position, List<ConstructionTeamSummaryBean> data) {
        QualityFormFragment fragment = new QualityFormFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("QUALITY_TYPE", position);
        bundle.putSerializable("QUALITY_DATA", (Serializable) data);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The first column is shown as raw text. The other three go through formatNumericString, since
     * the bean holds them as strings.
     */
    private void bindRow(BaseViewHolder helper, String item1, String item2, String item3, String item4) {
        helper.setText(R.id.tv_item1, item1);
        helper.setText(R.id.tv_item2, NumberFormatUtils.formatNumericString(item2));
        helper.setText(R.id.tv_item3, NumberFormatUtils.formatNumericString(item3));
        helper.setText(R.id.tv_item4, NumberFormatUtils.formatNumericString(item4));
    }
}
