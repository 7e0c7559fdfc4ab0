// Stand-in for Baidu map SDK's CoordType: a plain stand-in that lets the app run without the map SDK.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
