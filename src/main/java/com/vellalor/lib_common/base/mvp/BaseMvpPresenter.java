/*
 * Holds the page's view for a presenter and drops it when the observed lifecycle reaches
 * onDestroy, so any callback arriving later sees getView() return null.
 */
package com.vellalor.lib_common.base.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter 基类：随页面生命周期绑定 view，页面销毁时解绑，之后 getView() 返回 null
 */
public class BaseMvpPresenter<V extends IBaseMvpView> implements DefaultLifecycleObserver {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    /**
     * This runs only if the presenter was added as an observer to the page's Lifecycle; otherwise
     * the view is never cleared.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mView = null;
    }
}
