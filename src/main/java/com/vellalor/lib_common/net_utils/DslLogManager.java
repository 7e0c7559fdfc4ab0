package com.vellalor.lib_common.net_utils;

import a.c.a.f;

import com.vellalor.lib_common.utils.DebugUtils;

class DslLogManager {

    private static final String TAG_API = "API";
    private static final String TAG_EXCEPTION = "EXCEPTION";


    public static void exception(String message, Throwable throwable) {
        if (DebugUtils.isDebug()) {
            f.a(TAG_EXCEPTION).a(throwable, message);
        }
    }

    public static void api(String message) {
        if (DebugUtils.isDebug()) {
            f.a(TAG_API).a((Object) message);
        }
    }

}
