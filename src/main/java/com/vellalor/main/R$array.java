/*
 * Holds int identifiers for array resources, one constant per array, numbered upward from base
 * 2130903040 (0x7F030000).
 */
package com.vellalor.main;

public final class R$array {
    public static final int examination_tabs = 2130903040;
    public static final int guide_banner = 2130903041;
    public static final int guide_banner_ruijian = 2130903042;
    public static final int main_tab = 2130903043;
    public static final int main_tab_icon = 2130903044;
    public static final int maps = 2130903045;
    public static final int maps_not_install = 2130903046;
    public static final int project_process = 2130903047;
    public static final int quality_tabs = 2130903048;
    public static final int store_types = 2130903049;
    /**
     * This is the last entry, 10: 2130903050 minus the base.
     */
    public static final int yes_no_selector = 2130903050;

    private R$array() {
    }
}
