// Stand-in for Baidu map SDK's OnGetGeoCoderResultListener: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
