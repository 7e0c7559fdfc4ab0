/*
 * Base subscriber for the bus. Both annotated methods run on the main thread and forward to hooks
 * that do nothing unless overridden. The sticky method also gets an earlier sticky event when the
 * subscriber registers.
 */
package com.vellalor.main.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅事件简单封装
 */
public class EventSubscriber<T extends BaseEvent> {

    protected void handleMainEvent(T event) {
    }

    protected void handleStickyEvent(T event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainReceive(T event) {
        handleMainEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyReceive(T event) {
        handleStickyEvent(event);
    }
}
