/*
 * Reports whether the active network is connected, using the application context from
 * BaseApplication.
 */
package com.vellalor.lib_common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellalor.lib_common.base.BaseApplication;

public class NetConUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager and a missing active network both yield false.
        return info != null && info.isConnected();
    }
}
