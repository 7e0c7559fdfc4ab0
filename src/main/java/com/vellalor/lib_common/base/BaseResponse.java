/*
 * Wraps one API reply as a status code, a message and a typed payload. isSuccess is true only when
 * the status is exactly 200, so 201 or 204 count as failures.
 */
package com.vellalor.lib_common.base;

/**
 * 接口返回的统一数据结构 {status, message, data}，status 200 为成功
 */
public class BaseResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
