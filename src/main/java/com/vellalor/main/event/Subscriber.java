/*
 * Base subscriber with two main-thread EventBus handlers, each forwarding to an empty hook that
 * subclasses override.
 */
package com.vellalor.main.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅基类, 方便扩展
 */
public class Subscriber<T extends BaseEvent> {
	/**
	 * T is erased, so EventBus sees the parameter as BaseEvent, and any posted BaseEvent subtype
	 * reaches a registered instance whatever its T.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainReceive(T assignEvent) {
		onMainEvent(assignEvent);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onStickyReceive(T assignEvent) {
		onStickyEvent(assignEvent);
	}

	protected void onMainEvent(T assignEvent) {
	}

	protected void onStickyEvent(T assignEvent) {
	}
}
