/*
 * Tracks the device position on an embedded Baidu map and reports the street address of a chosen
 * point to a listener. onCreateView calls initLocationClient, which prepares the map and starts a
 * LocationClient that delivers fixes about once a second. Each fix recentres the map, moves the
 * my-location dot and calls setupMapListeners, which reverse-geocodes currentLatLng and registers
 * the pan and tap handlers again. A tap stops tracking and reverse-geocodes the tapped point,
 * while the retry icon starts tracking again. Addresses reach OnRefreshAddressListener, which must
 * be set before the first geocode result arrives.
 */
package com.vellalor.main.view.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;

public class MapLocationFragment extends Fragment {

    /**
     * Started in initLocationClient and by the retry icon; stopped by a map tap and in onDestroy.
     */
    public LocationClient locationClient = null;

    /**
     * Point sent for reverse geocoding: the latest fix, the tapped point, or the map centre after
     * a pan.
     */
    public LatLng currentLatLng;
    /**
     * Set only by map pans and taps, never by location fixes, so they stay 0 until the user moves
     * or taps the map.
     */
    public double latitude, longitude;

    private MapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    private View rootView;

    private OnRefreshAddressListener refreshListener;

    /**
     * Lets a tap reuse the accuracy and direction of the last fix. It is assigned before
     * setupMapListeners registers the tap handler, so onMapClick never sees it null.
     */
    private BDLocation lastLocation;

    private ImageView retryButton;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops fixes first so that no callback touches the geocoder or map after they are
        // released below.
        locationClient.stop();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // MapView must receive the host's resume and pause calls to manage its rendering.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initLocationClient, which looks up the map view and retry
        // icon inside it.
        rootView = inflater.inflate(R.layout.fra_map_location, container, false);
        initLocationClient();
        geoCoder = GeoCoder.newInstance();
        return rootView;
    }

    public void setOnRefreshAddressListener(OnRefreshAddressListener listener) {
        this.refreshListener = listener;
    }

    void initLocationClient() {
        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置为普通地图
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll fixes match the map's coordinate system, so they are drawn without any
        // conversion.
        option.setCoorType("bd09ll");
        // A 1000 ms span makes onReceiveLocation fire about every second while the client runs.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lastLocation = location;
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLatLng).zoom(20);
                // 构建地图状态
                MapStatus mMapStatus = builder.build();
                // 改变地图状态
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);

               // Runs on every fix, so each second the listeners are replaced and a new
               // reverse-geocode request is sent for the new position.
               setupMapListeners();
            }

        });
        locationClient.start();
        retryButton = rootView.findViewById(R.id.img_retry_locate);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting resumes fixes, which recentre the map and fetch the address again.
                locationClient.start();
            }
        });
    }

    private void setupMapListeners() {
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Forward-geocode results; this class only sends reverse requests, so its own
                // calls do not lead here.
                refreshListener.onAddressReceived(result.getAddress());
            }

            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code shows a toast; otherwise the formatted address
                // goes to refreshListener.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.show(getContext(), "获取不到定位结果");
                } else {
                    refreshListener.onAddressReceived(result.getAddress());
                }
            }
        };
        //初始化编码搜索
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(currentLatLng));

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Panning only records the new centre; no geocode is requested, so the reported
                // address does not change.
                currentLatLng = mapStatus.target;
                latitude = currentLatLng.latitude;
                longitude = currentLatLng.longitude;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Stopping the client keeps the next fix from recentring the map and overriding
                // the tapped point.
                locationClient.stop();
                currentLatLng = latLng;
                latitude = currentLatLng.latitude;
                longitude = currentLatLng.longitude;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentLatLng).radius(500));
                // The my-location dot jumps to the tapped point but keeps the last fix's accuracy
                // circle and heading.
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(lastLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(lastLocation.getDirection()).latitude(latitude)
                        .longitude(longitude).build();
                baiduMap.setMyLocationData(data);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * Receives each address string found by the geocoder.
     */
    public interface OnRefreshAddressListener {
        void onAddressReceived(String content);
    }
}
