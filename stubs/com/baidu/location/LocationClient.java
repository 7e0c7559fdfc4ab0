// Stand-in for Baidu location SDK's LocationClient: a plain stand-in that lets the app run without the location SDK;
// start() reports the device's last known location (Android's LocationManager, no coordinate conversion) once, if any.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String p : m.getProviders(true)) {
                Location l = m.getLastKnownLocation(p);
                if (l != null && listener != null) {
                    BDLocation fix = new BDLocation(l);
                    handler.post(() -> listener.onReceiveLocation(fix));
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
