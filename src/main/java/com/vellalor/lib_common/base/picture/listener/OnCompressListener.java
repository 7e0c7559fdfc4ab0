package com.vellalor.lib_common.base.picture.listener;

import java.io.File;

/**
 * 压缩过程的回调
 */
public interface OnCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     * 压缩开始时触发，请在您自己的代码中重写以进行处理
     */
    void onStart ();


    /**
     * Fired when a compression returns successfully, override to handle in your own code
     * 压缩成功返回时触发，请在您自己的代码中重写以进行处理
     */
    void onSuccess (File file);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     * 当压缩无法完成时触发，请在您自己的代码中重写以进行处理
     */
    void onError (Throwable e);
}
