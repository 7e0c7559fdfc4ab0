/*
 * Adds nothing of its own; it inherits only the app update callbacks.
 */
package com.vellalor.main.view.inf;

public interface IMainView extends IAppUpdateView {

    // appUpgrade
}
