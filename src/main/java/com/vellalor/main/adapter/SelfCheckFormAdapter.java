/*
 * Feeds an ExpandableListView with a self-check form. Each group row shows a category name. Each
 * child row shows one detail item, answered with a two-choice radio group or, for type 2, with a
 * text field and a picture grid. Answers go straight back into the detail objects of the list
 * passed to the constructor, so the caller reads the results from that same list. Rows are
 * recycled, so each bind stores the row's group and child positions in the widget's tag, and
 * shared listeners read them to find the detail to update. Picture picking is handed to the host
 * through setOnPicSelectListener.
 */
package com.vellalor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.lib_common.view.widget.picture.PictureSelectRecyclerViewAdapter;
import com.vellalor.lib_common.view.widget.picture.ShowImagesDialog;
import com.vellalor.main.R;
import com.vellalor.main.bean.checkform.SelfCheckForm;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自检表
 */
public class SelfCheckFormAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference. Its details are both the source for every row and the place where user
     * answers are stored.
     */
    private ArrayList<SelfCheckForm.SelfCheckFormCategory> categories;
    /**
     * Used to inflate rows and to build the picture grid's layout manager, its adapter and the
     * image dialog.
     */
    private Context context;
    /**
     * Set through setOnPicSelectListener. It is called from the picture adapter's select click
     * with the row's positions.
     */
    private OnPicSelectListener picSelectListener;

    /**
     * Lets the host pick pictures for one detail, identified by its group and child positions.
     */
    public interface OnPicSelectListener {
        void onSelect(int groupPosition, int childPosition);
    }

    public SelfCheckFormAdapter(Context context,ArrayList<SelfCheckForm.SelfCheckFormCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).details.size();
    }

    @Override
    public SelfCheckForm.SelfCheckFormCategory getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).details.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups. hasStableIds returns false,
        // so the list does not treat them as stable across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row is inflated and its view lookups are cached in a holder. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_self_check_form_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        SelfCheckForm.SelfCheckFormCategory itemsBean = getGroup(groupPosition);
        groupViewHolder.title.setText(itemsBean.name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_self_check_form_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.itemView = convertView.findViewById(R.id.ll_item);
            childViewHolder.title = convertView.findViewById(R.id.tv_title);
            childViewHolder.content = convertView.findViewById(R.id.tv_content);
            childViewHolder.radioGroup = convertView.findViewById(R.id.rg_agree);
            childViewHolder.rbtCheck1 = convertView.findViewById(R.id.rbt_check1);
            childViewHolder.rbtCheck2 = convertView.findViewById(R.id.rbt_check2);
            childViewHolder.limitEditText = convertView.findViewById(R.id.edit_limit);
            childViewHolder.picRecycler = convertView.findViewById(R.id.rcv_pic);
            childViewHolder.divider = convertView.findViewById(R.id.v_line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail itemsBean = getChild(groupPosition, childPosition);
        // The title comes from Utils.getProjectName for the child index, not from the detail
        // itself.
        childViewHolder.title.setText(Utils.getProjectName(childPosition));
        childViewHolder.content.setText(itemsBean.content);
        // Type 2 rows take free text and pictures. Every other type shows only the radio group.
        if (itemsBean.type == 2) {
            childViewHolder.radioGroup.setVisibility(View.GONE);
            childViewHolder.limitEditText.setVisibility(View.VISIBLE);
            childViewHolder.picRecycler.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.radioGroup.setVisibility(View.VISIBLE);
            childViewHolder.limitEditText.setVisibility(View.GONE);
            childViewHolder.picRecycler.setVisibility(View.GONE);
        }
        // All three binders run for every row, even for hidden widgets, so a recycled row never
        // keeps the previous row's values or tagged positions.
        bindRadioGroup(childViewHolder.radioGroup, itemsBean, groupPosition, childPosition);
        bindEditText(childViewHolder.limitEditText, itemsBean, groupPosition, childPosition);
        bindPictures(childViewHolder.picRecycler,groupPosition, childPosition,itemsBean);
        // The divider shows only under a group's last child. For example, with 3 details it is
        // visible for childPosition 2 and gone for 0 and 1.
        if (childPosition == categories.get(groupPosition).details.size()-1){
            childViewHolder.divider.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows themselves are not selectable. Input goes only through their inner radio
        // buttons, text field and picture grid.
        return false;
    }

    /**
     * Shared by every radio group. It reads the row's positions from the tag set in
     * bindRadioGroup, then maps rbt_check1 to customChecked 1 and rbt_check2 to 2. Any other id,
     * such as the -1 that clearCheck reports, leaves the value unchanged.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            //获取位置信息
            if (radioGroup.getTag() != null) {
                HashMap<String, Integer> info = (HashMap<String, Integer>) radioGroup.getTag();
                Integer groupPosition = info.get("groupPosition");
                Integer childPosition = info.get("childPosition");
                if (groupPosition != null && childPosition != null) {
                    if (i == R.id.rbt_check1) {
                        getChild(groupPosition, childPosition).customChecked = 1;
                    }else if (i == R.id.rbt_check2){
                        getChild(groupPosition, childPosition).customChecked = 2;
                    }
                }
            }
        }
    };

    /**
     * Shared by every text field. It stores the text into customInput of the detail found through
     * the tag from bindEditText.
     */
    private OnInputTextChangedListener inputChangeListener = new OnInputTextChangedListener() {
        @Override
        public void onInputTextChanged(View view, CharSequence sequence) {
            if (view instanceof EditText) {
                Object obj = view.getTag();
                // Only changes made while the field has focus are saved. Text set while binding an
                // unfocused recycled field is therefore not written into any detail.
                if (obj != null && ((EditText) view).isFocused()) {
                    HashMap<String, Integer> info = (HashMap<String, Integer>) obj;
                    Integer groupPosition = info.get("groupPosition");
                    Integer childPosition = info.get("childPosition");
                    if (groupPosition != null && childPosition != null) {
                        getChild(groupPosition, childPosition).customInput = sequence.toString();

                        DebugLog.d("SelfCheckFormAdapter","所填内容："+getChild(groupPosition,childPosition).customInput);
                    }
                }
            }
        }
    };

    /**
     * Tags the group with the row's positions, then restores the stored choice. A customChecked of
     * 1 or 2 checks the matching button, and any other value clears the group.
     */
    private void bindRadioGroup(RadioGroup radioGroup, SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail detail, int groupPosition, int childPosition) {
        //位置
        HashMap<String, Integer> info = new HashMap<>();
        info.put("groupPosition", groupPosition);
        info.put("childPosition", childPosition);
        radioGroup.setTag(info);
        // The listener is detached while the choice is restored, so check or clearCheck does not
        // run checkedChangeListener. It is reattached after the restore.
        radioGroup.setOnCheckedChangeListener(null);
        if (detail.customChecked == 1) {
            radioGroup.check(R.id.rbt_check1);
        } else if (detail.customChecked == 2){
            radioGroup.check(R.id.rbt_check2);
        }else {
            radioGroup.clearCheck();
        }
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Tags the field with the row's positions and shows the saved customInput before attaching the
     * shared listener.
     */
    private void bindEditText(LimitEditText editText, SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail detail, int groupPosition, int childPosition) {
        //位置
        HashMap<String, Integer> info = new HashMap<>();
        info.put("groupPosition", groupPosition);
        info.put("childPosition", childPosition);
        editText.setTag(info);
        editText.setText(detail.customInput);
        editText.setOnInputTextChangedListener(inputChangeListener);
    }

    /**
     * Runs on every bind. It makes a new 4-column grid and a new picture adapter over this
     * detail's customPicFullUrls, so the grid always shows the current row's pictures.
     */
    private void bindPictures(RecyclerView recyclerView,final int groupPosition,final int childPosition, final SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail detail) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        PictureSelectRecyclerViewAdapter photoSelectAdapter = new PictureSelectRecyclerViewAdapter(detail.customPicFullUrls, context, new PictureSelectRecyclerViewAdapter.OnSelectListener() {
            @Override
            public void onSelectClick() {
                picSelectListener.onSelect(groupPosition,childPosition);
            }

            @Override
            public void onItemClick(int position) {
                ShowImagesDialog showImagesDialog = new ShowImagesDialog(context, detail.customPicFullUrls, position);
                showImagesDialog.show();
            }

            @Override
            public void onItemDelect(int position) {
                // Removes the same index from both URL lists, so the two lists must stay parallel.
                // notifyDataSetChanged then rebinds the visible rows, which builds new picture
                // adapters.
                detail.customPicFullUrls.remove(position);
                detail.customPicUrls.remove(position);
                notifyDataSetChanged();
            }
        });
        // Passes a limit of 8 to the picture adapter.
        photoSelectAdapter.setMAX_PHOTO_COUNT(8);
        recyclerView.setAdapter(photoSelectAdapter);
    }

    static class GroupViewHolder {
        TextView title;
    }

    static class ChildViewHolder {
        LinearLayout itemView;
        TextView title;
        TextView content;
        RadioGroup radioGroup;
        RadioButton rbtCheck1;
        RadioButton rbtCheck2;
        LimitEditText limitEditText;

        RecyclerView picRecycler;
        View divider;
    }

    /**
     * Set this before the picture grid's select cell can be tapped, because onSelectClick calls
     * this listener directly.
     */
    public void setOnPicSelectListener(OnPicSelectListener l) {
        picSelectListener = l;
    }
}
