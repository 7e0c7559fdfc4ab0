/*
 * Covers the My tab of the main screen: the profile, about and version, the privacy policy page
 * and logout. myTab builds MainActivity for the user that setUp logs in and selects the fourth
 * tab. It then waits until the version check has either shown its dialog or found no version to
 * offer, so later dialog lookups see a settled state. Each test then taps a settings row and
 * checks the dialog, started intent or stored state that follows.
 */
package com.vellalor.main.view.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.TestBackend;
import com.google.android.material.tabs.TabLayout;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;
import com.vellalor.main.view.ui.main.LoginActivity;
import com.vellalor.main.view.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J8 profile, J9 about and version, J10 privacy policy, J11 log out: the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * Set by myTab; the tests read it only after calling myTab.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        TestBackend.loginAs("13800000002");
    }

    /** MainActivity on the My tab, once the version check has answered. */
    private View myTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_main)).getTabAt(3).select();
        View root = activity.findViewById(R.id.wsi_about).getRootView();
        // When the versions list has been emptied no dialog shows, so the second condition ends
        // the wait in that case.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null || TestBackend.server.list("versions").size() == 0);
        return root;
    }

    private static void clickInDialog(String text) {
        TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void profileShowsTheClerkFromTheServer() {
        // Clearing the cached user makes the tab fill in the name from the server's answer rather
        // than from a stored user.
        UserManager.setLoginUser(null);
        View my = myTab();
        TestBackend.waitFor(() -> "李监理".equals(((TextView) my.findViewById(R.id.tv_my_name)).getText().toString()));
        assertEquals("华东运营区", ((TextView) my.findViewById(R.id.tv_my_position)).getText().toString());
    }

    @Test
    public void aboutOffersTheNewVersion() {
        View my = myTab();
        // The update dialog from startup is dismissed, so the about row's own dialog is the latest
        // one later.
        ShadowDialog.getLatestDialog().dismiss();
        WidgetSettingItem about = my.findViewById(R.id.wsi_about);
        // The right-hand text changes to the new-version flag only after the version check
        // answers.
        TestBackend.waitFor(() -> activity.getString(R.string.new_version_flag).contentEquals(about.getRightText()));
        about.performClick();
        assertNotNull(TestBackend.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.app_upgrade_tip)));
    }

    @Test
    public void aboutShowsTheVersionWhenCurrent() {
        TestBackend.server.list("versions").remove(0);
        View my = myTab();
        my.findViewById(R.id.wsi_about).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestBackend.withText(dialog, activity.getString(R.string.current_version)));
        assertNotNull(TestBackend.withText(dialog, "3.5.0"));
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        // The policy opens in the in-app browser; building that activity from the intent lets the
        // test check the loaded URL and the zoom.
        myTab().findViewById(R.id.wsi_private).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonBrowserActivity.class.getName(), page.getComponent().getClassName());
        CommonBrowserActivity browser = Robolectric.buildActivity(CommonBrowserActivity.class, page).setup().get();
        WebView web = findWebView(browser.getWindow().getDecorView());
        assertEquals("https://terms.example/provision.html", shadowOf(web).getLastLoadedUrl());
        // The browser sets the text zoom to 200 percent.
        assertEquals(200, web.getSettings().getTextZoom());
    }

    private static WebView findWebView(View v) {
        // Searches the view tree depth-first and returns the first WebView found, or null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() {
        myTab().findViewById(R.id.wsi_logout).performClick();
        // Logout asks for confirmation; OK clears the token and opens login as a fresh task.
        clickInDialog(activity.getString(android.R.string.ok));
        assertEquals("", TokenUtil.getToken());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(activity.isFinishing());
    }
}
