/*
 * Wraps a ProgressBar, inflated from a layout resource into this LinearLayout, and forwards max,
 * progress and secondary progress to it. Every constructor runs init, so the inner bar exists
 * before any setter can be called.
 */
package com.vellalor.lib_common.view.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vellalor.lib_common.R;

/**
 * 自定义水平进度条
 */
public class HorizontalProgressBar extends LinearLayout {
    private ProgressBar progressBar;

    public HorizontalProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, the layout's views become children of this view, so findViewById
        // on this view finds progress_bar among them.
        LayoutInflater.from(context).inflate(R.layout.horizontal_progress, this, true);
        progressBar = findViewById(R.id.progress_bar);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setSecondaryProgress(int progress) {
        progressBar.setSecondaryProgress(progress);
    }

    /**
     * Treats progress as a fraction of the current max and truncates it, e.g. 0.5 with max 200
     * gives 100 and 0.999 with max 10 gives 9. Call setMax first, because the max is read at call
     * time.
     */
    public void setProgress(float progress) {
        progressBar.setProgress((int) (progress * progressBar.getMax()));
    }
}
