/*
 * SubmitView plus timer show and dismiss callbacks, and a success callback carrying a background
 * image string.
 */
package com.vellalor.main.view;

public interface LoginTimerView extends SubmitView {
    void showTimer(int remaining, int total);
    void dismissTimer();
    void showLoginSuccess(String backgroundImg);
}
