/*
 * Works out where downloads are stored, copies files, and registers saved images in the device
 * gallery through MediaStore. getDownloadFilePath joins two parts: getDownloadDirectory, which
 * picks the image or general download folder by isImage and creates it if absent, and getFileName,
 * which strips any query string and keeps the last path segment. exists checks that joined path.
 * From Android 10 (Q) on, both folders are app-specific external directories; earlier versions use
 * shared external storage. insertToGallery inserts a MediaStore row and, on Q and later, fills it
 * through saveImageWithAndroidQ, deleting the row when the copy fails.
 */
package com.vellalor.lib_common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vellalor.lib_common.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileUtil {

    private static final String TAG = "FileUtil";
    /**
     * The same folder name serves as the app-specific image directory and as the gallery
     * RELATIVE_PATH on Q and later.
     */
    private static final String IMAGE_DIR_ANDROID_Q = Environment.DIRECTORY_PICTURES;

    /**
     * Errors while opening or copying are printed and thrown on, so a caller that gets no
     * exception has a full copy in dest.
     */
    public static void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if(input != null) {
                input.close();
            }
            if(output != null) {
                output.close();
            }
        }
    }

    /**
     * Checking also creates the download directory when it is absent, because getDownloadFilePath
     * goes through getDownloadDirectory.
     */
    public static boolean exists(Context context, String fileUrl) {
        File file = new File(getDownloadFilePath(context, fileUrl));
        return file.exists();
    }

    public static String getDownloadDirectory(Context context, String fileUrl) {
        String location ;
        if(isImage(fileUrl)) {
            location = getImageDownloadDir(context);
        } else {
            location = getFileDownloadDir(context);
        }
        File locationFile = new File(location);
        if(!locationFile.exists()) {
            // mkdir creates only the last path element; parent folders must already exist.
            locationFile.mkdir();
        }
        return location;
    }

    public static String getDownloadFilePath(Context context, String fileUrl) {
        return getDownloadDirectory(context, fileUrl) + File.separator + getFileName(fileUrl);
    }

    /**
     * 下载的地址
     * @param context 上下文
     * @return 地址
     */
    public static String getFileDownloadDir(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ){
            // App-specific external Download folder; below Q the shared Download folder is used
            // instead.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }else {
            return  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        }
    }

    public static String getFileName(String url) {
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        // "a/b.jpg?x=1" becomes "b.jpg". A string with no '/' is returned whole, since lastIndexOf
        // gives -1 and the substring starts at 0.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 图片保存地址
     * @param context 上下文
     * @return 地址
     */
    public static String getImageDownloadDir(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ) {
            return context.getExternalFilesDir(IMAGE_DIR_ANDROID_Q).getAbsolutePath();
        } else {
            // Below Q, images go to the shared camera folder under DCIM.
            return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";

        }
    }

    public static String getMimeType(File file) {
        // The type is looked up from the file name's extension only, without reading the content;
        // an unknown extension yields null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * 插入到相册
     * @param context 上下文
     * @param downPath 下载路径
     */
    public static void insertToGallery(Context context, String downPath) {
        try {
            File file = new File(downPath);
            DebugLog.d(TAG, "图片大小："+ file.length());
            String fileName = FileUtil.getFileName(downPath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, FileUtil.getMimeType(file));
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.app_name));
            values.put(MediaStore.Images.Media.DATE_ADDED,System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATE_TAKEN,System.currentTimeMillis());
            // On Q and later the row names a relative folder and MediaStore places the file.
            // Before Q the DATA column points at the already downloaded file, so no bytes are
            // copied.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, IMAGE_DIR_ANDROID_Q);
            }else{
                values.put(MediaStore.Images.Media.DATA, downPath);
            }
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            DebugLog.d(TAG, "保存图片到相册 uri:"+uri);
            // A null uri means the insert did not produce a row, so nothing is copied or deleted.
            if(uri != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ){
                boolean savaResult = saveImageWithAndroidQ(context, file, uri);
                DebugLog.d(TAG, "Android 10 以上保存图片到相册 :" + savaResult);
                if (!savaResult) {
                    // Removes the inserted row so the gallery keeps no entry without image bytes.
                    resolver.delete(uri, null, null);
                }

            }


        } catch (Exception ex){
            // Every failure is only printed; the caller is given no result.
            ex.printStackTrace();
        }
    }

    public static boolean isImage(String pathOrUrl) { // 通过网络地址
        // Decides by suffix only, after lowercasing and removing any query string. "a/B.JPG?s=1"
        // counts as an image, while a path with no listed suffix never does.
        if(TextUtils.isEmpty(pathOrUrl)) {
            return false;
        }
        pathOrUrl = pathOrUrl.toLowerCase();
        if(pathOrUrl.contains("?")) { // 图片路径有get参数的情况
            pathOrUrl = pathOrUrl.substring(0, pathOrUrl.indexOf("?"));
        }
        return (pathOrUrl.endsWith(".png")
                || pathOrUrl.endsWith(".jpeg")
                || pathOrUrl.endsWith(".jpg")
                || pathOrUrl.endsWith(".webp")
                || pathOrUrl.endsWith(".gif")
                || pathOrUrl.endsWith(".bmp")
                || pathOrUrl.endsWith("imagex-ms-bmp") ) ? true : false;
    }

    /**
     * 兼容Android Q 存储图片
     */
    public static boolean saveImageWithAndroidQ(Context context,File file,Uri imageUri) {
        ContentResolver resolver = context.getContentResolver();
        OutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        boolean result = false;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            if (imageUri != null) {
                outputStream = resolver.openOutputStream(imageUri);
            }
            if (outputStream != null) {
                // 4 KB buffer; flush pushes any buffered bytes to the provider before close.
                byte[] buff = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, len);
                }
                outputStream.flush();
            }
            // Set only after the copy loop, so an IOException while reading or writing leaves
            // false.
            result = true;
        } catch (IOException e) {
        } finally {
            // Output is closed before input, and both close whether or not the copy succeeded.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
