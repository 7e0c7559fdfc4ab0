/*
 * Exercises the main shell and the app update flow against the test backend, with a user logged in
 * by setUp. Tests that are not about updating remove the first entry of the backend's versions
 * list, so no update dialog gets in the way. The update helper prepares downloads, opens the
 * activity and waits for the dialog with the given tip, then confirms it. It idles the main looper
 * until an install intent appears and checks that intent and the size of the file behind its
 * content URI. The forced and failing variants add a versions entry with update 2 and check that
 * the dialog stays open.
 */
package com.vellalor.main.view.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** J5 the main shell, J7 the app update from the stand-in through FileDownloader to the install intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, whose shadow records activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
    }

    @Test
    public void shellHasFourTabsAndBackTwiceExits() {
        // With the first versions entry gone no newer version is offered, so no update dialog
        // covers the shell.
        TestBackend.server.list("versions").remove(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        String[] names = new String[tabs.getTabCount()];
        // Reads each tab's label from its custom view, so the order can be compared with the
        // main_tab string array.
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).getText().toString();
        assertArrayEquals(activity.getResources().getStringArray(R.array.main_tab), names);
        tabs.getTabAt(3).select();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment && f.isResumed()));
        // The first back press only shows the press-again toast; the second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.pressed_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsOffAskUntilNotRemindedAgain() {
        TestBackend.server.list("versions").remove(0);
        // With notifications reported as off, the activity shows a prompt dialog when it starts.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping don't-remind-again and then OK stores the app version under the tip key, which
        // the second launch checks so it can skip the prompt.
        click(activity.getString(R.string.not_tip_again));
        click(activity.getString(android.R.string.ok));
        assertEquals("3.5.0", PreferenceUtil.getString("open_notification_tip"));
        Dialog last = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the same object, which shows the second launch opened no new
        // prompt.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    private static void click(String text) {
        // Finds a view by its text in the newest dialog's window; if there is no such view,
        // performClick is called on null and throws.
        TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Opens MainActivity, waits for the update dialog and confirms it; FileDownloader's own service does the download. */
    private Dialog update(String tip) throws Exception {
        // Called before the activity is built, so the download setup is in place when the confirm
        // click starts the download.
        TestBackend.downloads();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tip) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirm is disabled while the download runs, so it cannot start a second download.
        assertFalse(dialog.findViewById(R.id.tv_confirm).isEnabled());
        // A wall-clock limit of 10 seconds, since the download runs on FileDownloader's own
        // threads and only real time lets it progress.
        long end = System.currentTimeMillis() + 10000;
        Intent install;
        // The install intent is started through the application context, so it is read from the
        // application's shadow and not the activity's.
        while ((install = shadowOf(app).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no install");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // FileDownloader's callbacks are posted with a delay
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.vellalor.enginmanage.fileprovider/download/enginmanage-3.6.0.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the content URI gives the size of the file the installer would open; matching
        // the served file's length shows the whole download landed.
        try (Cursor c = app.getContentResolver().query(install.getData(), null, null, null, null)) { // the file the installer gets
            assertTrue(c.moveToFirst());
            assertEquals(new File("stubs/backend/files/enginmanage-3.6.0.apk").length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        FileDownloader.getImpl().unBindService(); // the next test's app binds its own service
        return dialog;
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() throws Exception {
        Dialog dialog = update(app.getString(R.string.app_upgrade_tip));
        // An optional update's dialog closes once the install has started.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateKeepsItsDialog() throws Exception {
        // Adds an entry with update 2, which makes the dialog mandatory, while the downloaded
        // file, checked in update, stays the one named in the helper.
        TestBackend.server.list("versions").add(new JsonParser().parse("{\"version\": \"3.5.1\", \"update\": 2, \"fileName\": \"x.apk\"}"));
        Dialog dialog = update(app.getString(R.string.mandatory_app_upgrade_tip));
        // A forced dialog hides its cancel button and stays open after the download, at 100%, with
        // confirm enabled again so the install can be repeated.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals("正在下载中（100%）...", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void aFailedForcedUpdateCanBeTriedAgain() throws Exception {
        // This forced entry names a file the backend does not serve, so the download fails.
        TestBackend.server.list("versions").add(new JsonParser().parse("{\"version\": \"3.6.1\", \"update\": 2, \"fileName\": \"missing.apk\"}"));
        TestBackend.downloads();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.mandatory_app_upgrade_tip)) != null);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        confirm.performClick();
        long end = System.currentTimeMillis() + 10000;
        // Idles until the failure toast shows or 10 seconds pass; the checks below then show that
        // the dialog recovered.
        while (!"下载文件出错了".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // After the failure, confirm is enabled again and the forced dialog stays open, so the
        // user can try again.
        assertTrue(confirm.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The same unbinding that update does, needed here because this test does not use that
        // helper.
        FileDownloader.getImpl().unBindService();
    }
}
