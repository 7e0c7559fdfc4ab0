/*
 * Drives the extension, pause/resume and warning screens against the in-process TestBackend under
 * Robolectric, then checks both the stored records and what the project detail shows afterwards.
 * Each test reseeds the backend, logs a clerk in by mobile, opens project 3's detail through
 * helpers shared with ProjectDetailActivityTest and ProjectDetailActionsTest, taps a bottom
 * action, builds the started screen and submits it. The static helpers send and refused build a
 * request or review screen straight from an intent, so a test can reach a screen the detail would
 * not offer and check that the server turns it down. Project fields are read and staged directly
 * in the backend's store through set and fields.
 */
package com.vellalor.main.view.ui.project.project_info;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActionsTest.fields;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActionsTest.next;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActionsTest.set;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActionsTest.submit;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest.buttons;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vellalor.lib_common.view.widget.SingleSelector;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.delay.DelayApplyActivity;
import com.vellalor.main.view.ui.project.delay.LookThroughDelayApplyActivity;
import com.vellalor.main.view.ui.project.delay.PauseApplyActivity;
import com.vellalor.main.view.ui.project.delay.WarnTeamActivity;
import com.vellalor.main.view.ui.project.process.CheckScheduleActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.TestBackend;

/** Extension, pause/resume and warning requests on the building project 3, and their reviews (area F). */
@RunWith(RobolectricTestRunner.class)
public class DelayPauseJobsTest {
    /**
     * Staged with set before a new request, so the extension pending in the seed no longer blocks
     * one: the pending-request test shows that, without it, both a pause and a new extension are
     * refused.
     */
    static final String REVIEWED = "{headquartersSurveyorCheckedProgressDelay: 1, projectManagerCheckedProgressDelay: 1}";

    @Before
    public void setUp() throws Exception {
        // Reseeding keeps record counts and the last-record lookups independent of what earlier
        // tests added.
        TestBackend.fresh();
    }

    /**
     * Clicks the view carrying this text inside the detail's bottom action bar, so the action must
     * be one the detail currently shows.
     */
    static void tap(Activity detail, String button) {
        withText(detail.findViewById(R.id.ll_bottom_container), button).performClick();
    }

