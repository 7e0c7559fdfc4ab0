/*
 * Follows a push notification click across three screens. JPushOpenClickActivity reads the
 * JMessageExtra JSON and starts StartActivity, putting the notification's content into a bundle.
 * StartActivity, after its delayed launch work, starts the next screen. With a token, MainActivity
 * opens ProjectDetailActivity for a projectId. Without a token, an examId sends the user to
 * LoginActivity, whose intent carries the exam screen's name and the id.
 */
package com.vellalor.main.jpushd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.TestBackend;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.view.ui.function.examination.ExaminationPageActivity;
import com.vellalor.main.view.ui.main.LoginActivity;
import com.vellalor.main.view.ui.main.MainActivity;
import com.vellalor.main.view.ui.main.StartActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J6: a notification click opens its screen through StartActivity and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class JPushOpenClickActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh backend data and a logged-in user, so a saved token exists
        // unless the test clears it.
        TestBackend.fresh();
        TestBackend.loginAs("13800000003");
    }

    /** The notification click, then the screen that StartActivity opens next. */
    private static Intent clickThenStart(String extras) {
        // Only n_extras changes between tests. n_content is the text checked just below as the
        // alert in the forwarded bundle.
        Intent click = new Intent().putExtra("JMessageExtra", "{\"msg_id\": \"7\", \"rom_type\": 1, \"n_title\": \"项目通知\", \"n_content\": \"有新项目\", \"n_extras\": " + extras + "}");
        Activity jpush = Robolectric.buildActivity(JPushOpenClickActivity.class, click).setup().get();
        Intent start = shadowOf(jpush).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("有新项目", start.getBundleExtra(MainActivity.JUMP_ACTIVITY_DATA).getString("cn.jpush.android.ALERT"));
        Activity activity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // Runs delayed launch tasks, then waits until StartActivity finishes; by then it has
        // queued the screen it opens next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestBackend.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void projectNotificationOpensTheProject() {
        Intent main = clickThenStart("{\"projectId\": 1}");
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent detail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The project id travels as a long extra named id; -1 would only come back if that extra
        // were missing.
        assertEquals(1L, detail.getLongExtra("id", -1));
    }

    @Test
    public void examNotificationWithoutTokenGoesThroughLogin() {
        // Clearing the token before the click makes StartActivity go to LoginActivity instead of
        // MainActivity.
        TokenUtil.clearToken();
        Intent login = clickThenStart("{\"examId\": 5}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The exam screen's class name and its id, stored under ECHO_EXAM_ID, are carried on the
        // login intent itself.
        assertEquals(ExaminationPageActivity.class.getName(), login.getStringExtra(MainActivity.JUMP_ACTIVITY));
        assertEquals(5L, login.getBundleExtra(MainActivity.JUMP_ACTIVITY_DATA).getLong("ECHO_EXAM_ID"));
    }
}
