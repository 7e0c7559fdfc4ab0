// Stand-in for vivo's PushClient: a plain stand-in that lets the app run without the push service.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }
}
