/*
 * Robolectric tests for the screen on which two accounts confirm a project's acceptance score, run
 * against the in-process TestBackend server. setUp marks project 2 as past the self-check and the
 * check-form submission. It also clones project 5's filled check form and attaches the copy to
 * project 2. The confirm helper opens the screen from the project detail's bottom button, checks
 * the score rows and both confirmation labels, submits, and waits for the screen to close. The
 * tests then read the server's project record and the detail's buttons to see which step comes
 * next.
 */
package com.vellalor.main.view.ui.project.check;

import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.buttons;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.fromDetail;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import backend.TestBackend;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // deepCopy gives an independent copy, so the id and projectId edits below change only the
        // new form appended to the list, not the one find returned for project 5.
        JsonObject p = TestBackend.server.find("projects", "id", "2"), f = TestBackend.server.find("newCheckFilledForms", "projectId", "5").deepCopy();
        p.addProperty("finishedSelfCheck", 1); // as after the self-check and the headquarters surveyor's scores
        p.addProperty("submittedNewCheckForm", 1);
        f.addProperty("id", 4);
        f.addProperty("projectId", 2);
        TestBackend.server.list("newCheckFilledForms").add(f);
    }

    /**
     * Joins both confirmation labels with one space, so a single string such as "未确认 已确认" states
     * both parties at once, first label first.
     */
    static String confirmed(ScoreDetailActivity a) {
        return ((TextView) a.findViewById(R.id.tv_confirm1)).getText() + " " + ((TextView) a.findViewById(R.id.tv_confirm2)).getText();
    }

    /**
     * Opens the confirm screen as the account with this mobile for project 2. It requires the
     * score and problem rows, and checks that the labels equal state before submitting. A refused
     * submit never closes the screen, so the waitFor on isFinishing would not pass and the test
     * fails there.
     */
    static ScoreDetailActivity confirm(String mobile, String state) {
        ScoreDetailActivity a = fromDetail(mobile, 2, "确认验收评分", ScoreDetailActivity.class);
        ExpandableListView list = shown(a, R.id.elv_content);
        assertTrue(TestBackend.withText(list, "得分：22分") != null && TestBackend.withText(list, "问题：局部空鼓") != null);
        assertEquals(state, confirmed(a));
        a.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        return a;
    }

    @Test
    public void bothConfirmAndTheProjectGoesOnToRectification() {
        // Both labels read unconfirmed before the first account confirms; afterwards that
        // account's bottom buttons show only its confirmed state.
        confirm("13800000002", "未确认 未确认");
        assertEquals("~已确认验收评分", buttons("13800000002", 2));
        // The second account sees the first confirmation already recorded, and its own
        // confirmation is the one that moves the project on.
        confirm("13800000005", "未确认 已确认");
        JsonObject p = TestBackend.server.find("projects", "id", "2");
        // Once both have confirmed, the server stores status 4 and check-form score 78 on project
        // 2, and the first account's button becomes the rectification-done action.
        assertEquals("4 78", p.get("status") + " " + p.get("checkFormScore"));
        assertEquals("整改完成", buttons("13800000002", 2));
    }

    @Test
    public void viewOnlyFromTheDetailAndConfirmRefusals() {
        // Project 5 already has both confirmations, so the screen opened from the detail's
        // check-form item is view-only: the submit bar is GONE and both labels read confirmed.
        ProjectDetailActivity d = ProjectDetailActivityTest.open("13800000001", 5);
        d.findViewById(R.id.wsi_check_form).performClick();
        Intent view = shadowOf(d).getNextStartedActivity();
        ScoreDetailActivity a = Robolectric.buildActivity(ScoreDetailActivity.class, view).setup().get();
        assertTrue(TestBackend.withText(shown(a, R.id.elv_content), "得分：22分") != null && a.findViewById(R.id.rl_submit).getVisibility() == View.GONE);
        assertEquals("已确认 已确认", confirmed(a));

        // The copied intent keeps the project extras while the view type is forced, which reaches
        // the submit button that the detail would not offer here.
        Intent intent = new Intent(view).putExtra("extra_view_type", 2); // confirming once it is done
        TestBackend.loginAs("13800000005");
        ScoreDetailActivity b = Robolectric.buildActivity(ScoreDetailActivity.class, intent).setup().get();
        shown(b, R.id.elv_content);
        b.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "当前不能确认验收评分[400]".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.loginAs("13800000004"); // not one of those who confirm
        b.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(() -> "无权操作该项目[400]".equals(ShadowToast.getTextOfLatestToast()));
        // Neither server refusal closes the screen.
        assertTrue(!b.isFinishing());
    }
}
