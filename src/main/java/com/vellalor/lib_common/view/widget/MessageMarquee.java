/*
 * Builds a horizontal notice bar from four children created in code: a left label, a ViewFlipper
 * that cycles single-line content texts, a thin divider and a right label. Construction runs
 * initView first, which installs the flip defaults, and then setAttrs, which overrides them from
 * XML attributes. Content texts become TextViews whose tag is their array index. A click on the
 * flipper reads the tag of the text being shown and reports that index and its text to the
 * registered OnContentItemClickListener. The public setters pass straight through to the child
 * views.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;

/**
 * function: 通知信息控件
 */
public class MessageMarquee extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private View dividingLine;
    private ViewFlipper viewFlipper;
    /**
     * Style given to each content TextView when setContentText creates it, so a change here only
     * affects texts added afterwards.
     */
    private int contentTextColor = Color.parseColor("#4D4D4D");
    private float contentTextSize = DensityUtil.sp2px(getContext(), 12);
    /**
     * These three fields are only written by setAttrs; the two animation ids keep -1 there when
     * the attribute is absent.
     */
    private int interval;
    private int inAnimation;
    private int outAnimation;
    /**
     * Holds the last array passed to setContentText.
     */
    private String[] contentTexts;
    private OnContentItemClickListener onContentItemClickListener;
    public MessageMarquee(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * The child views must exist before setAttrs runs, because every attribute is applied through
     * setters that use those views.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        setAttrs(context, attrs);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = new TextView(context);
        tvLeft.setId(View.generateViewId());
        // Children are added in display order, left to right: label, flipper, divider, label.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(context, 4);
        addView(tvLeft, params);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setId(View.generateViewId());
        // With auto start on, the flipper begins flipping once it is attached to a window, with no
        // explicit start call.
        viewFlipper.setAutoStart(true);
        // Defaults of 2000 ms and fade animations; setAttrs replaces whichever ones are present in
        // XML.
        setInterval(2000);
        setInAnimation(R.anim.fade_in);
        setOutAnimation(R.anim.fade_out);
        // Weight 1 gives the flipper all the width left over after the labels and the divider.
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = DensityUtil.dip2px(context, 10);
        params.rightMargin = DensityUtil.dip2px(context, 10);
        addView(viewFlipper, params);
        // itemClickListener is set by a field initializer, and those run right after super() and
        // before init, so it is already non-null here.
        viewFlipper.setOnClickListener(itemClickListener);

        dividingLine = new View(context);
        dividingLine.setId(View.generateViewId());
        dividingLine.setBackgroundColor(Color.parseColor("#4A4A4A"));
        // A divider one pixel wide that fills the bar's height minus its top and bottom margins.
        params = new LayoutParams(1,
                LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtil.dip2px(context,10);
        params.bottomMargin = DensityUtil.dip2px(context, 10);
        addView(dividingLine, params);

        tvRight = new TextView(context);
        tvRight.setId(View.generateViewId());
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(context,10);
        params.rightMargin = DensityUtil.dip2px(context, 10);
        addView(tvRight, params);
    }

    /**
     * 读取MessageMarquee自定义属性值
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        // With no attrs, as in the one-argument constructor, the defaults from initView and the
        // field initializers stay in place.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageMarquee);
            // -1 marks an absent attribute for icons, colours, the content array and the
            // animations, so only the attributes present are applied below.
            int iconLeft = typedArray.getResourceId(R.styleable.MessageMarquee_marquee_left_icon, -1);
            String textLeft = typedArray.getString(R.styleable.MessageMarquee_marquee_left_text);
            // Text sizes have a default and are always applied, even when the attribute is
            // missing.
            float textSizeLeft = typedArray.getDimension(R.styleable.MessageMarquee_marquee_left_textSize,
                    DensityUtil.sp2px(context,16));
            int textColorLeft = typedArray.getColor(R.styleable.MessageMarquee_marquee_left_textColor, -1);
            int iconRight = typedArray.getResourceId(R.styleable.MessageMarquee_marquee_right_icon, -1);
            String textRight = typedArray.getString(R.styleable.MessageMarquee_marquee_right_text);
            float textSizeRight = typedArray.getDimension(R.styleable.MessageMarquee_marquee_right_textSize,
                    DensityUtil.sp2px(context, 16));
            int textColorRight = typedArray.getColor(R.styleable.MessageMarquee_marquee_right_textColor, -1);

            int flipTexts = typedArray.getResourceId(R.styleable.MessageMarquee_marquee_content_text, -1);
            // These must be read before the content array is applied further down, because
            // setContentText styles each new TextView from these two fields.
            contentTextColor = typedArray.getColor(R.styleable.MessageMarquee_marquee_content_textColor, contentTextColor);
            contentTextSize = typedArray.getDimension(R.styleable.MessageMarquee_marquee_content_textSize, contentTextSize);
            // Flip interval in milliseconds, 2000 when absent; it is always applied.
            interval = typedArray.getInt(R.styleable.MessageMarquee_marquee_content_flipInterval, 2000);
            inAnimation = typedArray.getResourceId(R.styleable.MessageMarquee_marquee_content_inAnimation, -1);
            outAnimation = typedArray.getResourceId(R.styleable.MessageMarquee_marquee_content_outAnimation, -1);

            if (iconLeft != -1) {
                setLeftIcon(iconLeft);
            }
            if (textLeft != null) {
                setLeftText(textLeft);
            }
            setLeftTextSize(textSizeLeft);

            if (textColorLeft != -1) {
                setLeftTextColor(textColorLeft);
            }

            if (iconRight != -1) {
                setRightIcon(iconRight);
            }
            if (textRight != null) {
                setRightText(textRight);
            }
            setRightTextSize(textSizeRight);
            if (textColorRight != -1) {
                setRightTextColor(textColorRight);
            }

            if (flipTexts != -1) {
                setContentText(flipTexts);
            }
            setInterval(interval);
            if (inAnimation != -1) {
                setInAnimation(inAnimation);
            }
            if (outAnimation != -1) {
                setOutAnimation(outAnimation);
            }
            // Recycled only after every value has been read; the TypedArray must not be used after
            // this.
            typedArray.recycle();
        }
    }

    /**
     * Only a shown TextView child that has a tag is reported, and the tag is the index from
     * setContentText. For texts {"a","b","c"}, a click while "b" is shown calls
     * onContentItemClick(1, "b"). A tag that does not parse as an int, or an exception thrown by
     * the callback, is caught and logged rather than passed on.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            View view = viewFlipper.getCurrentView();
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                DebugLog.d(getClass().getSimpleName(), "onClick tag >" + tv.getTag());
                if (tv.getTag() != null) {
                    if (onContentItemClickListener != null) {
                        try {
                            int i = Integer.parseInt(tv.getTag().toString());
                            onContentItemClickListener.onContentItemClick(i, tv.getText().toString());
                        } catch (Exception e) {
                            DebugLog.e(getClass().getSimpleName(), "点击出错了", e);
                        }
                    }
                }
            }
        }
    };

    public CharSequence getLeftText() {
        return tvLeft.getText();
    }

    public CharSequence getRightText() {
        return tvRight.getText();
    }

    /**
     * Takes effect when the flipper is next attached to a window.
     */
    public void setAutoStart(boolean auto) {
        viewFlipper.setAutoStart(auto);
    }

    public void setContentText(int id) {
        // Loads a string-array resource and hands it to the array overload.
        setContentText(getResources().getStringArray(id));
    }

    /**
     * Appends children to whatever the flipper already holds, with tags counting from 0 within
     * this call.
     */
    public void setContentText(String [] flipTexts) {
        this.contentTexts = flipTexts;
        TextView textView;
        int flag = 0;
        for(String text: flipTexts) {
            textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextColor(contentTextColor);
            textView.setSingleLine();
            // contentTextSize is in pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            textView.setTag(flag++);
            // MATCH_PARENT height makes each text fill the flipper vertically.
            viewFlipper.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setInAnimation(int resId) {
        viewFlipper.setInAnimation(getContext(), resId);
    }

    public void setInterval(int milliSecond) {
        viewFlipper.setFlipInterval(milliSecond);
    }

    public void setLeftClickListener(OnClickListener listener){
        tvLeft.setOnClickListener(listener);
    }

    /**
     * Places the icon on the left side of the label; the zeros leave the other three sides empty.
     */
    public void setLeftIcon(int resId){
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
    }

    public void setLeftText(CharSequence text){
        tvLeft.setText(text);
    }

    public void setLeftText(int id){
        tvLeft.setText(id);
    }

    public void setLeftTextColor(ColorStateList color){
        tvLeft.setTextColor(color);
    }

    public void setLeftTextColor(int color){
        tvLeft.setTextColor(color);
    }

    /**
     * textSize is in pixels, matching the getDimension value that setAttrs passes in.
     */
    public void setLeftTextSize(float textSize) {
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }


    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        this.onContentItemClickListener = onContentItemClickListener;
    }

    public void setOutAnimation(int resId) {
        viewFlipper.setOutAnimation(getContext(), resId);
    }

    public void setRightClickListener(View.OnClickListener listener){
        tvRight.setOnClickListener(listener);
    }

    public void setRightIcon(int resId){
        // Places the icon on the right side of the right label.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
    }

    public void setRightText(CharSequence text){
        tvRight.setText(text);
    }

    public void setRightText(int id){
        tvRight.setText(id);
    }

    public void setRightTextColor(ColorStateList color){
        tvRight.setTextColor(color);
    }

    public void setRightTextColor(int color){
        tvRight.setTextColor(color);
    }

    public void setRightTextSize(float textSize) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public MessageMarquee(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageMarquee(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * position is the text's index within the array given to setContentText, and content is that
     * text.
     */
    public interface OnContentItemClickListener{
        void onContentItemClick(int postion, String content);
    }
}
