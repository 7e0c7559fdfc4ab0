/*
 * Tests the map screen, which shows a store location and hands navigation over to external map
 * apps. The first test opens a project detail, taps the store location and checks the coordinates
 * in the intent. It opens the map from that intent and picks one map app in the navigation dialog,
 * first while the app is missing and then after its package is installed in the shadow package
 * manager. The second test calls the static navigate helpers directly and compares the package and
 * URI of each intent they start.
 */
package com.vellalor.main.view.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import backend.TestBackend;
import com.baidu.mapapi.model.LatLng;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    static String text(MapActivity a, int id) {
        // Returns the text of the view with that id; throws if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeOnTheMapFromTheDetail() {
        ProjectDetailActivity detail = ProjectDetailActivityTest.open("13800000002", 1);
        TestBackend.withText(detail.getWindow().getDecorView(), "门店位置").performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Joins both extras with a comma so one assertion covers latitude and longitude; a missing
        // extra would read as 0.0.
        assertEquals("31.2304,121.4597", intent.getDoubleExtra("latitude", 0) + "," + intent.getDoubleExtra("longitude", 0));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("南京西路店 上海市静安区南京西路1000号", text(map, R.id.tv_name) + " " + text(map, R.id.tv_address_name));
        TestBackend.withText(map.getWindow().getDecorView(), "导航").performClick();
        TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast()); // no map app on this device
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package in the shadow package manager makes the installed check pass, so
        // the same choice now starts an intent.
        shadowOf(map.getPackageManager()).installPackage(amap);
        TestBackend.withText(map.getWindow().getDecorView(), "导航").performClick();
        TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图").performClick();
        assertEquals("com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getPackage());
    }

    @Test
    public void handOverToMapApps() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Started without an intent, the screen finishes itself, but it still serves as the
        // Context for the static helpers.
        assertTrue(map.isFinishing()); // no address, nothing to show
        // Zero start coordinates and a null start name are passed; the expected URI carries only
        // the destination and the percent-encoded name.
        MapActivity.navigateWithAmap(map, 0, 0, null, 31.2, 121.4, "店");
        Intent i = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap amapuri://route/plan?sourceApplication=demoapp&dlat=31.2&dlon=121.4&dname=%E5%BA%97&dev=0&t=0", i.getPackage() + " " + i.getData());
        MapActivity.navigateWithQqMap(map, 0, 0, null, 31.2, 121.4, "店");
        i = shadowOf(map).getNextStartedActivity();
        assertEquals("com.tencent.map qqmap://map/routeplan?type=drive&policy=0&referer=demovendor&to=%E5%BA%97&tocoord=31.2,121.4", i.getPackage() + " " + i.getData());
        MapActivity.navigateWithBaiduMap(map, 0, 0, null, new LatLng(31.2, 121.4), "店");
        i = shadowOf(map).getNextStartedActivity();
        // Only the package, the URI's prefix and its encoded-name suffix are checked; the
        // coordinates between them are not compared.
        assertTrue(i.getPackage() + " " + i.getData(), i.getPackage().equals("com.baidu.BaiduMap") && i.getData().toString().startsWith("baidumap://map/direction?mode=driving&&destination=latlng:") && i.getData().toString().endsWith("|name:%E5%BA%97"));
    }
}
