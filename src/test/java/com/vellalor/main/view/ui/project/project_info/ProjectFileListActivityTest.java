/*
 * Exercises ProjectFileListActivity reached the way a clerk reaches it: open builds the detail
 * screen, taps its material item, builds the list from the intent that tap started, and waits for
 * the slot groups. The helpers render group and child views straight from ProjectFileAdapter and
 * flatten them into one string of slots, required marks and file rows. Uploads are fed through the
 * Picker provider and a registered input stream. Downloads go through FileDownloader, whose
 * delayed callbacks need until to advance the main looper's clock. After each change the backend's
 * records are read back to confirm it.
 */
package com.vellalor.main.view.ui.project.project_info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.ProjectFileAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J59 the project's files: listed by slot, uploaded, downloaded through FileDownloader, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFileListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService(); // the next test's app binds its own service
    }

    /** The file list as the detail's material item opens it, once loaded. */
    static ProjectFileListActivity open(String mobile, long projectId) {
        ProjectDetailActivity detail = ProjectDetailActivityTest.open(mobile, projectId);
        detail.findViewById(R.id.wsi_material).performClick();
        // The intent the material tap started is handed straight to buildActivity, so the list
        // gets exactly the extras the detail sent.
        ProjectFileListActivity a = Robolectric.buildActivity(ProjectFileListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // At least one group means the first load has been bound.
        TestBackend.waitFor(() -> adapter(a).getGroupCount() > 0);
        return a;
    }

    static ProjectFileAdapter adapter(ProjectFileListActivity a) {
        return (ProjectFileAdapter) ((ExpandableListView) a.findViewById(R.id.elv_content)).getExpandableListAdapter();
    }

    /** Slots (* required) with their files: name, uploader, size and the delete button. */
    static String files(ProjectFileListActivity a) {
        StringBuilder b = new StringBuilder();
        ProjectFileAdapter ad = adapter(a);
        for (int g = 0; g < ad.getGroupCount(); g++) {
            // Views are rendered from the adapter with no parent or recycled view, so the result
            // depends on the adapter's data alone and not on which rows the list has laid out.
            View v = ad.getGroupView(g, false, null, null);
            // Each group reads as name[files], with a leading * when the required marker is
            // visible, and groups are joined by ";": "*门店平面图[]" is a required slot with no files.
            b.append(g > 0 ? ";" : "").append(v.findViewById(R.id.tv_necessary).getVisibility() == View.VISIBLE ? "*" : "").append(ad.getGroup(g).fileName).append("[");
            for (int c = 0; c < ad.getChildrenCount(g); c++) {
                View f = child(a, g, c);
                // Each file reads name, uploader, size and delete label, separated by spaces;
                // hidden views add "", so a file this clerk may not delete ends in a space.
                b.append(c > 0 ? "," : "").append(text(f, R.id.tv_file_name)).append(" ").append(text(f, R.id.tv_user_name))
                        .append(" ").append(text(f, R.id.tv_size)).append(" ").append(text(f, R.id.tv_delete));
            }
            b.append("]");
        }
        return b.toString();
    }

    static View child(ProjectFileListActivity a, int g, int c) {
        return adapter(a).getChildView(g, c, false, null, null);
    }

    static String text(View v, int id) {
        View t = v.findViewById(id);
        // Visibility decides, not content: a view that holds text but is INVISIBLE or GONE reads
        // as "".
        return t.getVisibility() == View.VISIBLE ? ((TextView) t).getText().toString() : "";
    }

    /** Like TestBackend.waitFor, advancing the clock: FileDownloader posts its callbacks with a delay. */
    public static void until(BooleanSupplier done) {
        // Gives up after ten seconds of wall-clock time and throws, so a stuck download fails the
        // test rather than hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass advances the main looper's clock by 50 ms and runs what is due, so
            // callbacks posted with a delay get to run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A picker's provider: it names the picked file (the last segment); the bytes come from registerInputStream. */
    public static class Picker extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{uri.getLastPathSegment()});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers queries; insert returns null and delete and update report zero
         * rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadToASlotThenDelete() throws Exception {
        ProjectFileListActivity a = open("13800000002", 1);
        assertEquals("南京西路店", ((TopTitleBar) a.findViewById(R.id.top_bar)).getTitle().toString());
        // Project 1 starts with an empty required first slot, then one file each in the photo slot
        // and the required drawing slot; sizes are byte counts.
        assertEquals("*门店平面图[];现场照片[门头.png 李监理 74B 删除];*设计图纸[平面方案.pdf 赵设计 62B 删除]", files(a));
        assertFalse(TestBackend.server.find("projects", "id", "1").get("fileUpdateFlag").getAsBoolean()); // the red dot is seen

        // A file picked for the first slot: a content uri, as a picker answers.
        Robolectric.setupContentProvider(Picker.class, "picker");
        Uri picked = Uri.parse("content://picker/平面图.pdf");
        // "plan v2" is 7 bytes, which is why the uploaded row later shows 7B.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("plan v2".getBytes()));
        // Tapping the first slot's upload button must start an ACTION_GET_CONTENT picker for a
        // result, as the next lines check.
        adapter(a).getGroupView(0, false, null, null).findViewById(R.id.tv_up_file).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering that request with RESULT_OK and the content uri is what starts the upload into
        // slot 0.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Rendered again while the upload runs, the group shows its progress bar, and the upload
        // button turns INVISIBLE, which keeps its space in the layout.
        View busy = adapter(a).getGroupView(0, false, null, null);
        assertEquals(View.VISIBLE, busy.findViewById(R.id.pb_progress).getVisibility()); // the upload's progress
        assertEquals(View.INVISIBLE, busy.findViewById(R.id.tv_up_file).getVisibility());
        // One child in slot 0 means the upload finished and the list was reloaded.
        TestBackend.waitFor(() -> adapter(a).getChildrenCount(0) == 1);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(files(a).startsWith("*门店平面图[平面图.pdf 李监理 7B 删除];"));
        JsonObject p = TestBackend.server.find("projects", "id", "1"), stored = TestBackend.server.find("projectFiles", "fileName", "平面图.pdf");
        // The stored fileUrl names a file inside the server's uploads folder, so the bytes on disk
        // can be compared with those picked.
        File served = new File(TestBackend.server.uploads, stored.get("fileUrl").getAsString());
        assertEquals("plan v2", new String(Files.readAllBytes(served.toPath())));
        // The uploaded copy is removed from the uploads folder so it does not stay behind between
        // runs; the assertion also proves it existed.
        assertTrue(served.delete());
        assertEquals("1 0", p.get("dataStatus") + " " + p.get("isImproved")); // every required slot filled

        child(a, 0, 0).findViewById(R.id.tv_delete).performClick();
        TestBackend.waitFor(() -> adapter(a).getChildrenCount(0) == 0);
        assertNull(TestBackend.server.find("projectFiles", "fileName", "平面图.pdf"));
        // With the first required slot empty again, the project flips back to dataStatus 0 and
        // isImproved 1.
        assertEquals("0 1", p.get("dataStatus") + " " + p.get("isImproved"));
    }

    @Test
    public void downloadThenOpen() throws Exception {
        TestBackend.downloads();
        ProjectFileListActivity a = open("13800000002", 1);
        // Slot 1's only file is the photo; its download label starts the FileDownloader transfer.
        child(a, 1, 0).findViewById(R.id.tv_download).performClick();
        // The same label turns to 打开 once the file is on the device, so it doubles as the open
        // action.
        until(() -> text(child(a, 1, 0), R.id.tv_download).equals("打开"));
        // The file lands in the app's external Pictures folder under its served name, and its
        // bytes must equal the source file's exactly.
        File image = new File(app.getExternalFilesDir("Pictures"), "store1.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/store1.png").toPath()), Files.readAllBytes(image.toPath()));

        // A second tap on the same label opens the file: an ACTION_VIEW intent with the image/png
        // type and a FileProvider content uri.
        child(a, 1, 0).findViewById(R.id.tv_download).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " image/png content://com.vellalor.enginmanage.fileprovider/pictures/store1.png",
                view.getAction() + " " + view.getType() + " " + view.getData());
        // Opened again, the list knows the file is here.
        assertEquals("打开", text(child(open("13800000002", 1), 1, 0), R.id.tv_download));
    }

    @Test
    public void aClerkOffTheProjectMayNotChangeItsFiles() {
        ProjectFileListActivity a = open("13800000005", 1); // the team leader of other projects
        // The upload button is not in its selected state for this clerk, yet the delete label
        // below can still be tapped and reaches the backend.
        assertFalse(adapter(a).getGroupView(0, false, null, null).findViewById(R.id.tv_up_file).isSelected());
        child(a, 1, 0).findViewById(R.id.tv_delete).performClick();
        // The refusal comes back as a toast carrying the backend's message and status.
        TestBackend.waitFor(() -> "无权操作该项目的资料[400]".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the file stays both in the list and in the backend's records.
        assertEquals(1, adapter(a).getChildrenCount(1));
        assertTrue(TestBackend.server.find("projectFiles", "id", "1") != null);
    }

    @Test
    public void aFailedDownloadLeavesTheFileToDownload() throws Exception {
        TestBackend.downloads();
        // Points the file record at a name that neither files folder holds, so the server answers
        // the download with 404.
        TestBackend.server.find("projectFiles", "id", "2").addProperty("fileUrl", "gone.pdf");
        ProjectFileListActivity a = open("13800000002", 1);
        child(a, 2, 0).findViewById(R.id.tv_download).performClick();
        // until rather than waitFor, since the failure reaches the list through FileDownloader's
        // delayed callbacks.
        until(() -> "下载文件出错了".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed download the label stays 下载, so the clerk can try again.
        assertEquals("下载", text(child(a, 2, 0), R.id.tv_download));
    }
}
