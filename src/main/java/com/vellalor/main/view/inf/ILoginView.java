/*
 * Submit view contract that adds a countdown timer and login success with a name.
 */
package com.vellalor.main.view.inf;

public interface ILoginView extends IBaseSubmitView {

    void showTimer(int totalSecond, int leaveSecond);

    void dismissTimer();

    void showLoginSuccess(String loginName);
}
