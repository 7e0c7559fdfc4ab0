/*
 * Shows a submitted decoration form read-only in an expandable list, with one group row per
 * category in form.decorationFormCategories and one child row per detail of that category.
 * getChildView reuses a single row layout for every detail and, by the detail's type, shows a
 * radio group, a check-box column or a text box while hiding the other two. The fill methods
 * rebuild the choice widgets from the detail's selections on every bind and mark an option as
 * chosen by comparing its id with the stored answer string. Every widget they set up is disabled,
 * so the answers can be seen but not changed.
 */
package com.vellalor.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.DecorationFilledFormBean;
import com.vellalor.main.bean.project.DecorationFormCategoryBean;
import com.vellalor.main.bean.project.DecorationFormDetailBean;
import com.vellalor.main.bean.project.DecorationFormSelectionBean;

import java.util.ArrayList;

/**
 * 已填写装修表单适配器
 */
public class DecorationFilledFormAdapter extends BaseExpandableListAdapter {

    /**
     * Used to build the choice widgets and to resolve colours and drawables, and in the
     * constructor for the dp-to-pixel conversion.
     */
    private Context context;
    private DecorationFilledFormBean form;
    /**
     * Holds 10 dp converted once to pixels; it serves as each choice widget's left text padding
     * and as its margin on all four sides.
     */
    private int padding;

    public DecorationFilledFormAdapter(Context context, DecorationFilledFormBean form) {
        this.context = context;
        this.form = form;
        this.padding = DensityUtil.dip2px(context, 10f);
    }

