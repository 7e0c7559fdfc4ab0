/*
 * Tests the to-do list the way a user reaches it. The user logs in, opens the main screen,
 * switches to the third tab and taps the 待办事项 entry, and the started intent is replayed into
 * ScheduleListActivity. setUp runs RxJava IO work on the calling thread, and tearDown resets the
 * plugins so other tests get normal scheduling. One test taps an unread to-do, checks that it
 * opens project 1's detail screen, and then checks that the read item is gone after a pause and
 * resume and in a newly opened list. The other checks that a user with no to-dos sees only the
 * empty view.
 */
package com.vellalor.main.view.ui.function.schedule;

import static backend.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.lib_common.view.widget.EmptyView;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Calls run in order on the calling thread, so a read is stored before the list comes back.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // The IO handler set in setUp is global, so it is removed after each test.
        RxJavaPlugins.reset();
    }

    /** The to-do list as the functions tab's "待办事项" opens it, once its first page arrived. */
    static ActivityController<ScheduleListActivity> open(String mobile) {
        TestBackend.loginAs(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // The entry's label exists only after that page is created, hence the wait.
        waitFor(() -> TestBackend.withText(main.findViewById(R.id.vp_main), "待办事项") != null);
        ((View) TestBackend.withText(main.findViewById(R.id.vp_main), "待办事项").getParent().getParent()).performClick();
        ActivityController<ScheduleListActivity> c = Robolectric.buildActivity(ScheduleListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // This runs queued main-thread work so the first page of rows is bound before the
        // controller is returned.
        ShadowLooper.idleMainLooper();
        return c;
    }

    static RecyclerView rows(ActivityController<ScheduleListActivity> c) {
        return c.get().findViewById(R.id.recyclerView);
    }

    @Test
    public void unreadToDosOpenTheirProjectAndLeaveTheListOnceRead() {
        ActivityController<ScheduleListActivity> c = open("13800000002");
        assertEquals(2, rows(c).getAdapter().getItemCount());
        assertEquals("项目待确认", ((TextView) rows(c).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rows(c).getChildAt(0).performClick();
        Intent project = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(1, project.getLongExtra("id", 0));
        ShadowLooper.idleMainLooper();
        // Pausing and resuming the list makes it show the current to-dos, now one fewer.
        c.pause().resume();
        assertEquals(1, rows(c).getAdapter().getItemCount());
        // A freshly opened list also shows one item, so the read state was stored by the backend
        // and not only in the old screen.
        assertEquals(1, rows(open("13800000002")).getAdapter().getItemCount());
    }

    @Test
    public void noToDosShowTheEmptyView() {
        ActivityController<ScheduleListActivity> c = open("13800000001");
        // With no to-dos the list itself is hidden, not just left empty.
        assertEquals(View.GONE, rows(c).getVisibility());
        EmptyView empty = c.get().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无待办事项", empty.getText().toString());
    }
}
