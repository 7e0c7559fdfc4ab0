/*
 * Shows project suspension records, one row per ProjectDesignerSuspendBean. The reason and suspend
 * time are always shown, and the restart time and suspension length appear only for records that
 * have a resume time.
 */
package com.vellalor.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.main.R;
import com.vellalor.main.bean.ProjectDesignerSuspendBean;

import java.util.List;

public class ProjectDesignerSuspendAdapter extends BaseQuickAdapter<ProjectDesignerSuspendBean, BaseViewHolder> {
    public ProjectDesignerSuspendAdapter(@Nullable List<ProjectDesignerSuspendBean> data) {
        super(R.layout.item_hold_project_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectDesignerSuspendBean item) {
        holder.setText(R.id.tv_hold_reason, item.getReason());
        holder.setText(R.id.tv_hold_time, item.getSuspendTimeStr());
        // A resume time of 0 means the project has not been restarted yet
        if (item.getResumeTime() == 0) {
            holder.setGone(R.id.ll_restart, false);
            holder.setGone(R.id.ll_hold_delay, false);
        } else {
            // Both optional rows are switched together in each branch, so a recycled row never
            // keeps the previous record's state.
            holder.setGone(R.id.ll_restart, true);
            holder.setGone(R.id.ll_hold_delay, true);
            holder.setText(R.id.tv_restart_time, item.getResumeTimeStr());
            holder.setText(R.id.tv_hold_delay, item.getSuspendDayLongStr());
        }
    }
}
