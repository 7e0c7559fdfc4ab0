/*
 * Result callback for a request: success with the whole response and its data, a failure message,
 * or a server status with its message.
 */
package com.vellalor.lib_common.net_utils;

import com.vellalor.lib_common.base.BaseResponse;

public interface OnSuccessAndFaultListener<T> {
    void onSuccess(BaseResponse baseBean, T data);

    void onFailure(String msg);

    void onError(int status, String msg);
}
