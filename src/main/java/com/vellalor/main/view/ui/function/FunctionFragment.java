/*
 * Shows the app's feature entries as a three-column grid of tiles with unread badges, backed by
 * FunctionPresenter. The presenter's loadFunctions runs on every resume and on each
 * pull-to-refresh. Its results come back through the ListItemView callbacks, and each of them
 * stops the refresh spinner before updating the list or the empty view. Tapping a tile launches
 * the activity class named by its bean, and an unread count can be pushed to a single tile by
 * matching its text.
 */
package com.vellalor.main.view.ui.function;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.decoration.HorizontalDividerItemDecoration;
import com.vellalor.lib_common.view.decoration.VerticalDividerItemDecoration;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.main.R;
import com.vellalor.main.bean.FunctionBean;
import com.vellalor.main.view.ListItemView;
import com.vellalor.main.presenter.FunctionPresenter;
import com.vellalor.main.view.ui.main.MainActivity;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

import java.util.List;

/**
 * 类描述：应用功能页面
 */

public class FunctionFragment extends BaseMvpFragment<FunctionPresenter, ListItemView> implements ListItemView, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private BaseQuickAdapter adapter;

    private int itemWidth;
    /**
     * Placeholder value that initAction replaces with 2dp in pixels before setupAdapter reads it.
     */
    private int itemSpacing = 2;//item间隔

    @Override
    protected int getLayoutId() {
        return R.layout.fra_function;
    }

    @Override
    protected void initAction() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.colorTheme);
        refreshLayout.setOnRefreshListener(this);

        // This must run before setupAdapter, because the tile width subtracts this pixel spacing.
        itemSpacing = DensityUtil.dip2px(getContext(), 2);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Colour 0 makes both dividers invisible, so they act as gaps of itemSpacing pixels
        // between rows and columns.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(0).size(itemSpacing).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).color(0).size(itemSpacing).build());

        setupAdapter();
    }

    /**
     * item宽度和高度比例是125：106
     */
    private void setupAdapter() {
        // Tile width is one third of the screen minus the gap, and the height keeps the 125:106
        // ratio using integer division. For example, a 1080px screen with a 6px gap gives
        // 360-6=354 wide and 354*106/125=300 high.
        itemWidth = (getResources().getDisplayMetrics().widthPixels / 3) - itemSpacing;
        adapter = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_application_function) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionBean item) {
                ViewGroup.LayoutParams lp = helper.getView(R.id.rl_item).getLayoutParams();
                lp.width = itemWidth;
                lp.height = itemWidth * 106 / 125;
                helper.setImageResource(R.id.img_icon, item.getImgId());
                helper.setText(R.id.tv_title, item.getItemText());

                MsgView msgView = (MsgView) helper.getView(R.id.tv_msg);
                // A zero count hides the badge. Visibility is set in both branches because holders
                // are recycled.
                if (item.getUnReadNum() != 0) {
                    msgView.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.show(msgView, item.getUnReadNum());
                } else {
                    msgView.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionBean item = (FunctionBean) adapter.getData().get(position);
                Intent intent = item.getIntent();
                // When the bean carries its own Intent, that stored object is reused, so setClass
                // changes it in place. Otherwise a bare Intent is built for the target class.
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClass(getContext(), item.gettClass());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        DebugLog.d("FunctionFragment", "onRefresh 刷新 >>>");
        refreshLayout.setRefreshing(true);
        mPresenter.loadFunctions(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d("FunctionFragment", "onResume 刷新 >>>");
        // The spinner is forced on only while the grid is still empty, so returning to a filled
        // grid reloads quietly in the background.
        if ((adapter == null || adapter.getData().isEmpty())) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadFunctions(getContext());
    }

    @Override
    public void showErrorMessage(int animFrom, String text) {
        refreshLayout.setRefreshing(false);
        ToastUtil.show(getContext(), text);
    }

    @Override
    public void showHideEmptyView(boolean showEmpty) {
        refreshLayout.setRefreshing(false);
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showList(boolean showEmptyView, boolean addMore, List<?> data) {
        refreshLayout.setRefreshing(false);
        // Replaces the whole data set rather than appending to it.
        adapter.setNewData((List<FunctionBean>) data);
    }

    @Override
    public void showItemMessage(String itemName, int messageNum) {
        // With no data, no tile can match, so updates that arrive before the first load are
        // dropped.
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }

        for (int i = 0; i < adapter.getData().size(); i++) {
            // Matches on the tile text, ignoring case, and updates only the first match.
            // notifyItemChanged re-runs convert, so the badge reflects the new count.
            if (itemName.equalsIgnoreCase(((FunctionBean) adapter.getData().get(i)).getItemText())) {
                ((FunctionBean) adapter.getData().get(i)).setUnReadNum(messageNum);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected FunctionPresenter initPresenter() {
        return new FunctionPresenter();
    }

    @Override
    public void showItemRemoved(int position) {
        // The position is forwarded to the tab dot only when the host is a MainActivity. Any other
        // host makes this call do nothing.
        if (getActivity() instanceof MainActivity) {
            DebugLog.d(FunctionFragment.class.getSimpleName(), "显示应用未读信息红点：" + position);
            ((MainActivity) getActivity()).showTabDot(2, position, false);
        }
    }
}
