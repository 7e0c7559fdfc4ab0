/*
 * Taps a file link inside an announcement and follows the download through the storage permission.
 * The link points at a file the test backend serves under /files/. Handing the link to the page's
 * WebViewClient requests both storage permissions with request code 2001. When both are granted,
 * FileDownloader saves the file to the app's external Downloads folder and starts a view intent
 * with a content URI. When both are denied, a toast is shown and nothing starts.
 */
package com.vellalor.main.view.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.WebView;

import backend.TestBackend;
import com.liulishuo.filedownloader.FileDownloader;
import com.vellalor.main.R;
import com.vellalor.main.bean.SystemMessageBean;
import com.vellalor.main.view.ui.home.announcement.AnnouncementActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectFileListActivityTest;
import com.vellalor.main.view.widget.BrowserView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J60 a file linked in a web page (here an announcement) downloaded through FileDownloader after the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class WebFileDownloadTest {
    /**
     * Both storage permissions, passed in this same order to grantPermissions and to the
     * permission result callback.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
        TestBackend.downloads();
    }

    @After
    public void tearDown() {
        // Unbinds the FileDownloader service after every test, whether or not a download ran.
        FileDownloader.getImpl().unBindService();
    }

    /** An announcement whose body links a file of the stand-in; the link followed as the page's WebView does on a tap. */
    private AnnouncementActivity clickLink() {
        SystemMessageBean m = new SystemMessageBean();
        m.id = 1;
        m.title = "平面方案";
        // The URL uses the backend's current port, so the link reaches plan1.pdf as it is served.
        String url = "http://127.0.0.1:" + TestBackend.server.port() + "/files/plan1.pdf";
        m.content = "<a href=\"" + url + "\">平面方案.pdf</a>";
        AnnouncementActivity a = Robolectric.buildActivity(AnnouncementActivity.class, new Intent().putExtra("SystemMessageBean", m)).setup().get();
        // BrowserView holds its WebView as its first child.
        WebView web = (WebView) ((BrowserView) a.findViewById(R.id.browser)).getChildAt(0);
        // Calls shouldOverrideUrlLoading on the client the page installed, which is the hook a
        // followed link goes through.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertEquals(2001, shadowOf(a).getLastRequestedPermission().requestCode);
        // Takes the permission request out of the queue, so later checks see only what the result
        // handler starts.
        shadowOf(app).getNextStartedActivity(); // the permission dialog
        return a;
    }

    @Test
    public void aLinkedFileIsDownloadedAndOpenedOnceStorageIsAllowed() throws Exception {
        AnnouncementActivity a = clickLink();
        // The grant is recorded on the application's shadow as well as reported to the callback,
        // so any later permission check also passes.
        shadowOf(app).grantPermissions(STORAGE);
        a.onRequestPermissionsResult(2001, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download completes asynchronously, so this polls until a started activity is queued.
        ProjectFileListActivityTest.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        // The type is the PDF MIME type, and the data is a FileProvider content URI under the
        // download path, not a file path.
        assertEquals(Intent.ACTION_VIEW + " application/pdf content://com.vellalor.enginmanage.fileprovider/download/plan1.pdf",
                view.getAction() + " " + view.getType() + " " + view.getData());
        // Byte-for-byte comparison of the file on the backend's disk with the copy saved in the
        // app's Downloads folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/plan1.pdf").toPath()),
                Files.readAllBytes(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plan1.pdf").toPath()));
    }

    @Test
    public void withoutStorageNothingIsDownloaded() {
        AnnouncementActivity a = clickLink();
        // Only the callback is told of the denial; no grant is recorded on the application.
        a.onRequestPermissionsResult(2001, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
