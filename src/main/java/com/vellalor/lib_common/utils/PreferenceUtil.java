/*
 * Wraps one private SharedPreferences file named "app_preference". initSharedPreferences must run
 * first, because every getter and writer uses the static field it sets.
 */
package com.vellalor.lib_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences，在 Application 中初始化
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;

    public static void initSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void writeBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key comes back as an empty string, not null.
        return preferences.getString(key, "");
    }

    public static void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
