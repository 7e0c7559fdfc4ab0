// Stand-in for Xiaomi's MiPushClient: a plain stand-in that lets the app run without the push service.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static String getRegId(Context context) {
        return null;
    }
}
