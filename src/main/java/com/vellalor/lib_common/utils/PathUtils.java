package com.vellalor.lib_common.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片选择器返回的路径转为本地文件路径：content:// 的内容复制到缓存目录
 */
public class PathUtils {

    public static String getPath(Context context, String path) {
        if (path == null || path.startsWith("file://")) {
            return path == null ? null : Uri.parse(path).getPath();
        }
        if (!path.startsWith("content://")) {
            return path;
        }
        File file = new File(context.getCacheDir(), "pick_" + Integer.toHexString(path.hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            DebugLog.e("PathUtils", "读取图片出错了", e);
            return path;
        }
    }
}
