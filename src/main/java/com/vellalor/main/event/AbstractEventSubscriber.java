/*
 * Routes main-thread events to one abstract onEvent method. Sticky events still go to the empty
 * default hook.
 */
package com.vellalor.main.event;

public abstract class AbstractEventSubscriber<T extends BaseEvent> extends EventSubscriber<T> {

    @Override
    protected void handleMainEvent(T event) {
        onEvent(event);
    }

    protected abstract void onEvent(T event);
}
