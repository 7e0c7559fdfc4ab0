/*
 * View callbacks for an upgrade tip with version, a downloaded File, and download progress given
 * as progress, total and speed, each with a success flag.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import java.io.File;

public interface AppUpgradeView extends IBaseMvpView {
    void showAppUpgradeTip(boolean success, String upgradeTip, String message, String version);
    void showAppDownloadFinished(boolean success, File file);
    void showAppDownloadProgress(boolean success, long progress, long total, int speed);
}
