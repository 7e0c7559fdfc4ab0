/*
 * Binds each comment on a schedule entry to an item_schedule_comment row: author name, formatted
 * time string, comment text and a picture grid.
 */
package com.vellalor.main.view.ui.project.process;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.view.widget.picture.PictureGridView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.CommentBean;

import java.util.List;

public class ScheduleCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * data may be null; it is handed straight to BaseQuickAdapter.
     */
    public ScheduleCommentAdapter(@Nullable List<CommentBean> data, Activity activity) {
        super(R.layout.item_schedule_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_schedule_comment_name, item.getCreateUserName());
        helper.setText(R.id.tv_schedule_comment_time, item.getCreateTimeStr());
        helper.setText(R.id.tv_schedule_comment_content, item.getComment());

        // setData is called on every bind, including for recycled rows, so each row is given the
        // current comment's image list.
        PictureGridView pictureView = helper.getView(R.id.picture_view);
        pictureView.setData(item.getImageFullStrs());
    }
}
