/*
 * Base class for bus events, holding an int code fixed at construction.
 */
package com.vellalor.main.event;

public abstract class BaseEvent<T> {

    private int code;

    public BaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
