/*
 * Holds a single shared boxed Integer zero for use across the library.
 */
package com.vellalor.lib_common;

public final class CommonConstants {
    public static final Integer ZERO = Integer.valueOf(0);
}
