// Stand-in for Baidu map SDK's ReverseGeoCodeResult: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}
