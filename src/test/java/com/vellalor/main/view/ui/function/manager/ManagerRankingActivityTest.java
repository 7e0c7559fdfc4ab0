/*
 * Tests the manager ranking screen on the in-memory test backend. It rewrites five projects so
 * each finishes in November 2023 with a given surveyor and acceptance score. It then checks that
 * the screen opens on its empty view for the current month. Next it picks November 2023 with the
 * month picker shared from QualityManagerActivityTest and reads the four ranked rows with that
 * class's cells helper.
 */
package com.vellalor.main.view.ui.function.manager;

import static com.vellalor.main.view.ui.function.manager.QualityManagerActivityTest.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import com.vellalor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerRankingActivityTest {
    @Test
    public void pickAMonthAndSeeTheSurveyorsRanked() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000003");
        // project, its area surveyor, its acceptance score, all finished in November 2023
        for (int[] p : new int[][]{{2, 4, 60}, {3, 2, 70}, {5, 2, 78}, {6, 1, 92}, {7, 3, 88}}) {
            JsonObject o = TestBackend.server.find("projects", "id", "" + p[0]);
            // The day is "1" followed by the project id, so project 2 finishes on 2023-11-12 and
            // project 7 on 2023-11-17; this keeps a valid date only while the ids are single
            // digits.
            o.addProperty("finishedDateStr", "2023-11-1" + p[0]);
            o.addProperty("operationAreaSurveyorId", p[1]);
            o.addProperty("checkFormScore", p[2]);
        }
        ManagerRankingActivity a = Robolectric.buildActivity(ManagerRankingActivity.class).setup().get();
        TestBackend.waitFor(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE); // none this month
        assertNotNull(TestBackend.withText(a.findViewById(R.id.empty_view), "暂无监理排名"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        QualityManagerActivityTest.pick(a, 2023, 11);
        // Five projects give four rows because surveyor 2 holds two of them; their scores of 70
        // and 78 show as one row at 74.00 in the expected text.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // A RecyclerView creates no child views until it is measured and laid out; the test relies
        // on 2000 px holding all four rows so getChildAt works for each index.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            // The top three rows show the iv_top icon and the fourth shows its rank in tv_top.
            // When tv_top is empty, cells adds no separator because its builder is still empty, so
            // "icon " is followed directly by the name.
            b.append(row.findViewById(R.id.iv_top).getVisibility() == View.VISIBLE ? "icon " : "").append(cells(row, R.id.tv_top, R.id.tv_name, R.id.tv_dept, R.id.tv_score)).append(" | ");
        }
        assertEquals("icon 张总 工程部 92.00 | icon 王经理 工程部 88.00 | icon 李监理 华东运营区 74.00 | 4 赵设计 设计部 60.00 | ", b.toString());
    }
}
