/*
 * Draws a row of labelled dots over a horizontal line: a 1dp line pinned near the bottom, and a
 * bottom-aligned horizontal LinearLayout of equal-width TextViews, each with a dot drawable below
 * its text. Labels come from createDots, either from the styleable texts array during inflation or
 * from a later call. setCurrentIndex marks one label selected and bold. resetLineMargin runs after
 * createDots and on each size change, so the line runs from the centre of the first label to the
 * centre of the last.
 */
package com.vellalor.lib_common.view.widget.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;

/**
 * 自定义seekbar
 */
public class TextSeekbar extends RelativeLayout {

    private View line;
    private LinearLayout llContainer;
    private int dotSelector = R.drawable.selector_seekbar_dot;
    private int textSelector = R.drawable.selector_seekbar_text;
    /**
     * Field initializers run after the super constructor, so getContext and getResources are
     * already usable here.
     */
    private int textSize = DensityUtil.sp2px(getContext(), 12);
    /**
     * -1 means no label is selected, because no child index matches it.
     */
    private int currentIndex = -1;
    private int mWidth;
    private int lineColor= getResources().getColor(R.color.line_gray);

    public TextSeekbar(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {

        line = new View(context);
        line.setId(View.generateViewId());
        line.setBackgroundColor(lineColor);
        // These 20dp-plus-padding margins only hold until a width is known; after that,
        // resetLineMargin replaces them.
        LayoutParams lineParam = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1));
        lineParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParam.bottomMargin = DensityUtil.dip2px(context, 12);

        lineParam.leftMargin = DensityUtil.dip2px(context, 20) + getPaddingStart();
        lineParam.rightMargin = DensityUtil.dip2px(context, 20) + getPaddingEnd();
        addView(line, lineParam);

        llContainer = new LinearLayout(context);
        llContainer.setId(View.generateViewId());
        llContainer.setOrientation(LinearLayout.HORIZONTAL);
        llContainer.setGravity(Gravity.BOTTOM);
        LayoutParams containerParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(llContainer, containerParam);

        // attrs is null for the one-argument constructor, so the default selectors stay and no
        // labels are created.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSeekbar);
            // -1 is the default returned when an attribute is absent, and the checks below use it
            // to keep the field defaults.
            int dotSelectorArrt = typedArray.getResourceId(R.styleable.TextSeekbar_text_seekbar_indicator_selector, -1);
            int textSelectorArrt = typedArray.getResourceId(R.styleable.TextSeekbar_text_seekbar_indicator_textColor, -1);
            int textsArrt = typedArray.getResourceId(R.styleable.TextSeekbar_text_seekbar_indicator_texts, -1);

            if (dotSelectorArrt != -1) {
                dotSelector = dotSelectorArrt;
            }
            if (textSelectorArrt != -1) {
                textSelector = textSelectorArrt;
            }
            if (lineColor != -1) {
                line.setBackgroundColor(lineColor);
            }
            if (textsArrt != -1) {
                // The selectors are read before createDots runs, so the new labels use the styled
                // dot and text colours rather than the defaults.
                String[] texts = getResources().getStringArray(textsArrt);
                createDots(texts);
            }
            typedArray.recycle();
        }
    }

    private void resetLineMargin() {
        if (mWidth > 0 && llContainer.getChildCount() > 0) {
            // Half of one label's width, e.g. width 600, no padding and 3 labels gives 600/3/2 =
            // 100, so the line spans 100..500, the first and last label centres. The guard avoids
            // dividing by zero when there are no labels, and skips the work before layout, while
            // mWidth is 0.
            int marginValue = (mWidth - getPaddingStart() - getPaddingEnd()) / llContainer.getChildCount() / 2;
            LayoutParams param = (LayoutParams) line.getLayoutParams();
            param.leftMargin = marginValue;
            param.rightMargin = marginValue;
            line.setLayoutParams(param);
        }
    }

    @SuppressLint("ResourceType")
    public void createDots(String[] texts) {
        // Clears the old labels and the selection, so an old index never carries over to a new set
        // of texts.
        llContainer.removeAllViews();
        currentIndex = -1;
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setSingleLine();
            textView.setText(text);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, dotSelector);
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(getContext(), 12));
            // Zero width with weight 1 gives each label an equal share, which is what the margin
            // division in resetLineMargin relies on.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            llContainer.addView(textView, params);

            textView.setTextColor(AppCompatResources.getColorStateList(getContext(), textSelector));
            // textSize is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Applies the reset index, so every new label starts unselected and in normal weight.
        setCurrentIndex(currentIndex);
        resetLineMargin();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DebugLog.d("TextSeekbar", "onSizeChanged w:" + w + " h:" + h);
        // The stored width lets later createDots calls size the line without waiting for another
        // layout.
        mWidth = w;
        resetLineMargin();
    }

    /**
     * An index outside 0..count-1, including -1, leaves every label unselected. The TextView cast
     * holds because only createDots adds children, and setSelected switches the selector states of
     * the dot and the text colour.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            TextView view = (TextView) llContainer.getChildAt(i);
            view.setSelected(currentIndex == i);
            view.setTypeface(Typeface.defaultFromStyle(currentIndex == i ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public TextSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
