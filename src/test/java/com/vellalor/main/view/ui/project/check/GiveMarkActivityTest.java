/*
 * Tests entering and editing acceptance scores on a project that the backend marks as
 * self-checked. mark taps a score button in each row named by CONTENTS, in order, types a problem
 * note on the first row and submits through the title bar. It relies on helpers from the
 * decoration form test to open the screen from the detail and to find views. One test enters the
 * scores, checks the button labels for two users and edits one score; the other checks that a
 * missing score, a score above a lowered standard and a user without rights are each rejected.
 */
package com.vellalor.main.view.ui.project.check;

import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.buttons;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.fromDetail;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.shown;
import static com.vellalor.main.view.ui.project.project_info.DecorationFormListActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;

import backend.TestBackend;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiveMarkActivityTest {
    /**
     * Row texts in the order in which mark applies the scores; mark reads only as many rows as
     * scores are given.
     */
    static final String[] CONTENTS = {"平整、无空鼓", "按时组织隐蔽工程验收", "每日在App填写进度", "按期完工", "服从现场安排", "现场管理到位"};

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Sets finishedSelfCheck on project 2 so that the detail offers score entry.
        TestBackend.server.find("projects", "id", "2").addProperty("finishedSelfCheck", 1); // as after the self-check
    }

    static View row(ExpandableListView list, String content) {
        // A row is the parent of the text view that shows its content.
        return (View) TestBackend.withText(list, content).getParent();
    }

    /** Scores the rows in turn and submits. */
    static GiveMarkActivity mark(GiveMarkActivity a, int... scores) {
        ExpandableListView list = shown(a, R.id.elv_content);
        // Each score is picked by its button label, for example 25 selects "25分"; a score with no
        // matching button makes performClick throw on null.
        for (int i = 0; i < scores.length; i++) TestBackend.withText(row(list, CONTENTS[i]).findViewById(R.id.rcv_score), scores[i] + "分").performClick();
        // The note always goes on the first row, so every submission includes it.
        type(row(list, CONTENTS[0]).findViewById(R.id.edit_limit), "局部空鼓");
        ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        return a;
    }

    @Test
    public void enterThenUpdateTheAcceptanceScores() {
        // Six scores, one for each of the six rows.
        GiveMarkActivity a = mark(fromDetail("13800000001", 2, "录入验收评分", GiveMarkActivity.class), 25, 10, 15, 12, 14, 15);
        TestBackend.waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals("修改验收评分", buttons("13800000001", 2));
        // The other user sees a confirm button instead of the edit button.
        assertEquals("确认验收评分", buttons("13800000002", 2));

        GiveMarkActivity b = fromDetail("13800000001", 2, "修改验收评分", GiveMarkActivity.class);
        ExpandableListView list = shown(b, R.id.elv_content);
        // The earlier score shows as selected when the form is reopened for editing.
        assertTrue(TestBackend.withText(row(list, CONTENTS[0]).findViewById(R.id.rcv_score), "25分").isSelected());
        assertTrue(TestBackend.withText(list, "局部空鼓") != null);
        // Only the first row changes to 20; the stored scores below keep the other five values.
        mark(b, 20);
        TestBackend.waitFor(b::isFinishing);
        JsonObject filled = TestBackend.server.find("newCheckFilledForms", "projectId", "2");
        assertEquals("{\"111\":20,\"112\":10,\"121\":15,\"122\":12,\"131\":14,\"132\":15} {\"111\":\"局部空鼓\"}", filled.get("scores") + " " + filled.get("problems"));
    }

    @Test
    public void everyItemNeedsAScoreWithinItsStandard() {
        // Five scores leave the sixth row unscored, so the screen rejects the form without
        // submitting.
        GiveMarkActivity a = mark(fromDetail("13800000001", 2, "录入验收评分", GiveMarkActivity.class), 25, 10, 15, 12, 14);
        assertEquals("有未评分选项，请打分后提交", ShadowToast.getTextOfLatestToast());
        // Lowers the first detail's standard score to 20 on the backend, so the 25 sent next is
        // out of range.
        TestBackend.server.find("newCheckForms", "id", "1").getAsJsonArray("firsCategories").get(0).getAsJsonObject().getAsJsonArray("secondCategories")
                .get(0).getAsJsonObject().getAsJsonArray("details").get(0).getAsJsonObject().addProperty("standardScore", 20); // the standard lowered meanwhile
        mark(a, 25, 10, 15, 12, 14, 15);
        TestBackend.waitFor(() -> "【地砖铺贴】得分须在0到20之间[400]".equals(ShadowToast.getTextOfLatestToast()));
        // Switching the login makes the next submission come from a user without rights to the
        // project.
        TestBackend.loginAs("13800000002"); // not the headquarters surveyor
        mark(a, 20);
        TestBackend.waitFor(() -> "无权操作该项目[400]".equals(ShadowToast.getTextOfLatestToast()));
        // The activity is still open and the filled forms count is still 3, so none of the
        // rejected submissions was stored.
        assertTrue(!a.isFinishing() && TestBackend.server.list("newCheckFilledForms").size() == 3);
    }
}
