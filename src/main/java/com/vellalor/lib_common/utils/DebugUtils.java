/*
 * Caches whether the installed app carries the debuggable flag. isDebug returns false until
 * initDebugState has run, which needs BaseApplication's context.
 */
package com.vellalor.lib_common.utils;

import android.content.pm.ApplicationInfo;

import com.vellalor.lib_common.base.BaseApplication;

/**
 * 调试状态：应用为 debuggable 时输出调试日志
 */
public class DebugUtils {
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void initDebugState() {
        debug = (BaseApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
