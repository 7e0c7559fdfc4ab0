/*
 * Shows the decoration form as an editable expandable list and writes every answer straight back
 * into the form's beans. Groups are categories, children are details, and a child row shows radio
 * buttons, check boxes or a text box according to the detail's type. Each choice widget and the
 * text box carry a HashMap tag with their group, child and, for choices, selection position, so
 * the shared clickListener and inputListener can find the bean to update. Answers live in each
 * selection's customChecked and each detail's customContent; the bind methods read them back when
 * a row is redrawn, and after each change the registered listener, if any, receives the whole
 * form.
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

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.view.widget.LimitEditText;
import com.vellalor.lib_common.view.widget.OnInputTextChangedListener;
import com.vellalor.main.R;
import com.vellalor.main.bean.DecorationFormBean;
import com.vellalor.main.bean.project.DecorationFormCategoryBean;
import com.vellalor.main.bean.project.DecorationFormDetailBean;
import com.vellalor.main.bean.project.DecorationFormSelectionBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 装修表单适配器
 */
public class DecorationFormAdapter extends BaseExpandableListAdapter {

    private Context context;
    private DecorationFormBean form;
    /**
     * Holds 10 dp converted once to pixels; it serves as each choice widget's left text padding
     * and as its margin on all sides.
     */
    private int padding;
    /**
     * This listener is optional. When it is null, edits are still stored in the beans but no one
     * is notified.
     */
    private OnDecorationFormChangeListener changeListener;

    public DecorationFormAdapter(Context context, DecorationFormBean form) {
        this.context = context;
        this.form = form;
        this.padding = DensityUtil.dip2px(context, 10f);
    }

    @Override
    public int getGroupCount() {
        return form.decorationFormCategories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return form.decorationFormCategories.get(groupPosition).decorationFormDetails.size();
    }

    @Override
    public DecorationFormCategoryBean getGroup(int groupPosition) {
        return form.decorationFormCategories.get(groupPosition);
    }

