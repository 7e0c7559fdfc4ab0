package com.vellalor.main.view.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void smsCodeLogsIn() {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000002");
        activity.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        TestBackend.waitFor(() -> !getCode.isEnabled());
        System.out.println("countdown " + getCode.getText());
        ((EditText) activity.findViewById(R.id.edt_code)).setText(TestBackend.server.smsCode("13800000002"));
        activity.findViewById(R.id.tv_login).performClick();
        TestBackend.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(next + " token " + TokenUtil.getToken() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
