/*
 * Callback for upload progress of a single request body, reporting bytes written against content
 * length.
 */
package com.vellalor.lib_common.net_utils;

/**
 * 请求体上传进度回调的监听者接口
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
