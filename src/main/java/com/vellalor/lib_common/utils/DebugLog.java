/*
 * Sends log messages to android.util.Log, under the fixed tag "DebugLog" or a tag the caller
 * gives. Debug, info and warning output is written only while DebugUtils.isDebug() returns true,
 * whereas every error overload logs unconditionally.
 */
package com.vellalor.lib_common.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void d(String message) {
        if(DebugUtils.isDebug()) {
            Log.d(TAG, message);
        }
    }

    /**
     * Not gated by the debug flag, so errors still reach the log in non-debug builds.
     */
    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        if(DebugUtils.isDebug()) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        if(DebugUtils.isDebug()) {
            Log.w(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        if(DebugUtils.isDebug()) {
            Log.d(tag, message);
        }
    }

    /**
     * Passes the Throwable on so Log prints its stack trace after the message.
     */
    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void i(String tag, String message) {
        if(DebugUtils.isDebug()) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if(DebugUtils.isDebug()) {
            Log.w(tag, message);
        }
    }
}
