/*
 * Supplies a user screen with the logged-in user, logout and the app version, on top of
 * AppUpdatePresenter. loadUser prefers the user cached in UserManager. When none is cached but a
 * token is stored, fetchUserInfo requests the clerk record with that token, caches it and shows
 * it.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.data.LoginUser;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.UserView;

import java.util.HashMap;
import java.util.Map;

public class MyPresenter<V extends UserView> extends AppUpdatePresenter<V> {
    public void loadUser() {
        if (null != UserManager.getLoginUser()) {
            if (null != getView()) {
                getView().showLoginUser(UserManager.getLoginUser());
            }
        } else {
            String currentToken = TokenUtil.getToken();
            if (!TextUtils.isEmpty(currentToken)) {
                // With no cached user and no token, loadUser returns silently and the view is not
                // notified.
                fetchUserInfo(currentToken);
            }
        }
    }

    public void logout() {
        if (null != getView()) {
            // The token is cleared only while a view is attached, and the cached UserManager user
            // is left as it is.
            TokenUtil.clearToken();
            getView().showLoggedOut();
        }
    }

    public void showAppVersion(Context context) {
        if (null != getView()) {
            // The version string is delivered through showLoginError.
            getView().showLoginError(Utils.getAppVersion(context));
        }
    }


    private void fetchUserInfo(String token) {
        HomeRepository api = new HomeRepositoryImpl();
        // A plain map holding only app_token, built directly from the token argument rather than
        // from RetrofitUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("app_token", token);

        api.getClerk(map, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int status, String message) {
                // Failures are only logged; the view gets no message.
                DebugLog.e(this.getClass().getSimpleName(), "通过token获取用户信息出错了：" + message + "[" + status + "]");
            }

            @Override
            public void onFailure(String message) {
                DebugLog.e(this.getClass().getSimpleName(), "通过token获取用户信息出错了：" + message);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, Object data) {
                LoginUser loginUser = JsonUtil.objectToObject(data, "clerk", LoginUser.class);
                // Caches the user before the view check, so a later loadUser takes the cached
                // branch even if the view had been detached.
                UserManager.setLoginUser(loginUser);

                if (null != getView()) {
                    getView().showLoginUser(UserManager.getLoginUser());
                }
            }
        });
    }
}
