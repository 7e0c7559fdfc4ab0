/*
 * Starts the test backend, launches StartActivity on a 360x640dp xhdpi screen, and saves what it
 * shows as a PNG. The activity's decor view is drawn into a bitmap of its own size. If a dialog is
 * showing, the screen is dimmed and the dialog's decor view is drawn centred on top.
 */
package com.vellalor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.vellalor.main.view.ui.main.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.TestBackend;

/** The start command (README): the backend stand-in on 127.0.0.1, the launcher activity, a PNG of the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend starts before the activity is built, and its port is printed.
        System.out.println("backend stand-in on http://127.0.0.1:" + TestBackend.fresh().port());
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper by one second and runs the tasks posted in that window, so
        // delayed launch steps run before anything is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which at xhdpi (2x) of 360x640dp is
        // about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // 0x80000000 is black at alpha 0x80, about half opacity, laid over the whole screen
            // under the dialog.
            canvas.drawColor(0x80000000);
            // Centres the dialog: for a 720-pixel screen and a 600-pixel-wide dialog, the x shift
            // is (720 - 600) / 2 = 60.
            canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
