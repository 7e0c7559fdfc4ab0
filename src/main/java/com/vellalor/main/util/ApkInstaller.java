package com.vellalor.main.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.vellalor.lib_common.utils.ToastUtil;

import java.io.File;

/**
 * 安装下载的 apk，或用系统中的应用打开下载的文件（Android 7.0 起经 FileProvider 授权）
 */
public class ApkInstaller {
    /**
     * Must match the authority of the FileProvider declared in the manifest, or getUriForFile
     * throws.
     */
    private static final String AUTHORITY = "com.vellalor.enginmanage.fileprovider";

    public static void install(Context context, File apk) {
        open(context, apk, "application/vnd.android.package-archive");
    }

    public static void openFile(Context context, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        open(context, file, type == null ? "*/*" : type);
    }

    private static void open(Context context, File file, String type) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, AUTHORITY, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // NEW_TASK allows starting from a non-Activity context; the grant lets the receiving app
        // read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "没有可以打开此文件的应用");
        }
    }
}
