// Stand-in for imuxuan's FloatingView: a small working replacement, written for this project; it lays the view over the attached activity's content.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FrameLayout view;
    private ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private int iconRes, layoutId;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView icon(int resId) {
        iconRes = resId;
        return this;
    }

    public FloatingView customView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public FloatingView add() {
        if (view == null) {
            Context context;
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // A plain FrameLayout with no touch handling, so unlike the library's floating view it
            // cannot be dragged or snapped to a screen edge.
            view = new FrameLayout(context);
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, view);
            } else {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconRes);
                view.addView(icon);
            }
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        return this;
    }

    public FloatingView attach(Activity activity) {
        if (view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        }
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null) view.setLayoutParams(params);
        return this;
    }

    public FrameLayout getView() {
        return view;
    }
}
