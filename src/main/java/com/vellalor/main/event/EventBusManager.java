/*
 * Singleton wrapper whose register, post and unregister all delegate to EventBus.getDefault(). A
 * subscriber receives posts only while it is registered.
 */
package com.vellalor.main.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus的简单封装，方便使用
 */
public class EventBusManager {
    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return EventBusManager.SingletonHolder.instance;
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static volatile EventBusManager instance = new EventBusManager();
    }

    public void register(EventSubscriber subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public <T extends BaseEvent> void post(T event) {
        EventBus.getDefault().post(event);
    }

    public void unregister(EventSubscriber subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
