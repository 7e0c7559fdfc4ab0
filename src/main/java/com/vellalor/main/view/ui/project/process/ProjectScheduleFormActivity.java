/*
 * Lists the work-content entries of a project schedule and opens the progress-writing screen for
 * the tapped entry. initAction reads the project id, builds the RecyclerView and its adapter, then
 * asks the presenter for a page, which answers through showList or showErrorMessage. Tapping a row
 * starts ProjectWriteProcessActivity with the project id under "project_id" and the row's id under
 * "workContentId", the two extras that activity requires.
 */
package com.vellalor.main.view.ui.project.process;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectScheduleFromBean;
import com.vellalor.main.presenter.ProjectProcessContentPresenter;

import java.util.List;

/**
 * 进度表单
 */
public class ProjectScheduleFormActivity extends BaseMvpActivity<ProjectProcessContentPresenter, IBaseListView>
        implements IBaseListView {
    private TopTitleBar titleBar;
    private BaseQuickAdapter<ProjectScheduleFromBean, BaseViewHolder> adapter;

    /**
     * Both values are passed unchanged to the presenter on every loadList call; nothing in this
     * class changes them.
     */
    private int page = 1;
    private int pageSize = 20;

    private long projectId = -1;

    private void loadList() {
        mPresenter.loadScheduleList(getApplicationContext(), page, pageSize);
    }

    private void readIdFromIntent() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("id", -1);

        // The id defaults to -1 when the "id" extra is absent; finish() does not stop initAction,
        // so the list is still set up and loaded.
        if (projectId == -1) {
            finish();
        }
    }

    private void setupList() {
        RecyclerView recyclerView = findViewById(R.id.rcy_project_content_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Each row shows only the entry's content name.
        adapter = new BaseQuickAdapter<ProjectScheduleFromBean, BaseViewHolder>(R.layout.item_project_content) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectScheduleFromBean item) {
                helper.setText(R.id.tv_schedule_name, item.getContentName());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProjectScheduleFormActivity.this, ProjectWriteProcessActivity.class);
                intent.putExtra("project_id", projectId);
                // The listener's adapter parameter is raw, so the row at position is cast back to
                // ProjectScheduleFromBean before its id is read.
                intent.putExtra("workContentId", ((ProjectScheduleFromBean)adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initAction() {
        readIdFromIntent();

        titleBar = findViewById(R.id.top_bar);

        // setupList must run before loadList, since showList writes into the adapter it creates.
        setupList();

        loadList();

        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_project_schedule_form;
    }

    @Override
    protected ProjectProcessContentPresenter initPresenter() {
        return new ProjectProcessContentPresenter<>();
    }

    @Override
    public void showList(boolean loadMore, boolean scrollEnd, List<?> list) {
        // A fresh load replaces the rows and a load-more appends: 20 shown rows plus 20 more from
        // a load-more gives 40, while a fresh load of 20 leaves 20.
        if (!loadMore) {
            adapter.getData().clear();
        }

        // The cast is unchecked; the list must hold ProjectScheduleFromBean items or binding a row
        // fails with ClassCastException.
        adapter.getData().addAll((List<ProjectScheduleFromBean>) list);
        adapter.notifyDataSetChanged();

        adapter.loadMoreComplete();
    }

    @Override
    public void showHideEmptyView(boolean show) {

    }

    @Override
    public void showErrorMessage(int errorType, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }
}
