// Stand-in for JPush's Huawei plugin HWPushManager: a plain stand-in that lets the app run without the push service.
package cn.jpush.android.thirdpush.huawei;

import android.content.Context;

public class HWPushManager {
    public boolean isSupport(Context context) {
        return false;
    }

    public String getToken(Context context) {
        return null;
    }
}
