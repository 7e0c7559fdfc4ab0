// Stand-in for JPush's Meizu plugin MeizuPushManager: a plain stand-in that lets the app run without the push service.
package cn.jpush.android.thirdpush.meizu;

import android.content.Context;

public class MeizuPushManager {
    public boolean isSupport(Context context) {
        return false;
    }
}
