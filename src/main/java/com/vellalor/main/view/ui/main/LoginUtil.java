/*
 * After login, fetches the clerk record for a token, stores it as the current login user,
 * registers the user id as a JPush alias and opens MainActivity with any pending jump target,
 * finishing the calling activity. On error or failure it shows the message and restarts
 * LoginActivity in a cleared task. Alias registration runs through a Handler, so a timeout result
 * can be retried later by posting the same message again.
 */
package com.vellalor.main.view.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.data.LoginUser;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The activity supplies contexts for starting screens and for push calls, including delayed alias
 * retries.
 */
public class LoginUtil {
    private Activity activity;
    private String jumpActivity;
    private Bundle jumpActivityData;

    public LoginUtil(Activity activity, String jumpActivity, Bundle jumpActivityData){
        this.activity = activity;
        this.jumpActivity = jumpActivity;
        this.jumpActivityData = jumpActivityData;
    }

    public void getUserInfo(String loginToken){
        HomeRepository repository = new HomeRepositoryImpl();
        Map<String, Object> param = new HashMap<>();
        // The login token is sent under the app_token key.
        param.put("app_token", loginToken);
        repository.getClerk(param, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse result, Object dataObj) {
                // The clerk field of the response data is converted to LoginUser and stored; the
                // next line reads it back for the user id.
                UserManager.setLoginUser(JsonUtil.objectToObject(dataObj, "clerk", LoginUser.class));
                // The alias is the user id as a string, for example id 42 becomes "42".
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "" + UserManager.getLoginUser().getId()));

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                if(!TextUtils.isEmpty(jumpActivity))
                    intent.putExtra("action.jump.activity", jumpActivity);
                if(!(jumpActivityData == null))
                    intent.putExtra("action.jump.activity.data", jumpActivityData);
                // CLEAR_TOP removes activities above an existing MainActivity in its task instead
                // of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                ToastUtil.show(activity, errorMessage + "[" + errorType + "]");

                Intent intent = new Intent(activity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task before LoginActivity starts, so Back
                // cannot return to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(activity, errorMsg);

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs
     * LoginUtil.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    DebugLog.e("Push", msg.obj + " Set alias in handler.");
                    Set<String> set = new HashSet<>();
                    // The alias is also registered as the only tag.
                    set.add((String)msg.obj);
                    JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, set, mAliasCallback);
                    break;

                default:
                    DebugLog.e("Push", "Unhandled msg - " + msg.what);
            }
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            return false;
        }
    });

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // Code 0 is success. For 6002 the same alias is posted again after 60000 ms (1000
                // × 60), and this repeats on each timeout; other codes are only logged.
                case 0:
                    DebugLog.e("Push", alias + ",Set tag and alias success," + tags.toString());
                    break;
                case 6002:
                    DebugLog.e("Push", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    DebugLog.e("LoginUtil", "Failed with errorCode = " + code);
            }
        }
    };
}
