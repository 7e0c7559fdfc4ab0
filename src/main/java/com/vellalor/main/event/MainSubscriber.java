/*
 * Sends what onMainReceive gets to onEvent; deliveries to the sticky handler reach only the empty
 * default hook.
 */
package com.vellalor.main.event;

public abstract class MainSubscriber<T extends BaseEvent> extends Subscriber<T> {
	@Override
	protected void onMainEvent(T assignEvent) {
		onEvent(assignEvent);
	}
	protected abstract void onEvent(T assignEvent);
}