    @Override
    public int getGroupCount() {
        // The category list must be non-null, and its size is the number of group rows.
        return form.decorationFormCategories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return form.decorationFormCategories.get(groupPosition).decorationFormDetails.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return form.decorationFormCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return form.decorationFormCategories.get(groupPosition).decorationFormDetails.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so they carry no identity
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from group to group because only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DecorationFilledFormGroupHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its looked-up
        // views are cached in a holder stored as the tag; otherwise the holder is read back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_form_list, parent, false);
            holder = new DecorationFilledFormGroupHolder();
            holder.titleView= convertView.findViewById(R.id.tv_title);
            holder.indicatorView = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (DecorationFilledFormGroupHolder) convertView.getTag();
        }
        //数据填充
        DecorationFormCategoryBean decorationFormCategory = form.decorationFormCategories.get(groupPosition);
        holder.titleView.setText(decorationFormCategory.name);
        // The arrow is set on every bind from isExpanded, because a reused group row may still
        // show the drawable for the other state.
        Drawable drawable = ContextCompat.getDrawable(context, isExpanded ? R.drawable.ic_triangle_down_gray : R.drawable.ic_triangle_right_gray);
        holder.indicatorView.setImageDrawable(drawable);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DecorationFilledFormItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_form_item, parent, false);
            holder = new DecorationFilledFormItemHolder();
            holder.titleView= convertView.findViewById(R.id.tv_title);
            holder.editText = convertView.findViewById(R.id.et_type1);
            holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg_type2);
            holder.checkBoxGroup = (LinearLayout) convertView.findViewById(R.id.ll_type3);
            convertView.setTag(holder);
        } else {
            holder = (DecorationFilledFormItemHolder) convertView.getTag();
        }
        //数据填充
        DecorationFormDetailBean decorationFormDetail = form.decorationFormCategories.get(groupPosition).decorationFormDetails.get(childPosition);
        holder.titleView.setText(decorationFormDetail.content);
        // Types 1, 2 and 3 are single choice, multiple choice and free text; for any other value
        // only the title is updated.
        switch (decorationFormDetail.type) {
            case 1:
                //单选
                holder.editText.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.VISIBLE);
                holder.checkBoxGroup.setVisibility(View.GONE);
                //动态添加单选按钮
                fillRadioButtons(holder, decorationFormDetail);
                break;
            case 2:
                //多选
                holder.editText.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.GONE);
                holder.checkBoxGroup.setVisibility(View.VISIBLE);
                //动态添加多选按钮
                fillCheckBoxes(holder, decorationFormDetail);
                break;
            case 3:
                //输入
                holder.editText.setVisibility(View.VISIBLE);
                holder.radioGroup.setVisibility(View.GONE);
                holder.checkBoxGroup.setVisibility(View.GONE);
                //填充文本框
                fillEditText(holder, decorationFormDetail);
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable.
        return false;
    }

    /**
     * 已填写填充单选按钮
     */
    private void fillRadioButtons(DecorationFilledFormItemHolder holder, DecorationFormDetailBean decorationFormDetail) {
        ArrayList<DecorationFormSelectionBean> decorationFormSelections = decorationFormDetail.decorationFormSelections;
        //动态添加单选按钮
        holder.radioGroup.removeAllViews();
        int size = decorationFormSelections.size();
        for (int i = 0; i < size; i++) {
            DecorationFormSelectionBean decorationFormSelection = decorationFormSelections.get(i);
            RadioButton radioButton = new RadioButton(context);
            // Disabled so the stored choice can be seen but not changed.
            radioButton.setEnabled(false);
            radioButton.setPadding(padding, 0, 0, 0);
            radioButton.setButtonDrawable(R.drawable.selector_checkbox_oval);
            radioButton.setText(decorationFormSelection.content);
            radioButton.setTextColor(ContextCompat.getColor(context, R.color.text_black_4d));
            radioButton.setTextSize(15);
            // Ids are the option's index from 0 to size - 1, so they are unique only within this
            // group.
            radioButton.setId(i);
            // For single choice, answer holds one selection id as a decimal string, so answer "7"
            // checks the option whose id is 7. answer must be non-null here, or equals throws.
            radioButton.setChecked(decorationFormDetail.answer.equals(String.valueOf(decorationFormSelection.id)));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            holder.radioGroup.addView(radioButton, params);
        }
    }

    /**
     * 已填写填充多选按钮
     */
    private void fillCheckBoxes(DecorationFilledFormItemHolder holder, DecorationFormDetailBean decorationFormDetail) {
        ArrayList<DecorationFormSelectionBean> decorationFormSelections = decorationFormDetail.decorationFormSelections;
        // The column is emptied first for the same reuse reason as the radio group.
        holder.checkBoxGroup.removeAllViews();
        int size = decorationFormSelections.size();
        for (int i = 0; i < size; i++) {
            DecorationFormSelectionBean decorationFormSelection = decorationFormSelections.get(i);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setEnabled(false);
            checkBox.setPadding(padding, 0, 0, 0);
            checkBox.setButtonDrawable(R.drawable.selector_checkbox_rect);
            checkBox.setText(decorationFormSelection.content);
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.text_black_4d));
            checkBox.setTextSize(15);
            checkBox.setId(i);
            // A selection counts as chosen when its id, written in decimal, is one whole
            // comma-separated entry of answer, which for multiple choice holds the chosen ids,
            // e.g. "3,5" for ids 3 and 5. answer must not be null here.
            checkBox.setChecked(("," + decorationFormDetail.answer + ",").contains("," + decorationFormSelection.id + ","));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            holder.checkBoxGroup.addView(checkBox, params);
        }
    }

    /**
     * 填充文本框
     */
    private void fillEditText(DecorationFilledFormItemHolder holder, DecorationFormDetailBean decorationFormDetail) {
        // The box is disabled and its hint is blanked, so it shows the stored answer as plain
        // read-only text; an empty answer leaves it blank.
        holder.editText.setEnabled(false);
        holder.editText.setHint("");
        holder.editText.setText(decorationFormDetail.answer);
    }

    /**
     * Caches the group row's title and arrow views so a reused row skips findViewById.
     */
    static class DecorationFilledFormGroupHolder {
        TextView titleView;
        ImageView indicatorView;
    }

    /**
     * Caches the child row's title and its three answer containers; for types 1 to 3 only the
     * container matching the type is visible.
     */
    static class DecorationFilledFormItemHolder {
        TextView titleView;
        EditText editText;
        RadioGroup radioGroup;
        LinearLayout checkBoxGroup;
    }
}
