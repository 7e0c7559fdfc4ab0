// Stand-in for Baidu map SDK's GeoCodeOption: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
