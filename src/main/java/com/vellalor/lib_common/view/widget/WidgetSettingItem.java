package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DensityUtil;

/**
 * 设置项控件
 */
public class WidgetSettingItem extends RelativeLayout {
    /**
     * Computed in a field initializer, which runs after the superclass constructor and before
     * init, so getContext() already returns the context here; the result of DensityUtil.dip2px for
     * 6f is the default gap between the children and the item's edges.
     */
    private final int margin = DensityUtil.dip2px(getContext(), 6f);

    /**
     * Every child view is created once in initView and kept for the view's lifetime; all the
     * setters write straight into these fields and their LayoutParams.
     */
    private ImageView ivLeftIcon;
    private ImageView ivRightIcon;
    private TextView tvSubtitle;
    private TextView tvTitle;
    private TextView tvRightText;
    private EditTextEx editInput;
    private View bottomLine;

    public WidgetSettingItem(Context context) {
        super(context);
        init(context, null);
    }

    public WidgetSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WidgetSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * initView must run first, because each setter called from setAttr uses a child view and casts
     * its LayoutParams; in the other order the fields would still be null.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        setAttr(context, attrs);
    }

    private void initView(Context context) {
        // The white background is applied before any attribute is read, so the item always starts
        // out white.
        setBackgroundResource(R.color.white);

        //左边的Icon
        ivLeftIcon = new ImageView(context);
        // RelativeLayout rules refer to sibling ids, so each child gets a generated id before any
        // other child's rule points at it.
        ivLeftIcon.setId(View.generateViewId());
        LayoutParams ivLeftIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivLeftIconParams.addRule(CENTER_VERTICAL);
        ivLeftIconParams.addRule(ALIGN_PARENT_START);
        // setLeftIcon always runs during attribute parsing and replaces this margin: 0 with no
        // icon, 10dp with one.
        ivLeftIconParams.leftMargin = margin;
        addView(ivLeftIcon, ivLeftIconParams);

        //右边的Icon
        ivRightIcon = new ImageView(context);
        ivRightIcon.setId(View.generateViewId());
        LayoutParams ivRightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ivRightIconParams.addRule(CENTER_VERTICAL);
        ivRightIconParams.addRule(ALIGN_PARENT_END);
        // setRightIcon later changes only the right margin; the 6dp left margin stays as the gap
        // before the right text or input.
        ivRightIconParams.leftMargin = ivRightIconParams.rightMargin = margin;
        addView(ivRightIcon, ivRightIconParams);

        //中间的标题
        tvTitle = new TextView(context);
        tvTitle.setId(View.generateViewId());
        tvTitle.setGravity(Gravity.START);
        LayoutParams tvTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvTitleParams.addRule(CENTER_VERTICAL);
        // The title sits after the left icon. When there is no icon, that ImageView has no
        // drawable and no margin, so the title starts at its own 6dp margin.
        tvTitleParams.addRule(RIGHT_OF, ivLeftIcon.getId());
        tvTitleParams.leftMargin = margin;
        addView(tvTitle, tvTitleParams);

        //右边的文字
        tvRightText = new TextView(context);
        tvRightText.setId(View.generateViewId());
        tvRightText.setGravity(Gravity.END);
        LayoutParams tvRightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvRightTextParams.addRule(CENTER_VERTICAL);
        // Anchored on both sides, between the title and the right icon, the view spans that whole
        // gap, and Gravity.END then pushes the text against the right icon.
        tvRightTextParams.addRule(LEFT_OF, ivRightIcon.getId());
        tvRightTextParams.addRule(RIGHT_OF, tvTitle.getId());
        tvRightTextParams.leftMargin = margin;
        addView(tvRightText, tvRightTextParams);

        //右边的输入框
        editInput = new EditTextEx(context);
        editInput.setId(View.generateViewId());
        editInput.setGravity(Gravity.END);
        // A transparent background drops the input's default drawn background so it looks like the
        // plain right text.
        editInput.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams edtInputParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        edtInputParams.addRule(CENTER_VERTICAL);
        // The input has the same anchors as the right text, so the two share one slot; setType
        // shows only one of them.
        edtInputParams.addRule(LEFT_OF, ivRightIcon.getId());
        edtInputParams.addRule(RIGHT_OF, tvTitle.getId());
        edtInputParams.leftMargin = margin;
        addView(editInput, edtInputParams);
        // Hidden by default; only setType(2) makes it visible.
        editInput.setVisibility(View.GONE);

        //标题下的文字
        tvSubtitle = new TextView(context);
        tvSubtitle.setId(View.generateViewId());
        LayoutParams tvSubtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The subtitle is placed below the title and after the left icon, so it lines up with the
        // title's start edge.
        tvSubtitleParams.addRule(BELOW, tvTitle.getId());
        tvSubtitleParams.addRule(RIGHT_OF, ivLeftIcon.getId());
        tvSubtitleParams.leftMargin = margin;
        addView(tvSubtitle, tvSubtitleParams);

        //底部分割线
        bottomLine = new View(context);
        bottomLine.setId(View.generateViewId());
        // Spans the full width along the bottom edge; setBottomLineHeight later sets its real
        // height.
        LayoutParams bottomLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomLineParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomLineParams.leftMargin = margin;
        addView(bottomLine, bottomLineParams);
    }

    /**
     * Without attrs, as with the one-argument constructor, nothing here runs and the children keep
     * the state set up in initView.
     */
    private void setAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WidgetSettingItem);

            // -1 marks an attribute as "not given"; each such value is checked before its setter
            // is called, or is routed to the setter's no-value branch.
            int iconLeft = array.getResourceId(R.styleable.WidgetSettingItem_setting_item_icon_left, -1);
            int iconRight = array.getResourceId(R.styleable.WidgetSettingItem_setting_item_icon_right, -1);
            String title = array.getString(R.styleable.WidgetSettingItem_setting_item_title);
            // getDimension returns pixels, and the defaults are converted from sp, so every text
            // size reaches the setters in px.
            float titleSize = array.getDimension(R.styleable.WidgetSettingItem_setting_item_title_textSize, DensityUtil.sp2px(context, 16f));
            int titleColor = array.getResourceId(R.styleable.WidgetSettingItem_setting_item_title_textColor, -1);
            String subTitle = array.getString(R.styleable.WidgetSettingItem_setting_item_subtitle);
            float subTitleSize = array.getDimension(R.styleable.WidgetSettingItem_setting_item_subtitle_textSize, DensityUtil.sp2px(context, 10f));
            int subTitleColor = array.getResourceId(R.styleable.WidgetSettingItem_setting_item_subtitle_textColor, -1);
            int subTitleBg = array.getColor(R.styleable.WidgetSettingItem_setting_item_subtitle_bg, -1);
            String rightText = array.getString(R.styleable.WidgetSettingItem_setting_item_right_text);
            float rightTextSize = array.getDimension(R.styleable.WidgetSettingItem_setting_item_right_text_textSize, DensityUtil.sp2px(context, 16f));
            int rightTextColor = array.getResourceId(R.styleable.WidgetSettingItem_setting_item_right_text_textColor, -1);
            int bottomLineColor = array.getColor(R.styleable.WidgetSettingItem_setting_item_line_bottom_color, getResources().getColor(R.color.line_gray));
            // The height is read as a plain integer and applied as a pixel count; when it is
            // missing, the line_height dimension in pixels is used.
            int bottomLineHeight = array.getInteger(R.styleable.WidgetSettingItem_setting_item_line_bottom_height, getResources().getDimensionPixelSize(R.dimen.line_height));
            //设置类型
            int type = array.getInteger(R.styleable.WidgetSettingItem_setting_item_type, 1);
            //输入框提示文字
            String inputHint = array.getString(R.styleable.WidgetSettingItem_setting_item_input_hint);
            //输入框文字
            String inputText = array.getString(R.styleable.WidgetSettingItem_setting_item_input_text);
            //输入框类型
            int inputType = array.getInteger(R.styleable.WidgetSettingItem_setting_item_input_type, 0);
            //输入框最大长度
            int inputMaxLength = array.getInteger(R.styleable.WidgetSettingItem_setting_item_input_maxLength, 0);

            // Called even when no icon was given, so -1 goes down the setters' no-icon branch and
            // their margins are reset to 0.
            setLeftIcon(iconLeft);
            setRightIcon(iconRight);
            if (title != null) {
                setTitle(title);
            }
            // Text sizes are applied every time, either the attribute value or the default.
            setTitleTextSize(titleSize);
            if (titleColor != -1) {
                // The colour resource is resolved as a ColorStateList so that a selector colour
                // can react to state, for example to setRightTextSelected.
                setTitleTextColor(AppCompatResources.getColorStateList(context, titleColor));
            }
            if (rightText != null) {
                setRightText(rightText);
            }
            setRightTextSize(rightTextSize);
            if (rightTextColor != -1) {
                setRightTextColor(AppCompatResources.getColorStateList(context, rightTextColor));
            }
            if (bottomLineColor != -1) {
                setBottomLineColor(bottomLineColor);
            }
            setBottomLineHeight(bottomLineHeight);
            if (subTitleBg != -1) {
                setSubtitleBg(subTitleBg);
            }
            // Without a subtitle, setSubtitle is skipped and the title keeps the vertical centring
            // it got in initView.
            if (subTitle != null) {
                setSubtitle(subTitle);
            }
            setSubtitleTextSize(subTitleSize);
            if (subTitleColor != -1) {
                setSubtitleTextColor(AppCompatResources.getColorStateList(context, subTitleColor));
            }
            // The type defaults to 1, which shows the right text and hides the input.
            setType(type);
            if (inputHint != null) {
                setInputHint(inputHint);
            }
            if (inputText != null) {
                setInputText(inputText);
            }
            // A missing input type reads as 0, which falls into the default plain-text case.
            setInputType(inputType);
            setInputMaxLength(inputMaxLength);

            // Must come after every read; the TypedArray may not be used once it is recycled.
            array.recycle();
        }
    }

    /**
     * Returns the input's contents even when the input is hidden by setType.
     */
    public CharSequence getInputText() {
        return editInput.getText();
    }

    public CharSequence getRightText() {
        return tvRightText.getText();
    }

    public CharSequence getSubtitle() {
        return tvSubtitle.getText();
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setBottomLineColor(@ColorInt int color) {
        bottomLine.setBackgroundColor(color);
    }

    /**
     * Works on the existing LayoutParams object; calling setLayoutParams again makes the new
     * height take effect at the next layout. The height is in pixels.
     */
    public void setBottomLineHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) bottomLine.getLayoutParams();
        layoutParams.height = height;
        bottomLine.setLayoutParams(layoutParams);
    }

    public void setInputHint(@StringRes int hint) {
        editInput.setHint(hint);
    }

    public void setInputHint(CharSequence hint) {
        editInput.setHint(hint);
    }

    public void setInputMaxLength(int length) {
        editInput.setMaxLength(length);
    }

    public void setInputText(@StringRes int text) {
        editInput.setText(text);
    }

    public void setInputText(CharSequence text) {
        editInput.setText(text);
    }

    public void setInputTextChangedListener(OnInputTextChangedListener listener) {
        editInput.setOnInputTextChangedListener(listener);
    }

    public void setInputType(int inputType) {
        // 1 gives numbers, 2 combines the phone class with the web-email variation flag, 3 gives
        // password text, and any other value, including 0, gives plain text.
        switch (inputType) {
            case 1:
                editInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editInput.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                break;
            case 3:
                editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                editInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setLeftIcon(int id) {
        LayoutParams layoutParams = (LayoutParams) ivLeftIcon.getLayoutParams();

        // Any id of 0 or below, including the -1 sentinel, counts as "no icon":
        // setImageResource(0) clears the drawable and the margin goes to 0, so the title moves to
        // the edge.
        if (id > 0) {
            ivLeftIcon.setImageResource(id);
            // With an icon the left margin is 10dp, not the 6dp margin used everywhere else.
            layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 10f);
        } else {
            ivLeftIcon.setImageResource(0);
            layoutParams.leftMargin = 0;
        }
        ivLeftIcon.setLayoutParams(layoutParams);
    }

    public void setRightIcon(int id) {
        LayoutParams layoutParams = (LayoutParams) ivRightIcon.getLayoutParams();

        // The same rule as the left icon, but only the right margin changes and it stays at margin
        // (6dp).
        if (id > 0) {
            ivRightIcon.setImageResource(id);
            layoutParams.rightMargin = margin;
        } else {
            ivRightIcon.setImageResource(0);
            layoutParams.rightMargin = 0;
        }
        ivRightIcon.setLayoutParams(layoutParams);
    }

    public void setRightText(@StringRes int text) {
        tvRightText.setText(text);
    }

    public void setRightText(CharSequence text) {
        tvRightText.setText(text);
    }

    public void setRightTextColor(@ColorInt int color) {
        // The colour goes to both the right text and the input, so switching type keeps the look.
        tvRightText.setTextColor(color);
        editInput.setTextColor(color);
    }

    public void setRightTextColor(ColorStateList colors) {
        tvRightText.setTextColor(colors);
        editInput.setTextColor(colors);
    }

    public void setRightTextSelected(boolean selected) {
        // Only useful with a ColorStateList colour that has a selected state; the input is not
        // affected.
        tvRightText.setSelected(selected);
    }

    public void setRightTextSize(float size) {
        // The size is read as pixels, matching the px values that setAttr gets from getDimension.
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        editInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSubtitle(@StringRes int id) {
        // An id of 0 or below becomes "", which takes the empty branch and removes the subtitle
        // layout.
        setSubtitle(id > 0 ? getContext().getString(id) : "");
    }

    /**
     * Switches between two layouts: with no text the title is centred vertically and the subtitle
     * takes no space; with text the title moves to the top and the subtitle is padded below it.
     */
    public void setSubtitle(CharSequence text) {
        LayoutParams titleLayoutParams = (LayoutParams) tvTitle.getLayoutParams();
        LayoutParams subtitleLayoutParams = (LayoutParams) tvSubtitle.getLayoutParams();

        int padding = 0;
        if (TextUtils.isEmpty(text)) {
            tvSubtitle.setText("");
            subtitleLayoutParams.topMargin = 0;
            tvSubtitle.setPadding(0, 0, 0, 0);
            // The old vertical rule is removed before the new one is added so that CENTER_VERTICAL
            // and ALIGN_PARENT_TOP never both apply to the title.
            titleLayoutParams.removeRule(ALIGN_PARENT_TOP);
            titleLayoutParams.addRule(CENTER_VERTICAL);
        } else {
            tvSubtitle.setText(text);
            // Example: if dip2px returns 4 for 2dp, the top margin is 2, the vertical padding 2
            // and the horizontal padding 4; an odd result such as 3 rounds down to 1 through
            // integer division.
            padding = DensityUtil.dip2px(getContext(), 2f);
            subtitleLayoutParams.topMargin = padding / 2;

            titleLayoutParams.removeRule(CENTER_VERTICAL);
            titleLayoutParams.addRule(ALIGN_PARENT_TOP);
        }

        tvTitle.setLayoutParams(titleLayoutParams);
        // This runs on both branches; in the empty case padding is still 0, so the padding is
        // cleared again.
        tvSubtitle.setPadding(padding, padding / 2, padding, padding / 2);
        tvSubtitle.setLayoutParams(subtitleLayoutParams);
    }

    public void setSubtitleBg(@ColorInt int color) {
        tvSubtitle.setBackgroundColor(color);
    }

    public void setSubtitleTextColor(@ColorInt int color) {
        tvSubtitle.setTextColor(color);
    }

    public void setSubtitleTextColor(ColorStateList colors) {
        tvSubtitle.setTextColor(colors);
    }

    public void setSubtitleTextSize(float size) {
        tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(@StringRes int id) {
        tvTitle.setText(id);
    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    /**
     * Spanned is a CharSequence, so this overload only wins when the static argument type is
     * Spanned, and it has the same effect as the CharSequence one.
     */
    public void setTitle(Spanned text) {
        tvTitle.setText(text);
    }

    public void setTitleTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleTextColor(ColorStateList colors) {
        tvTitle.setTextColor(colors);
    }

    /**
     * 设置类型
     * @param type 1-右侧文字 2-输入框 其他为文字
     */
    public void setType(int type) {
        // Only 2 shows the input; any other value, including the attribute's default of 1, shows
        // the right text.
        if (type == 2) {
            tvRightText.setVisibility(View.GONE);
            editInput.setVisibility(View.VISIBLE);
        } else {
            tvRightText.setVisibility(View.VISIBLE);
            editInput.setVisibility(View.GONE);
        }
    }
}
