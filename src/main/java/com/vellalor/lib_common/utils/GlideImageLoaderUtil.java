/*
 * Wraps Glide image loading and cache management. Each public loadImage overload fills defaults of
 * 0 for placeholder, error and size, then forwards. The chain ends in the private load, which adds
 * an explicit size override only when both dimensions are positive, or in imageLoad, which applies
 * a circle or rounded-corner transform. Each request gets a cross-fade transition plus placeholder
 * and error drawables. The cache helpers follow Glide's threading rules: disk clearing runs off
 * the main thread, and memory clearing runs only on it. getCacheSize totals the files under
 * Glide's photo cache folder and renders the sum with getFormatSize.
 */
package com.vellalor.lib_common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.File;
import java.math.BigDecimal;

public class GlideImageLoaderUtil {

    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must run off the main thread. From the main thread a new
            // thread is started and this returns before clearing finishes; on any other thread it
            // clears synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                });
                thread.start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageMemoryCache(Context context) {
        try {
            // From any other thread nothing happens and no error is reported.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCacheSize(Context context) {
        try {
            // getPhotoCacheDir is Glide's default disk cache folder. Any failure yields an empty
            // string instead of a size.
            return getFormatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Recursive sum of file lengths in bytes. listFiles returns null for a path that is not a
     * readable directory, and that adds 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File aFileList : fileList) {
                    if (aFileList.isDirectory()) {
                        size = size + getFolderSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1. 1536 gives
     * 1.5 KB, printed as "1.50KB" after half-up rounding to two places. Below 1024 bytes the raw
     * double is shown, so 500 gives "500.0Byte".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives BigDecimal the shortest decimal text, so rounding works on the
            // printed value rather than on the full binary expansion of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // 1024 GB and above are reported in terabytes; there is no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 图片加载Helper函数，圆形或圆角
     */
    private static <T> void imageLoad(Context context, T source, boolean circle, int radius, int placeHolderId, int errorResId, ImageView targetView) {

        // 开启渐显过渡动画
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        // With cross-fade enabled, the placeholder fades out while the loaded image fades in,
        // instead of the image drawing over a placeholder that stays visible.
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        // circle takes priority and radius is ignored. Otherwise RoundedCornersTransformation
        // receives radius and 0 as its arguments.
        if (circle){
            Glide.with(context).load(source)
                    .transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId))
                    .transform(new CircleTransform(context)).into(targetView);
        }else{
            Glide.with(context).load(source)
                    .transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId))
                    .transform(new RoundedCornersTransformation(radius,0)).into(targetView);

        }
    }

