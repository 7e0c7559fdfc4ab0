/*
 * Checks SearchProjectInfoActivity as the designer uses it. setUp logs in and builds the screen.
 * search types a keyword into the EditText found inside the title bar, waits for the expected row
 * count or the empty view, and then lays the list out so rows can be read and clicked. The tests
 * cover matches across all projects and store addresses, opening a result, and clearing the
 * keyword.
 */
package com.vellalor.main.view.ui.project.project_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchProjectInfoActivityTest {
    SearchProjectInfoActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000004");
        activity = Robolectric.buildActivity(SearchProjectInfoActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /** The title bar's search field, focused as when tapped. */
    static EditText searchBox(View v) {
        // Depth-first search for the first EditText that takes focus; requestFocus doubles as the
        // check, so the field returned is already focused, as a tap leaves it.
        if (v instanceof EditText && v.requestFocus()) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = searchBox(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** Types the keyword and waits for its rows (count), or for the empty view when none. */
    void search(String keyword, int count) {
        // No search key is pressed: only the text changes.
        searchBox(activity.findViewById(R.id.top_bar)).setText(keyword);
        View empty = activity.findViewById(R.id.empty_view);
        // A count of 0 means waiting for the empty view; any other count waits for exactly that
        // many rows.
        TestBackend.waitFor(() -> count == 0 ? empty.getVisibility() == View.VISIBLE : list.getAdapter().getItemCount() == count);
        // Layout creates the row views that the tests read and click through getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void searchByKeywordAndOpen() {
        search("店", 7); // every project, not only the designer's own
        search("淮海", 1);
        assertEquals("淮海路店 华东/上海/黄浦", ((TextView) list.getChildAt(0).findViewById(R.id.tv_project_name)).getText() + " "
                + ((TextView) list.getChildAt(0).findViewById(R.id.tv_area_name)).getText());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName() + " 2", detail.getComponent().getClassName() + " " + detail.getLongExtra("id", 0));
    }

    @Test
    public void noMatchShowsEmptyAndClearingEmptiesTheList() {
        search("长宁路", 1); // the store address counts too
        search("不存在的店", 0);
        searchBox(activity.findViewById(R.id.top_bar)).setText("");
        // Clearing the keyword empties the list without showing the empty view, unlike a search
        // that matches nothing.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
