/*
 * Boots the app as a logged-in user from the start screen and checks the home tab: its title, the
 * announcement marquee, the banner and what the links open. home idles the main looper for a
 * second so the start screen hands off, replays the started intent into MainActivity and waits
 * until the marquee holds an announcement. homeView, marquee and titles are shared with the
 * announcement tests to find the home fragment and read the marquee titles in order. One user sees
 * a department title and only unread announcements; another sees the group name and all three.
 */
package com.vellalor.main.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backend.TestBackend;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.view.ui.home.announcement.AnnouncementActivity;
import com.vellalor.main.view.ui.home.announcement.AnnouncementListActivity;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.main.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /** The app started by a logged-in clerk, on its home tab once the announcements arrived. */
    public static MainActivity home(String mobile) {
        TestBackend.loginAs(mobile);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This advances the main looper's clock by one second, so work the start screen posted
        // with a delay runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent[] next = new Intent[1];
        // The array lets the lambda store the intent, because a lambda can only assign through an
        // effectively final reference. getNextStartedActivity consumes the intent, so it must be
        // kept from the first non-null read.
        TestBackend.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Waiting for a marquee child means the announcements reply has arrived and been shown.
        TestBackend.waitFor(() -> marquee(main).getChildCount() > 0);
        return main;
    }

    public static View homeView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.getView();
        // This fails the test when no HomeFragment is attached.
        throw new AssertionError("no home tab");
    }

    /** The marquee's flipper, holding one TextView per announcement. */
    public static ViewGroup marquee(MainActivity main) {
        // Child 1 of the marquee view is taken as the flipper that holds the titles.
        return (ViewGroup) ((ViewGroup) homeView(main).findViewById(R.id.marquee)).getChildAt(1);
    }

    public static String titles(MainActivity main) {
        StringBuilder b = new StringBuilder();
        // Each title is followed by ";", so two announcements read "a;b;" and none gives an empty
        // string.
        for (int i = 0; i < marquee(main).getChildCount(); i++) b.append(((TextView) marquee(main).getChildAt(i)).getText()).append(';');
        return b.toString();
    }

    @Test
    public void homeShowsDepartmentBannerAndUnreadAnnouncementsAndOpensThem() {
        MainActivity main = home("13800000002");
        assertEquals("华东运营区", ((TopTitleBar) homeView(main).findViewById(R.id.top_bar)).getTitle().toString());
        assertEquals("春节放假安排;安全施工检查;", titles(main));
        ViewGroup banner = homeView(main).findViewById(R.id.banner);
        TestBackend.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null); // the carousel's reply may come after the announcements'
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);

        TestBackend.withText(homeView(main), "更多").performClick();
        // The "更多" link opens the full announcement list.
        assertEquals(AnnouncementListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Clicking the marquee opens the announcement it shows, here the one with id 1.
        marquee(main).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, ((SystemMessageBean) open.getParcelableExtra("SystemMessageBean")).getId());
    }

    @Test
    public void otherDepartmentsShowTheGroupNameAndAllAnnouncementsOnceAllAreRead() {
        MainActivity main = home("13800000001");
        // For this user the title falls back to the group_name string resource.
        assertEquals(main.getString(R.string.group_name), ((TopTitleBar) homeView(main).findViewById(R.id.top_bar)).getTitle().toString());
        assertEquals("春节放假安排;安全施工检查;新版本上线;", titles(main));
    }
}
