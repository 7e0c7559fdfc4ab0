/*
 * Walks the exam screens: the list of pending and past exams, an exam's intro, the answer screen,
 * the result and the review of wrong answers. Each step checks both screen text and the records
 * the backend keeps. Activities are built through open, which records their controllers so the
 * @After method can pause, stop and destroy each one. next waits until the app has started a
 * screen, checks its class and opens it with the started intent. Answers are given by position in
 * the option list.
 */
package com.vellalor.main.view.ui.function.examination;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.main.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    /**
     * Static and shared by all tests, emptied after each one.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screens close as the app's do once left: an answer screen's exam timer stops with it. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The next screen started, opened. */
    private static <T extends Activity> T next(Class<T> cls) {
        // The wait covers starts that follow asynchronous loading; the intent is then popped, so
        // the following next sees the one after it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    private static Intent exam(long examId) {
        return new Intent(RuntimeEnvironment.getApplication(), ExaminationPageActivity.class).putExtra("ECHO_EXAM_ID", examId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        waitFor(() -> withText(root, text) != null);
        withText(root, text).performClick();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Ticks the options at these positions of the question shown, then presses the bottom button. */
    private static void answer(Activity a, String button, int... options) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int o : options) {
            // Option rows load asynchronously, so each tap waits until the row at that position
            // exists. With no positions given, the question stays unanswered and only the button
            // is pressed.
            waitFor(() -> rv.getChildCount() > o);
            rv.getChildAt(o).performClick();
        }
        click(a.findViewById(R.id.ll_bottom_container), button);
    }

    /** The exam's intro loaded and start pressed: the answer screen. */
    private static ExaminationAnswerActivity start(long examId) {
        ExaminationPageActivity page = open(ExaminationPageActivity.class, exam(examId));
        // Start becomes enabled once the intro has loaded, and the intro finishes itself when it
        // starts the answer screen.
        waitFor(() -> page.findViewById(R.id.tv_start).isEnabled());
        page.findViewById(R.id.tv_start).performClick();
        waitFor(page::isFinishing);
        return next(ExaminationAnswerActivity.class);
    }

    private static RecyclerView tab(ExaminationListActivity a, int i) {
        // Each tab's fragment is found by the tag f plus its position, and its list is read from
        // that fragment's view.
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myExamsListPendingAndHistory() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000004");
        ExaminationListActivity a = open(ExaminationListActivity.class, new Intent());
        // The first tab shows two pending exams; the second has no attempts left, so entering it
        // shows a dialog instead of starting.
        waitFor(() -> tab(a, 0).getChildCount() == 2);
        View first = tab(a, 0).getChildAt(0);
        assertEquals("安全施工规范考试", text(first, R.id.tv_title));
        assertEquals("5", text(first, R.id.tv_count));
        assertEquals("题目数量", text(first, R.id.tv_title_count));
        tab(a, 0).getChildAt(1).findViewById(R.id.tv_enter).performClick(); // no attempts left
        assertNotNull(withText(dialog(), "剩余考试次数：0"));
        first.findViewById(R.id.tv_enter).performClick();
        // Entering an exam with attempts starts its intro with the exam id as a long extra.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getLongExtra("ECHO_EXAM_ID", 0));

        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab's fragment exists only after its tab is selected, so the wait covers both
        // its creation and its single history row.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f1") != null && tab(a, 1).getChildCount() == 1);
        View row = tab(a, 1).getChildAt(0);
        assertEquals("材料验收考试   40.00分", text(row, R.id.tv_title));
        row.performClick();
        // A history row opens its result by the history detail id.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getLongExtra("ECHO_EXAM_HISTORY_DETAIL_ID", 0));
    }

    @Test
    public void takeTheExamAndSeeThePassedResult() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
        ExaminationPageActivity page = open(ExaminationPageActivity.class, exam(1));
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_title).equals("安全施工规范考试"));
        // After a reset this user has three attempts at the exam.
        assertEquals("剩余考试次数：3", text(page.getWindow().getDecorView(), R.id.tv_remaining_times));

        ExaminationAnswerActivity a = start(1);
        View root = a.getWindow().getDecorView();
        assertEquals("1/5", text(root, R.id.tv_number));
        // Answers: first question option 0; second option 1; back to the second and on again,
        // keeping it; third option 0; fourth, a multiple choice, options 0 and 2; the last option
        // 0, then submit.
        answer(a, "下一题", 0);
        answer(a, "下一题", 1); // the picture of an extinguisher
        answer(a, "上一题");
        assertEquals("2/5", text(root, R.id.tv_number));
        answer(a, "下一题");
        answer(a, "下一题", 0);
        assertEquals("多选题", text(root, R.id.tv_type));
        answer(a, "下一题", 0, 2);
        answer(a, "交卷", 0); // A only: one of the two right options

        ExaminationResultActivity result = next(ExaminationResultActivity.class);
        View r = result.getWindow().getDecorView();
        // Four right answers of five give 80.00, consistent with 20 points each; a pass shows the
        // pass slogan and the wrong-answer review but no retry.
        waitFor(() -> text(r, R.id.tv_score).equals("80.00"));
        assertEquals(result.getString(R.string.slogan_exam_pass), text(r, R.id.tv_result));
        assertNotNull(withText(r, "查看错题"));
        assertNull(withText(r, "重新考试"));
        // The submission adds one record to the two the backend holds after a reset.
        assertEquals(3, TestBackend.server.list("examHistoryDetails").size());
    }

    @Test
    public void aPushForAnExamOpensItsIntroAfterTheStart() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000005");
        Bundle push = new Bundle();
        // The push payload is JSON under the push library's extra key, naming the exam to open.
        push.putString("cn.jpush.android.EXTRA", "{\"examId\":1}");
        Robolectric.buildActivity(StartActivity.class, new Intent().putExtra(MainActivity.JUMP_ACTIVITY_DATA, push)).setup();
        // Advancing the main looper by a second lets the start screen move on to the main screen,
        // which then opens the exam's intro.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next(MainActivity.class);
        ExaminationPageActivity page = next(ExaminationPageActivity.class);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_title).equals("安全施工规范考试"));
    }

    @Test
    public void submitWaitsForEveryAnswerAndExitSubmitsAsItIs() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
        ExaminationAnswerActivity a = start(1);
        // Only the first and last questions are answered, leaving three blank, so submitting is
        // refused and no record is added.
        answer(a, "下一题", 0);
        for (int i = 0; i < 3; i++) answer(a, "下一题");
        answer(a, "交卷", 0);
        assertNotNull(withText(dialog(), "还有3题未作答，请答完后交卷"));
        assertEquals(2, TestBackend.server.list("examHistoryDetails").size());

        // Leaving with back shows an exit dialog whose exit button starts disabled.
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertFalse(exit.findViewById(R.id.tv_exit).isEnabled());
        waitFor(() -> exit.findViewById(R.id.tv_exit).isEnabled()); // after five seconds
        exit.findViewById(R.id.tv_exit).performClick();
        // Exiting submits the partial answers, which adds the third record.
        waitFor(a::isFinishing);
        assertEquals(3, TestBackend.server.list("examHistoryDetails").size());

        ExaminationPageActivity page = open(ExaminationPageActivity.class, exam(1));
        // The exited attempt counts, leaving two of three.
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_remaining_times).equals("剩余考试次数：2"));
    }

    @Test
    public void timeUpSubmitsAndTheFailedResultOffersARetry() throws Exception {
        TestBackend.fresh().find("exams", "id", "1").addProperty("time", 0.02); // one second
        TestBackend.loginAs("13800000002");
        ExaminationAnswerActivity a = start(1);
        // After one answer the timer runs out and the time-up dialog appears.
        answer(a, "下一题", 0);
        waitFor(() -> withText(dialog(), "查看成绩") != null);
        Dialog timeUp = ShadowDialog.getLatestDialog();
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick(); // answers are frozen
        assertNotNull(withText(dialog(), "考试时间已到"));
        // Confirming the time-up dialog submits and opens the result.
        timeUp.findViewById(R.id.tv_confirm).performClick();

        ExaminationResultActivity result = next(ExaminationResultActivity.class);
        View r = result.getWindow().getDecorView();
        // The single answer scores 20.00, a fail here, so the result shows two attempts left and
        // offers a retry, which reopens the same exam's intro.
        waitFor(() -> text(r, R.id.tv_score).equals("20.00"));
        assertEquals("剩余2次考试机会", text(r, R.id.tv_count));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_count).getVisibility());
        click(r, "重新考试");
        assertEquals(1, next(ExaminationPageActivity.class).getIntent().getLongExtra("ECHO_EXAM_ID", 0));
    }

    @Test
    public void reviewTheWrongAnswersOfAFailedExam() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000004");
        // The result is opened straight from a history detail id, as a history row does.
        ExaminationResultActivity result = open(ExaminationResultActivity.class,
                new Intent().putExtra("ECHO_EXAM_HISTORY_DETAIL_ID", 2L));
        View r = result.getWindow().getDecorView();
        waitFor(() -> text(r, R.id.tv_score).equals("40.00"));
        assertNull(withText(r, "重新考试")); // its only attempt is used
        click(r, "查看错题");

        ExaminationReviewWrongActivity review = next(ExaminationReviewWrongActivity.class);
        View root = review.getWindow().getDecorView();
        // The review steps through the wrong answers only, three here, each with its explanation.
        waitFor(() -> text(root, R.id.tv_number).equals("1/3"));
        assertEquals("解析：红色罐体、带压把的是灭火器。", text(root, R.id.tv_note));
        answer(review, "下一题");
        answer(review, "下一题");
        assertEquals("多选题", text(root, R.id.tv_type));
        click(root.findViewById(R.id.ll_bottom_container), "退出考试");
        assertTrue(review.isFinishing());
    }

    @Test
    public void startIsRefusedWhenTheExamCannotBeSat() throws Exception {
        // Exam 1's end time is set to a fixed moment, so the backend refuses a start with a 400.
        TestBackend.fresh().find("exams", "id", "1").addProperty("endTimeStr", "2024-06-30 18:00");
        TestBackend.loginAs("13800000002");
        // This user has no attempts left at exam 2, so start shows the attempts dialog.
        ExaminationPageActivity passed = open(ExaminationPageActivity.class, exam(2));
        waitFor(() -> passed.findViewById(R.id.tv_start).isEnabled());
        passed.findViewById(R.id.tv_start).performClick();
        assertNotNull(withText(dialog(), "剩余考试次数：0"));

        ExaminationPageActivity ended = open(ExaminationPageActivity.class, exam(1));
        waitFor(() -> ended.findViewById(R.id.tv_start).isEnabled());
        ended.findViewById(R.id.tv_start).performClick();
        waitFor(() -> "考试已结束[400]".equals(ShadowToast.getTextOfLatestToast()));
        // The refused start leaves the intro open.
        assertFalse(ended.isFinishing());
    }
}
