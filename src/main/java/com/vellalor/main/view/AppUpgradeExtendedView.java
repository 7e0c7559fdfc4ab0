/*
 * Adds no methods, so an implementer provides only AppUpgradeView's callbacks.
 */
package com.vellalor.main.view;

public interface AppUpgradeExtendedView extends AppUpgradeView {
}
