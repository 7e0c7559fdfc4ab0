/*
 * Callback for per-file upload progress, giving the bytes written so far and the total for that
 * file.
 */
package com.vellalor.lib_common.net_utils;

import java.io.File;

/**
 * 请求体上传进度回调的监听者接口
 */
public interface MultiProgressListener {
    void onProgress(File file, long complete, long total, boolean done);
}
