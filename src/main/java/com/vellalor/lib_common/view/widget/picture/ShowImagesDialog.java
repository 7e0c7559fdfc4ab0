/*
 * Shows a list of image URLs full screen in a dialog built in code: a black FrameLayout holds a
 * ViewPager and a page counter pinned bottom-centre, 30 dp above the edge. The adapter creates one
 * ImageView per page and removes it when the pager drops it. A page listener keeps the counter in
 * step, and tapping any image dismisses the dialog.
 */
package com.vellalor.lib_common.view.widget.picture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;

import java.util.List;

/**
 * 全屏查看图片：左右滑动切换，底部显示序号，点击图片关闭
 */
public class ShowImagesDialog extends Dialog {

    /**
     * position is the zero-based page to open on and should lie within urls; the list is read live
     * for its size.
     */
    public ShowImagesDialog(Context context, final List<String> urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(context);
        final TextView tvIndex = new TextView(context);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DensityUtil.dip2px(context, 30);
        root.addView(viewPager);
        root.addView(tvIndex, lp);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is
                // enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Images load as the pager creates their pages, not all at once when the dialog
                // opens.
                GlideImageLoaderUtil.loadImage(container.getContext(), urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the ImageView returned from instantiateItem.
                container.removeView((View) object);
            }
        });
        // Registered before setCurrentItem, so opening on a later page also updates the counter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: moving to the third of five images shows "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // Set directly because a starting page that is already current, such as 0, fires no
        // onPageSelected.
        tvIndex.setText((position + 1) + "/" + urls.size());
        setContentView(root);
    }
}
