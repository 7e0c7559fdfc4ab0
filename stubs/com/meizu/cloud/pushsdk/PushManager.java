// Stand-in for Meizu's PushManager: a plain stand-in that lets the app run without the push service.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static String getPushId(Context context) {
        return null;
    }
}
