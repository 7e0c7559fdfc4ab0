/*
 * Builds a title bar in code as a RelativeLayout with a centered title, left and right text
 * buttons, a search field between the buttons, and a small badge pinned to the right button's top
 * corner. Each constructor runs initView to create the children with built-in defaults, then
 * setAttr to overlay any XML attributes, so XML values win over defaults. setType chooses whether
 * the title or the search field shows. Button clicks and search text changes come back into this
 * view and are passed to listeners set from outside; a left click with no listener finishes the
 * current activity instead.
 */
package com.vellalor.lib_common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ReflectUtil;

/**
 * One instance handles clicks from both buttons and text changes from the search field, then
 * routes each event to the matching outside listener.
 */
public class TopTitleBar extends RelativeLayout implements OnInputTextChangedListener, View.OnClickListener {

    /**
     * All four are created once in initView and never reassigned, so every public setter assumes
     * construction has finished.
     */
    private TextView tvTitle, tvLeft, tvRight, tvDot;
    private EditTextEx etSearch;
    /**
     * Null until set from outside; onInputTextChanged drops events while it is null.
     */
    private OnInputTextChangedListener onSearchTextChangedListener;
    /**
     * A null left listener triggers the default finish-activity behaviour in onClick, while a null
     * right listener means right clicks do nothing.
     */
    private OnClickListener leftButtonClickListener, rightButtonClickListener;

    public TopTitleBar(Context context) {
        super(context);
        init(context, null);
    }

