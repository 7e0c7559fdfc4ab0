/*
 * Pages announcements from AnnouncementPresenter into a quick adapter, shows each row's read
 * state, opens AnnouncementActivity on tap, and loads further pages when the list reaches its end.
 * setupTopBar sets the title and empty text, builds the adapter and starts the first load.
 * pageNum, pageSize and hasMore come from the base class and drive the paging.
 */
package com.vellalor.main.view.ui.home.announcement;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.presenter.AnnouncementPresenter;
import com.vellalor.main.view.ui.common.BaseRefreshListActivity;

/**
 * 功能：公告列表
 */

public class AnnouncementListActivity extends BaseRefreshListActivity<AnnouncementPresenter, IBaseListView>

{
    private void initAdapter() {
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<SystemMessageBean, BaseViewHolder>(R.layout.item_announcement) {
            @Override
            protected void convert(BaseViewHolder holder, SystemMessageBean item) {
                // A read value of 0 means unread. The read branch clears the label explicitly so
                // that a recycled holder does not keep an earlier unread text.
                if(item.getRead() == 0L){
                    holder.setImageResource(R.id.img_read_flag, R.drawable.ic_message_unread);
                    holder.setText(R.id.tv_read_flag, getString(R.string.unread_flag));
                }else{
                    holder.setImageResource(R.id.img_read_flag, R.drawable.ic_message_read);
                    holder.setText(R.id.tv_read_flag,"");
                }

                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_date, item.getCreateDateStr());
                // Content is HTML, so the row preview shows it as styled text rather than raw
                // tags.
                holder.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
            }
        });

        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, viewItem, position) -> {
            // The tapped item is passed as a Parcelable under the same key AnnouncementActivity
            // reads.
            SystemMessageBean item = (SystemMessageBean) adapter.getData().get(position);

            Intent intent = new Intent(this, AnnouncementActivity.class);
            intent.putExtra("SystemMessageBean", item);
            startActivity(intent);

            // The row is switched to read and redrawn locally right after the detail page starts,
            // without reloading the list from the server.
            if(item.getRead() == 0L){
                ((SystemMessageBean)(adapter.getData().get(position))).setRead(1L);
                adapter.notifyItemChanged(position);
            }
        });

        // While hasMore is true, pageNum is incremented and the next page is requested; otherwise
        // the adapter is told there is nothing more to load. For example, after page 1 the next
        // call asks for page 2, and loadData then skips the refresh spinner.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                pageNum++;
                loadData();
            } else
                adapter.loadMoreEnd();
        }, recyclerView);
    }

    @Override
    protected void loadData() {
        // Only the first page (pageNum 1 or lower) shows the pull-to-refresh spinner; later pages
        // rely on the adapter's load-more footer.
        if(pageNum < 2)
            refreshLayout.setRefreshing(true);
        mPresenter.loadAnnouncements(pageNum, pageSize);
    }

    @Override
    protected void setupTopBar() {
        titleBar.setTitle(R.string.announcement_list);
        emptyView.setText(R.string.no_announcement_tip);
        initAdapter();
        loadData();
    }

    @Override
    protected AnnouncementPresenter initPresenter() {
        return new AnnouncementPresenter();
    }
}
