/*
 * Observes a request's BaseResponse and routes it to an OnSuccessAndFaultListener. Success goes to
 * onSuccess. Status 300 clears the stored token, calls onError, then opens the login screen by
 * class name as a fresh task. Any other status goes to onError. Stream errors become onFailure
 * with text from Utils.getError. A null listener is tolerated in each branch.
 */
package com.vellalor.lib_common.net_utils;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.vellalor.lib_common.base.BaseApplication;
import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.utils.Utils;

import io.reactivex.observers.DisposableObserver;

public class OnSuccessAndFaultSub<T> extends DisposableObserver<BaseResponse<T>> {
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private static final int NOT_LOGIN_STATUS = 300;

    private static final String TAG = "OnSuccessAndFaultSub";

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener onSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        String error = Utils.getError(e);
        DebugLog.e(TAG, "onError :" + error);
        if (null != mOnSuccessAndFaultListener) {
            mOnSuccessAndFaultListener.onFailure(error);
        }
    }

    @Override
    public void onNext(@NonNull BaseResponse baseResponse) {
        try {
            int status = baseResponse.getStatus();
            Object data = baseResponse.getData();
            String message = baseResponse.getMessage();
            if (baseResponse.isSuccess()) {
                if (null != mOnSuccessAndFaultListener) {
                    mOnSuccessAndFaultListener.onSuccess(baseResponse, data);
                }
            } else if (baseResponse.getStatus() == NOT_LOGIN_STATUS) { // 需要登陆
                // Clearing is wrapped on its own so that a failure here still lets the listener
                // call and the login redirect run.
                try {
                    TokenUtil.clearToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != mOnSuccessAndFaultListener) {
                    mOnSuccessAndFaultListener.onError(status, message);
                }
                DebugLog.e(TAG, "登录过时");
                try {
                    // Loaded by name, so this library needs no compile-time dependency on the
                    // module that defines the activity. If the class is absent, the catch only
                    // prints the stack trace.
                    Class<?> loginClass = Class.forName("com.vellalor.main.view.ui.main.LoginActivity");
                    Intent intent = new Intent(BaseApplication.getAppContext(), loginClass);
                    // The application context is not an activity, so NEW_TASK is required to start
                    // from it. CLEAR_TASK removes the existing back stack so the login screen
                    // stands alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    DebugLog.e(TAG, "登录过期 >>> 跳转登录页面");
                    BaseApplication.getAppContext().startActivity(intent);
                } catch (ClassNotFoundException ce) {
                    ce.printStackTrace();
                }
            } else {
                if (null != mOnSuccessAndFaultListener) {
                    mOnSuccessAndFaultListener.onError(status, message);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside the listener callbacks are logged here instead of
            // propagating out of onNext.
            DebugLog.e(TAG, "onNext", e);
        }
    }
}
