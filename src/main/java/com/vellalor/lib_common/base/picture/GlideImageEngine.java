/*
 * Adapts the picture selector's image loading to Glide. Grid images, folder covers and ordinary
 * previews all go through GlideImageLoaderUtil.loadImage. A preview whose long-image view is
 * visible is decoded as a Bitmap and handed to that SubsamplingScaleImageView instead. The
 * callback brackets only that bitmap path: it shows a loading state before the request and hides
 * it when the load succeeds or fails.
 */
package com.vellalor.lib_common.base.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;

/**
 * 图片选择器的图片加载引擎：相册、目录封面与预览都用 Glide 加载
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideImageLoaderUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The preview shows a long image in longImageView and hides imageView, so the bitmap goes
        // there.
        if (longImageView.getVisibility() != View.VISIBLE) {
            GlideImageLoaderUtil.loadImage(context, url, imageView);
            return;
        }
        // Every path after this call reaches onHideLoading, on success or on failure, so the
        // indicator is not left showing; callback must be non-null on this path.
        callback.onShowLoading();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onHideLoading();
                longImageView.setImage(ImageSource.bitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onHideLoading();
            }

            // Clearing the target takes no action on either view.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        GlideImageLoaderUtil.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideImageLoaderUtil.loadImage(context, url, imageView);
    }
}
