/*
 * Shrinks one image file on a background thread and reports on the main thread. Callers chain
 * load, savePath and setCompressListener before launch, because launch calls the listener at once
 * and compress reads file and savePath. onStart runs on the caller's thread, then exactly one of
 * onSuccess or onError is posted through the main-looper Handler. The output is a JPEG at quality
 * 80, scaled down by powers of two.
 */
package com.vellalor.lib_common.base.picture.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.vellalor.lib_common.base.picture.listener.OnCompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩：在后台线程把图片缩到长边不超过 1280 像素，以 JPEG 写到 savePath，结果在主线程回调
 */
public class PictureCompressor {
    private static final int MAX_SIDE = 1280;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private String savePath;
    private OnCompressListener listener;

    /**
     * The context is not used; each call returns a fresh compressor, so one instance serves one
     * image.
     */
    public static PictureCompressor with(Context context) {
        return new PictureCompressor();
    }

    public PictureCompressor load(File file) {
        this.file = file;
        return this;
    }

    public PictureCompressor savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public PictureCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, so the full image is not loaded
        // just to measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Example: a 4000x3000 image gives 4000 and 2000, both above 1280, then 4000 / 4 = 1000,
        // so inSampleSize ends at 4 and the decoded bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // If the file is not a readable image, the bounds come back as -1, the loop stays at 1 and
        // the second decode returns null. That becomes this exception and then onError.
        if (bitmap == null) {
            throw new IllegalArgumentException("无法读取图片：" + file);
        }
        File out = new File(savePath);
        // Creates the target folder first so FileOutputStream can open savePath inside it.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        // The stream is already closed by try-with-resources here; the returned file is the new
        // copy, not the source.
        bitmap.recycle();
        return out;
    }
}
