/*
 * Drives the detail's bottom actions under Robolectric against TestBackend: acceptance, material
 * confirmations, the start of construction, rectification, data-error feedback and the designer's
 * hang and resume. Each test stages project fields with set, opens the detail as a clerk, taps an
 * action, answers its dialogs or builds the screen it started, then waits for the detail to show
 * the new buttons and checks the stored fields. The detail's ActivityController is kept in a field
 * so back can pause and resume that same detail, which makes it reload. The static helpers set,
 * fields, next and submit are also used by DelayPauseJobsTest.
 */
package com.vellalor.main.view.ui.project.project_info;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest.buttons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.common.CommonInputActivity;
import com.vellalor.main.view.ui.project.datafeedback.FeedbackDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

/** The detail's actions (area D2): each changes the project's record, and the detail then shows the new state. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActionsTest {
    /**
     * Replaced by each open, so back and tap act on the detail opened last.
     */
    ActivityController<ProjectDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    ProjectDetailActivity open(String mobile, long id) {
        TestBackend.loginAs(mobile);
        detail = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", id)).setup();
        // The container becomes visible once the project has loaded, so callers read a filled-in
        // screen.
        waitFor(() -> detail.get().findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return detail.get();
    }

    /** Back on the detail (it reloads on resume) once it shows these buttons. */
    void back(String buttons) {
        // A pause and resume makes the detail reload. The wait then ends when the reloaded buttons
        // match.
        detail.pause().resume();
        waitFor(() -> buttons.equals(buttons(detail.get())));
    }

    /**
     * The staging strings use unquoted keys and single quotes, which Gson's fromJson accepts.
     */
    static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    static JsonObject project(long id) {
        // set writes into the object returned here, so staging relies on this being the stored
        // record and not a copy.
        return TestBackend.server.find("projects", "id", String.valueOf(id));
    }

    static void set(long id, String fields) {
        // Each key overwrites or adds that field on the project and leaves the other fields as
        // they were.
        json(fields).entrySet().forEach(e -> project(id).add(e.getKey(), e.getValue()));
    }

    static String fields(long id, String... keys) {
        StringBuilder b = new StringBuilder();
        // Values are joined with commas in their JSON form: a missing field appends "null" and a
        // string keeps its quotes. For example, status 3 and a missing isDelay give "3,null".
        for (String k : keys) b.append(b.length() > 0 ? "," : "").append(project(id).get(k));
        return b.toString();
    }

    void tap(String button) {
        withText(detail.get().findViewById(R.id.ll_bottom_container), button).performClick();
    }

    /** Clicks the text in the latest dialog once a dialog showing it is up. */
    static void inDialog(String text) {
        // Waits until the latest dialog is showing and contains the text, because dialogs appear
        // after network replies.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity a) throws Exception {
        // peek leaves the intent in the queue, so a test can still read it afterwards. The
        // unchecked cast means the caller's declared type must match the started screen.
        Intent i = shadowOf(a).peekNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /**
     * Writes the text into the shared input field and taps the title bar's right button, the
     * submit action on the screens tested.
     */
    static void submit(Activity a, String text) {
        ((EditText) a.findViewById(R.id.edit_limit)).setText(text);
        ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButtonView().performClick();
    }

    @Test
    public void launchAcceptanceAfterTheCheckThenExplainTheCostDelay() {
        set(3, "{headquartersSurveyorCheckedProgressDelay: 1, projectManagerCheckedProgressDelay: 1, dataStatus: 1}");
        // The area supervisor launches acceptance. The staged reviews clear the pending extension
        // that otherwise blocks it.
        ProjectDetailActivity a = open("13800000002", 3);
        inDialog("Cancel"); // the check after the load: the cost data is missing
        tap("发起验收");
        inDialog("OK"); // 确定发起验收吗？
        // Missing cost data adds a second confirmation before the launch.
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "造价资料未上传，确认发起验收？") != null);
        inDialog("OK");
        waitFor(() -> "填写自检表".equals(buttons(a)));
        assertTrue(ShadowToast.showedToast("发起验收成功"));
        // Launching without cost data sets status 3, marks isDelay 1 and records today as the
        // finish date.
        assertEquals("3,1,\"" + LocalDate.now() + "\"", fields(3, "status", "isDelay", "finishedDateStr"));

        // Adds a clerk with role code zaojia so that the cost-delay explanation can be filed.
        TestBackend.server.list("clerks").add(json("{id: 90, name: '吴造价', mobile: '13800000090', clerkType: 1, departmentId: 1, roleCodes: ['zaojia']}"));
        open("13800000090", 3);
        tap("物资延期说明");
        // The explanation is typed on CommonInputActivity, started for a result.
        Intent in = shadowOf(detail.get()).getNextStartedActivityForResult().intent;
        Activity input = Robolectric.buildActivity(CommonInputActivity.class, in).setup().get();
        submit(input, "造价资料下周补齐");
        // Passes the input screen's result code and intent back to the detail, which then submits
        // the explanation.
        shadowOf(detail.get()).receiveResult(in, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> "".equals(buttons(detail.get())));
        assertTrue(ShadowToast.showedToast("提交成功！"));
        JsonObject d = TestBackend.server.list("projectDelayDetails").get(0).getAsJsonObject();
        // The stored explanation carries the project, clerk 90 and the text, and the project is
        // marked as having one.
        assertEquals("3,90,造价资料下周补齐,1", d.get("projectId") + "," + d.get("clerkId") + "," + d.get("instruction").getAsString() + "," + project(3).get("isSubmitDelayInstruction"));
    }

    @Test
    public void acceptanceRules() {
        open("13800000002", 3); // the extension is not reviewed yet: refused, and nothing to check
        tap("发起验收");
        assertEquals("总部监理未处理，不能发起验收", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        set(3, "{headquartersSurveyorCheckedProgressDelay: 1, projectManagerCheckedProgressDelay: 1}"); // required data missing: the file list is offered
        // HQ's load runs the check; with data missing it offers the file list instead of
        // launching.
        ProjectDetailActivity a = open("13800000001", 3);
        inDialog("查看资料");
        assertEquals(ProjectFileListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Status stays 2: nothing was launched.
        assertEquals("2", fields(3, "status"));

        set(3, "{dataStatus: 1, uploadedCostMaterial: 1}"); // all there: the check launches it and the detail follows
        ProjectDetailActivity done = open("13800000002", 3);
        waitFor(() -> "填写自检表".equals(buttons(done)));
        // With cost material uploaded, the launch leaves isDelay unset.
        assertEquals("3,null", fields(3, "status", "isDelay"));
    }

    @Test
    public void materialConfirmationsThenStartConstruction() {
        set(1, "{filledDecorationForm: 1}");
        // The supervisor confirms the base material upload.
        open("13800000002", 1);
        tap("基础资料已上传");
        inDialog("OK");
        waitFor(() -> "查看原装修情况".equals(buttons(detail.get())));
        // The designer checks the base material, then confirms the design upload.
        open("13800000004", 1);
        assertEquals("资料有误反馈,基础资料通过", buttons(detail.get()));
        tap("基础资料通过");
        inDialog("OK");
        waitFor(() -> "挂起,设计资料已上传".equals(buttons(detail.get())));
        tap("设计资料已上传");
        inDialog("OK");
        waitFor(() -> "".equals(buttons(detail.get())));
        // All three material flags end at 1, and the design upload is dated today.
        assertEquals("1,1,1,\"" + LocalDate.now() + "\"", fields(1, "uploadedBaseMaterial", "checkedBaseMaterial", "uploadedDesignMaterial", "updatedDesignMaterialDateStr"));

        set(4, "{uploadedDesignMaterial: 1}"); // with a team: the start, by the wheel of days
        ProjectDetailActivity a = open("13800000002", 4);
        // Starting construction opens a bottom sheet with a wheel of days.
        tap("开始施工");
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.wv_days)).setCurrentItem(44); // 45 days, cancelled
        sheet.findViewById(R.id.tv_confirm).performClick();
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Index 44 is 45 days, and the expected date is today plus 44.
        waitFor(() -> ("预计验收时间：" + LocalDate.now().plusDays(44)).contentEquals(((TextView) days.findViewById(R.id.tv_dialog_start_date)).getText()));
        // Cancelling the dates dialog returns to the sheet without starting.
        days.findViewById(R.id.tv_dialog_cancel).performClick();
        ((WheelView) sheet.findViewById(R.id.wv_days)).setCurrentItem(29);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Index 29 is 30 days, so the expected date is today plus 29.
        String check = LocalDate.now().plusDays(29).toString();
        waitFor(() -> ("预计验收时间：" + check).contentEquals(((TextView) days.findViewById(R.id.tv_dialog_start_date)).getText()));
        assertEquals("已选择工期30天", ((TextView) days.findViewById(R.id.tv_tips_days)).getText().toString());
        // This dialog shows no start date label.
        assertNull(withText(days, "开工日期："));
        days.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "申请暂停,发起验收,问题上报".equals(buttons(a)));
        // Confirming closes the sheet too.
        assertTrue(!sheet.isShowing() && ShadowToast.showedToast("操作成功"));
        assertEquals("工期30天 " + check, ProjectDetailActivityTest.text(a, R.id.tv_days_all) + " " + ProjectDetailActivityTest.text(a, R.id.tv_check_time));
        // Construction status is 2, with the 30 chosen days stored as dayNum.
        assertEquals("2,30", fields(4, "status", "dayNum"));
    }

    @Test
    public void finishRectificationAndARefusedStaleAction() {
        // Project 5 is under rectification, and the supervisor may finish it.
        ProjectDetailActivity a = open("13800000002", 5);
        tap("整改完成");
        waitFor(() -> "复盘".equals(buttons(a)));
        // Finishing sets status 5 and modified 1; the detail then offers only the review.
        assertEquals("5,1", fields(5, "status", "modified"));

        ProjectDetailActivity d = open("13800000004", 4); // hung meanwhile: the screen's offer is refused
        set(4, "{designerSuspended: 1}");
        // The detail was loaded before the hang was staged, so it still offers the upload.
        tap("设计资料已上传");
        inDialog("OK");
        waitFor(() -> "项目当前状态不能执行该操作[400]".equals(ShadowToast.getTextOfLatestToast()));
        // A refused action does not reload the detail, so its buttons stay as they were.
        assertEquals("挂起,设计资料已上传", buttons(d));
    }

    @Test
    public void dataErrorFeedbackSubmittedAndViewed() throws Exception {
        set(1, "{filledDecorationForm: 1, uploadedBaseMaterial: 1}");
        // The designer, on project 1 with base material uploaded, may report that it is wrong.
        ProjectDetailActivity a = open("13800000004", 1);
        tap("资料有误反馈");
        Activity f = next(a);
        submit(f, ""); // empty text: refused
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Granting the permissions lets the picture slot start the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) f.findViewById(R.id.rcy_select_picture)).getChildAt(0).findViewById(R.id.imageView).performClick();
        File png = File.createTempFile("plan", ".png");
        Files.copy(Paths.get("stubs/backend/files/store1.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        // Hands the chosen photo back to the feedback screen.
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        submit(f, "平面图尺寸与现场不符");
        waitFor(f::isFinishing);
        // The feedback leaves the designer with no action on this project.
        back("");
        JsonObject fb = TestBackend.server.list("basicdataAuditFeedbacks").get(0).getAsJsonObject();
        File img = new File(TestBackend.server.uploads, fb.get("auditImg").getAsString());
        // The feedback's image is stored in the uploads, and the project is marked materialWrong.
        assertTrue(img.isFile() && project(1).get("materialWrong").getAsInt() == 1);

        a = open("13800000002", 1); // the supervisor sees the notice, the feedback and the upload again
        assertEquals("查看原装修情况,基础资料已重新上传", buttons(a));
        a.findViewById(R.id.tv_feedback_detail).performClick();
        Activity v = next(a);
        // The feedback screen loads the text asynchronously, so the test waits for it.
        waitFor(() -> "平面图尺寸与现场不符".contentEquals(((TextView) v.findViewById(R.id.tv_submit_content)).getText()));
        assertEquals("填写人：赵设计", ((TextView) v.findViewById(R.id.tv_submit_person_name)).getText().toString());
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.picture_view)).getAdapter().getItemCount());
        // Removes the uploaded image so it does not stay in the uploads.
        img.delete();
        tap("基础资料已重新上传");
        inDialog("OK");
        waitFor(() -> "查看原装修情况".equals(buttons(detail.get())));
        // Uploading again clears the notice as well as the button.
        assertTrue(detail.get().findViewById(R.id.rl_material_wrong_view).getVisibility() == View.GONE);

        TestBackend.fresh(); // none yet
        TestBackend.loginAs("13800000002");
        Robolectric.buildActivity(FeedbackDetailActivity.class, new Intent().putExtra("projectId", 1L)).setup();
        // On a fresh seed project 1 has no feedback, so the screen shows the server's refusal.
        waitFor(() -> "暂无资料有误反馈[400]".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void designerHangsAndResumes() throws Exception {
        // The designer hangs project 4 from the detail.
        ProjectDetailActivity a = open("13800000004", 4);
        tap("挂起");
        Activity h = next(a);
        // An empty reason is caught on the screen.
        submit(h, "");
        assertEquals("填写内容不能为空", ShadowToast.getTextOfLatestToast());
        submit(h, "业主暂停装修预算审批");
        waitFor(h::isFinishing);
        back("重启");
        RecyclerView holds = a.findViewById(R.id.rcy_hold);
        // The new hang joins one already in the seed, making two entries in the list.
        waitFor(() -> holds.getAdapter().getItemCount() == 2);
        // The project is suspended and points at the new hang record, 2.
        assertEquals("1,2", fields(4, "designerSuspended", "designerSuspendId"));

        tap("重启");
        waitFor(() -> "挂起,设计资料已上传".equals(buttons(a)));
        // Resuming records a resume time on hang record 2 and restores the hang and upload
        // actions.
        assertTrue(ShadowToast.showedToast("重启项目成功") && TestBackend.server.find("designerSuspends", "id", "2").has("resumeTimeStr"));
        set(4, "{designerSuspended: 1, designerSuspendId: 2}"); // a record still naming the hang resumed
        open("13800000004", 4);
        tap("重启");
        // Hang 2 is already resumed, so the second resume is refused.
        waitFor(() -> "挂起记录不存在或已恢复[400]".equals(ShadowToast.getTextOfLatestToast()));
    }
}
