package com.vellalor.lib_common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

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
        // The copy keeps the name the provider gives (with its extension), in a folder of its own.
        File file = new File(context.getCacheDir(), "pick_" + Integer.toHexString(path.hashCode()));
        try (Cursor c = context.getContentResolver().query(Uri.parse(path), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // If the provider gives no name, or the folder cannot be made (for instance because a
            // plain file already holds that name), the copy is written to the pick_ path itself,
            // with no extension.
            if (c != null && c.moveToFirst() && c.getString(0) != null && (file.mkdirs() || file.isDirectory())) {
                file = new File(file, new File(c.getString(0)).getName());
            }
        } catch (Exception e) {
            DebugLog.e("PathUtils", "读取文件名出错了", e);
        }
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
