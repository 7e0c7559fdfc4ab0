/*
 * Adapter for a photo-picking grid that shows the chosen image URLs as square cells plus, while
 * fewer than MAX_PHOTO_COUNT are chosen, one trailing cell with a camera icon. Taps go to
 * OnSelectListener: the extra cell calls onSelectClick, an image calls onItemClick and its delete
 * view calls onItemDelect, each with the position bound to that cell. Cell size is computed once
 * in the constructor from the screen width.
 */
package com.vellalor.lib_common.view.widget.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;

import java.util.List;

public class PictureSelectRecyclerViewAdapter extends RecyclerView.Adapter<PictureSelectRecyclerViewAdapter.ViewHolder> {

    Context context;
    OnSelectListener onSelectListener;
    List<String> listUrls;
    private int columnWidth;
    int space;
    /**
     * Default limit of 9; the add cell disappears once the list size equals it.
     */
    int MAX_PHOTO_COUNT = 9;

    public PictureSelectRecyclerViewAdapter(List<String> listUrls, Context context, OnSelectListener onSelectListener) {
        this.context = context;
        this.listUrls = listUrls;
        this.onSelectListener = onSelectListener;
        initColumnWidth();
    }

    @Override
    public int getItemCount() {
        // With the limit 9, 3 URLs give 4 cells, the last being the add cell, and 9 URLs give 9
        // cells.
        if (listUrls.size() == MAX_PHOTO_COUNT) {
            return listUrls.size();
        } else {
            return listUrls.size() + 1;
        }
    }

    void initColumnWidth() {
        // Also sets space to 8 dp, reused as image padding; at 1080 px and 3x density, space is 24
        // and each cell is (1080 - 24) / 4 = 264 px.
        columnWidth = (context.getResources().getDisplayMetrics().widthPixels - (space = DensityUtil.dip2px(context, 8))) / 4;
    }

    /**
     * Does not notify the adapter, so the cell count changes only after the next refresh.
     */
    public void setMAX_PHOTO_COUNT(int max) {
        this.MAX_PHOTO_COUNT = max;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
        holder.imageView.setLayoutParams(params);
        holder.imageView.setPadding(space, space, space, space);
        // Every position is an image when the list is full; otherwise only the position equal to
        // the list size is the add cell.
        if (listUrls.size() == MAX_PHOTO_COUNT || position != listUrls.size()) {
            GlideImageLoaderUtil.loadImage(context, listUrls.get(position), holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this cell was bound.
                    onSelectListener.onItemClick(position);
                }
            });
            holder.view.setVisibility(View.VISIBLE);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectListener.onItemDelect(position);
                }
            });
        } else {
            //添加pix
            holder.imageView.setImageResource(R.drawable.ic_camera);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectListener.onSelectClick();
                }
            });
            // Hidden on the add cell because there is no image to remove.
            holder.view.setVisibility(View.GONE);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picture_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View view;

        ViewHolder(View convertView) {
            super(convertView);
            imageView = (ImageView) convertView.findViewById(R.id.imageView);
            view = convertView.findViewById(R.id.v_delect);
        }

    }

    public interface OnSelectListener {
        void onSelectClick();

        void onItemDelect(int position);

        void onItemClick(int position);
    }
}
