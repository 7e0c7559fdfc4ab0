/*
 * An EditText that paints a current/maximum character counter in its bottom-right corner and,
 * while the counter is shown, cuts text beyond the maximum. init takes the counter size and colors
 * from the view's own text settings and then from XML attributes, and registers the view as its
 * own focus listener and text watcher. onDraw reads the live length on each frame.
 * afterTextChanged truncates on every edit but forwards edits to the listener only while the view
 * is focused.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.vellalor.lib_common.R;

public class LimitEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {


    private Paint wordCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Counter color below the limit; limitColor is used once the count reaches maxCount.
     */
    private int normalColor = Color.parseColor("#737580");
    private int limitColor = Color.parseColor("#737580");

    /**
     * Defaults to 200; a positive maxEms or limit_edit_count replaces it, and the XML count wins
     * because it is read last.
     */
    private int maxCount = 200;

    private boolean isShowLimit = true;
    private boolean hasFocus;
    private OnInputTextChangedListener onInputTextChangedListener;

    public LimitEditText(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Sums each character's width rounded up, so the result can slightly exceed the measured text
     * width; onDraw uses it to right-align the counter.
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private void init(Context context, AttributeSet attrs) {
        // The counter text is two thirds of the input text size (48 px gives 32 px) unless the XML
        // size attribute overrides it.
        setWordCountTextSize(getTextSize() * 2f / 3);

        // -1 (opaque white) counts as unset, as does a transparent shadow color. Highlight and
        // shadow colors seed the counter colors; XML attributes below override them.
        if (getHighlightColor() != -1) {
            setNormalColor(getHighlightColor());
        }
        if (getShadowColor() != -1 && getShadowColor() != Color.TRANSPARENT) {
            setLimitColor(getShadowColor());
        }
        if (getMaxEms() > 0){
            maxCount = getMaxEms();
        }

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitEditText);

            // The same -1 sentinel applies to both XML colors.
            int nColor = typedArray.getColor(R.styleable.LimitEditText_limit_edit_normal_color, -1);
            if (nColor != -1) {
                setNormalColor(nColor);
            }
            int dColor = typedArray.getColor(R.styleable.LimitEditText_limit_edit_over_color, -1);
            if (dColor != -1) {
                setLimitColor(dColor);
            }
            int textSize = typedArray.getDimensionPixelSize(R.styleable.LimitEditText_limit_edit_text_size, 0);
            if (textSize > 0) {
                setWordCountTextSize(textSize);
            }
            int count = typedArray.getInteger(R.styleable.LimitEditText_limit_edit_count, 0);
            if (count > 0) {
                maxCount = count;
            }
            isShowLimit = typedArray.getBoolean(R.styleable.LimitEditText_limit_edit_show, true);

            typedArray.recycle();
        }

        // onDraw picks the color again on each frame, so this only sets the starting color.
        wordCountPaint.setColor(normalColor);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isShowLimit) {
            int currentCount = getText() == null ? 0 : getText().length();
            String word = currentCount + "/" + maxCount;
            // The limit color also applies at equality, as in 200/200.
            wordCountPaint.setColor(currentCount >= maxCount ? limitColor : normalColor);

            // Adding scrollX and scrollY keeps the counter fixed in the view while the canvas
            // scrolls with the text; for example, a width of 600, end padding of 30 and a 50 px
            // counter give x = 540 when unscrolled.
            int x = getWidth() - getPaddingEnd() / 3 - getTextWidth(wordCountPaint, word) + getScrollX();
            int y = getHeight() - getPaddingBottom() / 3 + getScrollY();

            canvas.drawText(word, x, y, wordCountPaint);
        }
        // The counter is painted first, so the input text draws over it where they overlap.
        super.onDraw(canvas);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        postInvalidate();
    }

    public void setLimitColor(int color) {
        limitColor = color;
        postInvalidate();
    }

    public void setWordCountTextSize(float textSize) {
        wordCountPaint.setTextSize(textSize);
        postInvalidate();
    }


    public void setMaxCount(int maxCount) {
        // No redraw is requested here; the new limit shows on the next draw or edit.
        this.maxCount = maxCount;
    }

    public void setSoftKeyboardVisible(boolean visible) {
        if (visible) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //超出最大字数时截断
        if (isShowLimit && editable.length() > maxCount) {
            // With the counter hidden nothing is cut. setText re-enters this watcher with the cut
            // text, which then passes the check.
            setText(editable.subSequence(0, maxCount));
            setSelection(maxCount);
        }

        if (hasFocus) {
            if (onInputTextChangedListener != null) {
                onInputTextChangedListener.onInputTextChanged(this, getText());
            }
        }
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    public void setOnInputTextChangedListener(OnInputTextChangedListener onInputTextChangedListener) {
        this.onInputTextChangedListener = onInputTextChangedListener;
    }

    public String getInputText() {
        Editable text = getText();
        // Null text yields an empty string, and leading and trailing whitespace is trimmed.
        return text == null ? "" : text.toString().trim();
    }
}