    @Override
    public DecorationFormDetailBean getChild(int groupPosition, int childPosition) {
        // Returns the bean held in the form itself, so the listeners below change the form
        // directly when they assign to its fields.
        return form.decorationFormCategories.get(groupPosition).decorationFormDetails.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DecorationFormGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_form_list, parent, false);
            holder = new DecorationFormGroupHolder();
            holder.titleView= convertView.findViewById(R.id.tv_title);
            holder.indicatorView = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        } else {
            holder = (DecorationFormGroupHolder) convertView.getTag();
        }
        //数据填充
        DecorationFormCategoryBean decorationFormCategory = form.decorationFormCategories.get(groupPosition);
        holder.titleView.setText(decorationFormCategory.name);
        Drawable drawable = ContextCompat.getDrawable(context, isExpanded ? R.drawable.ic_triangle_down_gray : R.drawable.ic_triangle_right_gray);
        holder.indicatorView.setImageDrawable(drawable);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DecorationFormItemHolder holder;
        // A null convertView means a new row is inflated and its views are cached in a holder tag;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration_form_item1, parent, false);
            holder = new DecorationFormItemHolder();
            LinearLayout item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.titleView= (TextView) convertView.findViewById(R.id.tv_title);
            holder.editText = (LimitEditText) convertView.findViewById(R.id.et_type1);
            holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg_type2);
            holder.checkBoxGroup = (LinearLayout) convertView.findViewById(R.id.ll_type3);
            convertView.setTag(holder);
        } else {
            holder = (DecorationFormItemHolder) convertView.getTag();
        }
        //数据填充
        DecorationFormDetailBean decorationFormDetail = getChild(groupPosition, childPosition);
        holder.titleView.setText(decorationFormDetail.content);
        // For each type, the containers not in use are hidden and also emptied, so a reused row
        // keeps no choice widgets from a detail of another type.
        switch (decorationFormDetail.type) {
            case 1:
                //单选
                holder.editText.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.VISIBLE);
                //动态添加单选按钮
                bindRadioButtons(holder.radioGroup, groupPosition, childPosition);
                holder.checkBoxGroup.setVisibility(View.GONE);
                holder.checkBoxGroup.removeAllViews();
                break;
            case 2:
                //多选
                holder.editText.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.GONE);
                holder.radioGroup.removeAllViews();
                holder.checkBoxGroup.setVisibility(View.VISIBLE);
                //动态添加多选按钮
                bindCheckBoxes(holder.checkBoxGroup, groupPosition, childPosition);
                break;
            case 3:
                //输入
                holder.editText.setVisibility(View.VISIBLE);
                holder.radioGroup.setVisibility(View.GONE);
                holder.radioGroup.removeAllViews();
                holder.checkBoxGroup.setVisibility(View.GONE);
                holder.checkBoxGroup.removeAllViews();
                break;
            default:
                break;
        }
        //绑定输入框
        bindTextInput(holder.editText, groupPosition, childPosition);
        //显示选填内容
        holder.editText.setText(decorationFormDetail.customContent);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; all interaction goes through the listeners on their
        // widgets.
        return false;
    }

    /**
     * Pass null to stop notifications; changes are still written into the beans.
     */
    public void setOnDecorationFormChangeListener(OnDecorationFormChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 绑定输入框
     */
    private void bindTextInput(LimitEditText editText, int groupPosition, int childPosition) {
        // The tag is replaced on each bind because the same EditText may be reused for a different
        // row.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("groupPosition", groupPosition);
        hashMap.put("childPosition", childPosition);
        editText.setTag(hashMap);
        editText.setOnInputTextChangedListener(inputListener);
    }

    /**
     * 绑定自填输入监听
     */
    private OnInputTextChangedListener inputListener = new OnInputTextChangedListener() {
        // Copies typed text into the bound detail's customContent, then notifies. The focus check
        // skips changes made while the box lacks focus, such as the setText in getChildView on a
        // row that is not focused, so redrawing rows does not write into the beans.
        @Override
        public void onInputTextChanged(View view, CharSequence text) {
            if (view instanceof EditText) {
                if (view.getTag() == null) {
                    return;
                }
                if (!((EditText) view).isFocused()) {
                    return;
                }
                // The tag is always the position map set in bindTextInput.
                HashMap<String, Integer> hashMap = (HashMap<String, Integer>) view.getTag();
                Integer groupPosition = hashMap.get("groupPosition");
                Integer childPosition = hashMap.get("childPosition");
                // If either position is missing the change is dropped.
                if (groupPosition == null || childPosition == null) {
                    return;
                }
                getChild(groupPosition, childPosition).customContent = text.toString();
                DebugLog.d("DecorationFormAdapter", "所填内容：" + getChild(groupPosition, childPosition).customContent);
                if (changeListener != null) {
                    changeListener.onFormChanged(form);
                }
            }
        }
    };

    /**
     * 绑定单选按钮
     */
    private void bindRadioButtons(RadioGroup radioGroup, int groupPosition, int childPosition) {
        // The group is emptied before rebuilding because the row may have held another detail's
        // buttons.
        radioGroup.removeAllViews();
        ArrayList<DecorationFormSelectionBean> decorationFormSelections = getChild(groupPosition, childPosition).decorationFormSelections;
        int selectSize = decorationFormSelections.size();
        for (int selectPosition = 0; selectPosition < selectSize; selectPosition++) {
            DecorationFormSelectionBean decorationFormSelection = decorationFormSelections.get(selectPosition);
            RadioButton radioButton = new RadioButton(context);
            radioButton.setPadding(padding, 0, 0, 0);
            radioButton.setText(decorationFormSelection.content);
            radioButton.setTextColor(ContextCompat.getColor(context, R.color.text_black_4d));
            radioButton.setTextSize(15);
            // The id comes from selectId, which onClick recomputes from the tag in order to check
            // this same button.
            radioButton.setId(selectId(groupPosition, childPosition, selectPosition));
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("groupPosition", groupPosition);
            hashMap.put("childPosition", childPosition);
            hashMap.put("selectPosition", selectPosition);
            radioButton.setTag(hashMap);
            radioButton.setButtonDrawable(R.drawable.selector_checkbox_oval);
            // The checked state comes from customChecked, so choices survive row reuse and
            // redraws.
            radioButton.setChecked(decorationFormSelection.customChecked);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            radioGroup.addView(radioButton, params);
            //绑定事件
            radioButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 绑定多选按钮
     */
    private void bindCheckBoxes(LinearLayout checkBoxGroup, int groupPosition, int childPosition) {
        checkBoxGroup.removeAllViews();
        ArrayList<DecorationFormSelectionBean> decorationFormSelections = getChild(groupPosition, childPosition).decorationFormSelections;
        int selectSize = decorationFormSelections.size();
        for (int selectPosition = 0; selectPosition < selectSize; selectPosition++) {
            DecorationFormSelectionBean decorationFormSelection = decorationFormSelections.get(selectPosition);
            CheckBox checkBox = new CheckBox(context);
            checkBox.setPadding(padding, 0, 0, 0);
            checkBox.setButtonDrawable(R.drawable.selector_checkbox_rect);
            checkBox.setText(decorationFormSelection.content);
            checkBox.setTextColor(ContextCompat.getColor(context, R.color.text_black_4d));
            checkBox.setTextSize(15);
            // The checkbox id uses its own formula: group 1, child 2, selection 3 gives 10000 +
            // 2000 + 300 = 12300. onClick does not look it up.
            checkBox.setId(1000 * 10 * groupPosition + 1000 * childPosition + 100 * selectPosition);
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("groupPosition", groupPosition);
            hashMap.put("childPosition", childPosition);
            hashMap.put("selectPosition", selectPosition);
            checkBox.setTag(hashMap);
            checkBox.setChecked(decorationFormSelection.customChecked);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            checkBoxGroup.addView(checkBox, params);
            //绑定事件
            checkBox.setOnClickListener(clickListener);
        }
    }

    /**
     * 生成id
     */
    private int selectId(int groupPosition, int childPosition, int selectPosition) {
        // Packs the three positions into one view id; for example group 1, child 2, selection 3
        // gives 1000000 + 20000 + 300 = 1020300. Ids stay distinct while childPosition and
        // selectPosition are below 100.
        return 1000 * 1000 * groupPosition + 1000 * 10 * childPosition + 100 * selectPosition;
    }

    /**
     * 单击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // Handles taps on both radio buttons and check boxes. It flips the tapped selection's
        // customChecked in the bean, then brings the widgets and the detail's customContent in
        // line with it before notifying.
        @Override
        public void onClick(View view) {
            if (view.getTag() == null) {
                return;
            }
            HashMap<String, Integer> hashMap = (HashMap<String, Integer>) view.getTag();
            Integer groupPosition = hashMap.get("groupPosition");
            Integer childPosition = hashMap.get("childPosition");
            Integer selectPosition = hashMap.get("selectPosition");
            if (groupPosition == null || childPosition == null || selectPosition == null) {
                return;
            }
            int id = selectId(groupPosition, childPosition, selectPosition);
            // checked holds the state from before this tap; the bean is then set to its opposite.
            boolean checked = getChild(groupPosition, childPosition).decorationFormSelections.get(selectPosition).customChecked;
            getChild(groupPosition, childPosition).decorationFormSelections.get(selectPosition).customChecked = !checked;
            if (view instanceof RadioButton) {
                //取消其他选项勾选
                int size = getChild(groupPosition, childPosition).decorationFormSelections.size();
                for (int i = 0; i < size; i++) {
                    if (i != selectPosition) {
                        getChild(groupPosition, childPosition).decorationFormSelections.get(i).customChecked = false;
                    }
                }
                //清除view勾选
                RadioGroup radioGroup = (RadioGroup) view.getParent();
                radioGroup.clearCheck();
                if (!checked) {
                    radioGroup.check(id);
                }
                // customContent becomes the chosen selection's id as a string, or "" after a
                // deselecting tap.
                getChild(groupPosition, childPosition).customContent = checked ? "" : String.valueOf(getChild(groupPosition, childPosition).decorationFormSelections.get(selectPosition).id);
                DebugLog.d("DecorationFormAdapter", "单选所选内容：" + getChild(groupPosition, childPosition).customContent);
            } else if (view instanceof CheckBox) {
                //重置view勾选
                ((CheckBox) view).setChecked(!checked);
                // Rebuilds the answer from every selection's customChecked in list order. For
                // example, ids 3 and 5 checked give "3,5," and then "3,5" once the last comma is
                // cut; with none checked the answer is "".
                StringBuilder contentBuilder = new StringBuilder();
                for (DecorationFormSelectionBean item : getChild(groupPosition, childPosition).decorationFormSelections) {
                    if (item.customChecked) {
                        contentBuilder.append(item.id).append(",");
                    }
                }
                //清除上一次追加","
                getChild(groupPosition, childPosition).customContent = contentBuilder.length() > 0 ? contentBuilder.substring(0, contentBuilder.length() - 1) : "";
                DebugLog.d("DecorationFormAdapter", "多选所选内容：" + getChild(groupPosition, childPosition).customContent);
            }
            // Called after both single and multiple choice changes, with the same form object the
            // adapter keeps editing.
            if (changeListener != null) {
                changeListener.onFormChanged(form);
            }
        }
    };

    /**
     * 装修表单发生改变时回调接口
     */
    public interface OnDecorationFormChangeListener {
        /**
         * Receives the adapter's live form after each stored change.
         */
        void onFormChanged(DecorationFormBean form);
    }

    /**
     * Caches the group row's title and arrow views for reused rows.
     */
    static class DecorationFormGroupHolder {
        TextView titleView;
        ImageView indicatorView;
    }

    /**
     * Caches the child row's title and its three answer containers so rebinding skips
     * findViewById.
     */
    static class DecorationFormItemHolder {
        TextView titleView;
        LimitEditText editText;
        RadioGroup radioGroup;
        LinearLayout checkBoxGroup;
    }
}
