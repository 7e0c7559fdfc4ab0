/*
 * Presents an already-filled scoring form as a read-only expandable list. Each SecondCategory is a
 * group row, and each of its Detail entries is a child row showing title, job, content, the
 * recorded score and any problem note. Group and child lookups return Object, so the view methods
 * cast them back to SecondCategory and Detail. Nothing here writes to the data, and every row is
 * redrawn from the list on each bind.
 */
package com.vellalor.main.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.vellalor.main.R;
import com.vellalor.main.bean.checkform.NewCheckForm.FirsCategory.SecondCategory;
import com.vellalor.main.bean.checkform.NewCheckForm.FirsCategory.SecondCategory.Detail;

import java.util.List;

public class ScoreAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, so changes to it show once the list redraws.
     */
    private List<SecondCategory> scores;

    public ScoreAdapter(List<SecondCategory> scores) {
        this.scores = scores;
    }

    @Override
    public int getGroupCount() {
        return scores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return scores.get(groupPosition).details.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return scores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return scores.get(groupPosition).details.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_score_detail_group, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.name = convertView.findViewById(R.id.tv_name);
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            convertView.findViewById(R.id.v_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        SecondCategory group = (SecondCategory) getGroup(groupPosition);
        // Both visibility states are set because recycled group views may carry the other one.
        if (group.customShowFirsName) {
            viewHolder.name.setVisibility(View.VISIBLE);
        } else {
            viewHolder.name.setVisibility(View.GONE);
        }
        viewHolder.name.setText(group.customFirsName);
        viewHolder.title.setText(group.name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_score_detail_child, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.subTitle = convertView.findViewById(R.id.tv_sub_title);
            viewHolder.content = convertView.findViewById(R.id.tv_content);
            viewHolder.score = convertView.findViewById(R.id.tv_score);
            viewHolder.comment = convertView.findViewById(R.id.tv_comment);
            viewHolder.spaceLine = convertView.findViewById(R.id.v_space);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        Detail detail = (Detail) getChild(groupPosition, childPosition);
        viewHolder.title.setText(detail.title);
        viewHolder.subTitle.setText(detail.job);
        viewHolder.content.setText(detail.content);
        // The score is inserted with %d into an HTML font span, and Html.fromHtml renders it so
        // the number appears in the span's color. filledFormDetail must be non-null and score an
        // integral value for %d.
        viewHolder.score.setText(Html.fromHtml(String.format("得分：<font color='#FF5D00'>%d分</font>", detail.filledFormDetail.score)));
        // The problem note is shown through the problem_x string resource only when it is
        // non-empty; otherwise the line is hidden, which also clears any note left on a recycled
        // row.
        if (!TextUtils.isEmpty(detail.filledFormDetail.problem)) {
            viewHolder.comment.setText(viewHolder.comment.getContext().getString(R.string.problem_x, detail.filledFormDetail.problem));
            viewHolder.comment.setVisibility(View.VISIBLE);
        } else {
            viewHolder.comment.setVisibility(View.GONE);
        }
        // Extra spacing only after the last child of a group
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            // In a group of 3 children, position 2 equals 3 - 1 and shows the spacer, while
            // positions 0 and 1 hide it; the else branch clears it from recycled rows.
            viewHolder.spaceLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.spaceLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list treats these rows as not clickable.
        return false;
    }

    static class GroupViewHolder {
        TextView name, title;
    }

    static class ChildViewHolder {
        TextView title, subTitle, content, score, comment;
        View spaceLine;
    }
}
