/*
 * Groups small shared helpers. They turn API errors and network exceptions into message text, read
 * the app version and an array of drawable ids, pull numeric ids out of push-notification JSON,
 * and name items by position.
 */
package com.vellalor.lib_common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class Utils {

    /**
     * 接口返回的错误提示，为空时给出默认提示
     */
    public static String getApiError(String msg) {
        return TextUtils.isEmpty(msg) ? "请求失败，请稍后重试" : msg;
    }

    public static String getApiError(int status, String msg) {
        // Example: status 500 with an empty message gives the default prompt followed by "[500]".
        return getApiError(msg) + "[" + status + "]";
    }

    /**
     * 网络请求异常转为提示文字
     */
    public static String getError(Throwable e) {
        // The checks run in order; anything not matched, including null, falls back to its own
        // message or to the default prompt.
        if (e instanceof HttpException) {
            return "服务器错误[" + ((HttpException) e).code() + "]";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return getApiError(e == null ? null : e.getMessage());
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields an empty string rather than null.
            return "";
        }
    }

    /**
     * 读取 drawable 数组资源的 id
     */
    public static int[] getImageResIds(Context context, int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // Entries that are not resource references come back as 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray has to be recycled once it has been read.
        array.recycle();
        return ids;
    }

    /**
     * 推送附加字段（JSON）中的项目 id，没有时为 0
     */
    public static long getNotificationProjectIdFromExtra(String extra) {
        return getLongFromExtra(extra, "projectId");
    }

    /**
     * 推送附加字段（JSON）中的考试 id，没有时为 0
     */
    public static long getNotificationExamIdFromExtra(String extra) {
        return getLongFromExtra(extra, "examId");
    }

    private static long getLongFromExtra(String extra, String key) {
        try {
            // A missing key gives 0 from getLongValue; unparsable text or any other exception is
            // logged and also gives 0, so 0 means no id.
            return JSON.parseObject(extra).getLongValue(key);
        } catch (Exception e) {
            DebugLog.e("Utils", "推送附加字段解析失败：" + extra);
            return 0;
        }
    }

    /**
     * 检核项的名称，按其在分类中的序号（从 0 开始）
     */
    public static String getProjectName(int index) {
        // Index 0 gives "项目1", so names count from one.
        return "项目" + (index + 1);
    }
}