    /**
     * Tests read this as the record their submission just created, so it relies on new progress
     * records being appended; on an empty list the index -1 throws.
     */
    static JsonObject last() {
        JsonArray all = TestBackend.server.list("progresses");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /**
     * The id must name a TextView or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens project 3's detail as this clerk and returns the first timeline row as
     * CheckScheduleActivityTest joins it with "|". The expected row count is the progress count
     * less one, the same relation ProblemReportActivityTest relies on. The tests expect the newest
     * entry in row 0.
     */
    static String row0(String mobile) {
        return CheckScheduleActivityTest.row(CheckScheduleActivityTest.rows(open(mobile, 3), TestBackend.server.list("progresses").size() - 1), 0);
    }

    /** The screen started by the intent as the clerk, sent with the text. */
    static Activity send(String mobile, Class<? extends Activity> screen, Intent extras, String text) {
        // Logging in before the build makes the screen's requests carry this clerk.
        TestBackend.loginAs(mobile);
        // setup() runs create, start and resume, so the screen has already issued its load when
        // this returns.
        Activity a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
        // The extension screen refuses a submission without days before calling the server, so a
        // fixed day count lets a request reach the backend.
        if (a instanceof DelayApplyActivity) ((EditText) a.findViewById(R.id.edt_delay_days)).setText("2");
        // Only review screens have this view. Submitting before the request has loaded sends
        // nothing, as the last test shows, so the wait makes any refusal come from the server.
        if (a.findViewById(R.id.tv_delay_content) != null) waitFor(() -> !text(a, R.id.tv_delay_content).isEmpty()); // a review: once loaded
        submit(a, text);
        return a;
    }

    /**
     * Counts progress records, submits a placeholder reason, then waits for the server's message
     * with "[400]" appended. For example, "无权操作该项目" is matched as "无权操作该项目[400]". The screen must
     * stay open and no progress record may be added.
     */
    static void refused(String mobile, Class<? extends Activity> screen, Intent extras, String toast) {
        int n = TestBackend.server.list("progresses").size();
        // Without the reset, an identical toast from an earlier call could satisfy the wait at
        // once.
        ShadowToast.reset();
        Activity a = send(mobile, screen, extras, "理由");
        waitFor(() -> (toast + "[400]").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing() && n == TestBackend.server.list("progresses").size());
    }

    @Test
    public void teamAppliesForAnExtension() throws Exception {
        set(3, REVIEWED);
        // The team clerk, allowed a new request once both reviews are marked done.
        ProjectDetailActivity d = open("13800000005", 3);
        tap(d, "申请延期");
        DelayApplyActivity a = next(d);
        submit(a, "吊顶材料缺货");
        // A missing day count is caught on the screen before any upload or request.
        assertEquals("延迟天数不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_delay_days)).setText("5");
        // With the permissions granted, tapping the first picture slot starts the picker for a
        // result instead of asking for access.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) a.findViewById(R.id.rcy_select_picture)).getChildAt(0).findViewById(R.id.imageView).performClick();
        // The upload needs a real file, so the stub image is copied to a temp file.
        File png = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("stubs/backend/files/store1.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia photo = new LocalMedia();
        photo.setPath(png.getPath());
        // Hands the picker's result back to the screen as if the photo had been chosen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        submit(a, "吊顶材料缺货");
        waitFor(a::isFinishing);
        JsonObject o = last();
        // The stored name must resolve to a file in the backend's uploads. The delete both checks
        // that and removes it.
        assertTrue(new File(TestBackend.server.uploads, o.get("imgs").getAsString()).delete());
        // Expected: type 2, creator 5 and 5 days. The project must point delayProgressId at the
        // new record and reset both review flags to 0.
        assertEquals("2 5 5 " + o.get("id") + ",0,0", o.get("type") + " " + o.get("createUserId") + " " + o.getAsJsonObject("progressDelay").get("delayDays")
                + " " + fields(3, "delayProgressId", "headquartersSurveyorCheckedProgressDelay", "projectManagerCheckedProgressDelay"));
        assertEquals("~已申请延期,填写进度", buttons(open("13800000005", 3)));
        // HQ's timeline lists the request as awaiting review.
        assertTrue(row0("13800000001").matches("第\\d+天\\|延期申请\\|待审核\\|提交人：钱队长\\|.*\\|吊顶材料缺货"));
    }

    @Test
    public void extensionReviewedByHqThenTheManager() throws Exception {
        // Project 3's seeded extension is still awaiting HQ, so HQ is offered the review.
        ProjectDetailActivity d = open("13800000001", 3);
        tap(d, "延期审核");
        LookThroughDelayApplyActivity hq = next(d);
        waitFor(() -> "业主要求增加隔墙，申请延期".equals(text(hq, R.id.tv_delay_content)));
        assertEquals("提交人：钱队长 延期3天", text(hq, R.id.tv_delay_type) + " " + text(hq, R.id.tv_delay_days));
        // An empty comment is caught on the screen.
        submit(hq, "");
        assertEquals("审核意见不能为空", ShadowToast.getTextOfLatestToast());
        submit(hq, "隔墙确需增加");
        waitFor(hq::isFinishing);
        // Only HQ's flag is set. The manager's flag stays null until the manager acts.
        assertEquals("审核成功 1,null", ShadowToast.getTextOfLatestToast() + " " + fields(3, "headquartersSurveyorCheckedProgressDelay", "projectManagerCheckedProgressDelay"));

        d = open("13800000003", 3); // the manager, shown HQ's decision
        assertEquals("延期审核,改派", buttons(d));
        tap(d, "延期审核");
        LookThroughDelayApplyActivity m = next(d);
        // The manager's screen shows HQ's decision rather than asking for a new one.
        waitFor(() -> "同意".equals(text(m, R.id.tv_apply_title)));
        // 8 is View.GONE: the manager has no comment field and confirms with the title bar button
        // alone.
        assertEquals("隔墙确需增加 8", text(m, R.id.tv_apply_content) + " " + m.findViewById(R.id.edit_limit).getVisibility());
        ((TopTitleBar) m.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        waitFor(m::isFinishing);
        // The manager's approval sets the flag and adds the 3 requested days to delayDayNum.
        assertEquals("1,3", fields(3, "projectManagerCheckedProgressDelay", "delayDayNum"));
        ProjectDetailActivity team = open("13800000005", 3); // the days added, and a new request possible
        assertEquals("+3 申请延期,填写进度", text(team, R.id.tv_days_plus) + " " + buttons(team));
        // The row keeps the seeded request's text and time and appends HQ's comment.
        assertTrue(row0("13800000005").endsWith("|延期申请|同意|提交人：钱队长|2024-01-15 10:30|业主要求增加隔墙，申请延期|审核意见：隔墙确需增加"));
    }

    @Test
    public void extensionRefusedByHqEndsItAndTheManagerWaitsForHq() throws Exception {
        // The manager opens the review for progress 31 directly, before HQ has decided, and is
        // refused.
        refused("13800000003", LookThroughDelayApplyActivity.class, new Intent().putExtra("id", 31L).putExtra("roleCode", 1), "该延期申请当前不能审核");
        ProjectDetailActivity d = open("13800000001", 3);
        tap(d, "延期审核");
        LookThroughDelayApplyActivity hq = next(d);
        // Waiting for the request keeps the refusal choice from acting on an unloaded screen.
        waitFor(() -> !text(hq, R.id.tv_delay_content).isEmpty());
        ((SingleSelector) hq.findViewById(R.id.yns_agree)).setCheck(1);
        submit(hq, "可调整施工顺序");
        waitFor(hq::isFinishing);
        // A refusal by HQ sets both flags, closing the request without the manager. delayDayNum is
        // untouched.
        assertEquals("1,1,null", fields(3, "headquartersSurveyorCheckedProgressDelay", "projectManagerCheckedProgressDelay", "delayDayNum"));
        // The manager is no longer offered a review.
        assertEquals("改派,警告工程队", buttons(open("13800000003", 3)));
        assertTrue(row0("13800000005").contains("|延期申请|不同意|") && buttons(open("13800000005", 3)).equals("申请延期,填写进度"));
    }

    @Test
    public void supervisorAppliesToPause() throws Exception {
        set(3, REVIEWED);
        // The area supervisor, who may ask to pause.
        ProjectDetailActivity d = open("13800000002", 3);
        tap(d, "申请暂停");
        PauseApplyActivity a = next(d);
        // The title follows the request type, the same screen also serving for a resume.
        assertEquals("申请暂停", ((TopTitleBar) a.findViewById(R.id.top_bar)).getTitle().toString());
        submit(a, "");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        submit(a, "商场封闭改造两周");
        waitFor(a::isFinishing);
        JsonObject o = last();
        // Expected: type 4, with a suspend record of type 4 and agreed 0. The project points
        // projectSuspendProgressId at the new record and raises projectSuspendToCheck.
        assertEquals("申请成功 4 {\"projectId\":3,\"suspendType\":4,\"agreed\":0} " + o.get("id") + ",1", ShadowToast.getTextOfLatestToast() + " " + o.get("type") + " "
                + o.get("projectSuspend") + " " + fields(3, "projectSuspendProgressId", "projectSuspendToCheck"));
        // The supervisor now sees a pending state; HQ is offered the review.
        assertEquals("~暂停审核中,问题上报", buttons(open("13800000002", 3)));
        assertEquals("审核暂停,问题上报", buttons(open("13800000001", 3)));
    }

    @Test
    public void hqAgreesToThePauseThenRefusesTheResume() throws Exception {
        set(3, REVIEWED);
        // Files the pause directly with TYPE 4 and waits until the screen closes, which shows the
        // server accepted it.
        waitFor(send("13800000002", PauseApplyActivity.class, new Intent().putExtra("id", 3L).putExtra("TYPE", 4), "商场封闭改造两周")::isFinishing);
        ProjectDetailActivity d = open("13800000001", 3);
        tap(d, "审核暂停");
        // HQ's review of a pause or resume uses ProjectApplyActivity, not the extension review
        // screen.
        ProjectApplyActivity a = next(d);
        waitFor(() -> "商场封闭改造两周".equals(text(a, R.id.tv_delay_content)));
        assertEquals("审核暂停 提交人：李监理", ((TopTitleBar) a.findViewById(R.id.top_bar)).getTitle() + " " + text(a, R.id.tv_delay_type));
        submit(a, "同意暂停");
        waitFor(a::isFinishing);
        // Agreement marks the project suspended and clears both the pending flag and the progress
        // id, leaving no request open.
        assertEquals("审核成功 1,0,0", ShadowToast.getTextOfLatestToast() + " " + fields(3, "projectSuspended", "projectSuspendToCheck", "projectSuspendProgressId"));
        assertTrue(row0("13800000001").matches("第\\d+天\\|暂停申请\\|同意\\|提交人：李监理\\|.*\\|商场封闭改造两周\\|审核意见：同意暂停"));

        d = open("13800000002", 3); // paused: the supervisor may ask to resume
        assertEquals("申请重启,发起验收,问题上报", buttons(d));
        // While paused the detail shows its days description.
        assertTrue(d.findViewById(R.id.tv_days_desc).getVisibility() == View.VISIBLE);
        tap(d, "申请重启");
        PauseApplyActivity r = next(d);
        // The same request screen, now titled for a resume.
        assertEquals("申请重启", ((TopTitleBar) r.findViewById(R.id.top_bar)).getTitle().toString());
        submit(r, "商场改造提前结束");
        waitFor(r::isFinishing);
        assertEquals("~重启审核中,问题上报", buttons(open("13800000002", 3)));
        d = open("13800000001", 3);
        tap(d, "审核重启");
        ProjectApplyActivity h = next(d);
        waitFor(() -> "商场改造提前结束".equals(text(h, R.id.tv_delay_content)));
        ((SingleSelector) h.findViewById(R.id.yns_agree)).setCheck(1);
        submit(h, "商场尚未开放");
        waitFor(h::isFinishing);
        // A refused resume leaves the project suspended with nothing pending.
        assertEquals("1,0,0", fields(3, "projectSuspended", "projectResumeToCheck", "projectSuspendProgressId"));
        // The refusal is stored on the resume request as agreed 2, where a new request carries 0.
        assertEquals("2 商场尚未开放", last().getAsJsonObject("projectSuspend").get("agreed") + " " + last().getAsJsonObject("projectSuspend").get("approvalComments").getAsString());
    }

    @Test
    public void managerWarnsTheTeam() throws Exception {
        set(3, REVIEWED);
        // The manager, who alone may warn the team.
        ProjectDetailActivity d = open("13800000003", 3);
        tap(d, "警告工程队");
        WarnTeamActivity a = next(d);
        assertEquals("警告工程队", ((TopTitleBar) a.findViewById(R.id.top_bar)).getTitle().toString());
        submit(a, "工地未设围挡");
        waitFor(a::isFinishing);
        // The warning is stored as type 6 with the manager's id 3 as creator.
        assertEquals("警告成功！ 6 3", ShadowToast.getTextOfLatestToast() + " " + last().get("type") + " " + last().get("createUserId"));
        // The warning shows on the team's timeline with no review state.
        assertTrue(row0("13800000005").matches("第\\d+天\\|预警\\|提交人：王经理\\|.*\\|工地未设围挡"));
    }

    @Test
    public void requestsRefusedWhileOneIsPendingOrByTheWrongClerk() throws Exception {
        ProjectDetailActivity d = open("13800000002", 3); // the delay is pending: the detail refuses a pause
        tap(d, "申请暂停");
        assertEquals("流程处理中，不能申请暂停", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the detail, which starts no screen.
        assertNull(shadowOf(d).getNextStartedActivity());
        // Each call below copies this intent, so a TYPE extra added for one call does not stay on
        // the shared one.
        Intent project = new Intent().putExtra("id", 3L);
        refused("13800000002", PauseApplyActivity.class, new Intent(project).putExtra("TYPE", 4), "流程处理中，不能申请暂停"); // a screen left open
        refused("13800000005", DelayApplyActivity.class, project, "流程处理中，不能申请延期");
        set(3, "{headquartersSurveyorCheckedProgressDelay: 1, projectManagerCheckedProgressDelay: 1, projectSuspendProgressId: 30}");
        refused("13800000005", DelayApplyActivity.class, project, "流程处理中，不能申请延期"); // a pause is pending
        set(3, "{projectSuspendProgressId: 0}");
        refused("13800000002", PauseApplyActivity.class, new Intent(project).putExtra("TYPE", 5), "项目当前状态不能执行该操作"); // not paused
        // The team clerk may not file a pause.
        refused("13800000005", PauseApplyActivity.class, new Intent(project).putExtra("TYPE", 4), "无权操作该项目");
        // The supervisor may not warn the team.
        refused("13800000002", WarnTeamActivity.class, project, "无权操作该项目");
        // Progress 31 is no pending pause or resume, so HQ's pause review is refused.
        refused("13800000001", ProjectApplyActivity.class, new Intent().putExtra("id", 31L).putExtra("TYPE", 4), "没有待审核的暂停或恢复申请");
    }

    @Test
    public void aReviewWhoseRequestDidNotLoadSendsNothing() {
        // Progress 99 does not exist, so both review screens fail to load and must then send
        // nothing.
        int n = TestBackend.server.list("progresses").size();
        for (Class<? extends Activity> screen : Arrays.asList(LookThroughDelayApplyActivity.class, ProjectApplyActivity.class)) {
            // Each pass logs in and resets toasts, so the second screen cannot pass on the first
            // one's message.
            TestBackend.loginAs("13800000001");
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 99L).putExtra("roleCode", 1)).setup().get();
            waitFor(() -> "进度不存在[400]".equals(ShadowToast.getTextOfLatestToast()));
            submit(a, "同意");
            // The screen stays open and no record is added.
            assertTrue(!a.isFinishing() && n == TestBackend.server.list("progresses").size());
        }
    }
}
