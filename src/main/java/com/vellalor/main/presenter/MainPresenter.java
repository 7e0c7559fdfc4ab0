/*
 * Adds nothing to AppUpdatePresenter except binding its view to AppUpgradeExtendedView.
 */
package com.vellalor.main.presenter;

import com.vellalor.main.view.AppUpgradeExtendedView;

public class MainPresenter<V extends AppUpgradeExtendedView> extends AppUpdatePresenter<V> {

}
