/*
 * Robolectric tests for the score summary screen, which shows two totals, five score rows for
 * whichever party's tab is selected, and yes/no deduction switches that change the totals. summary
 * and loaded read the screen once its data has been bound. The tests reach the screen either
 * through the project detail or through a hand-built intent. They cover viewing it, and entering
 * the rectification score on GiveMarkActivity before applying a deduction and confirming. They
 * also cover the server's 400 refusals when the rectification score is missing or the account may
 * not act on the project.
 */
package com.vellalor.main.view.ui.project.check;

import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.buttons;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.fromDetail;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.TestBackend;
import com.vellalor.lib_common.view.widget.TopTitleBar;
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
public class ScoreSummaryActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    /** The two totals, then the rows of the tab shown. */
    static String summary(ScoreSummaryActivity a) {
        // The result is seven space-separated fields: the construction total, the supervisor
        // total, then tv_row0_1 to tv_row4_1 in that order.
        StringBuilder b = new StringBuilder(((TextView) a.findViewById(R.id.tv_construction_total)).getText() + " " + ((TextView) a.findViewById(R.id.tv_supervisor_total)).getText());
        for (int id : new int[]{R.id.tv_row0_1, R.id.tv_row1_1, R.id.tv_row2_1, R.id.tv_row3_1, R.id.tv_row4_1}) b.append(" ").append(((TextView) a.findViewById(id)).getText());
        return b.toString();
    }

    static ScoreSummaryActivity loaded(ScoreSummaryActivity a) {
        // The construction total stays empty until the summary is bound, so a non-empty text is
        // the sign that loading has finished.
        TestBackend.waitFor(() -> ((TextView) a.findViewById(R.id.tv_construction_total)).length() > 0);
        return a;
    }

    @Test
    public void viewTheSummaryFromTheDetail() {
        ProjectDetailActivity d = ProjectDetailActivityTest.open("13800000002", 6);
        d.findViewById(R.id.wsi_check_score).performClick();
        ScoreSummaryActivity a = loaded(Robolectric.buildActivity(ScoreSummaryActivity.class, shadowOf(d).getNextStartedActivity()).setup().get());
        // The construction tab is shown first; its rows 28 + 15 + 13 + 0 - 5 add up to the first
        // total, 51.
        assertEquals("装修工程队公司得分：51.00 运营区域监理得分：31.00 28.00 15.00 13.00 0.00 -5.00", summary(a));
        // Tapping the supervisor total switches tab; its rows 10 + 14 + 12 + 0 - 5 give 31, the
        // second total.
        a.findViewById(R.id.tv_supervisor_total).performClick();
        assertTrue(summary(a).endsWith(" 10.00 14.00 12.00 0.00 -5.00"));
        // This account only views: there is no submit button, while the security-risk switch still
        // shows its "是" option.
        assertTrue(a.findViewById(R.id.tv_submit).getVisibility() == View.GONE && TestBackend.withText(a.findViewById(R.id.ss_security_risks), "是").getVisibility() == View.VISIBLE);
    }

    @Test
    public void rectificationScoreThenDeductionsAndConfirm() {
        GiveMarkActivity g = fromDetail("13800000001", 7, "录入整改评分", GiveMarkActivity.class);
        ExpandableListView list = shown(g, R.id.elv_content);
        // Each score row is the parent of its item text, and its rcv_score holds the point
        // choices, picked here by label: 8 points, then 9 on the next row.
        TestBackend.withText(((View) TestBackend.withText(list, "问题全部整改").getParent()).findViewById(R.id.rcv_score), "8分").performClick();
        TestBackend.withText(((View) TestBackend.withText(list, "跟进整改结果").getParent()).findViewById(R.id.rcv_score), "9分").performClick();
        ((TopTitleBar) g.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        // The title bar's right button submits the rectification scores, and the screen closing
        // shows the server accepted them.
        TestBackend.waitFor(g::isFinishing);

        ScoreSummaryActivity a = loaded(fromDetail("13800000001", 7, "确认评分汇总", ScoreSummaryActivity.class));
        // With rectification scored, the construction rows 26 + 14 + 15 + 8 + 0 give the total 63.
        assertEquals("装修工程队公司得分：63.00 运营区域监理得分：42.00 26.00 14.00 15.00 8.00 0.00", summary(a));
        // Choosing "是" on the water-leakage switch goes to the server, and both totals drop by 10
        // only after the reply: 63 to 53 and 42 to 32, hence waitFor.
        TestBackend.withText(a.findViewById(R.id.ss_water_leakage), "是").performClick();
        TestBackend.waitFor(() -> summary(a).startsWith("装修工程队公司得分：53.00 运营区域监理得分：32.00"));
        a.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(a::isFinishing);
        // Confirming sets scoreSummaryConfirmed to 1 on the server's record for project 7.
        assertTrue(ShadowToast.showedToast("评分已确认") && TestBackend.server.find("projects", "id", "7").get("scoreSummaryConfirmed").getAsInt() == 1);
        assertEquals("确认评分汇总", buttons("13800000001", 7));
    }

    @Test
    public void confirmNeedsTheRectificationScoreAndDeductionsTheHeadquartersSurveyor() {
        ProjectDetailActivity d = ProjectDetailActivityTest.open("13800000001", 7);
        // Summary type 2 opens confirm mode directly, bypassing the detail's button, while project
        // 7's rectification score has not yet been entered.
        ScoreSummaryActivity a = loaded(Robolectric.buildActivity(ScoreSummaryActivity.class, new android.content.Intent(d, ScoreSummaryActivity.class)
                .putExtra("extra_project_id", 7L).putExtra("extra_summary_type", 2)).setup().get());
        a.findViewById(R.id.tv_submit).performClick();
        // The server refuses the confirmation with a 400 because no rectification score exists
        // yet.
        TestBackend.waitFor(() -> "整改评分尚未录入[400]".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, so the next deduction tap goes out as this other account, which
        // may not act on project 7.
        TestBackend.loginAs("13800000002");
        TestBackend.withText(a.findViewById(R.id.ss_safety), "是").performClick();
        TestBackend.waitFor(() -> "无权操作该项目[400]".equals(ShadowToast.getTextOfLatestToast()));
        // The refused deduction leaves projectDeductions with one entry and the screen open.
        assertTrue(!a.isFinishing() && TestBackend.server.list("projectDeductions").size() == 1);
    }
}
