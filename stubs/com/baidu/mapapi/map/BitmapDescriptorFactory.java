// Stand-in for Baidu map SDK's BitmapDescriptorFactory: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
