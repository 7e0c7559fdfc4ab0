/*
 * Looks up the coordinates of an address written as text. The constructor stores the context and
 * callback and starts the lookup at once. getlocation cuts the address at 省 and 市 into a city and
 * the rest, then asks a Baidu GeoCoder. The listener hands latitude and longitude to Search on
 * success and shows a toast otherwise. Any exception during setup destroys the coder and shows a
 * toast.
 */
package com.vellalor.main.util.map;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.vellalor.lib_common.utils.ToastUtil;

/**
 * 解析地址的经纬度
 * */
public class GetLocationByName {

    String tag = getClass().getSimpleName();
    GeoCoder mSearch;
    Context context;
    Search search;

    public GetLocationByName(Context context, String s, Search search) {
        this.context = context;
        this.search = search;
        getlocation(s);
    }

    /**
     * 根据地名来搜索经纬度
     * */
    public void getlocation(String address) {

        try {
            /*
             * 根据地名来搜索位置，调用geocode搜索，并在监听中处理结果
             */
            mSearch = GeoCoder.newInstance();
            // The listener captures this final local, so it destroys the instance it belongs to
            // even if a later call replaces mSearch.
            final GeoCoder coder = mSearch;
            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // The coder is destroyed before any branch, so every result path frees it.
                    coder.destroy();
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {// 检索成功
                        // 获取经纬度
                        search.result(result.getLocation().latitude, result.getLocation().longitude);
                    } else if (result != null) {
                        if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                            ToastUtil.show(context, "获取地理位置失效，请开启定位权限");
                        } else {
                            ToastUtil.show(context, result.error.name());
                        }
                    } else {
                        ToastUtil.show(context, "获取地址有误");
                    }
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
                }
            });
            String[] strings = address.split("省");
            String[] strings1;

            // 地址中没有省份时直接按市拆分
            if (strings.length > 1 && !TextUtils.isEmpty(strings[1])) {
                strings1 = strings[1].split("市");
            }else {
                strings1 = strings[0].split("市");
            }
            // If there is no 市, or nothing follows it, split drops the trailing empty parts, so
            // strings1[1] throws and the catch below handles it.
            mSearch.geocode(new GeoCodeOption().city(strings1[0]).address(strings1[1]));
        } catch (Exception e) {
            // mSearch is null here only if newInstance itself threw.
            if (mSearch != null) {
                mSearch.destroy();
            }
            ToastUtil.show(context, "地址不正确，请重新修改");
        }

    }

    /**
     * Receives the latitude and longitude of a successful lookup.
     */
    public interface Search {
        void result(double lat , double lon);
    }
}
