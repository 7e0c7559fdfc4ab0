/*
 * Handles sign-in by SMS code. sendSmsCode checks the mobile number and requests a code, and on
 * success starts a 60-second countdown. login checks the mobile number and code, requests a token,
 * and saves it before notifying the view. The countdown runs on a java.util.Timer thread that
 * increments elapsedSeconds and posts message codes to handler, which makes every view call on the
 * handler's looper. cancelTimer is shared by handler, failures, restarts and onDestroy.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.LoginTimerView;
import com.vellalor.main.util.SecretUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginPresenter<V extends LoginTimerView> extends BaseMvpPresenter<V> {
    /**
     * Repository used by both the SMS request and the login request, each call with a fresh
     * listener.
     */
    private final HomeRepository api = new HomeRepositoryImpl();

    //计时器
    private int elapsedSeconds;
    /**
     * Timer and task are replaced on every startTimer. elapsedSeconds is written by the timer
     * thread and read by the handler when it redraws the countdown.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * presenter, and the timer thread only posts codes. Code 1 ends the countdown; any other code
     * redraws it as elapsed of 60.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (null != getView()) {
                if (msg.what == 1) {
                    getView().dismissTimer();
                    cancelTimer();
                } else {
                    getView().showTimer(elapsedSeconds, 60);
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stops the timer before the base class tears down, so ticks stop once the owner is
        // destroyed.
        cancelTimer();
        super.onDestroy(owner);
    }

    private void startTimer() {
        // Cancels any earlier countdown first, so a second successful send does not leave two
        // timers ticking into the same counter.
        cancelTimer();
        this.elapsedSeconds = 0;
        //实例化定时器
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (null != getView()) {
                    // The counter only advances while a view is attached.
                    elapsedSeconds += 1;
                    handler.sendEmptyMessage(0);
                    // Worked example: the first run fires at once (delay 0) and gives 1, with runs
                    // one second apart after that. The 60th run sends a redraw for 60 and then
                    // code 1, which hides the countdown and cancels the timer about 59 seconds
                    // after it started.
                    if (elapsedSeconds >= 60) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };
        //定时时器
        timer.schedule(timerTask, (long) 0, 1000);
    }

    public void login(Context context, @NonNull String mobile, @NonNull String smsVal) {
        // Validation runs before any request and calls getView() without a null check, so a view
        // must be attached. Only the length of mobile is checked, so any 11 characters pass.
        // Validation messages use kind 2, and request failures below use kind 0.
        if (TextUtils.isEmpty(mobile)) {
            getView().showErrorMessage(2, Utils.getApiError("电话号码不能为空"));
            return;
        } else if (mobile.length() != 11) {
            getView().showErrorMessage(2, Utils.getApiError("电话号码格式不正确"));
            return;
        } else if (TextUtils.isEmpty(smsVal)) {
            getView().showErrorMessage(2, Utils.getApiError("验证码不能为空"));
            return;
        }

        // Uses the default map, not the app-token map that the other presenters use.
        Map<String, Object> map = RetrofitUtils.getDefaultMap();
        map.put("mobile", mobile);
        map.put("code", smsVal);

        getView().showSubmitting("正在登录...");
        api.login(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                DebugLog.e(this.getClass().getSimpleName(), "获取获取app token出错了：" + message + "[" + status + "]");
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String message) {
                DebugLog.e(this.getClass().getSimpleName(), "获取获取app token出错了：" + message);
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(message));
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                DebugLog.d(this.getClass().getSimpleName(), "获取app token 成功 status：" + baseResponse.getStatus());
                if (null != getView()) {
                    getView().dismissSubmitting();
                    // A delivered response can still be rejected by the server. isSuccess
                    // separates that case, which is reported with the server's status and message.
                    if (baseResponse.isSuccess()) {
                        // data is turned into a JSON string and back into a JSON object to read
                        // app_token. The token is saved through TokenUtil before showLoginSuccess
                        // is called with it.
                        String token = JsonUtil.toJsonObject(JsonUtil.toJsonString(data)).get("app_token").toString();
                        DebugLog.d(this.getClass().getSimpleName(), "获取app token 成功! token：" + token);
                        TokenUtil.saveToken(token);
                        getView().showSubmitResult(true, "登录成功！");
                        getView().showLoginSuccess(token);
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    }
                }
            }
        });
    }

    public void sendSmsCode(@NonNull String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            getView().showErrorMessage(2, Utils.getApiError("电话号码不能为空"));
            return;
        } else if (mobile.length() != 11) {
            getView().showErrorMessage(2, Utils.getApiError("电话号码格式不正确"));
            return;
        }

        getView().showSubmitting("正在获取验证码...");
        Map<String, Object> map = RetrofitUtils.getDefaultMap();
        map.put("mobile", mobile);
        // smsKey is the mobile wrapped on both sides by the same constant and passed through
        // SecretUtil.encode, and the plain mobile is sent alongside it.
        map.put("smsKey", SecretUtil.encode("YOUR_SMS_SALT" + mobile + "YOUR_SMS_SALT"));
        api.sendSms(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                DebugLog.e(this.getClass().getSimpleName(), "获取验证码出错了：" + message + "[" + status + "]");
                if (null != getView()) {
                    getView().dismissSubmitting();
                    // Every failure of the send hides the countdown and stops the timer, so no
                    // countdown from an earlier send keeps running.
                    getView().dismissTimer();
                    cancelTimer();
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String message) {
                DebugLog.e(this.getClass().getSimpleName(), "获取验证码出错了：" + message);
                if (null != getView()) {
                    getView().dismissSubmitting();
                    getView().dismissTimer();
                    cancelTimer();
                    getView().showErrorMessage(0, Utils.getApiError(message));
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                DebugLog.d(this.getClass().getSimpleName(), "获取验证码成功 status：" + baseResponse.getStatus());
                if (null != getView()) {
                    getView().dismissSubmitting();
                    if (baseResponse.isSuccess()) {
                        // Draws 0 of 60 at once; startTimer then resets the counter and begins
                        // ticking.
                        getView().showTimer(0, 60);
                        startTimer();
                    } else {
                        getView().dismissTimer();
                        cancelTimer();
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    }
                }
            }
        });
    }

    private void cancelTimer() {
        DebugLog.d("LoginPresenter", "to cancel timer >>> ");
        // Guards calls made before any timer exists. Cancelling an already cancelled Timer has no
        // effect, so repeated calls from the handler, the failure paths and onDestroy do no harm.
        // The reference is kept, not cleared.
        if (null != timer) {
            timer.cancel();
            DebugLog.d("LoginPresenter", "canceled timer >>> ");
        }
    }
}
