package com.vellalor.lib_common.base.mvp;

/**
 * Presenters here pass type 0 for upload and request errors and type 1 for compression errors.
 */
public interface IBaseMvpView {
    /**
     * @param type 错误类型
     * @param msg  显示消息
     */
    void showErrorMessage(int type, String msg);
}
