/*
 * Checks the projects tab of MainActivity, whose child ProjectListFragment pages are told apart by
 * their typeCode argument. The pages load paged project rows from the backend and change with the
 * filter dialog, with the follow toggle on the detail screen and with scrolling. projectsTab logs
 * in, builds MainActivity, selects the second tab and finds the ProjectFragment among the attached
 * fragments. rows waits for rows or the empty view and flattens the row names. clear empties the
 * adapter's data beforehand so that a reload can be waited for.
 */
package com.vellalor.main.view.ui.project.project_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.TestBackend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.view.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProjectFragmentTest {
    /**
     * Kept so a test can read the intents started from the main activity after projectsTab
     * returns.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /** The projects tab of the main screen, as the clerk taps it. */
    ProjectFragment projectsTab(String mobile) {
        TestBackend.loginAs(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProjectFragment) return (ProjectFragment) f;
        throw new AssertionError("no projects tab");
    }

    static ProjectListFragment page(ProjectFragment tab, String typeCode) {
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (typeCode.equals(f.getArguments().getString("typeCode"))) return (ProjectListFragment) f;
        throw new AssertionError("no page " + typeCode);
    }

    /** Waits for the page's rows and gives their names, or "empty" once the empty view shows. */
    static String rows(ProjectListFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        View empty = page.getView().findViewById(R.id.empty_view);
        // Either condition ends the wait, so an empty page returns "empty" instead of waiting for
        // rows that never come.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() > 0);
        StringBuilder b = new StringBuilder();
        // Names come from the adapter's data rather than from laid-out views, joined by commas in
        // list order.
        for (Object p : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) b.append(b.length() > 0 ? "," : "").append(((ProjectBean) p).getName());
        return empty.getVisibility() == View.VISIBLE ? "empty" : b.toString();
    }

    /**
     * Empties the adapter's data list in place, so the next rows call can only pass on rows from
     * the reload that follows.
     */
    static void clear(ProjectListFragment page) {
        ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter()).getData().clear();
    }

    @Test
    public void myProjectsFilteredAndOpened() {
        ProjectFragment tab = projectsTab("13800000005");
        tab.getView().findViewById(R.id.img_search).performClick();
        assertEquals(SearchProjectInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ProjectListFragment mine = page(tab, "1"); // the team leader: not yet on project 1
        assertEquals("陆家嘴店,徐家汇店,淮海路店,五角场店,静安寺店,中山公园店", rows(mine));
        mine.getView().findViewById(R.id.tv_filter_type).performClick();
        // Cleared after the dialog opens but before a type is picked, so the rows awaited next are
        // the filtered reload.
        clear(mine);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type3).performClick(); // 施工中
        assertEquals("徐家汇店,淮海路店,五角场店", rows(mine));
        assertEquals("施工中", ((TextView) mine.getView().findViewById(R.id.tv_filter_type)).getText().toString());
        mine.getView().findViewById(R.id.tv_filter_type).performClick();
        clear(mine);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_type4).performClick(); // 已完成
        assertEquals("静安寺店,中山公园店", rows(mine));

        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out creates the row views; without them getChildAt(0) gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With the finished filter on, each row's date label reads as the completion title.
        assertEquals("完工时间：", ((TextView) list.getChildAt(0).findViewById(R.id.tv_reate_date_title)).getText().toString());
        // The first finished row is the project with id 6, which the detail intent must carry.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName() + " 6", detail.getComponent().getClassName() + " " + detail.getLongExtra("id", 0));
    }

    @Test
    public void followedListChangesWithFollow() {
        ProjectFragment tab = projectsTab("13800000002");
        ((RadioGroup) tab.getView().findViewById(R.id.rg_sort)).getChildAt(1).performClick();
        ProjectListFragment followed = page(tab, "2");
        assertEquals("徐家汇店,静安寺店", rows(followed));

        ProjectDetailActivity detail = ProjectDetailActivityTest.open("13800000002", 1);
        // Follows project 1 on the detail screen; reopening the detail confirms that the backend
        // kept the follow.
        detail.findViewById(R.id.tv_focus_state).performClick();
        ProjectDetailActivity again = ProjectDetailActivityTest.open("13800000002", 1);
        assertEquals("已关注", ProjectDetailActivityTest.text(again, R.id.tv_focus_state));
        clear(followed);
        // onRefresh reloads the page, and the earlier clear makes rows wait for that reload, which
        // now lists the newly followed project first.
        followed.onRefresh();
        assertEquals("南京西路店,徐家汇店,静安寺店", rows(followed));

        // Unfollowing from the reopened screen takes the project off the followed list again.
        again.findViewById(R.id.tv_focus_state).performClick();
        assertEquals("关注", ProjectDetailActivityTest.text(ProjectDetailActivityTest.open("13800000002", 1), R.id.tv_focus_state));
        clear(followed);
        followed.onRefresh();
        assertEquals("徐家汇店,静安寺店", rows(followed));
    }

    @Test
    public void myProjectsComeInPagesOfTwenty() throws Exception {
        JsonObject data = new Gson().fromJson(new FileReader("stubs/backend/sample.json"), JsonObject.class);
        JsonArray projects = data.getAsJsonArray("projects");
        // 18 copies of the first project, ids 10 to 27, with older creation times: with the
        // sample's 7 that makes 25 rows for the manager.
        for (int i = 10; i < 28; i++) { // 18 older projects beside the 7
            JsonObject p = projects.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", i);
            p.addProperty("createDateStr", "2022-01-" + i + " 10:00");
            projects.add(p);
        }
        File f = File.createTempFile("projects", ".json");
        Files.write(f.toPath(), data.toString().getBytes("UTF-8"));
        // Loading replaces the records and clears the sessions, so the login inside projectsTab
        // has to come after it.
        TestBackend.server.load(f);
        ProjectListFragment mine = page(projectsTab("13800000003"), "1"); // the manager oversees all
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // The first page stops at 20, the backend's page size when none is sent, although 25 rows
        // exist.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000); // scrolled to the end: the next page is asked for
        // 20 + 5: the second page holds the rest, and since 2 × 20 is not below 25 the backend
        // reports no further page.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void nothingFollowedShowsTheEmptyView() {
        ProjectFragment tab = projectsTab("13800000005");
        ((RadioGroup) tab.getView().findViewById(R.id.rg_sort)).getChildAt(1).performClick();
        // This clerk follows nothing, so the followed page shows the empty view.
        assertEquals("empty", rows(page(tab, "2")));
    }
}
