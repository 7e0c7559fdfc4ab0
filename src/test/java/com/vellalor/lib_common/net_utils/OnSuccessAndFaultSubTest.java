/*
 * Feeds OnSuccessAndFaultSub replies of the form status, message, data and records which listener
 * callback each reply reached. Status 200 goes to onSuccess with the data. Status 300 goes to
 * onError, empties the saved token and starts LoginActivity with flags that clear the old task and
 * start a new one. Any other status goes to onError and leaves both the token and the started
 * activities untouched.
 */
package com.vellalor.lib_common.net_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnSuccessAndFaultSubTest {
    /**
     * JUnit builds a new instance for each test method, so the buffer only ever holds the calls
     * made by one reply.
     */
    private final StringBuilder calls = new StringBuilder();

    /** Feeds one reply {status, message, data} through the subscriber and returns what the listener saw. */
    private String reply(String json) {
        // The TypeToken keeps the generic type, so data is parsed as a plain Object. Gson then
        // reads the number 7 as the double 7.0, which is why the first test expects {id=7.0}.
        BaseResponse<Object> response = new Gson().fromJson(json, new TypeToken<BaseResponse<Object>>() {}.getType());
        new OnSuccessAndFaultSub<Object>(new OnSuccessAndFaultListener<Object>() {
            public void onSuccess(BaseResponse baseBean, Object data) { calls.append("success ").append(data); }
            public void onFailure(String msg) { calls.append("failure ").append(msg); }
            public void onError(int status, String msg) { calls.append("error ").append(status).append(' ').append(msg); }
        }).onNext(response);
        return calls.toString();
    }

    @Test
    public void status200PassesTheDataToOnSuccess() {
        assertEquals("success {id=7.0}", reply("{\"status\":200,\"message\":\"ok\",\"data\":{\"id\":7}}"));
    }

    @Test
    public void status300ClearsTheTokenAndOpensLoginByName() {
        TokenUtil.saveToken("t1");
        assertEquals("error 300 未登录", reply("{\"status\":300,\"message\":\"未登录\"}"));
        // An empty string, not null, is what a cleared token reads as.
        assertEquals("", TokenUtil.getToken());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vellalor.main.view.ui.main.LoginActivity", intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void otherStatusReachesOnErrorAndKeepsTheToken() {
        TokenUtil.saveToken("t1");
        assertEquals("error 500 出错了", reply("{\"status\":500,\"message\":\"出错了\"}"));
        assertEquals("t1", TokenUtil.getToken());
        // With no login screen queued, getNextStartedActivity returns null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
