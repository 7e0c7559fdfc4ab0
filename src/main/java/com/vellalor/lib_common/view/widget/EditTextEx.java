/*
 * An EditText that shows a right-side clear icon while it holds text and clears the field when
 * that icon is tapped; it also offers optional length capping and a shake effect. init picks the
 * icon, fixes its bounds and registers the view as its own focus listener and text watcher. Focus
 * and text callbacks then toggle the icon, and onTouchEvent hit-tests the icon's area on release.
 * The tracked hasFocus flag gates the text callbacks, so edits made while unfocused neither toggle
 * the icon nor reach the listener.
 */
package com.vellalor.lib_common.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;

public class EditTextEx extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public interface OnLeftIconClickListener {
        void onLeftIconClick();
    }


    /**
     * Clear icon for the right drawable slot; it keeps the bounds set in init because it is placed
     * with setCompoundDrawables.
     */
    private Drawable rightDrawable;

    /**
     * Zero or less means afterTextChanged applies no cap.
     */
    private int maxLength = 0;
    private boolean isHideClearButton;

    private OnLeftIconClickListener onLeftIconClickListener;

    private boolean hasFocus;
    private OnInputTextChangedListener onInputTextChangedListener;

    public EditTextEx(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
        setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));

        // A right drawable set in XML becomes the clear icon; otherwise the bundled delete icon is
        // used.
        rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable == null) {
            rightDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_delete_gray, null);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here to
        // its intrinsic size.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? rightDrawable : null,
                getCompoundDrawables()[3]);
    }

    public void setLeftIcon(int iconRes) {
        setLeftIcon(ResourcesCompat.getDrawable(getResources(), iconRes, null));
    }

    public void setLeftIcon(Drawable iconDrawable) {
        setCompoundDrawablesWithIntrinsicBounds(iconDrawable,
                getCompoundDrawables()[1],
                getCompoundDrawables()[2],
                getCompoundDrawables()[3]);
        invalidate();
    }

    public void setRightIcon(int iconRes) {
        setRightIcon(ResourcesCompat.getDrawable(getResources(), iconRes, null));
    }

    public void setRightIcon(Drawable iconDrawable) {
        // The new drawable is not stored in rightDrawable, so the next focus or text change puts
        // rightDrawable or nothing back in this slot; it also needs bounds set beforehand, since
        // setCompoundDrawables is used.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                iconDrawable,
                getCompoundDrawables()[3]);
        invalidate();
    }

    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator repeats a sine wave counts times over the duration, so the view swings
        // up to 10 px right and left; with counts 5 that is five swings of about 200 ms each.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int eventX = (int) event.getX();
            int eventY = (int) event.getY();

            // getTotalPaddingRight includes the right drawable and its padding, so this band
            // covers just that drawable; while the icon is hidden the band is empty and taps do
            // nothing.
            boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight()))
                    && (eventX < (getWidth() - getPaddingRight()));
            int rightDrawableHeight = rightDrawable.getBounds().height();
            // The icon is vertically centered, so for example a height of 100 and an icon of 40
            // give a hit range from 30 to 70, edges excluded.
            int rectInnerHeightTop = (getHeight() - rightDrawableHeight) / 2;
            int rectInnerHeightBottom = rectInnerHeightTop + rightDrawableHeight;
            boolean isInnerHeight = (eventY > rectInnerHeightTop) && (eventY < rectInnerHeightBottom);
            if (isInnerHeight && isInnerWidth) {
                if (onLeftIconClickListener != null) {
                    onLeftIconClickListener.onLeftIconClick();
                } else {
                    setText("");
                    setSoftKeyboardVisible(true);
                    // If the field was already focused, afterTextChanged has notified the listener
                    // too, so the listener can see the empty text twice.
                    if (onInputTextChangedListener != null) {
                        onInputTextChangedListener.onInputTextChanged(this, "");
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 请求或清除焦点以控制软键盘
     */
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
        Editable text = getText();
        // Visibility depends only on the text and the hide flag, so the icon stays shown after
        // focus is lost if text remains.
        setClearIconVisible(!isHideClearButton && text != null && text.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Skipped while unfocused, so text set from code leaves the icon as it was.
        if (hasFocus) {
            setClearIconVisible(!isHideClearButton && charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.hasFocus) {
            DebugLog.d("EditTextEx", "afterTextChanged >>>" + getText());
            // setText re-enters this watcher with the cut text, which passes the check and
            // notifies the listener, and then this pass notifies it again; for example, maxLength
            // 5 and pasting abcdefg leaves abcde with the cursor at 5.
            if (maxLength > 0 && editable.length() > maxLength) {
                setText(editable.subSequence(0, maxLength));
                setSelection(maxLength);
            }


            if (onInputTextChangedListener != null) {
                onInputTextChangedListener.onInputTextChanged(this, getText());
            }
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnLeftIconClickListener(OnLeftIconClickListener onLeftIconClickListener) {
        this.onLeftIconClickListener = onLeftIconClickListener;
    }

    public void hideClearButton() {
        isHideClearButton = true;
        // Zero padding replaces the 10 dp sides from init, and the icon stays hidden from now on.
        setPadding(0, 0, 0, 0);
        setClearIconVisible(false);
    }

    public void setOnInputTextChangedListener(OnInputTextChangedListener onInputTextChangedListener) {
        this.onInputTextChangedListener = onInputTextChangedListener;
    }
}
