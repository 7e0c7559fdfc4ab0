/*
 * Appends an image-resize processing query to remote image URLs in fill or pad mode, and works out
 * the on-screen size of exam option images from the display width.
 */
package com.vellalor.lib_common.base.picture;

import android.content.Context;
import android.text.TextUtils;

/**
 * 阿里云 OSS 图片缩放地址与考试图片的显示尺寸
 */
public class ImageUtils {

    /**
     * 按宽高缩放并裁剪填满
     */
    public static String getOssImageResize(String url, int width, int height) {
        return getOssImage(url, "m_fill", width, height);
    }

    /**
     * 按宽高缩放，不足部分留白填充
     */
    public static String getOssImagePadResize(String url, int width, int height) {
        return getOssImage(url, "m_pad", width, height);
    }

    /**
     * Example: a URL without '?' in m_fill mode at 200 by 150 gets
     * "?x-oss-process=image/resize,m_fill,w_200,h_150" appended, while one that already has a
     * query gets '&' instead. The early return also keeps a URL from being processed twice.
     */
    private static String getOssImage(String url, String mode, int width, int height) {
        // 只处理网络图片，已带处理参数或本地路径原样返回
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("x-oss-process")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode
                + ",w_" + width + ",h_" + height;
    }

    /**
     * 考试选项图片的宽高：屏幕宽度的一半，宽高比 4:3
     */
    public static int[] getExamImageSize(Context context) {
        // Example: a 1080-pixel-wide screen gives width 540 and height 540 * 3 / 4 = 405; integer
        // division drops any fraction.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        return new int[]{width, width * 3 / 4};
    }
}
