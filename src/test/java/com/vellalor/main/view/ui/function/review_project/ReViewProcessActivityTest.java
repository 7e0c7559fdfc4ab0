/*
 * Covers the project review screen, reached either from the project search or from a project's
 * detail screen. setUp adds two timeline entries to project 6 by copying progress record 30, so
 * the timeline has entries from its start. fromSearch logs in, types a keyword and waits for
 * either the empty view or a row. It then taps the single row and builds the review activity from
 * the started intent. opened waits for the timeline rows and lays them out so they can be read by
 * position. The last test also checks that a review started without an id finishes at once.
 */
package com.vellalor.main.view.ui.function.review_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.check.ScoreSummaryActivity;
import com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReViewProcessActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Each entry holds an id, a creation time and a content text, in that order.
        for (String[] p : new String[][]{{"10", "2023-08-01 09:00", "进场施工"}, {"11", "2023-09-05 17:00", "完工清场"}}) {
            // deepCopy leaves the stored record 30 unchanged while the copy's fields are
            // overwritten and the copy is added as a new record.
            JsonObject o = TestBackend.server.find("progresses", "id", "30").deepCopy();
            o.addProperty("id", Long.parseLong(p[0]));
            o.addProperty("projectId", 6);
            o.addProperty("createTimeStr", p[1]);
            o.addProperty("content", p[2]);
            TestBackend.server.list("progresses").add(o);
        }
    }

    /** The review screen the search starts for the keyword's only row, or null when the search finds none. */
    static ReViewProcessActivity fromSearch(String keyword) {
        TestBackend.loginAs("13800000002");
        SearchProjectActivity s = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        RecyclerView list = s.findViewById(R.id.recyclerView);
        searchBox(s.findViewById(R.id.top_bar)).setText(keyword);
        View empty = s.findViewById(R.id.empty_view);
        // Waiting on either outcome lets the same helper serve searches that find nothing.
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() > 0);
        if (empty.getVisibility() == View.VISIBLE) return null;
        // A search that shows rows must show exactly one, so a keyword matching several projects
        // fails here.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Robolectric only records the activity a click starts, so the recorded intent is replayed
        // into a real ReViewProcessActivity.
        return opened(Robolectric.buildActivity(ReViewProcessActivity.class, shadowOf(s).getNextStartedActivity()).setup().get());
    }

    static EditText searchBox(View v) {
        // This is a depth-first search for the first EditText that accepts focus. Because the
        // check calls requestFocus, the returned box is also focused, and an EditText that refuses
        // focus is skipped.
        if (v instanceof EditText && v.requestFocus()) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (searchBox(((ViewGroup) v).getChildAt(i)) != null) return searchBox(((ViewGroup) v).getChildAt(i));
        return null;
    }

    static ReViewProcessActivity opened(ReViewProcessActivity a) {
        RecyclerView rows = a.findViewById(R.id.rcy_schedule);
        // More than one item means the header plus at least one timeline entry.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        rows.measure(0, 0);
        // The list is laid out 5000 px tall so the header and timeline rows exist as children that
        // can be read with getChildAt.
        rows.layout(0, 0, 1000, 5000);
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // The Activity overload searches the window's decor view, so it finds ids anywhere on
        // screen.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void reviewAFinishedProjectFromTheSearchThenItsScores() {
        ReViewProcessActivity a = fromSearch("店"); // only the project awaiting its review
        // The expected values are the 40-day project term, a granted delay of 0 and an acceptance
        // score of 92.
        assertEquals("项目工期40天 0 92", text(a, R.id.tv_project_days) + " " + text(a, R.id.tv_project_plus_days) + " " + text(a, R.id.tv_check_score));
        RecyclerView rows = a.findViewById(R.id.rcy_schedule); // the header, then the timeline from its start
        assertEquals("进场施工 完工清场", text(rows.getChildAt(1), R.id.tv_process_submit_content) + " " + text(rows.getChildAt(2), R.id.tv_process_submit_content));
        ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        Intent scores = shadowOf(a).getNextStartedActivity();
        // The right title button starts the score summary for project 6 with summary type 1; the
        // extras are joined into one string so a single assertion covers the target and both
        // values.
        assertEquals(ScoreSummaryActivity.class.getName() + " 6 1", scores.getComponent().getClassName() + " "
                + scores.getLongExtra("extra_project_id", 0) + " " + scores.getIntExtra("extra_summary_type", 0));
        ScoreSummaryActivity s = Robolectric.buildActivity(ScoreSummaryActivity.class, scores).setup().get();
        // The test matches only the end of the text, since the construction total may carry a
        // prefix before 51.00.
        TestBackend.waitFor(() -> ((TextView) s.findViewById(R.id.tv_construction_total)).getText().toString().endsWith("51.00"));
        // On this path the submit view stays hidden.
        assertEquals(View.GONE, s.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void reviewFromTheDetailShowsTheGrantedDelay() {
        // A granted delay of 2 days fills the delay field and adds 已延期 to the project days text.
        TestBackend.server.find("projects", "id", "6").addProperty("delayDayNum", 2);
        ReViewProcessActivity a = opened(DecorationFormListActivityTest.fromDetail("13800000003", 6, "复盘", ReViewProcessActivity.class));
        assertEquals("项目工期40天（已延期） 2 92", text(a, R.id.tv_project_days) + " " + text(a, R.id.tv_project_plus_days) + " " + text(a, R.id.tv_check_score));
    }

    @Test
    public void theSearchFindsOnlyProjectsAwaitingReviewAndAMissingIdCloses() {
        assertEquals(null, fromSearch("淮海")); // under acceptance, not finished
        TestBackend.server.find("projects", "id", "2").addProperty("status", 5);
        // Giving project 2 status 5 makes the same search find it, and its timeline's first entry
        // follows the header.
        assertEquals("材料到货延迟", text(((RecyclerView) fromSearch("淮海").findViewById(R.id.rcy_schedule)).getChildAt(1), R.id.tv_process_submit_content));
        // An empty intent carries no project id.
        assertTrue(Robolectric.buildActivity(ReViewProcessActivity.class, new Intent()).setup().get().isFinishing());
    }
}
