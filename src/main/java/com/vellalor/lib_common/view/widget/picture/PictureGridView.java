/*
 * Shows a list of image URLs as a vertical grid of equal, center-cropped cells and opens
 * ShowImagesDialog at the tapped index. The column count comes from getColumns, which uses the
 * regroup type, the width-to-height scale and the number of paths. setData refreshes the span
 * count and builds a new adapter whose cell size is fixed from the current width. That width is
 * stored in onSizeChanged, so data set before the first layout is sized from the screen width.
 */
package com.vellalor.lib_common.view.widget.picture;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.R;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.view.decoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureGridView extends RecyclerView {

    /**
     * Zero keeps a fixed 4-column grid; any positive value lets the column count follow the path
     * count and the scale.
     */
    private int regroupType = 0;
    private float itemWidthHeightScale = 1;//宽高比
    /**
     * getContext() already works here because field initializers run after the super constructor.
     */
    private int dividerWidth = DensityUtil.dip2px(getContext(), 8);
    private List<String> paths = new ArrayList<>();
    private int mWidth;

    private static class RcyPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final int columnWidth, columnHeight;

        public RcyPictureAdapter(List<String> paths, int columnWidth, int columnHeight) {
            super(R.layout.rcy_img_display, paths);
            this.columnWidth = columnWidth;
            this.columnHeight = columnHeight;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imageView = (ImageView) holder.getView(R.id.imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnHeight);
            imageView.setLayoutParams(params);
            GlideImageLoaderUtil.loadImage(holder.itemView.getContext(),
                    ImageUtils.getOssImageResize(item, columnWidth, columnHeight),
                    false,
                    columnWidth / 20,
                    0,
                    R.drawable.ic_default_holder,
                    imageView);
        }
    }

    public PictureGridView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public PictureGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PictureGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * XML attributes are read before the layout manager is built because getColumns depends on
     * them; paths is still empty here, so a positive regroup type starts at 1 column for a scale
     * above 1 and 2 otherwise, until setData.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PictureGridView);
            regroupType = array.getInt(R.styleable.PictureGridView_picture_grid_view_regroup, 0);
            itemWidthHeightScale = array.getFloat(R.styleable.PictureGridView_picture_grid_view_width_height_scale, 1);
            array.recycle();
        }
        setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd() - dividerWidth, getPaddingBottom());
        GridLayoutManager layoutManager = new GridLayoutManager(context, getColumns());
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.TRANSPARENT)
                .size(dividerWidth)
                .build());
    }

    private int getColumns() {
        if (regroupType > 0) {
            // With a scale of 1 or less, 0 to 2 or exactly 4 paths give 2 columns, 3 to 6
            // otherwise give 3, and 7 or more give 4; above 1, one path gives 1 column and more
            // give 2.
            if (itemWidthHeightScale > 1) {
                //横图
                return paths.size() > 1 ? 2 : 1;
            } else if (itemWidthHeightScale <= 1) {
                //竖图
                return (paths.size() >= 3 && paths.size() != 4) ? (paths.size() <= 6 ? 3 : 4) : 2;
            }
        }
        return 4;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the next setData uses this; cells already built keep their size after a resize.
        mWidth = w;
    }

    /**
     * A null or empty string leaves the current images; otherwise "a,b" becomes two paths.
     */
    public void setData(String url) {
        if (!TextUtils.isEmpty(url)) {
            setData(Arrays.asList(url.split(",")));
        }
    }

    /**
     * Stores the value only; nothing is recomputed until the next setData call.
     */
    public void setRegroupType(int regroupType) {
        this.regroupType = regroupType;
    }

    /**
     * Example: width 1080, start padding 0, end padding -24 from initView, divider 24, 3 columns;
     * only positive paddings are subtracted, so 1080 - 72 = 1008 and each cell is 336 px.
     */
    private int getItemWidth() {
        int width = mWidth;
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        if (getPaddingStart() > 0) {
            width -= getPaddingStart();
        }
        if (getPaddingEnd() > 0) {
            width -= getPaddingEnd();
        }
        width -= (dividerWidth * getColumns());
        return width / getColumns();
    }

    private int getItemHeight() {
        // A 336 px cell at scale 0.75 is 448 px high.
        return (int) (getItemWidth() / itemWidthHeightScale);
    }

    public void setData(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            // Kept by reference and shared with the adapter; the click handler reads this field at
            // click time.
            this.paths = paths;
            // Done before the adapter is built so the grid and the cell size use the same column
            // count for the new paths.
            if (regroupType > 0) {
                RecyclerView.LayoutManager lm = getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    ((GridLayoutManager) lm).setSpanCount(getColumns());
                }
            }
            BaseQuickAdapter<String, BaseViewHolder> adapter = new RcyPictureAdapter(this.paths, getItemWidth(), getItemHeight());
            setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog opens only from an Activity that is not finishing; any exception
                    // from it is logged and swallowed.
                    if (view.getContext() instanceof Activity && !((Activity) view.getContext()).isFinishing()) {
                        try {
                            new ShowImagesDialog(view.getContext(), PictureGridView.this.paths, position).show();
                        } catch (Exception e) {
                            DebugLog.e("RecyclerViewPictureUtil", "图片点击出错了", e);
                        }
                    }
                }
            });
        }
    }

}
