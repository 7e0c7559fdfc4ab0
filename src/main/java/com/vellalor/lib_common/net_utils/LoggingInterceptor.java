/*
 * Logs each request's method and URL with the response code and up to 64 KB of its body. Any
 * IOException from the chain is logged and then rethrown unchanged.
 */
package com.vellalor.lib_common.net_utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试时输出请求地址与返回内容
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            DslLogManager.api(request.method() + " " + request.url() + "\n" + response.code() + " "
                    + response.peekBody(64 * 1024).string());
            return response;
        } catch (IOException e) {
            DslLogManager.exception(request.method() + " " + request.url(), e);
            throw e;
        }
    }
}
