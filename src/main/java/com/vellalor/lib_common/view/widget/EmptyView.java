/*
 * A placeholder layout that shows a message centered in itself, with an optional icon stacked
 * above it. init first builds both child views with code defaults; setAttrs then overrides the
 * icon, text, size and color from XML when the view is inflated.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DensityUtil;

public class EmptyView extends RelativeLayout {


    private TextView textView;
    private ImageView ivIcon;

    public EmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
        setAttrs(context, attrs);
    }

    private void initView(Context context) {
        textView = new TextView(context);
        // Generated IDs let the icon's ABOVE rule refer to the text view.
        textView.setId(View.generateViewId());
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 12));
        textView.setGravity(Gravity.CENTER);
        // sp2px already yields pixels, which matches the pixel unit of setTextSize; views built in
        // code keep this 15 sp size.
        setTextSize(DensityUtil.sp2px(context, 15));
        setTextColor(Color.parseColor("#737580"));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the text is centered and the icon sits above it, so the text stays at the center
        // whether or not an icon is set.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, layoutParams);

        ivIcon = new ImageView(context);
        ivIcon.setId(View.generateViewId());
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ABOVE, textView.getId());
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 10));
        addView(ivIcon, iconParams);
    }

    private void setAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
            // -1 marks a missing icon attribute, which leaves the image empty.
            int icon = typedArray.getResourceId(R.styleable.EmptyView_empty_view_icon, -1);
            String text = typedArray.getString(R.styleable.EmptyView_empty_view_text);
            // An inflated view without a textSize attribute gets 14 sp, which overrides the 15 sp
            // set in initView.
            float textSize = typedArray.getDimension(R.styleable.EmptyView_empty_view_textSize, DensityUtil.sp2px(context, 14));
            int textColor = typedArray.getColor(R.styleable.EmptyView_empty_view_textColor, Color.parseColor("#737580"));
            if (icon != -1) {
                setIcon(icon);
            }
            if (text != null) {
                setText(text);
            }
            setTextSize(textSize);
            setTextColor(textColor);
            // The TypedArray is recycled only after every value has been read.
            typedArray.recycle();
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setIcon(int icon) {
        ivIcon.setImageResource(icon);
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public void setText(int text) {
        this.textView.setText(text);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        this.textView.setTextColor(colors);
    }

    /**
     * The size is in pixels, not sp; convert with DensityUtil.sp2px as this class does.
     */
    public void setTextSize(float size) {
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
