/*
 * Draws a text range in its own colour over a rounded rectangle in its own background colour. The
 * range is widened by the corner radius so the rectangle has room around the text.
 */
package com.vellalor.lib_common.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * function：圆角背景色span<br>
 */

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;//背景色
    private int textColor;//文字颜色
    private int mRoundSize;//圆角半径
    public RoundBackgroundColorSpan(int bgColor, int textColor, int size) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        mRoundSize = size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The rectangle spans the text width plus mRoundSize, inset vertically by mRoundSize/4
        // using integer division. With size 8 and width 40 it runs from x to x+48, 2 px inside top
        // and bottom, and the text starts at x+4, 2 px above the baseline.
        RectF rectF = new RectF(x, top + mRoundSize / 4, (int) paint.measureText(text, start, end) + mRoundSize + x, bottom - mRoundSize / 4);
        canvas.drawRoundRect(rectF, mRoundSize, mRoundSize, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + mRoundSize / 2, y - mRoundSize / 4, paint);
        // Restores the caller's colour, since the same paint draws the rest of the line.
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is widened; fm is left as it is, so the line height does not change.
        return (int) paint.measureText(text, start, end) + mRoundSize;
    }
}
