/*
 * View contract for app upgrades: it shows the upgrade tip with force flag, version, content and
 * URL, then download progress in bytes and percent, then the finished result with the file.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import java.io.File;

public interface IAppUpdateView extends IBaseMvpView {

    void showAppUpgradeTip(boolean isForceUpgrade, String upgradeVersion,
                           String upgradeContent, String upgradeUrl);

    void showAppDownloadProgress(boolean hideProgress, long currentSize, long totalSize, int percent);

    void showAppDownloadFinished(boolean success, File file);
}
