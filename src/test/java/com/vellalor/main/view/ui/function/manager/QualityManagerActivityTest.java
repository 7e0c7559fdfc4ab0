/*
 * Tests the quality manager screen's four tab pages and supplies pick and cells, which the ranking
 * test reuses. Each test starts from a fresh backend and a single login, and gives project 6 a
 * construction team leader before it builds the activity. The screen shows its empty view until a
 * month with finished projects is picked or a retried load finds one. tab selects a page, lets the
 * main looper run, lays out that page's list and flattens its headers and rows into one " |
 * "-separated string that the assertions compare.
 */
package com.vellalor.main.view.ui.function.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class QualityManagerActivityTest {
    QualityManagerActivity a;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000003");
        // This is set before the activity is built, so it is already in place when the screen
        // first loads its data during setup.
        TestBackend.server.find("projects", "id", "6").addProperty("constructionTeamLeaderId", 6);
        a = Robolectric.buildActivity(QualityManagerActivity.class).setup().get();
    }

    /** Picks the month on the title's month picker as the user does. */
    static void pick(Activity a, int year, int month) {
        ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButtonView().performClick();
        // The picker dialog is found through its 确定 button. The button's grandparent is taken to
        // hold the wheels container as child 1, with the year wheel first and the month wheel
        // second.
        View ok = TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        // Confirming the dialog only sets the month; callers wait for the screen's views to change
        // themselves.
        ok.performClick();
    }

    static String cells(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the text of each id's TextView with single spaces. A separator is added only once
        // the builder is non-empty, so empty leading texts add no space. A missing id throws a
        // NullPointerException, and a view that is not a TextView throws a ClassCastException.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return b.toString();
    }

    /** The tab's headers, then its rows. */
    String tab(int i) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Selecting a tab posts work to the main looper; idling runs it so the page fragment
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup relies on each page fragment being tagged "f" plus its position.
        View page = a.getSupportFragmentManager().findFragmentByTag("f" + i).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder b = new StringBuilder(cells(page, R.id.tv_sub_title1, R.id.tv_sub_title2, R.id.tv_sub_title3, R.id.tv_sub_title4));
        for (int r = 0; r < list.getChildCount(); r++) b.append(" | ").append(cells(list.getChildAt(r), R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4));
        return b.toString();
    }

    @Test
    public void pickAMonthAndReadTheFourTabs() {
        TestBackend.waitFor(() -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE); // nothing finished this year
        pick(a, 2023, 11);
        // The test waits for both the visible pager and the first page fragment, because tab reads
        // that fragment's view.
        TestBackend.waitFor(() -> a.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE && a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        assertEquals("2023年11月", ((TopTitleBar) a.findViewById(R.id.top_bar)).getRightButton().toString());
        // The average column is the yearly count spread over 11 months: 2/11 = 0.18 and 1/11 =
        // 0.09. Likewise tab 2 shows 3/11 = 0.27.
        assertEquals("工程队 本月门店数 本年门店数 月均门店数 | 钱氏工程队 1.00 2.00 0.18 | 孙氏装饰队 0.00 1.00 0.09", tab(0));
        assertEquals("工程队 本月延期天数 本年延期天数 平均延期天数 | 钱氏工程队 0.00 0.00 0.00 | 孙氏装饰队 0.00 0.00 0.00", tab(1));
        assertEquals("工程队 本月返修次数 本年返修次数 平均返修次数 | 钱氏工程队 2.00 3.00 0.27 | 孙氏装饰队 0.00 0.00 0.00", tab(2));
        // Scores are averaged per finished project, not per month: 166/2 = 83.00 and 92/1 = 92.00.
        assertEquals("工程队 本月得分 本年得分 平均得分 | 钱氏工程队 78.00 166.00 83.00 | 孙氏装饰队 0.00 92.00 92.00", tab(3));
    }

    @Test
    public void aProjectFinishedThisMonthCountsOnRetry() {
        View empty = a.findViewById(R.id.empty_view);
        TestBackend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Finishing project 3 today puts it in the current month, so the retry finds data where
        // the first load found none.
        TestBackend.server.find("projects", "id", "3").addProperty("finishedDateStr", LocalDate.now().toString());
        TestBackend.server.find("projects", "id", "3").addProperty("delayDayNum", 3);
        // Clicking the empty view is what triggers the retry.
        empty.performClick();
        TestBackend.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f0") != null);
        // The 3 yearly delay days are averaged over the months so far this year, for example 3/4 =
        // 0.75 in April. The expected text is computed the same way, so the test holds in any
        // month.
        String perMonth = String.format("%.2f", 3.0 / LocalDate.now().getMonthValue());
        assertEquals("工程队 本月延期天数 本年延期天数 平均延期天数 | 钱氏工程队 3.00 3.00 " + perMonth, tab(1));
    }
}
