/*
 * Robolectric tests for a project's progress timeline and for commenting on one of its entries.
 * rows waits until the timeline adapter holds exactly n entries and lays the list out so each row
 * has a view. row then reads a row's visible text fields joined by "|", so a whole entry is
 * checked as one string. pickPhoto grants the picker permissions, taps the first cell of a photo
 * grid and answers the picker request with a copy of a stored PNG. ProjectWriteProcessActivityTest
 * reuses these helpers too.
 */
package com.vellalor.main.view.ui.project.process;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.project_info.AddScheduleCommentActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest;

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
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CheckScheduleActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /** The timeline's rows once n entries are shown, laid out. */
    public static RecyclerView rows(Activity a, int n) {
        RecyclerView r = a.findViewById(R.id.rcy_schedule);
        // The adapter may still be null before loading finishes, hence the null check before the
        // cast; requiring exactly n entries keeps a half-loaded list from passing.
        waitFor(() -> r.getAdapter() != null && ((BaseQuickAdapter) r.getAdapter()).getData().size() == n);
        // A height spec of 0 is UNSPECIFIED, so the list measures to its content. Laying it out
        // 20000 px tall then attaches every row, which findViewByPosition needs.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        r.layout(0, 0, 1080, 20000);
        return r;
    }

    /** The texts of the row's shown views, joined by |. */
    public static String row(RecyclerView r, int i) {
        // findViewByPosition gives null for a position that is not laid out, so rows must have
        // been called on this list first.
        View v = r.getLayoutManager().findViewByPosition(i);
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_process_days, R.id.tv_submit_item, R.id.tv_process_exception_state, R.id.tv_process_submit_person,
                R.id.tv_submit_date, R.id.tv_process_submit_content, R.id.tv_check_content}) {
            TextView t = v.findViewById(id);
            // Hidden fields are skipped and "|" goes only between parts, so a row with no state
            // text simply has one part fewer.
            if (t.getVisibility() == View.VISIBLE) b.append(b.length() > 0 ? "|" : "").append(t.getText());
        }
        return b.toString();
    }

    static CheckScheduleActivity open(long projectId) {
        // Builds the timeline screen for a project id directly, without going through the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckScheduleActivity.class).putExtra("id", projectId);
        return Robolectric.buildActivity(CheckScheduleActivity.class, intent).setup().get();
    }

    static void pickPhoto(Activity a, int grid) throws Exception {
        // Granted on the application, so the grid's tap starts the picker rather than a permission
        // request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) a.findViewById(grid)).getChildAt(0).findViewById(R.id.imageView).performClick();
        File png = File.createTempFile("photo", ".png");
        // A copy of a real PNG from the stub backend's files folder gives the screen an actual
        // image to upload.
        Files.copy(Paths.get("stubs/backend/files/store1.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        // getNextStartedActivityForResult returns the request the picker was started with, so the
        // result reaches the same request code.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    @Test
    public void timelineFromTheDetail() {
        ProjectDetailActivity d = ProjectDetailActivityTest.open("13800000002", 3);
        // The detail embeds the same timeline; entries run newest first, and this first one is a
        // pending delay request with a state field.
        assertEquals("第14天|延期申请|待审核|提交人：钱队长|2024-01-15 10:30|业主要求增加隔墙，申请延期", row(rows(d, 3), 0));
        d.findViewById(R.id.wsi_process).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        CheckScheduleActivity a = Robolectric.buildActivity(CheckScheduleActivity.class, intent).setup().get();
        // Opened from the detail's process item, the standalone timeline shows the same three
        // entries.
        assertEquals("进度跟踪", ((TopTitleBar) a.findViewById(R.id.top_bar)).getTitle().toString());
        RecyclerView r = rows(a, 3);
        // An issue report has no state field, so its row has one part fewer than the delay
        // request.
        assertEquals("第9天|问题上报|提交人：张总|2024-01-10 09:30|消防通道堆放材料，请立即清理", row(r, 1));
        assertEquals("第2天|拆除清理|提交人：钱队长|2024-01-03 17:30|拆除原吊顶及地面，垃圾已清运", row(r, 2));
        View entry = r.getLayoutManager().findViewByPosition(2);
        // Only entry 2 carries a photo; entry 1's photo grid is not shown.
        assertEquals(1, ((RecyclerView) entry.findViewById(R.id.picture_view)).getAdapter().getItemCount());
        assertFalse(r.getLayoutManager().findViewByPosition(1).findViewById(R.id.picture_view).isShown());
        // Each entry has its own comment list; entry 2's holds one existing comment with its text
        // and author.
        RecyclerView comments = entry.findViewById(R.id.rcy_schedule_comment);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertNotNull(withText(comments, "拆除干净，注意成品保护"));
        assertNotNull(withText(comments, "李监理"));

        a = open(2); // a decided delay shows the decision and HQ's opinion
        assertEquals("第20天|延期申请|同意|提交人：钱队长|2023-12-20 10:00|材料到货延迟|审核意见：同意延期3天", row(rows(a, 1), 0));
    }

    @Test
    public void commentShowsUnderItsEntry() throws Exception {
        TestBackend.loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckScheduleActivity.class).putExtra("id", 3L);
        ActivityController<CheckScheduleActivity> c = Robolectric.buildActivity(CheckScheduleActivity.class, intent).setup();
        // Entry 2's comment link starts the comment screen with that entry's progress id, 30, as a
        // long extra.
        rows(c.get(), 3).getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_go_schedule_comment).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(30L, next.getLongExtra("progressId", -1));
        AddScheduleCommentActivity add = Robolectric.buildActivity(AddScheduleCommentActivity.class, next).setup().get();
        View submit = ((TopTitleBar) add.findViewById(R.id.top_bar)).getRightButtonView();
        submit.performClick(); // empty: refused here
        // Empty content is refused before any server call, so the toast is already there.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_limit)).setText("吊顶拆除验收通过");
        pickPhoto(add, R.id.rcy_select_picture);
        submit.performClick();
        waitFor(add::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is the second in progress 30's comments, and images names its stored
        // file. delete returning true proves the file exists under uploads and also removes it.
        String stored = TestBackend.server.find("progresses", "id", "30").getAsJsonArray("comments").get(1).getAsJsonObject().get("images").getAsString();
        assertTrue(new File(TestBackend.server.uploads, stored).delete());

        c.pause().resume(); // back on the timeline
        // Two comments under entry 2 after resuming show that the timeline picked up the new one.
        waitFor(() -> ((RecyclerView) rows(c.get(), 3).getLayoutManager().findViewByPosition(2).findViewById(R.id.rcy_schedule_comment)).getAdapter().getItemCount() == 2);
        RecyclerView comments = rows(c.get(), 3).getLayoutManager().findViewByPosition(2).findViewById(R.id.rcy_schedule_comment);
        // The nested comment list is laid out on its own so that getChildAt(1) is the second
        // comment's view.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        comments.layout(0, 0, 1000, 5000);
        View mine = comments.getChildAt(1);
        // The new comment shows the logged-in account's name, the typed text and its one photo.
        assertEquals("张总 吊顶拆除验收通过", ((TextView) mine.findViewById(R.id.tv_schedule_comment_name)).getText() + " "
                + ((TextView) mine.findViewById(R.id.tv_schedule_comment_content)).getText());
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.picture_view)).getAdapter().getItemCount());
    }

    @Test
    public void commentOnAMissingEntryStaysOpen() {
        TestBackend.loginAs("13800000001");
        // No progress with id 99 exists on the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddScheduleCommentActivity.class).putExtra("progressId", 99L);
        AddScheduleCommentActivity add = Robolectric.buildActivity(AddScheduleCommentActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_limit)).setText("收到");
        View submit = ((TopTitleBar) add.findViewById(R.id.top_bar)).getRightButtonView();
        submit.performClick();
        waitFor(() -> "进度不存在[400]".equals(ShadowToast.getTextOfLatestToast()));
        // After the 400 the screen stays open and its submit button is enabled.
        assertTrue(!add.isFinishing() && submit.isEnabled());
    }
}
