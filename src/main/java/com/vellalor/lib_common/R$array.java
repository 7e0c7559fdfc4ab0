/*
 * Resource IDs for array resources under the 0x7f03 prefix; the entry indices 5, 6, 9 and 10 are
 * not contiguous.
 */
package com.vellalor.lib_common;

public final class R$array {
  public static final int maps = 0x7f030005;

  public static final int maps_not_install = 0x7f030006;

  public static final int store_types = 0x7f030009;

  public static final int yes_no_selector = 0x7f03000a;

  private R$array() {
  }
}
