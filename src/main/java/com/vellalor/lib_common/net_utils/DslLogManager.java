/*
 * Sends API and exception messages to the Logger library under fixed tags, but only when
 * DebugUtils reports a debug build.
 */
package com.vellalor.lib_common.net_utils;

import com.orhanobut.logger.Logger;

import com.vellalor.lib_common.utils.DebugUtils;

class DslLogManager {

    private static final String TAG_API = "API";
    private static final String TAG_EXCEPTION = "EXCEPTION";


    public static void exception(String message, Throwable throwable) {
        if (DebugUtils.isDebug()) {
            Logger.t(TAG_EXCEPTION).e(throwable, message);
        }
    }

    public static void api(String message) {
        if (DebugUtils.isDebug()) {
            // The Object cast selects the d(Object) overload, so the message is not treated as a
            // format pattern.
            Logger.t(TAG_API).d((Object) message);
        }
    }

}
