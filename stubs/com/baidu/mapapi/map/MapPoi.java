// Stand-in for Baidu map SDK's MapPoi: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.map;

public class MapPoi {
}
