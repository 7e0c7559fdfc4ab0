package com.vellalor.lib_common.net_utils;

import android.text.TextUtils;

import b.a.d0.c_2;
import b.a.l;

import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;
import com.vellalor.lib_common.data.UpLoadFileApi;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.NetConUtils;
import com.vellalor.lib_common.utils.TokenUtil;

import d.a0;
import d.c0;
import d.d_2;
import d.t;
import d.u;
import d.w;
import d.x;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能：管理网络框架，管理各种参数
 */
public class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";
    public static final String DSL_KEY = "REPLACE_WITH_KEY";
    private static final int RETRY_COUNT = 1; // 最大重试次数

    private static class SingletonHolder {
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }

    public static RetrofitUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitUtils() {
        x.b_2 builder = new x.b_2();
        builder.a(provideHeaderInterceptor());
        builder.a(new LoggingInterceptor());
        builder.b(provideCacheInterceptor());
        builder.a(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.b(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        builder.c(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(builder.a())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://api.example")
                .build();
    }

    private Retrofit retrofit;
    // 网络请求超时时间
    private static final int DEFAULT_CONNECT_TIMEOUT = 8;
    private static final int DEFAULT_WRITE_TIMEOUT = 12;
    private static final int DEFAULT_READ_TIMEOUT = 12;

    public u provideCacheInterceptor() {
        u cacheInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0 request = chain.request();
                if (NetConUtils.isNetworkConnected()) {
                    // 有网络时重新设置请求的缓存控制
                    a0.a_2 builder = request.f();
                    builder.a(d_2.n);
                    request = builder.a();
                }
                c0 originalResponse = chain.a(request);
                if (NetConUtils.isNetworkConnected()) {
                    c0.a_2 responseBuilder1 = originalResponse.l();
                    responseBuilder1.b("Pragma");
                    responseBuilder1.b("Cache-Control", "public, max-age=" + 3600);
                    return responseBuilder1.a();
                } else {
                    c0.a_2 responseBuilder2 = originalResponse.l();
                    responseBuilder2.b("Pragma");
                    responseBuilder2.b("Cache-Control", "public, only-if-cached, max-stale=" + 604800);
                    return responseBuilder2.a();
                }
            }
        };
        return cacheInterceptor;
    }

    public u provideHeaderInterceptor() {
        u mTokenInterceptor = new u() {
            @Override
            public c0 intercept(u.a_2 chain) throws IOException {
                a0 originalRequest = chain.request();
                a0.a_2 requestBuilder = originalRequest.f();
                requestBuilder.a("Accept", "application/json");
                requestBuilder.a("Content-Type", "application/json; charset=utf-8");
                requestBuilder.a("devicesystem", "Android");
                requestBuilder.a("version", "3.5.0");
                requestBuilder.a(originalRequest.e(), originalRequest.a());
                if (!TextUtils.isEmpty(TokenUtil.getToken())) {
                    requestBuilder.a("app_token", TokenUtil.getToken());
                }
                t.a_2 commonBuilder = originalRequest.g().i();
                commonBuilder.c("devicesystem", "Android");
                commonBuilder.c("version", "3.5.0");
                if (!TextUtils.isEmpty(TokenUtil.getToken())) {
                    commonBuilder.c("app_token", TokenUtil.getToken());
                }

                requestBuilder.a(commonBuilder.a());
                a0 request = requestBuilder.a();
                DebugLog.i(TAG, "url:" + request.g().toString());
                return chain.a(request);
            }
        };
        return mTokenInterceptor;
    }

    /**
     * 切换restful地址用
     */
    public void changeBaseUrl(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public static HashMap<String, Object> getAppTokenMap() {
        return getDefaultMap();
    }

    public static HashMap<String, Object> getDefaultMap() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        return hashMap;
    }

    /**
     * 根据传入的Api创建API服务
     */
    public <T> T setHttpApi(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * 统一处理请求
     *
     * @param observable 传入的被观察者
     * @param subscriber 传入的观察者
     * @param <T>        传入的类型
     */
    public <T> void toSubscribe(l<T> observable, c_2<T> subscriber) {
        observable.subscribeOn(b.a.f0.a_2.b())
                .unsubscribeOn(b.a.f0.a_2.b())
                .observeOn(b.a.x.b.a_2.a())
                .retry(RETRY_COUNT) // 此处是失败重试几次
                .subscribe(subscriber);
    }

    /**
     * 文件上传
     */
    public void upLoadFile(w.b_2 imgParts, OnSuccessAndFaultListener<UploadFileResponseData> onSuccessAndFaultListener) {
        UpLoadFileApi completeInformationApi = getInstance().setHttpApi(UpLoadFileApi.class);
        getInstance().toSubscribe(completeInformationApi.addFile(imgParts), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    /**
     * 多文件上传
     */
    public void upLoadFile(List<w.b_2> imgParts, OnSuccessAndFaultListener<UploadFileResponseData> onSuccessAndFaultListener) {
        UpLoadFileApi completeInformationApi = getInstance().setHttpApi(UpLoadFileApi.class);
        getInstance().toSubscribe(completeInformationApi.addFile(imgParts), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

}
