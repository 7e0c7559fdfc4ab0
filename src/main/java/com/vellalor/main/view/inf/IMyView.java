/*
 * App update view contract that also shows user info and a version, and performs logout.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.data.LoginUser;

public interface IMyView extends IAppUpdateView {

    void showUserInfo(LoginUser userInfo);

    void showVersionInfo(String version);

    void logout();
}
