/*
 * Singleton front for the default EventBus: register, unregister, post and postSticky all act on
 * that one bus, and the post methods accept only BaseEvent subtypes.
 */
package com.vellalor.main.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件管理
 */
public class EventManager {
	private EventManager() {
	}

	public static EventManager getDefault() {
		return InstanceHolder.INSTANCE;
	}

	public void register(Subscriber subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public void unregister(Subscriber subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	public <T extends BaseEvent> void post(T event) {
		EventBus.getDefault().post(event);
	}

	public <T extends BaseEvent> void postSticky(T event) {
		EventBus.getDefault().postSticky(event);
	}

	/**
	 * The holder class loads on the first getDefault call, and JVM class initialization creates
	 * INSTANCE once, safely across threads.
	 */
	private static class InstanceHolder {
		private static volatile EventManager INSTANCE = new EventManager();
	}
}
