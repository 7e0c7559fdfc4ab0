/*
 * Opens MainActivity's third tab as a given user and reads the grid that FunctionFragment fills
 * with the functions the backend grants. The grid's titles show which functions a user's
 * department has, and each cell has a badge that shows a count. A count changed on the server
 * shows in the badge once the activity is paused and resumed. Tapping one cell starts
 * SearchPersonActivity with the person flag set.
 */
package com.vellalor.main.view.ui.function;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.function.build_project.SearchPersonActivity;
import com.vellalor.main.view.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest {

    /** MainActivity as after login, on the functions tab, once the grid holds the granted functions. */
    private static ActivityController<MainActivity> functionsTab(String mobile) throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs(mobile);
        // setup() takes the activity through create, start and resume before the tab at index 2 is
        // selected.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tab_main)).getTabAt(2).select();
        // The adapter is only set and filled once the backend replies, so this polls until it
        // holds at least one item.
        waitFor(() -> grid(c).getAdapter() != null && grid(c).getAdapter().getItemCount() > 0);
        return c;
    }

    private static RecyclerView grid(ActivityController<MainActivity> c) {
        // Picks the first FunctionFragment among the fragments the activity holds; get() throws if
        // none is attached.
        return ((FunctionFragment) c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FunctionFragment).findFirst().get()).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Reads only the child views that are attached, so titles outside the laid-out area would
        // not be listed.
        for (int i = 0; i < grid.getChildCount(); i++)
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return out;
    }

    /** The badge of a cell: its text, or "" when hidden. */
    private static String badge(RecyclerView grid, String title) {
        // withText finds the title view, and its grandparent is taken as the cell that holds the
        // badge.
        MsgView msg = ((View) withText(grid, title).getParent().getParent()).findViewById(R.id.tv_msg);
        assertNotEquals(0, Color.alpha(msg.getBackgroundColor())); // seen on the white cell
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "";
    }

    @Test
    public void gridShowsGrantedFunctionsWithBadgesAndOpensThem() throws Exception {
        ActivityController<MainActivity> c = functionsTab("13800000002");
        RecyclerView grid = grid(c);
        assertEquals(Arrays.asList("待办事项", "门店建档", "通讯录", "工程队", "复盘", "培训", "考试"), titles(grid));
        // Badge counts arrive after the titles, so they are polled for: 2 to-dos and 1 exam for
        // this user.
        waitFor(() -> badge(grid, "待办事项").equals("2") && badge(grid, "考试").equals("1"));

        ((View) withText(grid, "通讯录").getParent().getParent()).performClick();
        Intent started = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SearchPersonActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("person", false));

        // a to-do read elsewhere: the badge follows on return
        new URL(System.getProperty("api.base.url") + "app/notification/get.do?id=11&app_token=" + TokenUtil.getToken()).openStream().close();
        // Pausing then resuming makes the badge show the new count, dropping it from 2 to 1.
        c.pause().resume();
        waitFor(() -> badge(grid, "待办事项").equals("1"));
    }

    @Test
    public void eachDepartmentSeesItsOwnFunctions() throws Exception {
        // Another department's user sees four of the seven functions, in the same relative order.
        assertEquals(Arrays.asList("待办事项", "通讯录", "培训", "考试"), titles(grid(functionsTab("13800000004"))));
    }
}
