/*
 * Shows the process list of one project in review mode. Project id and header figures come from
 * the launching intent, and a header view built from them is handed to the base class's list
 * through initProcessList. Each onResume sets the request parameters (forReplay 1 and the project
 * id) and loads page 1. The title bar's right button opens the score summary for the same project.
 * initAction runs the base setup first, then reads the id, then builds the views.
 */
package com.vellalor.main.view.ui.function.review_project;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.presenter.ProjectProcessPresenter;
import com.vellalor.main.view.ui.project.check.BaseProcessActivity;
import com.vellalor.main.view.ui.project.check.ScoreSummaryActivity;

public class ReViewProcessActivity extends BaseProcessActivity<ProjectProcessPresenter, IBaseListView> {

    /**
     * -1 means the launching intent carried no "id" extra; readProjectId then finishes the
     * activity.
     */
    private long projectId = -1;
    private TopTitleBar titleBar;

    private void readProjectId() {
        projectId = getIntent().getLongExtra("id", -1);
        // finish() does not stop the caller, so initAction still goes on to initView after this
        // returns.
        if (projectId == -1) {
            finish();
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.top_bar);
        titleBar.setTitle(R.string.project_review);
        titleBar.setRightButton(R.string.check_form);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScoreDetailActivity(view);
            }
        });
        View head = LayoutInflater.from(this).inflate(R.layout.head_review_process, null, false);
        TextView textView =
                (TextView) head.findViewById(R.id.tv_project_plus_days);
        // A nonzero "plus" selects the extended day format. With plus 3 and days 10,
        // tv_project_plus_days shows "3" and the days line is project_x_day_plus formatted with
        // 10. With plus 0, the plus view keeps its layout text and project_x_day is used.
        long plusDays = getIntent().getLongExtra("plus", 0);
        if (plusDays != 0) {
            textView.setText(plusDays + "");
        }
        TextView tvDays =
                (TextView) head.findViewById(R.id.tv_project_days);

        if (plusDays == 0) {
            tvDays.setText(getString(R.string.project_x_day, getIntent().getLongExtra("days", 0)));
        } else {
            tvDays.setText(getString(R.string.project_x_day_plus, getIntent().getLongExtra("days", 0)));
        }

        textView =
                (TextView) head.findViewById(R.id.tv_check_score);
        // The score is turned into text by concatenation; a missing extra shows "0".
        textView.setText(getIntent().getLongExtra("score", 0) + "");

        initProcessList(head);

    }

    @Override
    protected void initAction() {
        super.initAction();
        readProjectId();
        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_check_schedule;
    }

    @Override
    protected int initRecyclerView() {
        return R.id.rcy_schedule;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning from the score summary reloads page 1 with the same
        // project id.
        requestParams.put("forReplay", 1);
        requestParams.put("projectId", NumberFormatUtils.formatLong(projectId));
        loadProcessPage(1);
    }

    public void toScoreDetailActivity(View view) {
        Intent intent = new Intent(this, ScoreSummaryActivity.class);
        // The summary screen gets the same project id with summary type 1.
        intent.putExtra("extra_project_id", projectId);
        intent.putExtra("extra_summary_type", 1);
        startActivity(intent);

    }

    @Override
    protected ProjectProcessPresenter initPresenter() {
        return new ProjectProcessPresenter<>();
    }

}
