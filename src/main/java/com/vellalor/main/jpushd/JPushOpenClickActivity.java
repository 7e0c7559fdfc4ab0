/*
 * Handles a tap on a push notification: it reads the message JSON from the launching intent,
 * reports the open to JPush, then passes the title, content and extras to StartActivity and closes
 * itself. The launch sits in the finally block, so it always happens. A missing or malformed
 * message still opens the start screen, with empty strings. The vendor code parsed from the
 * message is used only for the open report and a log label.
 */
package com.vellalor.main.jpushd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.view.ui.main.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushOpenClickActivity extends Activity {
    private static final String TAG = "OpenClickActivity";
    private TextView mTextView;
    /**
     * Keys read from the notification JSON. optString turns a missing key into an empty string,
     * and optInt turns a missing vendor code into 0.
     */
    private static final String KEY_TITLE = "n_title";

    private static final String KEY_CONTENT = "n_content";

    private static final String KEY_EXTRAS = "n_extras";

    private static final String KEY_MSGID = "msg_id";

    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        // A bare TextView is enough here, since the activity finishes as soon as it has forwarded
        // the data.
        setContentView(mTextView);
        handleOpenClick();
    }

    private void handleOpenClick() {
        String msgId = null;
        String notiTitle = "";
        String notiContent = "";
        String notiExtra = "";
        String msgContent = null;

        byte whichPushSDK = 0;
        DebugLog.d(TAG, "用户点击打开了通知");

        // The data URI is tried first. The "JMessageExtra" extra is used only when the URI gives
        // nothing.
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(msgContent) && getIntent().getExtras() != null) {
            msgContent = getIntent().getExtras().getString("JMessageExtra");
        }
        DebugLog.e(TAG, "msg content is " + msgContent);

        try {
            //点击的通知消息
            if (!TextUtils.isEmpty(msgContent)) {
                JSONObject contentJson = new JSONObject(msgContent);
                msgId = contentJson.optString(KEY_MSGID);
                // A missing key gives 0, which getPushSDKName maps to its default label. The byte
                // cast keeps only the low eight bits, so codes above 127 change value.
                whichPushSDK = (byte) (contentJson.optInt(KEY_WHICH_PUSH_SDK));
                notiTitle = contentJson.optString(KEY_TITLE);
                notiContent = contentJson.optString(KEY_CONTENT);
                notiExtra = contentJson.optString(KEY_EXTRAS);
                JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
            }
        } catch (JSONException e) {
            DebugLog.w(TAG, "parse notification error");
        } finally {
            // This also runs after a JSONException. Fields parsed before the failure keep their
            // values, and the rest stay empty.
            Intent launch = new Intent(getApplicationContext(), StartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notiTitle);
            bundle.putString("cn.jpush.android.ALERT", notiContent);
            bundle.putString("cn.jpush.android.EXTRA", notiExtra);
            launch.putExtra("action.jump.activity.data", bundle);
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP
            // brings back an existing StartActivity and clears the activities above it.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            ToastUtil.show(getApplicationContext(), "原厂推送通知");
            DebugLog.e(TAG, "原厂[" + getPushSDKName(whichPushSDK) + "]推送通知");
            startActivity(launch);

            finish();
        }
    }

    /**
     * Turns the vendor code into a label for the log. Codes 1 to 6 and 8 have their own names; 0,
     * 7 and any other value get the default, so a code of 7 returns "jpush".
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name;
        switch (whichPushSDK) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
        }
        return name;
    }
}
