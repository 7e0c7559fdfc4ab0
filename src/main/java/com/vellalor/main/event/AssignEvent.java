/*
 * BaseEvent subtype that only forwards its int code to BaseEvent; one code value is predefined.
 */
package com.vellalor.main.event;

public class AssignEvent extends BaseEvent {
	public AssignEvent(int code) {
		super(code);
	}

	public static final int CODE_FINISH_ACTIVITY = 0x64;
}
