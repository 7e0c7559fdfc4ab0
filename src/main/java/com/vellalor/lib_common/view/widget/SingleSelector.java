/*
 * Lays out a title and a row of radio buttons, one per option text. A status TextView can take the
 * buttons' place and show the chosen option as plain text. Attributes are read first and the views
 * are then built from the resulting fields, so the field defaults apply when no XML is given.
 * selectorIds maps positions to button ids in button order. Choices made by the user or through
 * setCheck go to an OnCheckChangedListener as a position and a text.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 单选控件
 */
public class SingleSelector extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * 标题
     */
    private String title = getResources().getString(R.string.agree_or_not);
    /**
     * Sizes are pixel values and are applied with COMPLEX_UNIT_PX.
     */
    private float titleTextSize = DensityUtil.dip2px(getContext(), 16);
    private int titleTextColor = Color.BLACK;
    /**
     * Both children have width 0, so with weights 1 and 2 the title gets a third of the row and
     * the buttons get two thirds.
     */
    private int titleWeight = 1;
    private int selectorWeight = 2;
    /**
     * selector的说明
     */
    private String [] selectorTexts = {getResources().getString(R.string.yes), getResources().getString(R.string.no)};
    private float selectorTextSize = DensityUtil.dip2px(getContext(), 15);
    private int selectorTextColor = Color.parseColor("#595959");
    private int selectorButtonDrawable = R.drawable.selector_checkbox_oval;

    /**
     * Index of the option checked at construction. It must be below the number of options, or
     * selectorIds.get throws.
     */
    private int defaultSelectPosition = 0;
    /**
     * 标题 控件
     */
    private TextView tvTitle;
    /**
     * 单选状态
     */
    private TextView tvState;
    private RadioGroup radioGroup;
    /**
     * Generated ids of the radio buttons in display order, so entry i belongs to option position
     * i.
     */
    private List<Integer> selectorIds = new ArrayList<>();

    public SingleSelector(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes must be read before any view is built, because the title, sizes, colours,
        // weights and options all come from the fields it sets.
        readAttrs(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(titleTextColor);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, titleWeight);
        addView(tvTitle, params);

        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(HORIZONTAL);
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, selectorWeight);
        addView(radioGroup, params);
        if (selectorTexts != null && selectorTexts.length > 0) {
            RadioButton radioButton;
            RadioGroup.LayoutParams radioGroupParams;
            for (String text: selectorTexts) {
                radioButton = new RadioButton(context);
                int id = View.generateViewId();
                selectorIds.add(id);
                radioButton.setId(id);
                DebugLog.d(SingleSelector.class.getSimpleName(), "radio id:" + selectorIds.get(selectorIds.size() - 1));
                radioButton.setText(text);
                radioButton.setTextColor(selectorTextColor);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectorTextSize);
                radioButton.setPadding(DensityUtil.dip2px(context, 8), 0, 0, 0);
                radioButton.setButtonDrawable(selectorButtonDrawable);
                // Each button gets weight 1, so the options share the group's width equally.
                radioGroupParams = new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                radioGroup.addView(radioButton, radioGroupParams);
            }
            // The default is checked before the listener is attached, so construction fires no
            // onCheckedChanged.
            radioGroup.clearCheck();
            radioGroup.check(selectorIds.get(defaultSelectPosition));
            radioGroup.setOnCheckedChangeListener(this);
        }
        tvState = new TextView(context);
        tvState.setTextColor(selectorTextColor);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectorTextSize);
        // tvState uses the selector's weight and starts out GONE; setCheckable swaps it with the
        // radio group.
        params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, selectorWeight);
        tvState.setGravity(Gravity.CENTER);
        addView(tvState, params);
        tvState.setVisibility(GONE);
    }

    /**
     * 获取属性值
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleSelector);

            String title = typedArray.getString(R.styleable.SingleSelector_single_selector_title_text);
            // An empty or missing title keeps the string resource default.
            if (!TextUtils.isEmpty(title)) {
                this.title = title;
            }
            defaultSelectPosition = typedArray.getInt(R.styleable.SingleSelector_single_selector_selector_selectPosition, 0);
            titleTextSize = typedArray.getDimension(R.styleable.SingleSelector_single_selector_title_textSize, DensityUtil.sp2px(context, 16));
            titleTextColor = typedArray.getColor(R.styleable.SingleSelector_single_selector_title_textColor, Color.BLACK);
            titleWeight = typedArray.getInt(R.styleable.SingleSelector_single_selector_title_weight, 1);
            selectorWeight = typedArray.getInt(R.styleable.SingleSelector_single_selector_selector_weight, 2);
            int selectTextId = typedArray.getResourceId(R.styleable.SingleSelector_single_selector_selector_texts, -1);
            if (selectTextId != -1) {
                // The default yes/no options are replaced only when an array resource is given.
                selectorTexts = typedArray.getResources().getStringArray(selectTextId);
            }
            selectorTextSize = typedArray.getDimension(R.styleable.SingleSelector_single_selector_selector_textSize, DensityUtil.sp2px(context, 15));
            selectorTextColor = typedArray.getColor(R.styleable.SingleSelector_single_selector_selector_textColor, Color.parseColor("#595959"));
            int drawableId = typedArray.getResourceId(R.styleable.SingleSelector_single_selector_selector_buttonDrawable, -1);
            if (drawableId != -1) {
                selectorButtonDrawable = drawableId;
            }
            typedArray.recycle();
        }
    }

    public SingleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public String getCheckText() {
        String text = "";
        // Yields "" when nothing is checked: the checked id is then -1, and the lookup for that id
        // finds no view.
        RadioButton rd = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (rd != null) {
            text = rd.getText().toString();
        }
        return text;
    }

    /**
     * Linear search of selectorIds. It returns 0 when no id matches, so "nothing checked" reads
     * the same as the first option.
     */
    public int getCheckedPosition() {
        int position = 0;
        int id = radioGroup.getCheckedRadioButtonId();
        for(int i = 0; i < selectorIds.size(); i++) {
            if (id == selectorIds.get(i)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private OnCheckChangedListener onCheckChangedListener;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        DebugLog.d(SingleSelector.class.getSimpleName(), "onCheckedChanged 已选择 id:" + checkedId + " text:" +getCheckText());
        tvState.setText(getCheckText());
        if (onCheckChangedListener != null) {
            onCheckChangedListener.onCheckChanged(getCheckedPosition(), getCheckText());
        }
    }

    public void setCheck(int position) {
        // The listener is detached during clearCheck so the -1 change reaches no callback, and
        // reattached before check so the new choice is reported.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(this);
        // A position past the end passes 0, which matches none of the generated ids.
        radioGroup.check(selectorIds.size() > position ? selectorIds.get(position) : 0);
        tvState.setText(getCheckText());
    }

    /**
     * 设置可选或者不可选
     */
    public void setCheckable(boolean checkable) {
        // Checkable shows the buttons. Otherwise the group is hidden and tvState shows the checked
        // text, or "" when nothing is checked.
        if (checkable) {
            radioGroup.setVisibility(VISIBLE);
            tvState.setVisibility(GONE);
        } else {
            radioGroup.setVisibility(GONE);
            tvState.setVisibility(VISIBLE);
            tvState.setText(getCheckText());
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        this.onCheckChangedListener = onCheckChangedListener;
    }

    /**
     * position comes from getCheckedPosition and text from getCheckText.
     */
    public interface OnCheckChangedListener{
        /**
         * 选择的选项改变
         * @param position 索引
         * @param text text
         */
        void onCheckChanged(int position, String text);
    }
}
