/*
 * Drives ProjectDetailActivity under Robolectric against the test backend's sample records, and
 * checks what the screen binds for each project status and each clerk's role. open logs in, starts
 * the activity with the id extra the list would send, and returns only once the container is
 * visible. The small readers text, item, shown and buttons therefore see a bound screen. The tests
 * cover the info fields, the bottom buttons for each role and status, a follow refused because the
 * project vanished, dialling a participant, and an unknown or missing id.
 */
package com.vellalor.main.view.ui.project.project_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import backend.TestBackend;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        // Resets the backend before every test, so a follow or record change made by one test is
        // not seen by the next.
        TestBackend.fresh();
    }

    /** The detail as the list opens it (extra id), once the project is shown. */
    public static ProjectDetailActivity open(String mobile, long id) {
        // Logs in before the build, so requests the activity makes while setup drives it through
        // create and resume carry this clerk's session.
        TestBackend.loginAs(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", id);
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        // Callers read views that the loaded project has already filled, never a half-bound
        // screen.
        TestBackend.waitFor(() -> a.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return a;
    }

    static String text(ProjectDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String item(ProjectDetailActivity a, int id) {
        WidgetSettingItem w = a.findViewById(id);
        // Title and right-hand text are joined by one space, and an empty right text still leaves
        // that space, which is why some expected strings below end in a space.
        return w.getTitle() + " " + w.getRightText();
    }

    static boolean shown(ProjectDetailActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The bottom buttons left to right, a disabled one marked with ~. */
    static String buttons(ProjectDetailActivity a) {
        ViewGroup row = a.findViewById(R.id.ll_bottom_container);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView t = (TextView) row.getChildAt(i);
            // Children after the first are preceded by a comma, and a disabled one gets a ~
            // prefix: a disabled first button and an enabled second read "~延期审核中,改派".
            b.append(i > 0 ? "," : "").append(t.isEnabled() ? "" : "~").append(t.getText());
        }
        // A hidden row reads as "" whatever its children hold, so an empty expectation passes both
        // for a hidden row and for a row with no buttons.
        return row.getVisibility() == View.VISIBLE ? b.toString() : "";
    }

    @Test
    public void detailShowsWhatTheProjectsStatusBinds() {
        ProjectDetailActivity a = open("13800000002", 1); // status 0, no team yet
        assertEquals("新店  南京西路店 ", item(a, R.id.wsi_project_name));
        // The four participant fields are joined by spaces; "-" is what the leader field shows
        // while no team is assigned.
        assertEquals("- 李监理 张总 赵设计", text(a, R.id.tv_name_leader) + " " + text(a, R.id.tv_operation_area_surveyor_name)
                + " " + text(a, R.id.tv_head_quarters_surveyor) + " " + text(a, R.id.tv_designer));
        assertEquals("资料未齐全 去上传", item(a, R.id.wsi_material));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.picture_view)).getAdapter().getItemCount());
        // Before construction the schedule row, the progress item and the check form all stay
        // hidden.
        assertTrue(!shown(a, R.id.rl_days_schedule) && !shown(a, R.id.wsi_process) && !shown(a, R.id.wsi_check_form));

        a = open("13800000002", 3); // status 2: schedule and progress
        assertEquals("工程队：  钱氏工程队  钱队长", item(a, R.id.wsi_team_name) + " " + text(a, R.id.tv_name_leader));
        // The count includes the start day: a project that started yesterday is on day 2, hence
        // the days between start and today plus one.
        long day = ChronoUnit.DAYS.between(LocalDate.parse("2024-01-02"), LocalDate.now()) + 1;
        assertEquals("2024-01-02 第" + day + "天 工期30天 2024-01-31", text(a, R.id.tv_start_date) + " " + text(a, R.id.tv_days_no)
                + " " + text(a, R.id.tv_days_all) + " " + text(a, R.id.tv_check_time));
        assertTrue(shown(a, R.id.wsi_process) && !shown(a, R.id.picture_view));
        assertEquals("资料未齐全 去上传", item(a, R.id.wsi_material)); // no file in its required slot, as the acceptance check reads it

        a = open("13800000002", 2); // status 3: granted extra days; the days stop at the finish
        assertEquals("第33天 +3 2024-01-02", text(a, R.id.tv_days_no) + " " + text(a, R.id.tv_days_plus) + " " + text(a, R.id.tv_check_time));
        a = open("13800000002", 5); // status 4: the form, no score summary
        assertTrue(shown(a, R.id.wsi_check_form) && !shown(a, R.id.wsi_check_score) && !shown(a, R.id.rl_days_schedule));
        a = open("13800000002", 6); // status 5: both
        assertTrue(shown(a, R.id.wsi_check_form) && shown(a, R.id.wsi_check_score));

        // A separate local because the lambda below captures it; a, reassigned above, is not
        // effectively final and could not be used there.
        ProjectDetailActivity d = open("13800000004", 4); // the designer's suspend history
        TestBackend.waitFor(() -> shown(d, R.id.wsi_hold_record));
        d.findViewById(R.id.wsi_hold_record).performClick();
        RecyclerView holds = d.findViewById(R.id.rcy_hold);
        assertTrue(holds.getVisibility() == View.VISIBLE && holds.getAdapter().getItemCount() == 1);
        // RecyclerView creates no row views until it is measured and laid out, so withText would
        // find none of the texts without these two calls.
        holds.measure(0, 0);
        holds.layout(0, 0, 1000, 1000);
        assertTrue(TestBackend.withText(holds, "等待业主确认平面方案") != null && TestBackend.withText(holds, "3天") != null);
    }

    @Test
    public void buttonsFollowRoleAndStatus() {
        // Each case is mobile, project id and the expected buttons string; "" means the row is
        // hidden or empty.
        String[][] cases = {
                {"13800000002", "1", "填写原装修情况"}, {"13800000003", "1", "派工"}, {"13800000004", "1", ""},
                {"13800000004", "4", "挂起,设计资料已上传"}, {"13800000003", "4", "改派"},
                {"13800000001", "3", "延期审核,问题上报"}, {"13800000002", "3", "申请暂停,发起验收,问题上报"},
                {"13800000003", "3", "~延期审核中,改派"}, {"13800000005", "3", "~已申请延期,填写进度"},
                {"13800000002", "2", "填写自检表"}, {"13800000001", "2", ""}, {"13800000002", "5", "整改完成"},
                {"13800000005", "6", "复盘"}, {"13800000001", "7", "录入整改评分"}};
        // The mobile and id lead the assertion message, so a failing case names itself.
        for (String[] c : cases) assertEquals(c[0] + " #" + c[1], c[2], buttons(open(c[0], Long.parseLong(c[1]))));
    }

    @Test
    public void refusedFollowIsUndone() throws Exception {
        // The detail is opened while the project exists, and only then are the backend's records
        // swapped for a copy without the first project, so the follow request fails on the server.
        ProjectDetailActivity a = open("13800000002", 1);
        JsonObject data = new Gson().fromJson(new FileReader("stubs/backend/sample.json"), JsonObject.class);
        data.getAsJsonArray("projects").remove(0); // the project goes away meanwhile
        File f = File.createTempFile("projects", ".json");
        Files.write(f.toPath(), data.toString().getBytes("UTF-8"));
        // Loading a data file clears the server's sessions, which is why the login is repeated
        // right after.
        TestBackend.server.load(f);
        TestBackend.loginAs("13800000002");
        TextView focus = a.findViewById(R.id.tv_focus_state);
        focus.performClick();
        // The label flips to 已关注 at once, before any reply; the wait below then sees it set back
        // to 关注 when the backend refuses.
        assertEquals("已关注", focus.getText().toString());
        TestBackend.waitFor(() -> "关注".contentEquals(focus.getText()));
        assertTrue(ShadowToast.showedToast("项目不存在[400]"));
    }

    @Test
    public void callAParticipant() {
        ProjectDetailActivity a = open("13800000001", 3);
        // Tapping the leader's name starts a dial intent for the leader's mobile rather than
        // placing a call.
        a.findViewById(R.id.tv_name_leader).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000005", dial.getAction() + " " + dial.getData());
        a = open("13800000001", 1); // no team leader: nothing to call
        a.findViewById(R.id.tv_name_leader).performClick();
        // getNextStartedActivity gives null when nothing was started, so this proves the tap did
        // nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unknownOrMissingProject() {
        // Built by hand rather than with open, whose wait for a visible container could not be met
        // for an id the backend does not know.
        TestBackend.loginAs("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", 99L);
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "项目不存在[400]".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shown(a, R.id.container));
        // With no project bound, the follow tap only answers with the loading toast.
        a.findViewById(R.id.tv_focus_state).performClick();
        assertEquals("数据加载中，请稍候", ShadowToast.getTextOfLatestToast());
        // No id extra at all: the activity finishes itself during setup and shows the parameter
        // error toast.
        a = Robolectric.buildActivity(ProjectDetailActivity.class).setup().get();
        assertTrue(a.isFinishing() && ShadowToast.showedToast("参数错误"));
    }
}
