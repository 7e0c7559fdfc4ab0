/*
 * Drives the announcement list screen under Robolectric against the test backend. The static open
 * helper clicks the home tab's more link and starts the list from the intent that click produced.
 * It then waits until the recycler has laid out a row. rows and flag are the lookups the tests
 * here and in other test classes reuse. One test checks the unread flags and that opening a row
 * clears its flag; the other loads an enlarged sample with 25 extra announcements to check that
 * the list loads in pages.
 */
package com.vellalor.main.view.ui.home.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.TestBackend;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.view.ui.home.HomeFragmentTest;
import com.vellalor.main.view.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from reset backend state, so read flags and data files loaded by one
        // test do not leak into the next.
        TestBackend.fresh();
    }

    /** The list as the home tab's "更多" opens it, once its first page arrived. */
    public static AnnouncementListActivity open(MainActivity main) {
        TestBackend.withText(HomeFragmentTest.homeView(main), "更多").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class, intent).setup().get();
        // The first page arrives asynchronously; waiting on the laid-out child count rather than
        // the adapter count ensures flag can read bound views.
        TestBackend.waitFor(() -> rows(list).getChildCount() > 0);
        return list;
    }

    static RecyclerView rows(AnnouncementListActivity list) {
        return list.findViewById(R.id.recyclerView);
    }

    public static String flag(AnnouncementListActivity list, int row) {
        // Looks up by child index, so it only sees rows currently laid out, not adapter positions
        // that have scrolled away.
        return ((TextView) rows(list).getChildAt(row).findViewById(R.id.tv_read_flag)).getText().toString();
    }

    @Test
    public void listMarksUnreadAndOpensOne() {
        AnnouncementListActivity list = open(HomeFragmentTest.home("13800000002"));
        assertEquals(3, rows(list).getAdapter().getItemCount());
        assertEquals("未读", flag(list, 0));
        // An empty flag text marks an announcement that has been read.
        assertEquals("", flag(list, 2));
        assertEquals("新版本上线", ((TextView) rows(list).getChildAt(2).findViewById(R.id.tv_title)).getText().toString());

        rows(list).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, ((SystemMessageBean) open.getParcelableExtra("SystemMessageBean")).getId());
        // The flag clears only after a backend round trip, hence a wait instead of a plain
        // assertion.
        TestBackend.waitFor(() -> flag(list, 0).isEmpty());
    }

    @Test
    public void listPagesByTwenty() throws Exception {
        JsonObject data = new Gson().fromJson(new FileReader("stubs/backend/sample.json"), JsonObject.class);
        JsonArray notes = data.getAsJsonArray("notifications");
        // Adds 25 announcements with ids 100 to 124; with the 3 the sample already yields, that is
        // 28, so a first page of 20 leaves 8 for the second.
        for (int i = 100; i < 125; i++)
            notes.add(new Gson().fromJson("{\"id\":" + i + ",\"kind\":\"announcement\",\"title\":\"公告" + i + "\",\"content\":\"\"}", JsonObject.class));
        File file = File.createTempFile("home", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // The backend is reloaded before the activity opens, so the first page request already
        // sees the enlarged list.
        TestBackend.server.load(file);
        AnnouncementListActivity list = open(HomeFragmentTest.home("13800000002"));
        assertEquals(20, rows(list).getAdapter().getItemCount());
        // Scrolling to the last loaded row makes the list request the next page; a count of 28
        // shows that the remaining 8 arrived.
        rows(list).scrollToPosition(19);
        TestBackend.waitFor(() -> rows(list).getAdapter().getItemCount() == 28);
    }
}
