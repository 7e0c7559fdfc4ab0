package backend;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.vellalor.lib_common.base.BaseApplication;
import com.vellalor.lib_common.view.widget.DialogUtil;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The manifest's application in every test (robolectric.properties) that at each test's end closes what the test left:
 * its calls end and their replies are dropped, its screens are paused, stopped and destroyed as on leaving the app
 * (presenters let go of their views, timers and image loads stop), the app's loading popup is closed and every window
 * left is removed. Otherwise a reply, image or tick arriving while the next test is set up, before its app exists,
 * would draw a screen of this one.
 */
public class TestApplication extends BaseApplication implements TestLifecycleApplication, Application.ActivityLifecycleCallbacks {
    private final Map<Activity, Integer> screens = new LinkedHashMap<>(); // 0 created, 1 started, 2 resumed

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void afterTest(Method method) {
        try {
            TestBackend.settle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        DialogUtil.dismissLoadingDialog(); // the one loading popup the app keeps across its screens
        List<Activity> open = new ArrayList<>(screens.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (screens.get(a) == 2) ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
            if (screens.get(a) >= 1)
                ReflectionHelpers.callInstanceMethod(a, "performStop", ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "test ended"));
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View v : new ArrayList<>(windows.getWindowViews())) windows.removeView(v, true);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
        screens.put(a, 0);
    }

    @Override
    public void onActivityStarted(Activity a) {
        screens.put(a, 1);
    }

    @Override
    public void onActivityResumed(Activity a) {
        screens.put(a, 2);
    }

    @Override
    public void onActivityPaused(Activity a) {
        screens.put(a, 1);
    }

    @Override
    public void onActivityStopped(Activity a) {
        screens.put(a, 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        screens.remove(a);
    }
}
