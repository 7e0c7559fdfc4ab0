/*
 * Presets the divider decoration with vertical set to true, giving a size-pixel strip to the right
 * of each item. Its Builder flips the parent Builder's flag, so build() returns this type.
 */
package com.vellalor.lib_common.view.decoration;

import android.content.Context;

/**
 * RecyclerView 分隔线：每一项右侧留出 size 像素并以 color 填充
 */
public class VerticalDividerItemDecoration extends HorizontalDividerItemDecoration {

    VerticalDividerItemDecoration(int color, int size) {
        super(color, size, true);
    }

    public static class Builder extends HorizontalDividerItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
            // Set in the constructor, so every chain from this Builder ends in a vertical
            // decoration.
            vertical = true;
        }
    }
}
