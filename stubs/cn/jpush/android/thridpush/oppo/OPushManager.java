// Stand-in for JPush's OPPO plugin OPushManager: a plain stand-in that lets the app run without the push service.
package cn.jpush.android.thridpush.oppo;

import android.content.Context;

public class OPushManager {
    public boolean isSupport(Context context) {
        return false;
    }

    public String getToken(Context context) {
        return null;
    }
}
