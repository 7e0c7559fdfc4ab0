/*
 * Checks that reading an announcement marks it read both on the home marquee and in the
 * announcement list, and that the announcement screen refuses a missing or unknown announcement.
 * setUp runs RxJava IO work on the calling thread so the read is stored before the next screen
 * asks, and tearDown resets that handler. pull calls the home tab's refresh listener directly
 * through reflection, because the swipe that would call it never completes.
 */
package com.vellalor.main.view.ui.home.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.TestBackend;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.view.ui.home.HomeFragmentTest;
import com.vellalor.main.view.ui.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Calls run in order on the calling thread, so a read is stored before the next screen asks.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void readingAnAnnouncementMarksItReadOnHomeAndInTheList() throws Exception {
        MainActivity main = HomeFragmentTest.home("13800000002");
        HomeFragmentTest.marquee(main).performClick();
        // The announcement screen is taken from creation through destruction before home is
        // refreshed.
        Robolectric.buildActivity(AnnouncementActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();

        // Home keeps its announcements for a minute; pulled down it shows the one left unread.
        pull(HomeFragmentTest.homeView(main).findViewById(R.id.refresh_layout));
        // After the first announcement is read, only the second one is left on the marquee.
        TestBackend.waitFor(() -> HomeFragmentTest.titles(main).equals("安全施工检查;"));
        AnnouncementListActivity list = AnnouncementListActivityTest.open(main);
        // An empty flag marks a read announcement and "未读" an unread one.
        assertEquals("", AnnouncementListActivityTest.flag(list, 0));
        assertEquals("未读", AnnouncementListActivityTest.flag(list, 1));
    }

    /** A pull on the home tab: Robolectric draws no frames, so the swipe's end animation that calls the listener never runs. */
    static void pull(SwipeRefreshLayout v) throws Exception {
        // This reads SwipeRefreshLayout's private mListener field, so it depends on the library
        // keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }

    @Test
    public void aMissingOrUnknownAnnouncementIsRefused() {
        TestBackend.loginAs("13800000002");
        // An intent without the SystemMessageBean extra makes the screen finish and show a 参数错误
        // toast.
        assertTrue(Robolectric.buildActivity(AnnouncementActivity.class).setup().get().isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        SystemMessageBean other = new SystemMessageBean();
        // Id 99 matches no announcement, so the screen shows the server's refusal with its code in
        // brackets.
        other.id = 99;
        other.content = "";
        Robolectric.buildActivity(AnnouncementActivity.class, new Intent().putExtra("SystemMessageBean", other)).setup();
        // The test runs queued main-thread work so the reply's toast has been shown before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("消息不存在[400]", ShadowToast.getTextOfLatestToast());
    }
}
