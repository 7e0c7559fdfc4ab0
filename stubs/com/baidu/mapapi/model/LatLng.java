// Stand-in for Baidu map SDK's LatLng: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
