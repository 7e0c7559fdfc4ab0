/*
 * Binds a two-level scoring form to an ExpandableListView. Each SecondCategory in the supplied
 * list is a group row, and each of its Detail entries is a child row with an input field and a
 * six-column grid of score options. User edits are written straight into the Detail objects
 * (customInput and customSelectScoreIndex), so the caller's list holds the form state and is what
 * gets read back afterwards. Child rows find their Detail through a position map that bindInput
 * stores as the input field's tag and that the one shared text listener reads. Because rows are
 * recycled, that tag has to be rewritten on every bind.
 */
package com.vellalor.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.main.R;
import com.vellalor.main.bean.checkform.NewCheckForm;
import com.vellalor.main.bean.checkform.NewCheckForm.FirsCategory.SecondCategory;
import com.vellalor.main.bean.checkform.NewCheckForm.FirsCategory.SecondCategory.Detail;

import java.util.HashMap;
import java.util.List;

public class GiveMarkAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so every edit made through this adapter lands in the caller's
     * objects.
     */
    private List<NewCheckForm.FirsCategory.SecondCategory> groups;


    public GiveMarkAdapter(Context context, List<NewCheckForm.FirsCategory.SecondCategory> groups) {
        this.context = context;
        this.groups = groups;
    }

    // Writes user input back to the detail that the edit field's tag points at; only the focused field counts
    private OnInputTextChangedListener inputTextChangedListener = new OnInputTextChangedListener() {
        @Override
        public void onInputTextChanged(View v, CharSequence text) {
            if (v instanceof EditText) {
                Object tag = v.getTag();
                // Changes reported while the field lacks focus are ignored, so only text the user
                // is typing is stored, not text set on an unfocused field.
                if (tag != null && v.isFocused()) {
                    // The tag must be the map built in bindInput; a tag of any other type fails
                    // this cast.
                    HashMap<String, Integer> map = (HashMap<String, Integer>) tag;
                    Integer groupPosition = map.get("groupPosition");
                    Integer childPosition = map.get("childPosition");
                    if (groupPosition != null && childPosition != null) {
                        // The positions come from the most recent bind of this field, so the value
                        // goes to the Detail the row is currently showing.
                        getChild(groupPosition, childPosition).customInput = text.toString();
                        DebugLog.d("GiveMarkAdapter", "所填内容：" + getChild(groupPosition, childPosition).customInput);
                    }
                }
            }
        }
    };

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).details.size();
    }

    @Override
    public SecondCategory getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Detail getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).details.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same child id occurs in every group; hasStableIds
        // returns false.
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
                    .inflate(R.layout.item_give_mark_group, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.name = convertView.findViewById(R.id.tv_name);
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            convertView.findViewById(R.id.v_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        SecondCategory group = getGroup(groupPosition);
        // Visibility is set in both branches because a recycled group view may carry the other
        // state.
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
                    .inflate(R.layout.item_give_mark_child, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.title = convertView.findViewById(R.id.tv_title);
            viewHolder.subTitle = convertView.findViewById(R.id.tv_sub_title);
            viewHolder.content = convertView.findViewById(R.id.tv_content);
            viewHolder.scoreList = convertView.findViewById(R.id.rcv_score);
            viewHolder.editLimit = convertView.findViewById(R.id.edit_limit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        Detail detail = getChild(groupPosition, childPosition);
        viewHolder.title.setText(detail.title);
        viewHolder.subTitle.setText(detail.job);
        viewHolder.content.setText(detail.content);
        // bindInput rewrites the tag before setting text, so a listener already attached to a
        // recycled field resolves to this row's Detail rather than the previous one.
        bindInput(viewHolder.editLimit, detail, groupPosition, childPosition);
        // A new score adapter is built on each bind, so the grid always reflects the current
        // Detail's list and selection.
        bindScores(viewHolder.scoreList, detail);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable, so the list treats child rows as not clickable; input
        // happens inside the row's field and score grid.
        return false;
    }

    static class GroupViewHolder {
        TextView name, title;
    }

    static class ChildViewHolder {
        TextView title, subTitle, content;
        RecyclerView scoreList;
        LimitEditText editLimit;
    }

    private void bindScores(RecyclerView scoreList, Detail detail) {
        scoreList.setLayoutManager(new GridLayoutManager(context, 6));
        List<String> scores = detail.customScoreList;
        // Items are the strings of customScoreList, and the clicked position is stored as the
        // selection index into that list.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_score, scores) {
            @Override
            protected void convert(BaseViewHolder helper, String score) {
                TextView scoreView = helper.getView(R.id.tv_score);
                scoreView.setText(score + "分");
                // An option is highlighted when its adapter position equals
                // customSelectScoreIndex, e.g. index 2 highlights the third option; an index
                // matching no position highlights none.
                scoreView.setSelected(helper.getBindingAdapterPosition() == detail.customSelectScoreIndex);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                detail.customSelectScoreIndex = position;
                // The whole grid is redrawn so the previously selected option loses its highlight
                // as the new one gains it.
                adapter.notifyDataSetChanged();
            }
        });
        scoreList.setAdapter(adapter);
    }

    private void bindInput(LimitEditText view, Detail detail, int groupPosition, int childPosition) {
        // Keys must match the names the shared listener looks up; a missing key makes it skip the
        // write.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("groupPosition", groupPosition);
        map.put("childPosition", childPosition);
        view.setTag(map);
        view.setText(detail.customInput);
        view.setOnInputTextChangedListener(inputTextChangedListener);
    }

}
