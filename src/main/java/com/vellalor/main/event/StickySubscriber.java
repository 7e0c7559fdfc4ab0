/*
 * Sends what onStickyReceive gets, including a sticky event replayed at registration, to onEvent;
 * onMainReceive deliveries stop at the empty hook.
 */
package com.vellalor.main.event;

public abstract class StickySubscriber<T extends BaseEvent> extends Subscriber<T> {
	@Override
	protected void onStickyEvent(T assignEvent) {
		onEvent(assignEvent);
	}
	protected abstract void onEvent(T assignEvent);
}
