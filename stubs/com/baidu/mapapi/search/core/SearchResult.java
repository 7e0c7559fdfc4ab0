// Stand-in for Baidu map SDK's SearchResult: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, PERMISSION_UNFINISHED
    }
}
