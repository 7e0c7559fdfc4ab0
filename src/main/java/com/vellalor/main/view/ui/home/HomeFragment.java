/*
 * Home tab built on the MVP base. The presenter loads the title notice, the carousel slides and
 * the announcements, and hands each back through showNotice, showCarousels and showSystemMessages.
 * The fragment keeps the last lists it received, because banner and marquee taps report only a
 * position and must look up the matching item there. A resume loads without forcing; only
 * pull-to-refresh forces.
 */
package com.vellalor.main.view.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.MessageMarquee;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.WidgetBanner;
import com.vellalor.main.R;
import com.vellalor.main.bean.CarouselVO;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.presenter.HomePresenter;
import com.vellalor.main.view.HomeView;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;
import com.vellalor.main.view.ui.home.announcement.AnnouncementActivity;
import com.vellalor.main.view.ui.home.announcement.AnnouncementListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：标题、轮播图和公告。Each visit reloads through the presenter's one-minute cache; a pull
 * forces the reload.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeView> implements HomeView {

    private TopTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private WidgetBanner banner;
    private MessageMarquee marquee;
    private List<CarouselVO> carousels;
    private List<SystemMessageBean> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_home;
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initAction() {
        titleBar = findViewById(R.id.top_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        banner = findViewById(R.id.banner);
        marquee = findViewById(R.id.marquee);
        // The refresh spinner is turned off only in showEmpty, so it stops once the presenter
        // reports that.
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        banner.setOnBannerItemClickListener((index, path, isLast) -> {
            // The index maps straight into the kept list, since the banner images were built from
            // it in the same order.
            CarouselVO carousel = carousels.get(index);
            // A slide with no link does nothing when tapped.
            if (!TextUtils.isEmpty(carousel.getLinkUrl())) {
                Intent intent = new Intent(getContext(), CommonBrowserActivity.class);
                intent.putExtra("browser_title", carousel.getTitle());
                intent.putExtra("browser_content", carousel.getLinkUrl());
                startActivity(intent);
            }
        });
        // The tapped position indexes messages, whose titles were added to the marquee in list
        // order.
        marquee.setOnContentItemClickListener((position, content) ->
                startActivity(new Intent(getContext(), AnnouncementActivity.class).putExtra("SystemMessageBean", messages.get(position))));
        marquee.setRightClickListener(v -> startActivity(new Intent(getContext(), AnnouncementListActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so the tab reloads whenever the user comes back to it.
        loadData(false);
    }

    private void loadData(boolean force) {
        mPresenter.refreshTitle(getContext());
        mPresenter.loadCarousels(force);
        mPresenter.loadMessages(force);
    }

    @Override
    public void showNotice(String notice) {
        titleBar.setTitle(notice);
    }

    @Override
    public void showCarousels(List<CarouselVO> carousels) {
        // A failed parse hands back null.
        if (carousels == null) {
            return;
        }
        // Kept so a later tap index can be turned back into a slide.
        this.carousels = carousels;
        List<String> images = new ArrayList<>();
        for (CarouselVO carousel : carousels) {
            images.add(carousel.getImageUrl());
        }
        // Example: slides [A, B] give images [A's url, B's url]; a tap on index 1 then resolves to
        // B.
        banner.setImageList(images);
    }

    @Override
    public void showSystemMessages(List<SystemMessageBean> systemMessages) {
        // A failed first load hands back the empty cache (null). The marquee only adds items, so
        // its flipper (second child) is emptied before each new list.
        if (systemMessages == null || systemMessages == messages) {
            return;
        }
        // The identity check above skips a list object already shown, so handing the same list
        // back again does not clear and rebuild the marquee.
        messages = systemMessages;
        ((ViewGroup) marquee.getChildAt(1)).removeAllViews();
        // Titles keep list order, so marquee position i always matches messages.get(i).
        String[] titles = new String[messages.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = messages.get(i).getTitle();
        }
        marquee.setContentText(titles);
    }

    @Override
    public void showEmpty() {
        // Stops the spinner started by a pull.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(int type, String msg) {
        // Errors only show a toast; the views keep what they last displayed.
        ToastUtil.show(getContext(), msg);
    }
}
