/*
 * Follows the launcher screen through consent, the guide and the login decisions against the test
 * backend. start builds the activity and idles the main looper for one second, so the delayed
 * start logic runs and shows its dialog; click taps a labelled view in the newest dialog. The
 * tests cover four paths: agreeing and going through the guide to login, and declining, which
 * exits the process. They also cover a stored token that leads to the main screen, and an expired
 * token that is cleared before login opens as a new task.
 */
package com.vellalor.main.view.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

/** J1 privacy consent and guide, J3 auto-login, J4 an expired session, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    private static StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The launcher acts after a delay; idling one second of looper time lets its posted work
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static void click(String text) {
        TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void agreeingShowsTheGuideThenLogin() {
        StartActivity activity = start();
        // The tip text is built from the same string resource and arguments, so the exact view
        // holding it can be found.
        TextView tip = (TextView) TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.private_and_service_rule_tip,
                activity.getString(R.string.app_name), activity.getString(R.string.app_name), activity.getString(R.string.private_and_service_rule), activity.getString(R.string.app_name), activity.getString(R.string.private_and_service_rule)));
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonBrowserActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("https://terms.example/provision.html", policy.getStringExtra("browser_content"));
        click(activity.getString(R.string.i_agree));
        assertTrue(PreferenceUtil.getBoolean("is_agree_private_rule", false));
        View guide = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, guide.getVisibility());
        TestBackend.withText(guide, "立即体验").performClick();
        // Tapping the guide's last button records that the first run is over.
        assertFalse(PreferenceUtil.getBoolean("firstTime", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitingEndsTheApp() {
        StartActivity activity = start();
        SecurityManager before = System.getSecurityManager();
        // The exit click calls System.exit; this manager allows every permission but turns exit
        // into a SecurityException, so the test JVM keeps running and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(activity.getString(R.string.exit_app));
            // Reached only if the click returned without calling exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored in finally, so later tests run without the exit
            // trap.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // Declining leaves the consent flag unset.
        assertFalse(PreferenceUtil.getBoolean("is_agree_private_rule", false));
    }

    @Test
    public void storedTokenLogsInAutomatically() {
        TestBackend.loginAs("13800000003");
        StartActivity activity = start();
        TestBackend.waitFor(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("王经理", com.vellalor.lib_common.data.UserManager.getLoginUser().getName());
    }

    @Test
    public void expiredTokenIsClearedAndLoginOpens() {
        TestBackend.loginAs("13800000003");
        // Replaces the token stored by loginAs with one the backend rejects.
        TokenUtil.saveToken("expired");
        StartActivity activity = start();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("", TokenUtil.getToken());
        // Login is started through the application with the new-task and clear-task flags, so the
        // intent is read from the application's shadow.
        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("登录已过期，请重新登录[300]", ShadowToast.getTextOfLatestToast());
    }
}
