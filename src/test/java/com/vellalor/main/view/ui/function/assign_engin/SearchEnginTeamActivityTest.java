/*
 * Types keywords into the team search box and checks the result list. The list starts empty. A
 * keyword matching a team's name or a leader's name lists that team, and an empty keyword empties
 * the list again.
 */
package com.vellalor.main.view.ui.function.assign_engin;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.TestBackend;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchEnginTeamActivityTest {

    /** Types the keyword into the focused search box and waits for the reply. */
    private static void search(SearchEnginTeamActivity a, String keyword) {
        TopTitleBar bar = a.findViewById(R.id.top_bar);
        // Every EditText child of the title bar gets focus and then the keyword; no button is
        // pressed, so the search starts from the text change.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof EditText) {
                bar.getChildAt(i).requestFocus();
                ((EditText) bar.getChildAt(i)).setText(keyword);
            }
        // Waits for the refresh spinner to stop, which marks the reply as handled.
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void searchTeamsByNameOrLeaderThenClear() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
        SearchEnginTeamActivity a = Robolectric.buildActivity(SearchEnginTeamActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        assertEquals(0, rows.getAdapter().getItemCount());
        search(a, "工程"); // the team's department, not the inner clerks' 工程部
        // A single team matches, because the keyword is compared with teams and not with the
        // office's own departments.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(withText(rows, "钱氏工程队"));
        search(a, "钱队长");
        assertNotNull(withText(rows, "钱队长"));
        // An empty keyword clears the results instead of listing every team.
        search(a, "");
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
