/*
 * Event carrying only the int code stored by BaseEvent.
 */
package com.vellalor.main.event;

public class IntEvent extends BaseEvent<Integer> {
    public IntEvent(int code) {
        super(code);
    }
}