    public TopTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * initView must run first because setAttr calls setters that dereference the child views; it
     * also sets the defaults that attribute values then overwrite.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        setAttr(context, attrs);
    }

    private void initView(Context context) {
        // The 8dp value is shared by the left button's icon padding and the search field's side
        // margins.
        int margin = DensityUtil.dip2px(context, 8);
        setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
        //标题
        tvTitle = new TextView(context);
        // Generated ids let the later relative rules END_OF, START_OF, ALIGN_END and ALIGN_TOP
        // refer to these children.
        tvTitle.setId(generateViewId());
        tvTitle.setSingleLine();
        // Middle ellipsis keeps both the start and the end of a long title visible.
        tvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Reserves 50dp on each side of the centered title for the button areas.
        lp.leftMargin = DensityUtil.dip2px(context, 50);
        lp.rightMargin = DensityUtil.dip2px(context, 50);
        lp.addRule(CENTER_IN_PARENT);
        addView(tvTitle, lp);
        // sp2px already returns pixels, and the size setters apply COMPLEX_UNIT_PX, so the size is
        // not scaled a second time.
        setTitleTextSize(DensityUtil.sp2px(context, 18));
        setTitleTextColor(Color.WHITE);

        //左按钮
        tvLeft = new TextView(context);
        tvLeft.setId(generateViewId());
        tvLeft.setSingleLine();
        tvLeft.setEllipsize(TextUtils.TruncateAt.END);
        tvLeft.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tvLeft.setCompoundDrawablePadding(margin);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dip2px(context, 5);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(tvLeft, lp);
        setLeftButtonTextColor(Color.WHITE);
        setLeftButtonTextSize(DensityUtil.sp2px(context, 17));

        //右按钮
        tvRight = new TextView(context);
        tvRight.setId(generateViewId());
        tvRight.setSingleLine();
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = DensityUtil.dip2px(context, 5);
        addView(tvRight, lp);
        setRightButtonTextColor(Color.WHITE);
        setRightButtonTextSize(DensityUtil.sp2px(context, 17));

        //搜索栏
        etSearch = new EditTextEx(context);
        etSearch.setId(generateViewId());
        etSearch.setBackgroundResource(R.drawable.search_input_bg);
        etSearch.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dip2px(context, 5);
        lp.bottomMargin = DensityUtil.dip2px(context, 5);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        // Stretches the search field between the two buttons, which only works because both
        // buttons already have ids.
        lp.addRule(END_OF, tvLeft.getId());
        lp.addRule(START_OF, tvRight.getId());
        addView(etSearch, lp);
        // Text changes reach this view first and are forwarded by onInputTextChanged.
        etSearch.setOnInputTextChangedListener(this);
        setSearchTextSize(DensityUtil.sp2px(context, 14));
        setSearchTextColor(Color.WHITE);

        //右按钮右上角红点
        tvDot = new TextView(context);
        tvDot.setTextColor(Color.WHITE);
        tvDot.setGravity(Gravity.CENTER);
        tvDot.setBackgroundResource(R.drawable.message_red_dot);
        final int dotSize = DensityUtil.dip2px(getContext(), 10);
        LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
        layoutParams.addRule(ALIGN_END, tvRight.getId());
        layoutParams.addRule(ALIGN_TOP, tvRight.getId());
        // With ALIGN_TOP, a negative top margin of half the dot size shifts the dot up past the
        // button's top edge; for a 10dp dot that is 5dp.
        layoutParams.leftMargin = layoutParams.topMargin = -dotSize / 2;
        addView(tvDot, layoutParams);
        // Hidden until setRightButtonDotNumber or setRightButtonDotVisible shows it.
        tvDot.setVisibility(GONE);

        //set click
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void setAttr(Context context, AttributeSet attrs) {
        // Bars built in code without attributes keep only the initView defaults.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBar);
        // The default of 1 means title mode when the attribute is absent.
        int type = typedArray.getInt(R.styleable.TopTitleBar_top_bar_type, 1);
        String title = typedArray.getString(R.styleable.TopTitleBar_top_bar_title);
        // getDimension returns pixels, which matches the COMPLEX_UNIT_PX setters below.
        float titleSize = typedArray.getDimension(R.styleable.TopTitleBar_top_bar_title_textSize, DensityUtil.sp2px(context, 18));
        int titleColor = typedArray.getColor(R.styleable.TopTitleBar_top_bar_title_textColor, Color.WHITE);
        String searchText = typedArray.getString(R.styleable.TopTitleBar_top_bar_search);
        int searchBg = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_search_bg, -1);
        // The fallback here is 18sp, so an inflated bar without this attribute gets 18sp search
        // text, while a bar built in code keeps the 14sp set in initView.
        float searchSize = typedArray.getDimension(R.styleable.TopTitleBar_top_bar_search_textSize, DensityUtil.sp2px(context, 18));
        int searchColor = typedArray.getColor(R.styleable.TopTitleBar_top_bar_search_textColor, Color.WHITE);
        String hint = typedArray.getString(R.styleable.TopTitleBar_top_bar_search_hint);
        // -1 marks an absent resource id, and every later -1 check skips the setter in that case.
        int leftIcon = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_search_icon_left, -1);
        int rightIcon = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_search_icon_right, -1);
        int leftBg = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_left_button_bg, -1);
        int leftImg = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_left_button_icon, -1);
        String leftText = typedArray.getString(R.styleable.TopTitleBar_top_bar_left_button_text);
        float leftSize = typedArray.getDimension(R.styleable.TopTitleBar_top_bar_left_button_textSize, DensityUtil.sp2px(context, 17));
        int leftColor = typedArray.getColor(R.styleable.TopTitleBar_top_bar_left_button_textColor, Color.WHITE);
        int rightBg = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_right_button_bg, -1);
        int rightImg = typedArray.getResourceId(R.styleable.TopTitleBar_top_bar_right_button_icon, -1);
        String rightText = typedArray.getString(R.styleable.TopTitleBar_top_bar_right_button_text);
        float rightSize = typedArray.getDimension(R.styleable.TopTitleBar_top_bar_right_button_textSize, DensityUtil.sp2px(context, 17));
        int rightColor = typedArray.getColor(R.styleable.TopTitleBar_top_bar_right_button_textColor, Color.WHITE);
        // All values are already copied into locals, so the array is released before any setter
        // runs.
        typedArray.recycle();

        // Mode is applied first; the other setters style both the title and the search field
        // whichever one is visible.
        setType(type);
        if (title != null) {
            setTitle(title);
        }
        // Sizes are applied unconditionally because their fallbacks match or replace the initView
        // values.
        setTitleTextSize(titleSize);
        // Color.WHITE is the int -1, so this check skips only white, which initView has already
        // applied.
        if (titleColor != -1) {
            setTitleTextColor(titleColor);
        }
        if (searchText != null) {
            setSearchText(searchText);
        }
        if (searchBg != -1) {
            setSearchBackground(searchBg);
        }
        setSearchTextSize(searchSize);
        if (searchColor != -1) {
            setSearchTextColor(searchColor);
        }
        if (hint != null) {
            setSearchHint(hint);
        }
        if (leftIcon != -1) {
            setSearchLeftIcon(leftIcon);
        }
        if (rightIcon != -1) {
            setSearchRightIcon(rightIcon);
        }
        // Background, icon and text are independent, so any combination from XML is applied
        // together.
        if (leftBg != -1) {
            setLeftButtonBg(leftBg);
        }
        if (leftImg != -1) {
            setLeftButtonIcon(leftImg);
        }
        if (leftText != null) {
            setLeftButton(leftText);
        }
        setLeftButtonTextSize(leftSize);
        if (leftColor != -1) {
            setLeftButtonTextColor(leftColor);
        }
        if (rightBg != -1) {
            setRightButtonBg(rightBg);
        }
        if (rightImg != -1) {
            setRightButtonIcon(rightImg);
        }
        if (rightText != null) {
            setRightButton(rightText);
        }
        setRightButtonTextSize(rightSize);
        if (rightColor != -1) {
            setRightButtonTextColor(rightColor);
        }
    }

    public CharSequence getLeftButton() {
        return tvLeft.getText();
    }

    public CharSequence getRightButton() {
        return tvRight.getText();
    }

    public View getRightButtonView() {
        return tvRight;
    }

    public CharSequence getSearchText() {
        return etSearch.getText();
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    @Override
    public void onClick(View v) {
        // Identity comparison works because only tvLeft and tvRight register this listener.
        if (v == tvLeft) {
            if (leftButtonClickListener != null) {
                leftButtonClickListener.onClick(v);
            } else {
                // Fallback back behaviour finishes whatever activity ReflectUtil reports as
                // current, and it does nothing when that is null.
                Activity activity = ReflectUtil.getCurrentActivity();
                if (activity != null) {
                    DebugLog.d(TopTitleBar.class.getSimpleName(), "activity:" + activity.getClass().getName());
                    activity.finish();
                }
            }
        } else if (v == tvRight) {
            // The right button has no default action.
            if (rightButtonClickListener != null) {
                rightButtonClickListener.onClick(v);
            }
        }
    }

    @Override
    public void onInputTextChanged(View v, CharSequence text) {
        if (onSearchTextChangedListener != null) {
            onSearchTextChangedListener.onInputTextChanged(v, text);
        }
    }

    public void setLeftButton(CharSequence text) {
        tvLeft.setText(text);
    }

    public void setLeftButtonBg(int id) {
        tvLeft.setBackgroundResource(id);
    }

    public void setLeftButtonIcon(int id) {
        // Puts the drawable at the left position with the 8dp padding from initView; an id of 0
        // clears it.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public void setLeftButtonTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setLeftButtonTextColor(ColorStateList csl) {
        tvLeft.setTextColor(csl);
    }

    public void setLeftButtonTextSize(float size) {
        // The size is in pixels, so callers pass sp values through sp2px first, as initView does.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setOnLeftButtonClickListener(OnClickListener l) {
        this.leftButtonClickListener = l;
    }

    public void setOnRightButtonClickListener(OnClickListener l) {
        this.rightButtonClickListener = l;
    }

    public void setOnSearchTextChangedListener(OnInputTextChangedListener l) {
        onSearchTextChangedListener = l;
    }

    public void setRightButton(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightButton(int id) {
        tvRight.setText(id);
    }

    public void setRightButtonBg(int id) {
        tvRight.setBackgroundResource(id);
    }

    /**
     * 设置右上角红点
     *
     * @param number 红点数字，大于0时显示，超过99显示99+
     */
    public void setRightButtonDotNumber(final int number) {
        // For example, 0 or -3 hides the dot, 7 shows "7", and 150 shows "99+".
        final boolean visible = number > 0;
        setRightButtonDotVisible(visible);
        if (tvDot != null) {
            // A 6sp text size is set on every call, and the dot box stays the fixed 10dp square
            // from initView.
            tvDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(getContext(), 6));
            // The ternary mixes a String with an int, so the int is boxed and
            // String.valueOf(Object) yields either "99+" or the digits, for example "42"; the text
            // is also written when the dot is hidden.
            tvDot.setText(String.valueOf(number > 99 ? "99+" : number));
        }
    }

    public void setRightButtonDotVisible(boolean visible) {
        if (visible) tvDot.setVisibility(VISIBLE);
        else tvDot.setVisibility(GONE);
    }

    public void setRightButtonIcon(int id) {
        // Puts the icon at the right position, after the text, with the 4dp padding set in
        // initView.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    public void setRightButtonTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightButtonTextColor(ColorStateList csl) {
        tvRight.setTextColor(csl);
    }

    public void setRightButtonTextSize(float size) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSearchBackground(int id) {
        etSearch.setBackgroundResource(id);
    }

    public void setSearchHint(CharSequence text) {
        etSearch.setHint(text);
    }

    public void setSearchHint(int id) {
        etSearch.setHint(id);
    }

    public void setSearchHintColor(ColorStateList csl) {
        etSearch.setHintTextColor(csl);
    }

    public void setSearchLeftIcon(int id) {
        etSearch.setLeftIcon(id);
    }

    public void setSearchRightIcon(int id) {
        etSearch.setRightIcon(id);
    }

    public void setSearchText(CharSequence text) {
        etSearch.setText(text);
    }

    public void setSearchTextColor(int color) {
        etSearch.setTextColor(color);
    }

    public void setSearchTextColor(ColorStateList csl) {
        etSearch.setTextColor(csl);
    }

    public void setSearchTextSize(float size) {
        // Like the other size setters, this takes pixels.
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setSoftKeyboardVisible(boolean visible) {
        // Only forwards to EditTextEx, which decides how the keyboard is shown or hidden.
        etSearch.setSoftKeyboardVisible(visible);
    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitle(int id) {
        tvTitle.setText(id);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleTextColor(ColorStateList csl) {
        tvTitle.setTextColor(csl);
    }

    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setType(int type) {
        // Only 1 selects title mode; any other value, such as 2, hides the title and shows the
        // search field. The buttons stay visible in both modes.
        if (type == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
        }
    }

}
