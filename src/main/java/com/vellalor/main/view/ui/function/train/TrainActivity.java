/*
 * Lists training items page by page, each title prefixed with a coloured status label. Tapping a
 * row opens the video player for type 2 or the detail page otherwise, started for a result. The
 * result lets the list mark that item finished without reloading. mViewingPosition links the row
 * that was tapped to the result that comes back. setupTopBar builds the adapter and listeners,
 * then starts the first load through onRefresh.
 */
package com.vellalor.main.view.ui.function.train;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.view.widget.RoundBackgroundColorSpan;
import com.vellalor.main.R;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.presenter.TrainPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;

public class TrainActivity extends BaseRefreshListActivity<TrainPresenter, IBaseListView> {

    /**
     * Adapter position of the item last opened; -1 until a row is tapped.
     */
    private int mViewingPosition = -1;

    @Override
    protected void loadData() {
        if (pageNum < 2) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.loadPage(pageNum, pageSize);
    }

    @Override
    protected void setupTopBar() {
        titleBar.setTitle(R.string.train);
        emptyView.setText(R.string.no_train_list);

        adapter = new BaseQuickAdapter<TrainItemBean.ListDTO, BaseViewHolder>(R.layout.item_train) {
            @Override
            protected void convert(BaseViewHolder helper, TrainItemBean.ListDTO item) {
                // Status 0 reads as "to learn"; any other status reads as finished, with the green
                // colours below.
                String statusText = getString(item.getStatus() == 0 ? R.string.to_learn : R.string.finished);
                // The label comes first, then a space, then the title.
                SpannableString spanStr = new SpannableString(statusText + " " + item.getTitle());

                // Span to set text color and background color
                RoundBackgroundColorSpan colorSpan = new RoundBackgroundColorSpan(
                        Color.parseColor(item.getStatus() == 0 ? "#FFEBDD" : "#E8FDE8"),
                        Color.parseColor(item.getStatus() == 0 ? "#FF7B00" : "#159915"),
                        DensityUtil.dip2px(getApplicationContext(), 11));
                // Both spans cover only [0, label length), so for a two-character label the
                // styling stops at index 2 and the space and title keep the view's own look.
                spanStr.setSpan(colorSpan, 0, statusText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Span to set text size
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(getApplicationContext(), 12));
                spanStr.setSpan(sizeSpan, 0, statusText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The spannable is passed whole so the spans reach the TextView.
                helper.setText(R.id.tv_title, spanStr);

                helper.setText(R.id.tv_desc, item.getIntroduction());
                helper.setText(R.id.tv_name, item.getPublishUserName());
                helper.setText(R.id.tv_time, item.getPublishTimeStr());

                // The cover image comes from the item's full video image URL.
                GlideImageLoaderUtil.loadImage(TrainActivity.this, item.getVideoImgUrlFull(), (ImageView) helper.getView(R.id.iv_img));
            }
        };

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainItemBean.ListDTO item = (TrainItemBean.ListDTO) adapter.getData().get(position);
                // Remembered so onActivityResult can find this row again.
                mViewingPosition = position;
                // Check whether to jump to view the video or web pages
                Intent intent = new Intent(TrainActivity.this, item.getType() == 2 ? VideoPlayActivity.class : TrainDetailActivity.class);
                // Each target gets the item under the key it reads: VideoPlayActivity.ECHO for
                // video, "TrainItemBean" for the detail page.
                intent.putExtra(item.getType() == 2 ? VideoPlayActivity.ECHO : "TrainItemBean", item);
                // 20210001 must match the request code tested in onActivityResult.
                startActivityForResult(intent, 20210001);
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

        // Runs once the adapter is attached, so the first page has somewhere to go.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TrainDetailActivity sets RESULT_OK with a "train" extra once its timer ends; anything
        // else leaves the list untouched.
        if (resultCode == RESULT_OK && data != null
                && 20210001 == requestCode) {
            // refresh the selected item status if required
            TrainItemBean.ListDTO item =
                    data.getParcelableExtra("train");
            if (item != null) {
                DebugLog.d(TrainActivity.class.getSimpleName(),
                        "更新为已完成:" + item.getId() + " title:" + item.getTitle() + " mViewingPosition:" + mViewingPosition);
                // The position must still be in range and hold the same id, in case the list
                // changed while the detail screen was open.
                if (mViewingPosition > -1 && adapter.getData().size() > mViewingPosition
                        && item.getId().equals(
                        ((TrainItemBean.ListDTO) adapter.getData().get(mViewingPosition)).getId())) {
                    ((TrainItemBean.ListDTO) adapter.getData().get(mViewingPosition)).setStatus(1);
                    // Rebinding the row makes convert redraw the label as finished with the green
                    // colours.
                    adapter.notifyItemChanged(mViewingPosition);
                }
            }
        }
    }

    @Override
    protected TrainPresenter initPresenter() {
        return new TrainPresenter<>();
    }
}
