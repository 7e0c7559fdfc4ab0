/*
 * Draws a solid-colour divider after every RecyclerView item: below each item when vertical is
 * false, to its right when true. getItemOffsets reserves size pixels on that side, and onDraw
 * paints the reserved strip from each child's bounds. The Builder collects colour and size, and
 * its vertical field picks this class or VerticalDividerItemDecoration.
 */
package com.vellalor.lib_common.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分隔线：每一项下方留出 size 像素并以 color 填充
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final boolean vertical;

    /**
     * Package-private, so code outside this package has to go through a Builder.
     */
    HorizontalDividerItemDecoration(int color, int size, boolean vertical) {
        paint.setColor(color);
        this.size = size;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the right or bottom edge gets space, so the last item also has a divider after it.
        outRect.set(0, 0, vertical ? size : 0, vertical ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // The strip starts at the child's edge and spans the child's own height (or width,
                // below), matching the space reserved in getItemOffsets.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int size;
        /**
         * Package-visible with no setter, so only the vertical Builder subclass switches it on.
         */
        boolean vertical;

        /**
         * The context is not used; colour and size left unset stay 0, which gives a transparent
         * divider of zero width.
         */
        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // Example: new VerticalDividerItemDecoration.Builder(ctx).color(c).size(2).build()
            // returns a right-hand divider, while the plain Builder returns a bottom one.
            return vertical ? new VerticalDividerItemDecoration(color, size) : new HorizontalDividerItemDecoration(color, size, false);
        }
    }
}
