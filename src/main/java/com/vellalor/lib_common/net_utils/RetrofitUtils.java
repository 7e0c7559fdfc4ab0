/*
 * Holds one lazily created Retrofit instance backed by an OkHttpClient and routes RxJava requests
 * through it. The client adds common headers, query parameters and the token to each request, logs
 * it, and rewrites cache headers at the network level. Timeouts are 8 seconds to connect and 12 to
 * read and write. Services come from setHttpApi, and toSubscribe runs their Observables on the io
 * scheduler, delivers results on the main thread and retries once. The upload methods combine
 * these with OnSuccessAndFaultSub, and changeBaseUrl swaps the Retrofit while reusing the same
 * call factory.
 */
package com.vellalor.lib_common.net_utils;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;
import com.vellalor.lib_common.data.UpLoadFileApi;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.NetConUtils;
import com.vellalor.lib_common.utils.TokenUtil;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first getInstance call,
     * thread-safely and without explicit locking.
     */
    private static class SingletonHolder {
        private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }

    public static RetrofitUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logging interceptor sees the
        // request after headers and query parameters are added.
        builder.addInterceptor(provideHeaderInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        // A network interceptor sees only responses actually fetched from the network.
        builder.addNetworkInterceptor(provideCacheInterceptor());
        // The timeout constants are declared below. As static final compile-time constants they
        // are already set when the constructor runs.
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("api.base.url", "http://api.example"))
                .build();
    }

    private Retrofit retrofit;
    // 网络请求超时时间
    private static final int DEFAULT_CONNECT_TIMEOUT = 8;
    private static final int DEFAULT_WRITE_TIMEOUT = 12;
    private static final int DEFAULT_READ_TIMEOUT = 12;

    public Interceptor provideCacheInterceptor() {
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // When online, FORCE_NETWORK bypasses any cached copy for the outgoing request.
                if (NetConUtils.isNetworkConnected()) {
                    // 有网络时重新设置请求的缓存控制
                    Request.Builder builder = request.newBuilder();
                    builder.cacheControl(CacheControl.FORCE_NETWORK);
                    request = builder.build();
                }
                Response originalResponse = chain.proceed(request);
                if (NetConUtils.isNetworkConnected()) {
                    Response.Builder responseBuilder1 = originalResponse.newBuilder();
                    responseBuilder1.removeHeader("Pragma");
                    // 3600 seconds allows a stored response to be reused for one hour.
                    responseBuilder1.header("Cache-Control", "public, max-age=" + 3600);
                    return responseBuilder1.build();
                } else {
                    Response.Builder responseBuilder2 = originalResponse.newBuilder();
                    responseBuilder2.removeHeader("Pragma");
                    // Offline, 604800 seconds allows seven days of staleness, and only-if-cached
                    // forbids a network fetch.
                    responseBuilder2.header("Cache-Control", "public, only-if-cached, max-stale=" + 604800);
                    return responseBuilder2.build();
                }
            }
        };
        return cacheInterceptor;
    }

    public Interceptor provideHeaderInterceptor() {
        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // header() replaces any existing value rather than appending, so these fixed
                // values override ones set by the service method.
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("Content-Type", "application/json; charset=utf-8");
                requestBuilder.header("devicesystem", "Android");
                requestBuilder.header("version", "3.5.0");
                requestBuilder.method(originalRequest.method(), originalRequest.body());
                // The token is sent both as a header and as a query parameter, and only when
                // TokenUtil returns a non-empty value.
                if (!TextUtils.isEmpty(TokenUtil.getToken())) {
                    requestBuilder.header("app_token", TokenUtil.getToken());
                }
                HttpUrl.Builder commonBuilder = originalRequest.url().newBuilder();
                // addQueryParameter appends, so a URL that already has devicesystem or version
                // will carry that name twice.
                commonBuilder.addQueryParameter("devicesystem", "Android");
                commonBuilder.addQueryParameter("version", "3.5.0");
                if (!TextUtils.isEmpty(TokenUtil.getToken())) {
                    commonBuilder.addQueryParameter("app_token", TokenUtil.getToken());
                }

                requestBuilder.url(commonBuilder.build());
                Request request = requestBuilder.build();
                DebugLog.i(TAG, "url:" + request.url().toString());
                return chain.proceed(request);
            }
        };
        return mTokenInterceptor;
    }

    /**
     * 切换restful地址用
     */
    public void changeBaseUrl(String baseUrl) {
        // Reusing callFactory keeps the same OkHttpClient and its interceptors. Services already
        // created from the old Retrofit keep the old base URL, so call setHttpApi again after
        // switching.
        retrofit = new Retrofit.Builder()
                .callFactory(retrofit.callFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Both methods return a new empty map on each call, which callers fill with their own
     * parameters.
     */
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
        // Uses whichever Retrofit is current, so the base URL depends on the last changeBaseUrl
        // call.
        return retrofit.create(service);
    }

    /**
     * 统一处理请求
     *
     * @param observable 传入的被观察者
     * @param subscriber 传入的观察者
     * @param <T>        传入的类型
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> subscriber) {
        // Subscription and disposal happen on the io scheduler and callbacks on the main thread.
        // retry(RETRY_COUNT) resubscribes once after an error, so a failing request is sent at
        // most twice before the subscriber's onError runs.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT) // 此处是失败重试几次
                .subscribe(subscriber);
    }

    /**
     * 文件上传
     */
    public void upLoadFile(MultipartBody.Part imgParts, OnSuccessAndFaultListener<UploadFileResponseData> onSuccessAndFaultListener) {
        // Creates a fresh service proxy on each call from the current Retrofit.
        UpLoadFileApi completeInformationApi = getInstance().setHttpApi(UpLoadFileApi.class);
        getInstance().toSubscribe(completeInformationApi.addFile(imgParts), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    /**
     * 多文件上传
     */
    public void upLoadFile(List<MultipartBody.Part> imgParts, OnSuccessAndFaultListener<UploadFileResponseData> onSuccessAndFaultListener) {
        UpLoadFileApi completeInformationApi = getInstance().setHttpApi(UpLoadFileApi.class);
        // Same flow for several parts, such as those from DefaultMultiProgressListener.getParts().
        getInstance().toSubscribe(completeInformationApi.addFile(imgParts), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

}
