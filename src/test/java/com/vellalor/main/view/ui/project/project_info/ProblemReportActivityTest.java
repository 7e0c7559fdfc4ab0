/*
 * Submits problem reports from the project detail as HQ and as the area supervisor, checking the
 * stored progress record and the timeline entry, and checks that the server refuses a report on a
 * project outside construction. The report helper fills and submits the report screen but leaves
 * waiting for the outcome to each test.
 */
package com.vellalor.main.view.ui.project.project_info;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.process.CheckScheduleActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ProblemReportActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /**
     * Checks the title, writes the text and taps the title bar's submit button, returning at once
     * so the caller can wait for success or for an error.
     */
    static ProblemReportActivity report(Intent intent, String text) {
        ProblemReportActivity p = Robolectric.buildActivity(ProblemReportActivity.class, intent).setup().get();
        assertEquals("问题上报", ((TopTitleBar) p.findViewById(R.id.top_bar)).getTitle().toString());
        ((EditText) p.findViewById(R.id.edit_limit)).setText(text);
        ((TopTitleBar) p.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        return p;
    }

    @Test
    public void supervisorReportsAProblem() {
        for (String mobile : new String[]{"13800000001", "13800000002"}) { // HQ, then the area supervisor
            ProjectDetailActivity d = ProjectDetailActivityTest.open(mobile, 3);
            withText(d.findViewById(R.id.ll_bottom_container), "问题上报").performClick();
            ProblemReportActivity p = report(shadowOf(d).getNextStartedActivity(), "工人未佩戴安全帽 " + mobile);
            waitFor(p::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            JsonArray all = TestBackend.server.list("progresses");
            JsonObject o = all.get(all.size() - 1).getAsJsonObject();
            // A report is stored as type 1 on project 3 with the typed text and no workContentId.
            assertEquals("3 1 工人未佩戴安全帽 " + mobile + " false", o.get("projectId") + " " + o.get("type") + " " + o.get("content").getAsString() + " " + o.has("workContentId"));
        }
        // After two reports, project 3's timeline is expected to hold five rows, the newest in row
        // 0.
        RecyclerView timeline = CheckScheduleActivityTest.rows(ProjectDetailActivityTest.open("13800000001", 3), 5);
        assertTrue(CheckScheduleActivityTest.row(timeline, 0).matches("第\\d+天\\|问题上报\\|提交人：李监理\\|.*\\|工人未佩戴安全帽 13800000002"));
    }

    @Test
    public void refusedOutsideConstruction() {
        TestBackend.loginAs("13800000001");
        // This screen takes the project under "projectId", not the "id" extra used by the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemReportActivity.class).putExtra("projectId", 2L);
        ProblemReportActivity p = report(intent, "验收资料不全"); // project 2 awaits acceptance
        waitFor(() -> "项目不在施工中[400]".equals(ShadowToast.getTextOfLatestToast()));
        View submit = ((TopTitleBar) p.findViewById(R.id.top_bar)).getRightButtonView();
        // After the refusal the screen stays open with submit enabled, so the clerk can try again.
        assertTrue(!p.isFinishing() && submit.isEnabled());
        // Still the seeded number of progress records: nothing was stored.
        assertEquals(4, TestBackend.server.list("progresses").size());
    }
}
