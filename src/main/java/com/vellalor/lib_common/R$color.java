/*
 * Maps each color name to a fixed int, so other code can refer to a color by a checked name
 * instead of a raw number. The class is a flat table of 338 public static final int fields plus a
 * private constructor. It holds no changing state and no methods, so there is no call order to
 * follow. Values start at 2131099648 and rise with each field in declaration order, skipping a few
 * numbers, and end at 2131099997. Reading a field is the whole lookup: R$color.white gives
 * 2131099994 with no computation.
 */
package com.vellalor.lib_common;

/**
 * The class is final and has only static members, so it cannot be subclassed and its fields are
 * read through the class name. Each field is a static final int set to a constant, so Java copies
 * the number into every class that reads it when that class is compiled. Changing a value here
 * does not affect readers that are already compiled until they are compiled again. Editing one
 * value alone can therefore leave two parts of the program disagreeing about which color a number
 * names.
 */
public final class R$color {
    /**
     * Fields are sorted by plain, case-sensitive character code, which is why A1 comes first: 'A'
     * (65) sorts before '_' (95), and '_' sorts before 'a' (97). So A1 holds the lowest value,
     * 2131099648, and the next fields begin with an underscore. A new field placed out of this
     * order would break the pattern that values rise with name order.
     */
    public static final int A1 = 2131099648;
    /**
     * From here to colorTheme the values run one per line with no gap. _xpopup_content_color is
     * 2131099649, one above A1, and colorTheme is 2131099725. The 78 fields from A1 through
     * colorTheme therefore cover 2131099648 to 2131099725 exactly.
     */
    public static final int _xpopup_content_color = 2131099649;
    public static final int _xpopup_dark_color = 2131099650;
    public static final int _xpopup_light_color = 2131099651;
    public static final int _xpopup_list_dark_divider = 2131099652;
    public static final int _xpopup_list_divider = 2131099653;
    public static final int _xpopup_title_color = 2131099654;
    public static final int _xpopup_white_color = 2131099655;
    /**
     * The number says nothing about the color itself; only the field's position in the sorted list
     * decides it. Names that look related differ by one only because they sort next to each other.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099656;
    public static final int abc_background_cache_hint_selector_material_light = 2131099657;
    public static final int abc_btn_colored_borderless_text_material = 2131099658;
    public static final int abc_btn_colored_text_material = 2131099659;
    public static final int abc_color_highlight_material = 2131099660;
    public static final int abc_decor_view_status_guard = 2131099661;
    public static final int abc_decor_view_status_guard_light = 2131099662;
    public static final int abc_hint_foreground_material_dark = 2131099663;
    public static final int abc_hint_foreground_material_light = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    /**
     * In this pair the _dark field comes first and is exactly one lower: accent_material_dark is
     * 2131099681 and accent_material_light is 2131099682. This follows because 'd' sorts before
     * 'l' and no other name falls between them.
     */
    public static final int accent_material_dark = 2131099681;
    public static final int accent_material_light = 2131099682;
    public static final int androidx_core_ripple_material_light = 2131099683;
    public static final int androidx_core_secondary_text_default_material_light = 2131099684;
    public static final int background_floating_material_dark = 2131099685;
    public static final int background_floating_material_light = 2131099686;
    public static final int background_material_dark = 2131099687;
    public static final int background_material_light = 2131099688;
    public static final int bar_grey = 2131099689;
    public static final int bar_grey_90 = 2131099690;
    public static final int bg_999999 = 2131099691;
    public static final int bg_gray = 2131099692;
    /**
     * black is 2131099693 and white is 2131099994, which are 301 apart. The int does not follow
     * the color the name suggests, so it cannot stand in for the color value itself; only its
     * identity matters.
     */
    public static final int black = 2131099693;
    public static final int black_alpha10 = 2131099694;
    public static final int black_alpha15 = 2131099695;
    public static final int black_alpha20 = 2131099696;
    public static final int black_alpha30 = 2131099697;
    public static final int black_alpha32 = 2131099698;
    public static final int black_alpha40 = 2131099699;
    /**
     * black_alpha5 (2131099700) sits between black_alpha40 (2131099699) and black_alpha50
     * (2131099701) because sorting compares characters, not numbers. '4' sorts before '5', and the
     * shorter name alpha5 sorts before alpha50. A numeric suffix therefore does not predict which
     * values are neighbors.
     */
    public static final int black_alpha5 = 2131099700;
    public static final int black_alpha50 = 2131099701;
    public static final int black_alpha54 = 2131099702;
    public static final int black_alpha60 = 2131099703;
    public static final int black_alpha80 = 2131099704;
    public static final int black_overlay = 2131099705;
    public static final int blue = 2131099706;
    public static final int bright_foreground_disabled_material_dark = 2131099707;
    public static final int bright_foreground_disabled_material_light = 2131099708;
    public static final int bright_foreground_inverse_material_dark = 2131099709;
    public static final int bright_foreground_inverse_material_light = 2131099710;
    public static final int bright_foreground_material_dark = 2131099711;
    public static final int bright_foreground_material_light = 2131099712;
    public static final int button_material_dark = 2131099713;
    public static final int button_material_light = 2131099714;
    public static final int cardview_dark_background = 2131099715;
    public static final int cardview_light_background = 2131099716;
    public static final int cardview_shadow_end_color = 2131099717;
    public static final int cardview_shadow_start_color = 2131099718;
    public static final int checkbox_themeable_attribute_color = 2131099719;
    public static final int clear = 2131099720;
    public static final int colorAccent = 2131099721;
    public static final int colorCommonBg = 2131099722;
    public static final int colorPrimary = 2131099723;
    public static final int colorPrimaryDark = 2131099724;
    public static final int colorTheme = 2131099725;
    /**
     * The numbering skips here: colorTheme is 2131099725 and color_4d is 2131099729, so no field
     * in this class takes 2131099726 to 2131099728. Because of gaps like this, no identifier
     * should be derived by adding an offset to another one; each must be read from its own field.
     */
    public static final int color_4d = 2131099729;
    public static final int color_53 = 2131099730;
    public static final int color_69 = 2131099731;
    public static final int color_delay = 2131099732;
    public static final int color_f0 = 2131099733;
    public static final int color_f2 = 2131099734;
    /**
     * Another single skip: color_f2 is 2131099734 and color_fa is 2131099736, so no field here
     * holds 2131099735. The order still holds because "f2" sorts before "fa" by character code.
     */
    public static final int color_fa = 2131099736;
    public static final int color_map_grid_selected = 2131099737;
    public static final int color_orange = 2131099738;
    public static final int common_font = 2131099739;
    public static final int common_hint_text = 2131099740;
    public static final int common_text = 2131099741;
    public static final int common_title_bg = 2131099742;
    public static final int contents_text = 2131099743;
    public static final int defaultColor = 2131099744;
    public static final int design_bottom_navigation_shadow_color = 2131099745;
    public static final int design_box_stroke_color = 2131099746;
    public static final int design_dark_default_color_background = 2131099747;
    public static final int design_dark_default_color_error = 2131099748;
    public static final int design_dark_default_color_on_background = 2131099749;
    public static final int design_dark_default_color_on_error = 2131099750;
    public static final int design_dark_default_color_on_primary = 2131099751;
    public static final int design_dark_default_color_on_secondary = 2131099752;
    public static final int design_dark_default_color_on_surface = 2131099753;
    public static final int design_dark_default_color_primary = 2131099754;
    public static final int design_dark_default_color_primary_dark = 2131099755;
    public static final int design_dark_default_color_primary_variant = 2131099756;
    public static final int design_dark_default_color_secondary = 2131099757;
    public static final int design_dark_default_color_secondary_variant = 2131099758;
    public static final int design_dark_default_color_surface = 2131099759;
    public static final int design_default_color_background = 2131099760;
    public static final int design_default_color_error = 2131099761;
    public static final int design_default_color_on_background = 2131099762;
    public static final int design_default_color_on_error = 2131099763;
    public static final int design_default_color_on_primary = 2131099764;
    public static final int design_default_color_on_secondary = 2131099765;
    public static final int design_default_color_on_surface = 2131099766;
    public static final int design_default_color_primary = 2131099767;
    public static final int design_default_color_primary_dark = 2131099768;
    public static final int design_default_color_primary_variant = 2131099769;
    public static final int design_default_color_secondary = 2131099770;
    public static final int design_default_color_secondary_variant = 2131099771;
    public static final int design_default_color_surface = 2131099772;
    public static final int design_error = 2131099773;
    public static final int design_fab_shadow_end_color = 2131099774;
    public static final int design_fab_shadow_mid_color = 2131099775;
    public static final int design_fab_shadow_start_color = 2131099776;
    public static final int design_fab_stroke_end_inner_color = 2131099777;
    public static final int design_fab_stroke_end_outer_color = 2131099778;
    public static final int design_fab_stroke_top_inner_color = 2131099779;
    public static final int design_fab_stroke_top_outer_color = 2131099780;
    public static final int design_icon_tint = 2131099781;
    public static final int design_snackbar_background_color = 2131099782;
    public static final int dim_foreground_disabled_material_dark = 2131099783;
    public static final int dim_foreground_disabled_material_light = 2131099784;
    public static final int dim_foreground_material_dark = 2131099785;
    public static final int dim_foreground_material_light = 2131099786;
    public static final int divider_color = 2131099787;
    public static final int emui_color_gray_1 = 2131099788;
    public static final int emui_color_gray_10 = 2131099789;
    public static final int emui_color_gray_7 = 2131099790;
    public static final int encode_view = 2131099791;
    public static final int error_color_material_dark = 2131099792;
    public static final int error_color_material_light = 2131099793;
    /**
     * This is the widest skip. error_color_material_light is 2131099793 and
     * foreground_material_dark is 2131099799, so five values, 2131099794 to 2131099798, have no
     * field in this class.
     */
    public static final int foreground_material_dark = 2131099799;
    public static final int foreground_material_light = 2131099800;
    /**
     * One value, 2131099801, is skipped before gray_32, which is 2131099802.
     */
    public static final int gray_32 = 2131099802;
    public static final int gray_33 = 2131099803;
    public static final int gray_35 = 2131099804;
    public static final int gray_66 = 2131099805;
    public static final int gray_7f = 2131099806;
    public static final int gray_80 = 2131099807;
    public static final int gray_88 = 2131099808;
    /**
     * gray_8832 (2131099809) directly follows gray_88 (2131099808) because a name that is a prefix
     * of another sorts first.
     */
    public static final int gray_8832 = 2131099809;
    /**
     * Uppercase suffixes such as gray_AD sort before lowercase ones such as gray_cc, because every
     * uppercase letter has a lower character code than any lowercase letter. So gray_E6
     * (2131099813) comes right before gray_cc (2131099814). Names are case-sensitive, so suffixes
     * that differ only in case would be separate fields with separate values.
     */
    public static final int gray_AD = 2131099810;
    public static final int gray_C8 = 2131099811;
    public static final int gray_D5 = 2131099812;
    public static final int gray_E6 = 2131099813;
    public static final int gray_cc = 2131099814;
    public static final int gray_d9 = 2131099815;
    public static final int gray_e0 = 2131099816;
    public static final int gray_f0 = 2131099817;
    public static final int gray_f2 = 2131099818;
    public static final int gray_f3 = 2131099819;
    public static final int gray_f4 = 2131099820;
    public static final int gray_f6 = 2131099821;
    public static final int gray_fc = 2131099822;
    public static final int highlighted_text_material_dark = 2131099823;
    public static final int highlighted_text_material_light = 2131099824;
    public static final int image_overlay_false = 2131099825;
    public static final int image_overlay_true = 2131099826;
    public static final int line_color = 2131099827;
    public static final int line_gray = 2131099828;
    /**
     * line_gray is 2131099828 and material_blue_grey_800 is 2131099830, so 2131099829 is skipped.
     * From here the run is unbroken for 107 fields, up to primary_text_disabled_material_light at
     * 2131099936.
     */
    public static final int material_blue_grey_800 = 2131099830;
    public static final int material_blue_grey_900 = 2131099831;
    public static final int material_blue_grey_950 = 2131099832;
    public static final int material_cursor_color = 2131099833;
    public static final int material_deep_teal_200 = 2131099834;
    public static final int material_deep_teal_500 = 2131099835;
    public static final int material_grey_100 = 2131099836;
    public static final int material_grey_300 = 2131099837;
    public static final int material_grey_50 = 2131099838;
    public static final int material_grey_600 = 2131099839;
    public static final int material_grey_800 = 2131099840;
    public static final int material_grey_850 = 2131099841;
    public static final int material_grey_900 = 2131099842;
    public static final int material_on_background_disabled = 2131099843;
    public static final int material_on_background_emphasis_high_type = 2131099844;
    public static final int material_on_background_emphasis_medium = 2131099845;
    public static final int material_on_primary_disabled = 2131099846;
    public static final int material_on_primary_emphasis_high_type = 2131099847;
    public static final int material_on_primary_emphasis_medium = 2131099848;
    public static final int material_on_surface_disabled = 2131099849;
    public static final int material_on_surface_emphasis_high_type = 2131099850;
    public static final int material_on_surface_emphasis_medium = 2131099851;
    public static final int material_on_surface_stroke = 2131099852;
    public static final int material_slider_active_tick_marks_color = 2131099853;
    public static final int material_slider_active_track_color = 2131099854;
    public static final int material_slider_halo_color = 2131099855;
    public static final int material_slider_inactive_tick_marks_color = 2131099856;
    public static final int material_slider_inactive_track_color = 2131099857;
    public static final int material_slider_thumb_color = 2131099858;
    public static final int material_timepicker_button_background = 2131099859;
    public static final int material_timepicker_button_stroke = 2131099860;
    public static final int material_timepicker_clock_text_color = 2131099861;
    public static final int material_timepicker_clockface = 2131099862;
    public static final int material_timepicker_modebutton_tint = 2131099863;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099864;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099865;
    public static final int mtrl_bottom_nav_item_tint = 2131099866;
    public static final int mtrl_bottom_nav_ripple_color = 2131099867;
    public static final int mtrl_btn_bg_color_selector = 2131099868;
    public static final int mtrl_btn_ripple_color = 2131099869;
    public static final int mtrl_btn_stroke_color_selector = 2131099870;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099871;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099872;
    public static final int mtrl_btn_text_color_disabled = 2131099873;
    public static final int mtrl_btn_text_color_selector = 2131099874;
    public static final int mtrl_btn_transparent_bg_color = 2131099875;
    public static final int mtrl_calendar_item_stroke_color = 2131099876;
    public static final int mtrl_calendar_selected_range = 2131099877;
    public static final int mtrl_card_view_foreground = 2131099878;
    public static final int mtrl_card_view_ripple = 2131099879;
    public static final int mtrl_chip_background_color = 2131099880;
    public static final int mtrl_chip_close_icon_tint = 2131099881;
    public static final int mtrl_chip_surface_color = 2131099882;
    public static final int mtrl_chip_text_color = 2131099883;
    public static final int mtrl_choice_chip_background_color = 2131099884;
    public static final int mtrl_choice_chip_ripple_color = 2131099885;
    public static final int mtrl_choice_chip_text_color = 2131099886;
    public static final int mtrl_error = 2131099887;
    public static final int mtrl_fab_bg_color_selector = 2131099888;
    public static final int mtrl_fab_icon_text_color_selector = 2131099889;
    public static final int mtrl_fab_ripple_color = 2131099890;
    public static final int mtrl_filled_background_color = 2131099891;
    public static final int mtrl_filled_icon_tint = 2131099892;
    public static final int mtrl_filled_stroke_color = 2131099893;
    public static final int mtrl_indicator_text_color = 2131099894;
    public static final int mtrl_navigation_item_background_color = 2131099895;
    public static final int mtrl_navigation_item_icon_tint = 2131099896;
    public static final int mtrl_navigation_item_text_color = 2131099897;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099898;
    public static final int mtrl_on_surface_ripple_color = 2131099899;
    public static final int mtrl_outlined_icon_tint = 2131099900;
    public static final int mtrl_outlined_stroke_color = 2131099901;
    public static final int mtrl_popupmenu_overlay_color = 2131099902;
    public static final int mtrl_scrim_color = 2131099903;
    public static final int mtrl_tabs_colored_ripple_color = 2131099904;
    public static final int mtrl_tabs_icon_color_selector = 2131099905;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099906;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099907;
    public static final int mtrl_tabs_ripple_color = 2131099908;
    public static final int mtrl_text_btn_text_color_selector = 2131099909;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099910;
    public static final int mtrl_textinput_disabled_color = 2131099911;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099912;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099913;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099914;
    public static final int notification_action_color_filter = 2131099915;
    public static final int notification_icon_bg_color = 2131099916;
    /**
     * Fields are grouped only by sort order, not by feature. Names that share a prefix, like the
     * pickerview_ ones here, sit together only because their leading characters match.
     */
    public static final int pickerview_bgColor_default = 2131099917;
    public static final int pickerview_bgColor_overlay = 2131099918;
    public static final int pickerview_bg_topbar = 2131099919;
    public static final int pickerview_timebtn_nor = 2131099920;
    public static final int pickerview_timebtn_pre = 2131099921;
    public static final int pickerview_topbar_title = 2131099922;
    public static final int pickerview_wheelview_textcolor_center = 2131099923;
    public static final int pickerview_wheelview_textcolor_divider = 2131099924;
    public static final int pickerview_wheelview_textcolor_out = 2131099925;
    public static final int picture_list_text_color = 2131099926;
    public static final int picture_preview_text_color = 2131099927;
    public static final int possible_result_points = 2131099928;
    public static final int primary_dark_material_dark = 2131099929;
    public static final int primary_dark_material_light = 2131099930;
    public static final int primary_material_dark = 2131099931;
    public static final int primary_material_light = 2131099932;
    public static final int primary_text_default_material_dark = 2131099933;
    public static final int primary_text_default_material_light = 2131099934;
    public static final int primary_text_disabled_material_dark = 2131099935;
    public static final int primary_text_disabled_material_light = 2131099936;
    /**
     * This is the last skip: no field holds 2131099937, and radiobutton_themeable_attribute_color
     * takes 2131099938. From this field to the end the values rise by one with no further gaps, 60
     * fields in all.
     */
    public static final int radiobutton_themeable_attribute_color = 2131099938;
    public static final int react = 2131099939;
    public static final int result_minor_text = 2131099940;
    public static final int result_points = 2131099941;
    public static final int result_text = 2131099942;
    public static final int result_view = 2131099943;
    public static final int ripple_material_dark = 2131099944;
    public static final int ripple_material_light = 2131099945;
    public static final int scanLineColor = 2131099946;
    public static final int secondary_text_default_material_dark = 2131099947;
    public static final int secondary_text_default_material_light = 2131099948;
    public static final int secondary_text_disabled_material_dark = 2131099949;
    public static final int secondary_text_disabled_material_light = 2131099950;
    public static final int status_text = 2131099951;
    public static final int switch_thumb_disabled_material_dark = 2131099952;
    public static final int switch_thumb_disabled_material_light = 2131099953;
    public static final int switch_thumb_material_dark = 2131099954;
    public static final int switch_thumb_material_light = 2131099955;
    public static final int switch_thumb_normal_material_dark = 2131099956;
    public static final int switch_thumb_normal_material_light = 2131099957;
    public static final int tab_color_false = 2131099958;
    public static final int tab_color_true = 2131099959;
    public static final int test_mtrl_calendar_day = 2131099960;
    public static final int test_mtrl_calendar_day_selected = 2131099961;
    public static final int text_908f94 = 2131099962;
    public static final int text_black_4d = 2131099963;
    public static final int text_color_404040 = 2131099964;
    public static final int text_common = 2131099965;
    public static final int text_hint = 2131099966;
    public static final int tooltip_background_dark = 2131099967;
    public static final int tooltip_background_light = 2131099968;
    /**
     * transparent (2131099969) and transparent_color (2131099970) are separate fields with
     * separate values. No two fields in this class share a value, since each value is greater than
     * the one before it.
     */
    public static final int transparent = 2131099969;
    public static final int transparent_color = 2131099970;
    public static final int transparent_db = 2131099971;
    public static final int transparent_white = 2131099972;
    public static final int ucrop_color_crop_background = 2131099973;
    public static final int ucrop_color_default_crop_frame = 2131099974;
    public static final int ucrop_color_default_crop_grid = 2131099975;
    public static final int ucrop_color_default_dimmed = 2131099976;
    public static final int ucrop_color_default_logo = 2131099977;
    public static final int ucrop_color_grey = 2131099978;
    public static final int ucrop_color_progress_wheel_line = 2131099979;
    public static final int ucrop_color_statusbar = 2131099980;
    public static final int ucrop_color_toolbar = 2131099981;
    public static final int ucrop_color_toolbar_widget = 2131099982;
    public static final int ucrop_color_widget = 2131099983;
    public static final int ucrop_color_widget_active = 2131099984;
    public static final int ucrop_color_widget_background = 2131099985;
    public static final int ucrop_color_widget_text = 2131099986;
    public static final int ucrop_scale_text_view_selector = 2131099987;
    public static final int unread = 2131099988;
    public static final int upsdk_blue_text_007dff = 2131099989;
    public static final int upsdk_category_button_select_pressed = 2131099990;
    public static final int upsdk_white = 2131099991;
    public static final int viewfinder_mask = 2131099992;
    public static final int warning = 2131099993;
    /**
     * white is 2131099994, and white_10, white_20 and white_30 each add one, ending at 2131099997,
     * the highest value in the class.
     */
    public static final int white = 2131099994;
    public static final int white_10 = 2131099995;
    public static final int white_20 = 2131099996;
    /**
     * white_30 closes the table at 2131099997. A field added after it that keeps the sorted,
     * rising pattern needs a name that sorts after white_30 and a value above 2131099997.
     */
    public static final int white_30 = 2131099997;

    /**
     * The private constructor stops any instance from being made. The class holds only constants,
     * so an instance would carry nothing, and nothing in this class calls the constructor.
     */
    private R$color() {
    }
}
