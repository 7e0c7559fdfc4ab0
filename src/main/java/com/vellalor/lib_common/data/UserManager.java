/*
 * Keeps the logged-in user in one static field, so it lives in memory per process, and
 * getLoginUser returns null until setLoginUser is called.
 */
package com.vellalor.lib_common.data;

import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.utils.DebugLog;

/**
 * 用于保存和读取登录用户数据
 */
public class UserManager {

    private static LoginUser loginUser;

    public static LoginUser getLoginUser() {
        return loginUser;
    }

    public static void setLoginUser(LoginUser loginUser) {
        UserManager.loginUser = loginUser;
        DebugLog.e("UserManager", "登录用户信息：" + JsonUtil.toJsonString(loginUser));
    }
}
