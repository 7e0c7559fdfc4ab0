/*
 * Tests the training list and the two screens it opens, an article screen and a video player,
 * against the test backend. open builds the list and waits for a given row count, row lays out the
 * list and returns one row's title, and tap clicks a row and returns the intent it started for a
 * result. Both screens report completion through their result. The tests hand that result back to
 * the list with receiveResult and then check it again in a freshly opened list. Further tests
 * cover a missing video address, an already finished article, time spent in the background, an
 * expired session and paging.
 */
package com.vellalor.main.view.ui.function.train;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import cn.jzvd.Jzvd;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.imuxuan.floatingview.FloatingView;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.R;
import com.vellalor.main.util.MyJzvdStd;
import com.vellalor.main.view.ui.function.examination.ExaminationPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
    }

    private static TrainActivity open(int rows) {
        TrainActivity a = Robolectric.buildActivity(TrainActivity.class, new Intent()).setup().get();
        // With rows at 0 the item count also matches before the first load, so the visible empty
        // view is required too.
        waitFor(() -> list(a).getAdapter().getItemCount() == rows && (rows > 0 || a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static String row(TrainActivity a, int i) {
        list(a).measure(0, 0);
        // Layout creates view holders only for positions that fit in 1080x1920;
        // findViewHolderForAdapterPosition returns null for any position that was not laid out.
        list(a).layout(0, 0, 1080, 1920);
        return ((TextView) list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps row i and returns what TrainActivity started for it, with request code 20210001. */
    private static Intent tap(TrainActivity a, int i) {
        // row is called only for its layout, so the tapped position has a view holder.
        row(a, i);
        list(a).findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(20210001, started.requestCode);
        return started.intent;
    }

    @Test
    public void listShowsToLearnAndFinished() {
        TrainActivity a = open(3);
        // The title text starts with the row's status label, 去学习 or 已完成, followed by the training
        // title.
        assertEquals("去学习 安全施工规范", row(a, 0));
        assertEquals("去学习 吊顶施工示范", row(a, 1));
        assertEquals("已完成 材料验收流程", row(a, 2));
        assertEquals("张总", ((TextView) list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void studyingAnArticleFinishesItAndLeadsToItsExam() {
        TrainActivity a = open(3);
        Intent intent = tap(a, 0);
        assertEquals(TrainDetailActivity.class.getName(), intent.getComponent().getClassName());
        TrainDetailActivity d = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
        // An article still to learn shows the floating timer.
        assertEquals(View.VISIBLE, FloatingView.get().getView().getVisibility());
        // The test waits in real time until the article screen sets RESULT_OK, which it does when
        // its timer reaches 已完成.
        waitFor(() -> shadowOf(d).getResultCode() == Activity.RESULT_OK);
        assertEquals("已完成", ((TextView) FloatingView.get().getView().findViewById(R.id.tv_timer)).getText().toString());

        // Robolectric does not deliver the result to the list on its own, so the article's result
        // intent is handed over here.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertEquals("已完成 安全施工规范", row(a, 0));
        assertEquals("已完成 安全施工规范", row(open(3), 0)); // the server keeps it

        View exam = withText(d.getWindow().getDecorView(), "去考试");
        ShadowLooper.idleMainLooper();
        assertTrue(exam.getGlobalVisibleRect(new Rect())); // under the article, inside the window
        exam.performClick();
        Intent page = shadowOf(d).getNextStartedActivity();
        assertEquals(ExaminationPageActivity.class.getName(), page.getComponent().getClassName());
        // The exam button starts the exam page with exam id 1 in its ECHO_EXAM_ID extra.
        assertEquals(1L, page.getLongExtra("ECHO_EXAM_ID", 0));
    }

    @Test
    public void watchingAVideoPlaysTheServedFileAndFinishesIt() {
        TrainActivity a = open(3);
        Intent intent = tap(a, 1);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity v = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        MyJzvdStd player = v.findViewById(R.id.jz_video);
        // The player's address is the served file path joined to the api.base.url system property.
        assertEquals(System.getProperty("api.base.url") + "files/train2.mp4", player.jzDataSource.getCurrentUrl().toString());
        // Building the screen starts preparing playback at once.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        waitFor(() -> shadowOf(v).getResultCode() == Activity.RESULT_OK);
        assertEquals("已完成", ((TextView) player.findViewById(R.id.tv_timer)).getText().toString());

        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(v).getResultIntent());
        assertEquals("已完成 吊顶施工示范", row(a, 1));
        assertEquals("已完成 吊顶施工示范", row(open(3), 1));
    }

    @Test
    public void aVideoWithoutAnAddressClosesWithoutPlaying() {
        // Without train 2's videoUrl, the player screen refuses to start.
        TestBackend.server.find("trains", "id", "2").remove("videoUrl");
        VideoPlayActivity v = Robolectric.buildActivity(VideoPlayActivity.class, tap(open(3), 1)).setup().get();
        assertTrue(v.isFinishing());
        assertEquals("播放路径不能为空", ShadowToast.getTextOfLatestToast());
        // jzDataSource stays null, so no source was ever given to the player.
        assertNull(((MyJzvdStd) v.findViewById(R.id.jz_video)).jzDataSource);
    }

    @Test
    public void aFinishedArticleRunsNoTimer() throws Exception {
        TrainDetailActivity d = Robolectric.buildActivity(TrainDetailActivity.class, tap(open(3), 2)).setup().get();
        // A finished article hides the floating timer.
        assertEquals(View.GONE, FloatingView.get().getView().getVisibility());
        // The test sleeps in real time and then runs due main-thread work, so a timer that had
        // been started would have had time to report.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertNotEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
    }

    @Test
    public void anArticleLeftInTheBackgroundCountsNoTime() throws Exception {
        ActivityController<TrainDetailActivity> c = Robolectric.buildActivity(TrainDetailActivity.class, tap(open(3), 0)).setup();
        // Pausing and stopping puts the article in the background while time passes.
        c.pause().stop();
        Thread.sleep(3000);
        ShadowLooper.idleMainLooper(); // a count that ran on would report the article finished now
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNotEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // Once the article is restarted and resumed, the count continues and eventually reports
        // completion.
        c.restart().resume();
        waitFor(() -> shadowOf(c.get()).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void anExpiredSessionLeavesTheArticleToLearn() {
        TrainDetailActivity d = Robolectric.buildActivity(TrainDetailActivity.class, tap(open(3), 0)).setup().get();
        // With the saved token replaced, the completion report fails and a toast appears; the wait
        // ends on any toast.
        TokenUtil.saveToken("expired");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // The test logs in again so the list reload works and shows the article still to learn.
        TestBackend.loginAs("13800000002");
        assertEquals("去学习 安全施工规范", row(open(3), 0));
    }

    @Test
    public void pagesLoadOnScrollAndAnEmptyListShowsTheEmptyView() throws Exception {
        // The backend's sample data is read from stubs/backend in the working directory.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/backend/sample.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray trains = data.getAsJsonArray("trains");
        // The 19 extra trains plus the 3 in the sample make 22. The first page holds 20, and
        // scrolling to its last position loads the other 2.
        for (int i = 0; i < 19; i++) trains.add(new JsonParser().parse("{\"id\":" + (100 + i) + ",\"type\":1,\"title\":\"培训" + i + "\",\"content\":\"\",\"time\":2}"));
        File f = File.createTempFile("trains", ".json");
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The test logs in again after each load, and before opening the list, so the list is read
        // with a working session.
        TestBackend.server.load(f);
        TestBackend.loginAs("13800000002");
        TrainActivity a = open(20);
        list(a).scrollToPosition(19);
        waitFor(() -> list(a).getAdapter().getItemCount() == 22);

        // Replacing trains with an empty array leaves nothing to list.
        data.add("trains", new JsonArray());
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        TestBackend.server.load(f);
        TestBackend.loginAs("13800000002");
        TrainActivity empty = open(0);
        assertEquals(View.GONE, list(empty).getVisibility());
    }
}
