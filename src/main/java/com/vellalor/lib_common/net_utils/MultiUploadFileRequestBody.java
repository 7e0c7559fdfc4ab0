/*
 * Makes an upload body whose progress callbacks also name the file being sent, so one
 * MultiProgressListener can follow several files.
 */
package com.vellalor.lib_common.net_utils;

import java.io.File;

/**
 * 多文件上传时单个文件的请求体，进度回调带上所属文件
 */
public class MultiUploadFileRequestBody extends UploadFileRequestBody {

    public MultiUploadFileRequestBody(final File file, final MultiProgressListener listener) {
        super(file, new ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, boolean done) {
                // The file here is the constructor argument captured by the anonymous listener.
                listener.onProgress(file, bytesWritten, contentLength, done);
            }
        });
    }
}
