package com.vellalor.main.view.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
    }

    @Test
    public void update() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 1000, 1000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.app_upgrade_tip)) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        TestBackend.withText(d.getWindow().getDecorView(), activity.getString(R.string.yes)).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (Exception e) {}
        }
        System.out.println("content " + ((TextView) d.findViewById(R.id.tv_content)).getText() + " showing " + d.isShowing());
        Intent next;
        while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) System.out.println("started " + next + " " + next.getData());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
