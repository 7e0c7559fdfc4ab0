/*
 * Draws the text on a single line with its characters spread out, so the first character starts at
 * the left padding and the last ends at the right padding. Whenever there is text, this replaces
 * the normal TextView drawing.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐
 *
 * 通过逐个字符居中对齐实现，较为耗时
 */
public class JustifyAlignTextView extends AppCompatTextView {

    private Paint paint = new Paint();

    private Rect rect1 = new Rect();
    private Rect rect2 = new Rect();
    private Rect rectTemp = new Rect();

    public JustifyAlignTextView(Context context) {
        super(context);
    }

    public JustifyAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyAlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        String content = text == null ? "" : text.toString();
        int length = content.length();

        // Empty text falls back to the normal drawing, so no characters are measured.
        if (length == 0) {
            super.onDraw(canvas);
        } else {
            float textSize = getTextSize();
            Typeface typeface = getTypeface();
            int color = getCurrentTextColor();
            int width = getWidth();
            int height = getHeight();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();

            int startX = paddingLeft;
            // Vertical midpoint of the area inside the top and bottom padding.
            int startY = (height - paddingBottom + paddingTop) / 2;

            int stopX = width - paddingRight;

            paint.setAntiAlias(true);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(color);

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Places the baseline so the ascent-to-descent box is centered on startY; for example,
            // ascent -40 and descent 10 give startY + 15, spanning startY - 25 to startY + 25.
            float textOriginY = startY + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;


            paint.getTextBounds(content, 0, 1, rect1);
            paint.getTextBounds(content, length - 1, length, rect2);

            float totalWidth = stopX - startX - rect1.width() * 0.5f - rect2.width() * 0.5f;
            // Character centers are spaced evenly from the first character's center to the last's;
            // for example, a width of 100, end widths of 10 and 3 characters give 45, so the
            // middle center falls at 50. With one character the float division gives infinity,
            // which goes unused because only the i == 0 branch runs.
            float interval = totalWidth / (length - 1);


            for (int i = 0; i < length; i++) {
                float x = 0;
                if (i == 0) {
                    x = startX;
                } else if (i == length - 1) {
                    x = stopX - rect2.width();
                } else {
                    paint.getTextBounds(content, i, i + 1, rectTemp);
                    // Each middle character is shifted left by half its width so its center lands
                    // on the spaced point.
                    x = startX + rect1.width() * 0.5f + i * interval - rectTemp.width() * 0.5f;
                }
                canvas.drawText(content, i, i + 1, x, textOriginY, paint);
            }

        }
    }
}
