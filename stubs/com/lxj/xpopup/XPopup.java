// Stand-in for XPopup's XPopup and XPopup.Builder: a small working replacement, written for this project.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final int dp;
        private boolean dismissOnBackPressed = true, dismissOnTouchOutside = true, isDestroyOnDismiss;
        private View atView;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
            dp = Math.round(context.getResources().getDisplayMetrics().density);
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            isDestroyOnDismiss = value;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback value) {
            callback = value;
            return this;
        }

        // The Dialog's own window animation already scales and fades from the centre.
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.isDestroyOnDismiss = isDestroyOnDismiss;
            popup.atView = atView;
            popup.callback = callback;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context).setTitle(title));
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener) {
            return asConfirm(title, content, null, null, confirmListener, cancelListener, false);
        }

        /**
         * Built in code as a plain CenterPopupView rather than the library's ConfirmPopupView
         * layout; each button runs its listener and then dismisses, while a back press or an
         * outside touch calls neither listener.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                       CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            CenterPopupView popup = new CenterPopupView(context);
            LinearLayout box = box(popup, title);
            TextView text = text(content, 15, 0xFF666666);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            box.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (!isHideCancel) {
                buttons.addView(button(popup, TextUtils.isEmpty(cancelBtnText) ? context.getString(android.R.string.cancel) : cancelBtnText,
                        0xFF999999, () -> { if (cancelListener != null) cancelListener.onCancel(); }));
            }
            buttons.addView(button(popup, TextUtils.isEmpty(confirmBtnText) ? context.getString(android.R.string.ok) : confirmBtnText,
                    0xFF121212, () -> { if (confirmListener != null) confirmListener.onConfirm(); }));
            box.addView(buttons);
            return asCustom(popup);
        }

        /**
         * Items are plain stacked rows with no scrolling, unlike the library's RecyclerView list,
         * so a long array can be cut off at the dialog's edge.
         */
        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            CenterPopupView popup = new CenterPopupView(context);
            LinearLayout box = box(popup, title);
            for (int i = 0; i < data.length; i++) {
                int position = i;
                box.addView(button(popup, data[i], 0xFF333333, () -> { if (selectListener != null) selectListener.onSelect(position, data[position]); }));
            }
            return asCustom(popup);
        }

        private LinearLayout box(CenterPopupView popup, CharSequence title) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(20 * dp, 16 * dp, 20 * dp, 8 * dp);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setCornerRadius(12 * dp);
            box.setBackground(bg);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = text(title, 18, 0xFF333333);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                box.addView(titleView);
            }
            popup.addView(box);
            return box;
        }

        private TextView text(CharSequence value, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(sp);
            view.setTextColor(color);
            view.setPadding(0, 8 * dp, 0, 8 * dp);
            return view;
        }

        private TextView button(BasePopupView popup, CharSequence value, int color, Runnable action) {
            TextView view = text(value, 16, color);
            view.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            view.setOnClickListener(v -> {
                action.run();
                popup.dismiss();
            });
            return view;
        }
    }
}
