// Stand-in for Baidu map SDK's BitmapDescriptor: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
