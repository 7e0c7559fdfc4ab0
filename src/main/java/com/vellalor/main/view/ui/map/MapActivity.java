/*
 * Shows one place on an embedded Baidu map and hands route planning to an external map app.
 * initAction reads the address, store name and coordinates from the starting Intent, then draws a
 * marker at those coordinates with the address beneath it. toOtherMapApplication offers a list of
 * three map apps and checks the chosen one with isPackageInstalled. It then calls the matching
 * static navigateWith method, which builds that app's route URI and starts it with an ACTION_VIEW
 * intent.
 */
package com.vellalor.main.view.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.vellalor.lib_common.base.BaseApplication;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.main.R;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 地图
 */
public class MapActivity extends BaseMvpActivity<BaseMvpPresenter, IBaseMvpView>  implements IBaseMvpView{
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Created in initLayout and released in onDestroy.
     */
    GeoCoder geoCoder;

    /**
     * Starts empty, but readIntentExtras overwrites it with the "address" extra, which is null
     * when the extra is absent; it is shown under the map and used as the destination name.
     */
    String address = "";
    String storeName = "";
    /**
     * Marker position built in initMap from the latitude and longitude extras;
     * toOtherMapApplication reads it as the destination, so it is only valid once initMap has run.
     */
    LatLng location;

    //用高德地图方式打开经纬度坐标的地图
    public static void navigateWithAmap(Context context, double sourceLat, double sourceLng
            , String sourceName
            , double destLat, double destLng, String destName) {
        // Builds the whole route URI by concatenation; sourceApplication is a fixed caller label.
        String oUrl = "amapuri://route/plan?" +
                "sourceApplication=demoapp";
        // A zero latitude means "no origin", so sname, slat and slon are left out; every caller in
        // this class passes 0.
        if (sourceLat != 0) {
            oUrl = oUrl + "&sname=" + sourceName;
            oUrl = oUrl + "&slat=" + sourceLat;
            oUrl = oUrl + "&slon=" + sourceLng;
        }
        // For destLat 31.23, destLng 121.47 and destName "Shop A" this appends
        // "&dlat=31.23&dlon=121.47&dname=Shop%20A&dev=0&t=0"; only the name goes through
        // Uri.encode.
        oUrl = oUrl +
                "&dlat=" + destLat +
                "&dlon=" + destLng +
                "&dname=" + Uri.encode(destName) +
                "&dev=0" +
                "&t=0";

        Intent intent = new Intent("android.intent.action.VIEW");
        // Setting the package limits the intent to that one app; startActivity throws
        // ActivityNotFoundException if it is absent, which is why callers check installation
        // first.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(oUrl));
        context.startActivity(intent);
    }

