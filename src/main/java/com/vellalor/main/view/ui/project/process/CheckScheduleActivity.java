/*
 * Shows the progress-tracking list for one project, with loading and paging handled by
 * BaseProcessActivity. initAction reads the project id from the "id" extra, sets the title,
 * prepares the list and stores the id in requestParams; onResume then asks for page 1 each time
 * the screen becomes visible.
 */
package com.vellalor.main.view.ui.project.process;

import android.content.Intent;

import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.presenter.ProjectProcessPresenter;
import com.vellalor.main.view.ui.project.check.BaseProcessActivity;

/**
 * 进度跟踪
 */
public class CheckScheduleActivity extends BaseProcessActivity<ProjectProcessPresenter, IBaseListView> {

    private TopTitleBar titleBar;

    private long projectId = -1;

    @Override
    protected void initAction() {
        // Base setup runs before the id is read and the list is prepared here.
        super.initAction();

        readIdFromIntent();

        initTitleBar();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_check_schedule;
    }

    @Override
    protected int initRecyclerView() {
        return R.id.rcy_schedule;
    }

    private void readIdFromIntent() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("id", -1);

        // -1 is both the default and the missing marker; finish() only schedules closing, so
        // initAction still goes on to run initTitleBar.
        if (projectId == -1) {
            finish();
        }
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle("进度跟踪");

        initProcessList(null);

        requestParams.put("projectId", NumberFormatUtils.formatLong(projectId));
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadProcessPage(1);
    }

    @Override
    protected ProjectProcessPresenter initPresenter() {
        return new ProjectProcessPresenter<>();
    }
}
