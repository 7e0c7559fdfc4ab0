/*
 * Provides two reflection helpers: opening an Activity from its class name, and finding the
 * currently unpaused Activity by reading the framework's internal activity records.
 */
package com.vellalor.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectUtil {

    /**
     * 按类名打开 Activity，bundle 中的数据作为 extras 传入
     */
    public static void startActivity(Context context, String className, Bundle bundle) {
        try {
            Intent intent = new Intent(context, Class.forName(className));
            // NEW_TASK is required when context is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // A misspelled or missing class name is only logged; nothing opens and no exception
            // reaches the caller.
            DebugLog.e("ReflectUtil", "找不到 Activity：" + className, e);
        }
    }

    /**
     * 通过 ActivityThread 找到当前未暂停的 Activity，找不到时返回 null
     */
    public static Activity getCurrentActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Walks every record in ActivityThread's mActivities map and returns the first whose
            // paused field is false. If several records are unpaused, the map's iteration order
            // decides which one. Any missing field or access error lands in the catch and yields
            // null.
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            DebugLog.e("ReflectUtil", "获取当前 Activity 出错了", e);
        }
        return null;
    }
}
