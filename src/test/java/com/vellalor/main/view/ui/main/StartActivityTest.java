/*
 * Checks that a first launch shows the privacy consent dialog with its agree button, after the
 * main looper has idled one second so the launcher's delayed work can run.
 */
package com.vellalor.main.view.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import backend.TestBackend;
import com.vellalor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstStartShowsThePrivacyConsent() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without advancing looper time the delayed dialog would not exist yet, and
        // getLatestDialog could return null.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestBackend.withText(dialog.getWindow().getDecorView(), activity.getString(R.string.i_agree)));
    }
}
