package com.vellalor.lib_common.base;

/**
 * Holds the screen's pixel height and width, filled in at application startup.
 */
public  class Config {

    public static int EXACT_SCREEN_HEIGHT  ;

    public  static int EXACT_SCREEN_WIDTH ;
}
