/*
 * Checks the person search screen in its two modes, chosen by the boolean person extra. In
 * contacts mode a tap dials the person; otherwise a tap returns the person to the caller and
 * closes. Each test resets the backend; open then signs in, builds the screen and waits for its
 * first load. search types into the title bar and waits again, and paging is tested on an enlarged
 * data set.
 */
package com.vellalor.main.view.ui.function.build_project;

import static backend.TestBackend.waitFor;
import static backend.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.PersonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SearchPersonActivityTest {

    private static SearchPersonActivity open(Intent intent) throws Exception {
        TestBackend.loginAs("13800000002");
        SearchPersonActivity a = Robolectric.buildActivity(SearchPersonActivity.class, intent).setup().get();
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
        return a;
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static void search(SearchPersonActivity a, String keyword) {
        TopTitleBar bar = a.findViewById(R.id.top_bar);
        // Only the title bar's direct children are checked for the search field.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof EditText) { // typed by the user: focused first
                bar.getChildAt(i).requestFocus();
                ((EditText) bar.getChildAt(i)).setText(keyword);
            }
        // The wait makes sure counts checked after a search belong to the new keyword.
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) a.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void contactsSearchAndDialAColleague() throws Exception {
        TestBackend.fresh();
        SearchPersonActivity a = open(new Intent().putExtra("person", true));
        assertEquals(4, rows(a).getAdapter().getItemCount()); // the inner clerks, not the engineering team
        search(a, "王");
        assertEquals(1, rows(a).getAdapter().getItemCount());
        assertTrue(withText(rows(a), "13800000003") != null && withText(rows(a), "工程部") != null);
        ((View) withText(rows(a), "王经理").getParent().getParent()).performClick();
        // Contacts mode starts a dial intent with the person's number as a tel URI instead of
        // returning a result.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
        search(a, "无此人");
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void selectModeReturnsThePersonWithoutPhone() throws Exception {
        TestBackend.fresh();
        SearchPersonActivity a = open(new Intent());
        // Select mode shows no phone numbers.
        assertNull(withText(rows(a), "13800000004"));
        ((View) withText(rows(a), "赵设计").getParent().getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the whole person as a Parcelable under the person key.
        PersonBean p = shadowOf(a).getResultIntent().getParcelableExtra("person");
        assertEquals(4, p.getId());
        assertEquals("设计部", p.getDepartmentName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagesLoadOnScrollUntilTheLast() throws Exception {
        TestBackend.fresh();
        // The sample data is read, extended with 21 clerks and written to a temp file for the
        // server to load, giving more clerks than one page holds.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/backend/sample.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray clerks = data.getAsJsonArray("clerks");
        for (int i = 0; i < 21; i++)
            clerks.add(new JsonParser().parse("{\"id\":" + (100 + i) + ",\"name\":\"员工" + i + "\",\"mobile\":\"1390000" + (1000 + i) + "\",\"clerkType\":1,\"departmentId\":1}"));
        File f = File.createTempFile("clerks", ".json");
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        TestBackend.server.load(f);
        SearchPersonActivity a = open(new Intent().putExtra("person", true));
        // The first page holds 20 rows. Scrolling to its last row loads the rest: 25, the 21 added
        // plus the four the contacts test lists.
        assertEquals(20, rows(a).getAdapter().getItemCount());
        rows(a).scrollToPosition(19);
        waitFor(() -> rows(a).getAdapter().getItemCount() == 25);
    }
}
