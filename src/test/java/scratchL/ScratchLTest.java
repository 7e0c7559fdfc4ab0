package scratchL;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.core.content.FileProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
@RunWith(RobolectricTestRunner.class)
public class ScratchLTest {
    @Test public void t() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().resolveContentProvider("com.vellalor.enginmanage.fileprovider", PackageManager.GET_META_DATA);
        System.out.println("DBG info " + info + " " + (info == null ? "" : info.grantUriPermissions + " " + info.metaData));
        File picked = new File(app.getCacheDir(), "a.pdf");
        Files.write(picked.toPath(), "x".getBytes());
        android.net.Uri u = FileProvider.getUriForFile(app, "com.vellalor.enginmanage.fileprovider", picked);
        System.out.println("DBG uri " + u);
        try { System.out.println("DBG q " + app.getContentResolver().query(u, null, null, null, null)); } catch (Exception e) { e.printStackTrace(System.out); }
        try { System.out.println("DBG in " + app.getContentResolver().openInputStream(u)); } catch (Exception e) { e.printStackTrace(System.out); }
        try (android.database.Cursor c = app.getContentResolver().query(u, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            System.out.println("DBG c " + c.moveToFirst() + " " + c.getColumnCount() + " " + c.getString(0));
        } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("DBG path " + com.vellalor.lib_common.utils.PathUtils.getPath(app, u.toString()));
    }
}
