/*
 * Adds to the upgrade callbacks notifications for the login user, a login error and logout.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.data.LoginUser;

public interface UserView extends AppUpgradeView {
    void showLoginUser(LoginUser loginUser);
    void showLoginError(String errorMessage);
    void showLoggedOut();
}