    /**
     * 加载图片
     */
    private static <T> void load(Context context, T source, int placeHolderId, int errorResId,
                                 int resizeWidth, int resizeHeight, ImageView targetView) {

        // 开启渐显过渡动画
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();

        int imageWidth = resizeWidth;
        int imageHeight = resizeHeight;
        // A zero or negative width or height leaves Glide to size the image from the target view.
        if (imageWidth > 0 && imageHeight > 0){ // 指定了尺寸时按尺寸加载
            Glide.with(context).load(source)
                    .transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId))
                    .override(imageWidth, imageHeight).into(targetView);
        }else{
            Glide.with(context).load(source).transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId))
                    .into(targetView);
        }
    }


    /**
     * The overloads form tiers. The shortest passes placeholder 0, the next passes error 0, and
     * the next passes a 0x0 size, so every chain ends in load without an override. Integer sources
     * go to Glide as Android resource ids.
     */
    public static void loadImage(Context context, String source, ImageView targetView){
        loadImage(context, source, 0, targetView);
    }
    public static void loadImage(Context context, File source, ImageView targetView){
        loadImage(context, source, 0, targetView);
    }
    public static void loadImage(Context context, Uri source, ImageView targetView){
        loadImage(context, source, 0, targetView);
    }
    public static void loadImage(Context context, Integer source, ImageView targetView){
        loadImage(context, source, 0, targetView);
    }
    // ================================================================================================
    public static void loadImage(Context context, String source, int placeHolderId, ImageView targetView){
        loadImage(context, source, placeHolderId, 0, targetView);
    }
    public static void loadImage(Context context, Integer source, int placeHolderId, ImageView targetView){
        loadImage(context, source, placeHolderId, 0, targetView);
    }
    public static void loadImage(Context context, File source, int placeHolderId, ImageView targetView){
        loadImage(context, source, placeHolderId, 0, targetView);
    }
    public static void loadImage(Context context, Uri source, int placeHolderId, ImageView targetView){
        loadImage(context, source, placeHolderId, 0, targetView);
    }
    // ================================================================================================
    public static void loadImage(Context context, Integer source, int placeHolderId, int errorResId, ImageView targetView){
        // A 0x0 size here selects load's branch without override().
        loadImage(context, source, placeHolderId, errorResId, 0, 0, targetView);
    }
    public static void loadImage(Context context, String source, int placeHolderId, int errorResId, ImageView targetView){
        loadImage(context, source, placeHolderId, errorResId, 0, 0, targetView);
    }
    public static void loadImage(Context context, File source, int placeHolderId, int errorResId, ImageView targetView){
        loadImage(context, source, placeHolderId, errorResId, 0, 0, targetView);
    }
    public static void loadImage(Context context, Uri source, int placeHolderId, int errorResId, ImageView targetView){
        loadImage(context, source, placeHolderId, errorResId, 0, 0, targetView);
    }

    /**
     * Public variant that also requests a thumbnail. thumbnailSizeMultiplier is the fraction of
     * full size loaded first, so 0.1f shows a 10% version while the full image loads. No loadImage
     * overload routes here; callers invoke it directly.
     */
    public static <T> void load(Context context, T source, int placeHolderId, int errorResId, int width, int height, float thumbnailSizeMultiplier, ImageView targetView){
        // 开启渐显过渡动画
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory options = builder.build();
        int imageWidth = width;
        int imageHeight = height;

        if (imageWidth > 0 && imageHeight > 0){ // 指定了尺寸时按尺寸加载
            Glide.with(context).load(source)
                    .transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId)).thumbnail(thumbnailSizeMultiplier)
                    .override(imageWidth, imageHeight).into(targetView);
        }else{
            Glide.with(context).load(source).transition(DrawableTransitionOptions.withCrossFade(options))
                    .apply(new RequestOptions()
                            .placeholder(placeHolderId)
                            .error(errorResId)).thumbnail(thumbnailSizeMultiplier)
                    .into(targetView);
        }
    }

    /**
     * Only String and File sources have rounded or circle overloads, and radius matters only when
     * circle is false.
     */
    public static void loadImage(Context context, String source, boolean circle, int radius, int placeHolderId, int errorResId, ImageView targetView){
        imageLoad(context, source, circle, radius, placeHolderId, errorResId, targetView);
    }

    public static void loadImage(Context context, File source, boolean circle, int radius, int placeHolderId, int errorResId, ImageView targetView){
        imageLoad(context, source, circle, radius, placeHolderId, errorResId, targetView);
    }

    /**
     * Resizes only when both resizeWidth and resizeHeight are positive. Passing 0 for either gives
     * the same request as the shorter overloads.
     */
    public static void loadImage(Context context, String source, int placeHolderId, int errorResId, int resizeWidth, int resizeHeight, ImageView targetView){
        load(context, source, placeHolderId, errorResId, resizeWidth, resizeHeight, targetView);
    }

    public static void loadImage(Context context, Integer source, int placeHolderId, int errorResId, int resizeWidth, int resizeHeight, ImageView targetView){
        load(context, source, placeHolderId, errorResId, resizeWidth, resizeHeight, targetView);
    }

    public static void loadImage(Context context, File source, int placeHolderId, int errorResId, int resizeWidth, int resizeHeight, ImageView targetView){
        load(context, source, placeHolderId, errorResId, resizeWidth, resizeHeight, targetView);
    }

    public static void loadImage(Context context, Uri source, int placeHolderId, int errorResId, int resizeWidth, int resizeHeight, ImageView targetView){
        load(context, source, placeHolderId, errorResId, resizeWidth, resizeHeight, targetView);
    }

}