    //百度地图的导航
    public static void navigateWithBaiduMap(Context context, double sourceLat, double sourceLng
            , String sourceName
            , LatLng place, String destName) {


        // The destination is converted from the COMMON coordinate type into Baidu's own
        // coordinates before it goes into the URI; the other two navigate methods pass their
        // coordinates unchanged.
        LatLng baiduGPS = new CoordinateConverter()
                .from(CoordinateConverter.CoordType.COMMON)
                .coord(place)
                .convert();
        double dest_latitude = baiduGPS.latitude;
        double dest_longitude = baiduGPS.longitude;

        String oUrl = "baidumap://map/direction?mode=driving&";

        // With a nonzero latitude the origin is written as
        // "origin=latlng:lat,lng|name:sourceName"; otherwise only the destination follows.
        if (sourceLat != 0) {
            oUrl = oUrl + "origin=latlng:" + sourceLat +
                    "," + sourceLng +
                    "|name:" + sourceName;
        }
        // For a converted point 31.23, 121.47 and name "Shop A" this appends
        // "&destination=latlng:31.23,121.47|name:Shop%20A".
        oUrl = oUrl + "&destination=latlng:" + dest_latitude +
                "," + dest_longitude +
                "|name:" + Uri.encode(destName);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(oUrl));
        context.startActivity(intent);
    }


    /**
     * 腾讯地图打开
     */
    public static void navigateWithQqMap(Context context, double sourceLat, double sourceLng
            , String sourceName
            , double destLat, double destLng, String destName) {
        // Driving route with policy 0; the referer value is sent as a fixed label.
        String oUrl = "qqmap://map/routeplan?type=drive&policy=0&referer=demovendor";
        // The start point ("from" and "fromcoord") is added only for a nonzero latitude, following
        // the same rule as the other two methods.
        if (sourceLat != 0) {
            oUrl = oUrl + "&from=" + sourceName;
            oUrl = oUrl + "&fromcoord=" + sourceLat + "," + sourceLng;
        }
        oUrl = oUrl + "&to=" + Uri.encode(destName) + "&tocoord=" + destLat +
                "," +
                destLng;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(oUrl));
        context.startActivity(intent);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Expects readIntentExtras to have run first, so that address already holds the extra when
        // the label is filled at the end.
        mapView = findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置为普通地图
        baiduMap.setMyLocationEnabled(false);

        // Missing extras default to 0, so the marker and the camera then fall on latitude 0,
        // longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        //定位中心
        this.location = new LatLng(latitude, longitude);

        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 20 centres the camera tightly on the single marker.
        builder.target(this.location).zoom(20);
        // 添加马克点
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_mark);
        MarkerOptions option = new MarkerOptions().position(this.location).icon(bitmap);
        baiduMap.addOverlay(option);
        // 构建地图状态
        MapStatus mMapStatus = builder.build();
        // 改变地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        TextView text_address = findViewById(R.id.tv_address_name);
        text_address.setText(this.address);
    }

    /**
     * Returns true when the package manager knows this package. The manifest's queries name the
     * three map apps, so they stay visible on Android 11 and later.
     */
    private static boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is mapped to false.
            BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图
     */
    public static boolean isBaiduMapInstalled() {
        return isPackageInstalled("com.baidu.BaiduMap");
    }

    /**
     * 高德地图
     */
    public static boolean isAmapInstalled() {
        return isPackageInstalled("com.autonavi.minimap");
    }

    /**
     * 腾讯地图
     */
    public static boolean isQqMapInstalled() {
        return isPackageInstalled("com.tencent.map");
    }

    /**
     * The store name is shown only when it is non-empty; the address decides whether the screen
     * stays open.
     */
    void readIntentExtras() {
        Intent intent = getIntent();
        this.address = intent.getStringExtra("address");
        this.storeName = intent.getStringExtra("store_name");
        if (!TextUtils.isEmpty(this.storeName)) {
            TextView mNameTV = findViewById(R.id.tv_name);
            mNameTV.setText(this.storeName);
        }
        if (TextUtils.isEmpty(this.address)) {
            // finish() only requests closing, so initAction still goes on to call initMap after
            // this.
            finish();
        }
    }

    @Override
    protected void initAction() {
        // Extras must be read before initMap, because initMap writes address into the label.
        readIntentExtras();
        initMap();
    }

    @Override
    protected int initLayout() {
        // The geocoder is created here along with returning the layout id, and destroyed in
        // onDestroy.
        geoCoder = GeoCoder.newInstance();
        return R.layout.activity_map;
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void showErrorMessage(int tag, String errorMsg) {
        ToastUtil.show(getApplicationContext(), errorMsg);
    }

    /**
     * 导航至选择的地图应用
     */
    public void toOtherMapApplication(View v) {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showListDialog(MapActivity.this, getString(R.string.select_map), getResources().getStringArray(R.array.maps), new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Positions follow the order of R.array.maps: 0 is Amap, 1 is Baidu Maps and 2 is
                // Tencent map. maps_not_install is indexed by the same position, so both arrays
                // must keep this order.
                switch (position) {
                    case 0:
                        if (isAmapInstalled()) {
                            // Passing origin 0 and a null name leaves the start out of the URI;
                            // location and address come from the intent extras.
                            navigateWithAmap(MapActivity.this, 0, 0, null, location.latitude, location.longitude, address);
                        } else {
                            ToastUtil.show(getApplicationContext(), getResources().getStringArray(R.array.maps_not_install)[position]);
                        }
                        break;
                    case 1:
                        if (isBaiduMapInstalled()) {
                            navigateWithBaiduMap(MapActivity.this, 0, 0, null, location, address);
                        } else {
                            ToastUtil.show(getApplicationContext(), getResources().getStringArray(R.array.maps_not_install)[position]);
                        }
                        break;
                    case 2:
                        if (isQqMapInstalled()) {
                            navigateWithQqMap(MapActivity.this, 0, 0, null, location.latitude, location.longitude, address);
                        } else {
                            ToastUtil.show(getApplicationContext(), getResources().getStringArray(R.array.maps_not_install)[position]);
                        }
                        break;
                }
            }
        });
    }
}
