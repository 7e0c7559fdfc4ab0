// Stand-in for Baidu location SDK's BDAbstractLocationListener: a plain stand-in that lets the app run without the location SDK.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
