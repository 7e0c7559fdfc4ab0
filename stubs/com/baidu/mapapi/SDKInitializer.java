// Stand-in for Baidu map SDK's SDKInitializer: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
