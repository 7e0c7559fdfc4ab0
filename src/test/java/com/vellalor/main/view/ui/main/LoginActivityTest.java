/*
 * Covers SMS-code login on the login screen. setUp resets the backend, clears any logged-in user
 * and builds the activity, and close tears it down after each test. sendCode types a mobile number
 * and taps the get-code button. The tests then read the code the backend issued and tap login. One
 * test follows the successful path to the main screen with a token and user stored; the other
 * walks through the validation messages and a rejected code.
 */
package com.vellalor.main.view.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J2: log in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<LoginActivity> screen;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        // Without clearing it, a user left over from another test could make the screen behave as
        // already logged in.
        UserManager.setLoginUser(null);
        activity = (screen = Robolectric.buildActivity(LoginActivity.class).setup()).get();
    }

    /** The screen closes: its SMS countdown timer stops with it. */
    @After
    public void close() {
        // Taking the activity through pause, stop and destroy ends its countdown, so it does not
        // keep posting ticks into the next test.
        screen.pause().stop().destroy();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void sendCode(String mobile) {
        type(R.id.edt_phone, mobile);
        activity.findViewById(R.id.tv_get_code).performClick();
    }

    @Test
    public void theSentCodeLogsIn() {
        sendCode("13800000004");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        // The button switches to the countdown text only after the send request succeeds, so
        // waiting for it confirms that a code exists before it is read.
        TestBackend.waitFor(() -> getCode.getText().toString().endsWith("秒后重试"));
        assertFalse(getCode.isEnabled());
        type(R.id.edt_code, TestBackend.server.smsCode("13800000004"));
        activity.findViewById(R.id.tv_login).performClick();
        TestBackend.waitFor(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(TokenUtil.getToken().isEmpty());
        assertEquals("赵设计", UserManager.getLoginUser().getName());
    }

    @Test
    public void badMobileOrCodeShowsItsMessage() {
        sendCode("");
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        sendCode("1380000");
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_login).performClick();
        // Tapping login with the short number still in the field gives the same format message, so
        // login checks the number before the code.
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        sendCode("13800000004");
        TestBackend.waitFor(() -> !activity.findViewById(R.id.tv_get_code).isEnabled());
        // Picks a code that surely differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(R.id.edt_code, "000000".equals(TestBackend.server.smsCode("13800000004")) ? "111111" : "000000");
        activity.findViewById(R.id.tv_login).performClick();
        TestBackend.waitFor(() -> "验证码错误[400]".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", TokenUtil.getToken());
        // After the rejection the login button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
