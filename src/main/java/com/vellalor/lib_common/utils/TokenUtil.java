/*
 * Stores, reads and clears the login token under the key "app_token" through PreferenceUtil, so
 * PreferenceUtil must be initialised first.
 */
package com.vellalor.lib_common.utils;

/**
 * 登录凭证 app_token 的保存、读取与清除
 */
public class TokenUtil {
    private static final String KEY_TOKEN = "app_token";

    public static String getToken() {
        return PreferenceUtil.getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        PreferenceUtil.writeString(KEY_TOKEN, token);
    }

    public static void clearToken() {
        // Clearing writes an empty string, which getToken cannot tell apart from a token that was
        // never saved.
        PreferenceUtil.writeString(KEY_TOKEN, "");
    }
}
