/*
 * Robolectric test for the construction team writing daily progress, from the project detail
 * through the work-content list to the write screen and back. It checks the extras passed between
 * screens and the on-device refusal of empty content. It also checks what TestBackend stores for
 * the new progress and its photo. Finally it checks that the detail's timeline shows the new entry
 * first, with a day number counted from a fixed date.
 */
package com.vellalor.main.view.ui.project.process;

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
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ProjectWriteProcessActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    @Test
    public void teamWritesDailyProgress() throws Exception {
        TestBackend.loginAs("13800000005");
        // The controller is kept so the detail can be paused and resumed after the write screen
        // finishes.
        ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", 3L)).setup();
        ProjectDetailActivity d = c.get();
        // Waiting for the three timeline entries ensures the detail has loaded before its bottom
        // button is tapped.
        CheckScheduleActivityTest.rows(d, 3);
        withText(d.findViewById(R.id.ll_bottom_container), "填写进度").performClick();
        ProjectScheduleFormActivity f = Robolectric.buildActivity(ProjectScheduleFormActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView works = f.findViewById(R.id.rcy_project_content_list);
        waitFor(() -> works.getAdapter().getItemCount() == 4);
        // measure(0, 0) uses UNSPECIFIED specs, and the explicit layout then gives the four work
        // rows views that withText can find.
        works.measure(0, 0);
        works.layout(0, 0, 1000, 3000);
        withText(works, "水电改造").performClick();
        Intent next = shadowOf(f).getNextStartedActivity();
        // Picking a work content passes project 3 and work content 2 as long extras, read with a
        // default of -1.
        assertEquals("3 2", next.getLongExtra("project_id", -1) + " " + next.getLongExtra("workContentId", -1));

        ProjectWriteProcessActivity w = Robolectric.buildActivity(ProjectWriteProcessActivity.class, next).setup().get();
        View submit = ((TopTitleBar) w.findViewById(R.id.top_bar)).getRightButtonView();
        submit.performClick(); // empty: refused here
        assertEquals("填写内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.edit_limit)).setText("强电线管敷设完成");
        CheckScheduleActivityTest.pickPhoto(w, R.id.rcy_select_picture);
        submit.performClick();
        waitFor(w::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonArray all = TestBackend.server.list("progresses");
        JsonObject p = all.get(all.size() - 1).getAsJsonObject();
        // The new progress is the last entry in progresses and has type 0, work content 2 and
        // creator 5.
        assertEquals("0 2 5", p.get("type") + " " + p.get("workContentId") + " " + p.get("createUserId"));
        File img = new File(TestBackend.server.uploads, p.get("imgs").getAsString());
        byte[] b = Files.readAllBytes(img.toPath());
        // Bytes are signed in Java, so each is masked with & 0xff to 0–255 before comparing with
        // 0xff and 0xd8; a PNG would start with 0x89 instead.
        assertTrue(img.delete() && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8); // compressed to JPEG

        c.pause().resume(); // back on the detail: the new entry heads the timeline
        // Days count inclusively: if the fixed date were yesterday, DAYS.between gives 1 and
        // adding 1 makes it day 2.
        long day = ChronoUnit.DAYS.between(LocalDate.parse("2024-01-02"), LocalDate.now()) + 1;
        // The new entry has no state field, so its row begins with day, work content and
        // submitter.
        assertTrue(CheckScheduleActivityTest.row(CheckScheduleActivityTest.rows(d, 4), 0).startsWith("第" + day + "天|水电改造|提交人：钱队长|"));
    }
}
