/*
 * Maps each drawable name to a fixed int identifier, held as 447 public static final fields of one
 * class that is never instantiated. The values start at 0x7f08001a and rise by one from each field
 * to the next, ending at 0x7f0801d8. The fields sit in ASCII order of their names, so a field's
 * place in that order also fixes its value. Because each field is a compile-time constant, code
 * that reads one gets the number built into it. A changed value therefore reaches a caller only
 * when that caller is compiled again.
 */
package com.vellalor.enginmanage;

/**
 * The dollar sign is a legal character in a Java identifier, so R$drawable is one top-level class
 * name and not a nested class. Code in this package must spell it R$drawable, not R.drawable. The
 * class holds only constants and no mutable state, so reads need no locking and may come from any
 * thread in any order.
 */
public final class R$drawable {

    /**
     * The private constructor is the only constructor, so the class cannot be created from
     * outside. All access goes through the static fields, which need no instance.
     */
    private R$drawable() {}

    /**
     * The underscore is 0x5F in ASCII, below every lowercase letter, so this name sorts ahead of
     * the abc_ names and gets the lowest value, 0x7f08001a. Any field's value can be found from
     * its position: value = 0x7f08001a + index, counting from zero here. For example arrow_down is
     * at index 80, and 0x1a + 80 = 0x6a, which gives 0x7f08006a.
     */
    public static final int _xpopup_shadow = 0x7f08001a;

    /**
     * The 79 abc_ fields run from 0x7f08001b here to 0x7f080069 at abc_vector_test. They form the
     * largest run of one prefix before the bg_ names. Inside the run, names that share a stem sort
     * by their next character, so abc_btn_check_material comes before abc_btn_check_material_anim.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001b;

    public static final int abc_action_bar_item_background_material = 0x7f08001c;

    public static final int abc_btn_borderless_material = 0x7f08001d;

    public static final int abc_btn_check_material = 0x7f08001e;

    public static final int abc_btn_check_material_anim = 0x7f08001f;

    /**
     * Number suffixes compare as text, not as numbers. Here _000 sorts before _015 because '0' is
     * lower than '1', so their values follow in that order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080020;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080021;

    public static final int abc_btn_colored_material = 0x7f080022;

    public static final int abc_btn_default_mtrl_shape = 0x7f080023;

    public static final int abc_btn_radio_material = 0x7f080024;

    public static final int abc_btn_radio_material_anim = 0x7f080025;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080026;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080027;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080028;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080029;

    public static final int abc_cab_background_internal_bg = 0x7f08002a;

    public static final int abc_cab_background_top_material = 0x7f08002b;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002c;

    public static final int abc_control_background_material = 0x7f08002d;

    public static final int abc_dialog_material_background = 0x7f08002e;

    public static final int abc_edit_text_material = 0x7f08002f;

    public static final int abc_ic_ab_back_material = 0x7f080030;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080031;

    public static final int abc_ic_clear_material = 0x7f080032;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080033;

    public static final int abc_ic_go_search_api_material = 0x7f080034;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080035;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080036;

    public static final int abc_ic_menu_overflow_material = 0x7f080037;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080038;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080039;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08003a;

    public static final int abc_ic_search_api_material = 0x7f08003b;

    public static final int abc_ic_voice_search_api_material = 0x7f08003c;

    public static final int abc_item_background_holo_dark = 0x7f08003d;

    public static final int abc_item_background_holo_light = 0x7f08003e;

    public static final int abc_list_divider_material = 0x7f08003f;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080040;

    public static final int abc_list_focused_holo = 0x7f080041;

    public static final int abc_list_longpressed_holo = 0x7f080042;

    public static final int abc_list_pressed_holo_dark = 0x7f080043;

    public static final int abc_list_pressed_holo_light = 0x7f080044;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080045;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080046;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080047;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080048;

    public static final int abc_list_selector_holo_dark = 0x7f080049;

    public static final int abc_list_selector_holo_light = 0x7f08004a;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004b;

    public static final int abc_popup_background_mtrl_mult = 0x7f08004c;

    public static final int abc_ratingbar_indicator_material = 0x7f08004d;

    public static final int abc_ratingbar_material = 0x7f08004e;

    public static final int abc_ratingbar_small_material = 0x7f08004f;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080050;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080051;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080052;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080053;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080054;

    public static final int abc_seekbar_thumb_material = 0x7f080055;

    public static final int abc_seekbar_tick_mark_material = 0x7f080056;

    public static final int abc_seekbar_track_material = 0x7f080057;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080058;

    public static final int abc_spinner_textfield_background_material = 0x7f080059;

    public static final int abc_star_black_48dp = 0x7f08005a;

    public static final int abc_star_half_black_48dp = 0x7f08005b;

    public static final int abc_switch_thumb_material = 0x7f08005c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08005d;

    public static final int abc_tab_indicator_material = 0x7f08005e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005f;

    public static final int abc_text_cursor_material = 0x7f080060;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080061;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080062;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080063;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080064;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080065;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080066;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080067;

    public static final int abc_textfield_search_material = 0x7f080068;

    public static final int abc_vector_test = 0x7f080069;

    /**
     * The values stay consecutive across the change of prefix: abc_vector_test is 0x7f080069 and
     * arrow_down, the next name, is 0x7f08006a. No value is skipped between prefix groups anywhere
     * in the class.
     */
    public static final int arrow_down = 0x7f08006a;

    public static final int arrow_up = 0x7f08006b;

    public static final int audio_placeholder = 0x7f08006c;

    public static final int avd_hide_password = 0x7f08006d;

    public static final int avd_show_password = 0x7f08006e;

    /**
     * The 23 bg_ fields take 0x7f08006f through 0x7f080085. Among the bg_glad_ names, the digit
     * suffixes 1 to 4 come before ruijian because digits are lower than letters in ASCII, so
     * bg_glad_ruijian gets 0x7f08007a, right after bg_glad_4.
     */
    public static final int bg_bottom_corner_green = 0x7f08006f;

    public static final int bg_check_content = 0x7f080070;

    public static final int bg_circle_progress = 0x7f080071;

    public static final int bg_count_down_video = 0x7f080072;

    public static final int bg_design_finished_flag = 0x7f080073;

    public static final int bg_dialog_examination = 0x7f080074;

    public static final int bg_dialog_title = 0x7f080075;

    public static final int bg_glad_1 = 0x7f080076;

    public static final int bg_glad_2 = 0x7f080077;

    public static final int bg_glad_3 = 0x7f080078;

    public static final int bg_glad_4 = 0x7f080079;

    public static final int bg_glad_ruijian = 0x7f08007a;

    public static final int bg_material_not_finish_flag = 0x7f08007b;

    public static final int bg_my_title = 0x7f08007c;

    public static final int bg_progress_video = 0x7f08007d;

    public static final int bg_rect_30_black_corner = 0x7f08007e;

    public static final int bg_rect_corner_orange = 0x7f08007f;

    public static final int bg_shadow = 0x7f080080;

    public static final int bg_shadow_bottom_white = 0x7f080081;

    public static final int bg_shadow_corner_white = 0x7f080082;

    public static final int bg_shadow_white = 0x7f080083;

    public static final int bg_start = 0x7f080084;

    public static final int bg_welcome = 0x7f080085;

    /**
     * The two brvah_ names sort between bg_welcome and btn_ because "br" falls between "bg" and
     * "bt". Their values are 0x7f080086 and 0x7f080087.
     */
    public static final int brvah_sample_footer_loading = 0x7f080086;

    public static final int brvah_sample_footer_loading_progress = 0x7f080087;

    /**
     * The 14 btn_ fields take 0x7f080088 through 0x7f080095. The checkbox and radio entries
     * alternate between plain and animation names only because of the text sort.
     * btn_checkbox_checked_mtrl (0x88) is followed by
     * btn_checkbox_checked_to_unchecked_mtrl_animation (0x89), since "_mtrl" and "_to_" split at
     * 'm' versus 't'.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080088;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080089;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008a;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008b;

    public static final int btn_left_bottom_selector = 0x7f08008c;

    public static final int btn_left_false = 0x7f08008d;

    public static final int btn_left_true = 0x7f08008e;

    public static final int btn_radio_off_mtrl = 0x7f08008f;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080090;

    public static final int btn_radio_on_mtrl = 0x7f080091;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080092;

    public static final int btn_right_bottom_selector = 0x7f080093;

    public static final int btn_right_false = 0x7f080094;

    public static final int btn_right_true = 0x7f080095;

    public static final int buybuybuy = 0x7f080096;

    public static final int circle_indicate = 0x7f080097;

    public static final int dash_line_gray = 0x7f080098;

    /**
     * The name def sorts before def_qq because a string that is a prefix of another sorts first.
     * So def gets 0x7f080099 and def_qq gets 0x7f08009a.
     */
    public static final int def = 0x7f080099;

    public static final int def_qq = 0x7f08009a;

    /**
     * The six design_ fields fill 0x7f08009b through 0x7f0800a0 and sit between def_qq and dialog_
     * in text order.
     */
    public static final int design_bottom_navigation_item_background = 0x7f08009b;

    public static final int design_fab_background = 0x7f08009c;

    public static final int design_ic_visibility = 0x7f08009d;

    public static final int design_ic_visibility_off = 0x7f08009e;

    public static final int design_password_eye = 0x7f08009f;

    public static final int design_snackbar_background = 0x7f0800a0;

    public static final int dialog_custom_bg = 0x7f0800a1;

    public static final int dialog_shadow = 0x7f0800a2;

    public static final int gif_tag = 0x7f0800a3;

    public static final int horizontal_progress_style = 0x7f0800a4;

    /**
     * The ic_ prefix is the largest group, 105 fields from 0x7f0800a5 here to 0x7f08010d at
     * ic_wrong_orange. The twelve ic_app_ names come first, and ic_application follows them
     * because '_' (0x5F) sorts below 'l' (0x6C). So ic_app_train is 0x7f0800b0 and ic_application
     * is 0x7f0800b1.
     */
    public static final int ic_app_address = 0x7f0800a5;

    public static final int ic_app_build = 0x7f0800a6;

    public static final int ic_app_dispatch = 0x7f0800a7;

    public static final int ic_app_engine_team = 0x7f0800a8;

    public static final int ic_app_examination = 0x7f0800a9;

    public static final int ic_app_material = 0x7f0800aa;

    public static final int ic_app_quality = 0x7f0800ab;

    public static final int ic_app_ranking = 0x7f0800ac;

    public static final int ic_app_review = 0x7f0800ad;

    public static final int ic_app_schedule = 0x7f0800ae;

    public static final int ic_app_standard = 0x7f0800af;

    public static final int ic_app_train = 0x7f0800b0;

    public static final int ic_application = 0x7f0800b1;

    public static final int ic_application_selected = 0x7f0800b2;

    public static final int ic_arrow_down_gray = 0x7f0800b3;

    public static final int ic_arrow_down_white = 0x7f0800b4;

    public static final int ic_arrow_left_up = 0x7f0800b5;

    public static final int ic_arrow_right = 0x7f0800b6;

    public static final int ic_arrow_right_gray = 0x7f0800b7;

    public static final int ic_arrow_right_red = 0x7f0800b8;

    public static final int ic_avatar = 0x7f0800b9;

    public static final int ic_back = 0x7f0800ba;

    public static final int ic_camera = 0x7f0800bb;

    public static final int ic_check = 0x7f0800bc;

    public static final int ic_checkbox_normal = 0x7f0800bd;

    public static final int ic_checkbox_oval_checked = 0x7f0800be;

    public static final int ic_checkbox_oval_normal = 0x7f0800bf;

    public static final int ic_checkbox_selected = 0x7f0800c0;

    public static final int ic_checked = 0x7f0800c1;

    public static final int ic_clock_black_24dp = 0x7f0800c2;

    public static final int ic_close = 0x7f0800c3;

    public static final int ic_default_holder = 0x7f0800c4;

    public static final int ic_delete_gray = 0x7f0800c5;

    public static final int ic_delete_photo = 0x7f0800c6;

    /**
     * The names ic_empty, ic_engine_flag, ic_exam and the rest follow one another by their letters
     * after "ic_e". The group of exam names comes out as ic_exam, ic_exam_no_pass,
     * ic_exam_no_pass_flag, ic_exam_pass, ic_exam_pass_flag, so each bare name precedes its _flag
     * form.
     */
    public static final int ic_empty = 0x7f0800c7;

    public static final int ic_engine_flag = 0x7f0800c8;

    public static final int ic_exam = 0x7f0800c9;

    public static final int ic_exam_no_pass = 0x7f0800ca;

    public static final int ic_exam_no_pass_flag = 0x7f0800cb;

    public static final int ic_exam_pass = 0x7f0800cc;

    public static final int ic_exam_pass_flag = 0x7f0800cd;

    public static final int ic_examination_warning = 0x7f0800ce;

    public static final int ic_finished = 0x7f0800cf;

    public static final int ic_finished_green = 0x7f0800d0;

    public static final int ic_home = 0x7f0800d1;

    public static final int ic_home_selected = 0x7f0800d2;

    public static final int ic_home_sound = 0x7f0800d3;

    public static final int ic_keyboard_black_24dp = 0x7f0800d4;

    /**
     * The launcher names come out as ic_launcher, ic_launcher_background,
     * ic_launcher_background_round, ic_launcher_foreground, ic_launcher_round. They take
     * 0x7f0800d5 through 0x7f0800d9 by the same rule that a prefix sorts before its longer forms.
     */
    public static final int ic_launcher = 0x7f0800d5;

    public static final int ic_launcher_background = 0x7f0800d6;

    public static final int ic_launcher_background_round = 0x7f0800d7;

    public static final int ic_launcher_foreground = 0x7f0800d8;

    public static final int ic_launcher_round = 0x7f0800d9;

    public static final int ic_logo = 0x7f0800da;

    public static final int ic_map_position = 0x7f0800db;

    public static final int ic_mark = 0x7f0800dc;

    public static final int ic_message = 0x7f0800dd;

    public static final int ic_message_green = 0x7f0800de;

    public static final int ic_message_read = 0x7f0800df;

    public static final int ic_message_unread = 0x7f0800e0;

    /**
     * ic_messge_orange sorts after every ic_message_ name because its fifth letter after "ic_" is
     * 'g', which follows 'a'. That puts it at 0x7f0800e1, right after ic_message_unread.
     */
    public static final int ic_messge_orange = 0x7f0800e1;

    /**
     * The ic_mtrl_ names stay inside the ic_ run and do not join the mtrl_ fields below. Sorting
     * works on the full name, and "ic_" decides first.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0800e2;

    public static final int ic_mtrl_chip_checked_black = 0x7f0800e3;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0800e4;

    public static final int ic_mtrl_chip_close_circle = 0x7f0800e5;

    public static final int ic_my = 0x7f0800e6;

    public static final int ic_my_selected = 0x7f0800e7;

    public static final int ic_navigation_green = 0x7f0800e8;

    public static final int ic_navigation_white = 0x7f0800e9;

    public static final int ic_nothing = 0x7f0800ea;

    public static final int ic_open = 0x7f0800eb;

    public static final int ic_pause_flag = 0x7f0800ec;

    public static final int ic_photo = 0x7f0800ed;

    public static final int ic_photo_delete = 0x7f0800ee;

    public static final int ic_placeholder = 0x7f0800ef;

    public static final int ic_project = 0x7f0800f0;

    public static final int ic_project_file = 0x7f0800f1;

    public static final int ic_project_selected = 0x7f0800f2;

    /**
     * The three ranking names are told apart only by their last digit, so top1, top2 and top3 get
     * 0x7f0800f3, 0x7f0800f4 and 0x7f0800f5 in that order.
     */
    public static final int ic_ranking_top1 = 0x7f0800f3;

    public static final int ic_ranking_top2 = 0x7f0800f4;

    public static final int ic_ranking_top3 = 0x7f0800f5;

    public static final int ic_recommend_flag = 0x7f0800f6;

    public static final int ic_retry_locate = 0x7f0800f7;

    public static final int ic_right_flag = 0x7f0800f8;

    public static final int ic_right_orange = 0x7f0800f9;

    public static final int ic_search_gray = 0x7f0800fa;

    public static final int ic_search_white = 0x7f0800fb;

    public static final int ic_start_title = 0x7f0800fc;

    public static final int ic_store_fix_flag = 0x7f0800fd;

    public static final int ic_store_join_flag = 0x7f0800fe;

    public static final int ic_store_new_flag = 0x7f0800ff;

    public static final int ic_time_flag = 0x7f080100;

    public static final int ic_train_timer = 0x7f080101;

    public static final int ic_triangle_down_gray = 0x7f080102;

    public static final int ic_triangle_down_green = 0x7f080103;

    public static final int ic_triangle_right_gray = 0x7f080104;

    public static final int ic_unknown_file = 0x7f080105;

    public static final int ic_upgrade = 0x7f080106;

    public static final int ic_video_play = 0x7f080107;

    public static final int ic_warning_red = 0x7f080108;

    /**
     * ic_welcome_log comes before ic_welcome_logo because it is a prefix of it, so their values
     * are 0x7f080109 and 0x7f08010a.
     */
    public static final int ic_welcome_log = 0x7f080109;

    public static final int ic_welcome_logo = 0x7f08010a;

    public static final int ic_white_back = 0x7f08010b;

    public static final int ic_wrong_flag = 0x7f08010c;

    public static final int ic_wrong_orange = 0x7f08010d;

    /**
     * icon_audio comes after the whole ic_ run because "ic_" and "ico" differ at the third
     * character, where '_' is lower than 'o'. It takes 0x7f08010e.
     */
    public static final int icon_audio = 0x7f08010e;

    public static final int image_placeholder = 0x7f08010f;

    public static final int imuxuan = 0x7f080110;

    public static final int indicate_circle = 0x7f080111;

    public static final int indicate_line = 0x7f080112;

    public static final int item_select_bg = 0x7f080113;

    /**
     * The seven jpush_ fields take 0x7f080114 through 0x7f08011a. jpush_ic_action_close2 follows
     * jpush_ic_action_close because the shorter name is its prefix.
     */
    public static final int jpush_ic_action_cancle = 0x7f080114;

    public static final int jpush_ic_action_close = 0x7f080115;

    public static final int jpush_ic_action_close2 = 0x7f080116;

    public static final int jpush_ic_richpush_actionbar_back = 0x7f080117;

    public static final int jpush_ic_richpush_actionbar_divider = 0x7f080118;

    public static final int jpush_richpush_btn_selector = 0x7f080119;

    public static final int jpush_richpush_progressbar = 0x7f08011a;

    /**
     * The 46 jz_ fields cover 0x7f08011b through 0x7f080148, the largest group after ic_ and abc_.
     * Pressed and normal forms of a name sit next to each other because they share a stem, and
     * normal sorts before pressed.
     */
    public static final int jz_add_volume = 0x7f08011b;

    public static final int jz_back_normal = 0x7f08011c;

    public static final int jz_back_pressed = 0x7f08011d;

    public static final int jz_back_tiny_normal = 0x7f08011e;

    public static final int jz_back_tiny_pressed = 0x7f08011f;

    public static final int jz_backward_icon = 0x7f080120;

    /**
     * The battery levels are ordered as text, so the values go 10, 100, 30, 50, 70, 90 and not by
     * size. jz_battery_level_100 is 0x7f080122, between level 10 at 0x7f080121 and level 30 at
     * 0x7f080123. Code that picks a level by arithmetic on these values would map levels wrongly.
     */
    public static final int jz_battery_level_10 = 0x7f080121;

    public static final int jz_battery_level_100 = 0x7f080122;

    public static final int jz_battery_level_30 = 0x7f080123;

    public static final int jz_battery_level_50 = 0x7f080124;

    public static final int jz_battery_level_70 = 0x7f080125;

    public static final int jz_battery_level_90 = 0x7f080126;

    public static final int jz_bottom_bg = 0x7f080127;

    public static final int jz_bottom_progress = 0x7f080128;

    public static final int jz_bottom_seek_poster = 0x7f080129;

    public static final int jz_bottom_seek_progress = 0x7f08012a;

    public static final int jz_brightness_video = 0x7f08012b;

    public static final int jz_clarity_popwindow_bg = 0x7f08012c;

    public static final int jz_click_back_selector = 0x7f08012d;

    public static final int jz_click_back_tiny_selector = 0x7f08012e;

    public static final int jz_click_pause_selector = 0x7f08012f;

    public static final int jz_click_play_selector = 0x7f080130;

    public static final int jz_click_replay_selector = 0x7f080131;

    public static final int jz_click_share_selector = 0x7f080132;

    public static final int jz_close_volume = 0x7f080133;

    public static final int jz_dialog_progress = 0x7f080134;

    public static final int jz_dialog_progress_bg = 0x7f080135;

    public static final int jz_enlarge = 0x7f080136;

    public static final int jz_forward_icon = 0x7f080137;

    public static final int jz_loading = 0x7f080138;

    public static final int jz_loading_bg = 0x7f080139;

    public static final int jz_pause_normal = 0x7f08013a;

    public static final int jz_pause_pressed = 0x7f08013b;

    public static final int jz_play_normal = 0x7f08013c;

    public static final int jz_play_pressed = 0x7f08013d;

    public static final int jz_restart_normal = 0x7f08013e;

    public static final int jz_restart_pressed = 0x7f08013f;

    public static final int jz_retry = 0x7f080140;

    public static final int jz_seek_poster_normal = 0x7f080141;

    public static final int jz_seek_poster_pressed = 0x7f080142;

    public static final int jz_share_normal = 0x7f080143;

    public static final int jz_share_pressed = 0x7f080144;

    public static final int jz_shrink = 0x7f080145;

    public static final int jz_title_bg = 0x7f080146;

    public static final int jz_volume_icon = 0x7f080147;

    public static final int jz_volume_progress_bg = 0x7f080148;

    public static final int kprogresshud_spinner = 0x7f080149;

    /**
     * The ten material_ fields take 0x7f08014a through 0x7f080153. They come before
     * message_red_dot because "mat" sorts below "mes".
     */
    public static final int material_cursor_drawable = 0x7f08014a;

    public static final int material_ic_calendar_black_24dp = 0x7f08014b;

    public static final int material_ic_clear_black_24dp = 0x7f08014c;

    public static final int material_ic_edit_black_24dp = 0x7f08014d;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08014e;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08014f;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080150;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080151;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080152;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080153;

    public static final int message_red_dot = 0x7f080154;

    public static final int more_1x = 0x7f080155;

    /**
     * The nine mtrl_ fields, 0x7f080156 through 0x7f08015e, are separate from the ic_mtrl_ names
     * above. mtrl_popupmenu_background_dark directly follows mtrl_popupmenu_background as its
     * longer form.
     */
    public static final int mtrl_dialog_background = 0x7f080156;

    public static final int mtrl_dropdown_arrow = 0x7f080157;

    public static final int mtrl_ic_arrow_drop_down = 0x7f080158;

    public static final int mtrl_ic_arrow_drop_up = 0x7f080159;

    public static final int mtrl_ic_cancel = 0x7f08015a;

    public static final int mtrl_ic_error = 0x7f08015b;

    public static final int mtrl_popupmenu_background = 0x7f08015c;

    public static final int mtrl_popupmenu_background_dark = 0x7f08015d;

    public static final int mtrl_tabs_default_indicator = 0x7f08015e;

    public static final int navigation_empty_icon = 0x7f08015f;

    /**
     * The eleven notification_ fields run from 0x7f080160 to 0x7f08016a. The bg_low and bg_normal
     * forms sort inside notification_bg before notification_icon_background because "bg" sorts
     * below "icon".
     */
    public static final int notification_action_background = 0x7f080160;

    public static final int notification_bg = 0x7f080161;

    public static final int notification_bg_low = 0x7f080162;

    public static final int notification_bg_low_normal = 0x7f080163;

    public static final int notification_bg_low_pressed = 0x7f080164;

    public static final int notification_bg_normal = 0x7f080165;

    public static final int notification_bg_normal_pressed = 0x7f080166;

    public static final int notification_icon_background = 0x7f080167;

    public static final int notification_template_icon_bg = 0x7f080168;

    public static final int notification_template_icon_low_bg = 0x7f080169;

    public static final int notification_tile_bg = 0x7f08016a;

    public static final int notify_panel_notification_icon_bg = 0x7f08016b;

    public static final int num_oval = 0x7f08016c;

    public static final int orange_oval = 0x7f08016d;

    /**
     * The p_seekbar_ names come before phoenix_ because '_' sorts below 'h'. So the two thumb
     * fields take 0x7f08016e and 0x7f08016f ahead of the phoenix_ names at 0x7f080170.
     */
    public static final int p_seekbar_thumb_normal = 0x7f08016e;

    public static final int p_seekbar_thumb_pressed = 0x7f08016f;

    public static final int phoenix_arrow_left = 0x7f080170;

    public static final int phoenix_delete_white = 0x7f080171;

    public static final int phoenix_download_white = 0x7f080172;

    /**
     * The seven picture_ fields fill 0x7f080173 through 0x7f080179.
     */
    public static final int picture_audio = 0x7f080173;

    public static final int picture_back = 0x7f080174;

    public static final int picture_btn_music_shape = 0x7f080175;

    public static final int picture_checkbox_selector = 0x7f080176;

    public static final int picture_layer_progress = 0x7f080177;

    public static final int picture_sb_thumb = 0x7f080178;

    public static final int picture_warning = 0x7f080179;

    /**
     * pro_time sorts before process_state because '_' sorts below 'c' at the fourth character.
     * project_process_tag then follows process_state_flag because "proc" sorts below "proj".
     */
    public static final int pro_time = 0x7f08017a;

    public static final int process_state = 0x7f08017b;

    public static final int process_state_flag = 0x7f08017c;

    public static final int project_process_tag = 0x7f08017d;

    public static final int push_pure_close = 0x7f08017e;

    public static final int radio_left_green_white = 0x7f08017f;

    public static final int radio_right_green_white = 0x7f080180;

    public static final int scan_light = 0x7f080181;

    public static final int search_input_bg = 0x7f080182;

    /**
     * The names sel and sel_qq come before every selector_ field because each is a prefix of, or
     * sorts below, "sele". They get 0x7f080183 and 0x7f080184.
     */
    public static final int sel = 0x7f080183;

    public static final int sel_qq = 0x7f080184;

    /**
     * The 35 selector_ fields take 0x7f080185 through 0x7f0801a7. Pairs such as
     * selector_enable_button_bg and selector_enable_button_text sit next to each other because
     * they share everything up to the last word.
     */
    public static final int selector_button_bg_ring_red = 0x7f080185;

    public static final int selector_button_text_red = 0x7f080186;

    public static final int selector_checkbox_oval = 0x7f080187;

    public static final int selector_checkbox_rect = 0x7f080188;

    public static final int selector_circle_green_white = 0x7f080189;

    public static final int selector_color_green = 0x7f08018a;

    public static final int selector_enable_button_bg = 0x7f08018b;

    public static final int selector_enable_button_text = 0x7f08018c;

    public static final int selector_enter_examination = 0x7f08018d;

    public static final int selector_gray_black = 0x7f08018e;

    public static final int selector_gray_white = 0x7f08018f;

    public static final int selector_green_enable_gray_disable_button_bg = 0x7f080190;

    public static final int selector_green_enable_gray_disable_text = 0x7f080191;

    public static final int selector_green_gray = 0x7f080192;

    public static final int selector_green_orange_btn = 0x7f080193;

    public static final int selector_green_ring_button = 0x7f080194;

    public static final int selector_green_ring_button_text = 0x7f080195;

    public static final int selector_green_white = 0x7f080196;

    public static final int selector_indicator_guide = 0x7f080197;

    public static final int selector_indicator_main_banner = 0x7f080198;

    /**
     * The four selector_main_tab_ fields are application, home, my, project in alphabetical order,
     * with values 0x7f080199 to 0x7f08019c. The order of these values is not the order in which
     * any screen shows its tabs.
     */
    public static final int selector_main_tab_application = 0x7f080199;

    public static final int selector_main_tab_home = 0x7f08019a;

    public static final int selector_main_tab_my = 0x7f08019b;

    public static final int selector_main_tab_project = 0x7f08019c;

    public static final int selector_pickerview_btn = 0x7f08019d;

    public static final int selector_project_filter = 0x7f08019e;

    public static final int selector_project_filter_text = 0x7f08019f;

    public static final int selector_rect_gray_green = 0x7f0801a0;

    public static final int selector_red_enable_gray_disable_text = 0x7f0801a1;

    public static final int selector_score_summary_tab = 0x7f0801a2;

    public static final int selector_seekbar_dot = 0x7f0801a3;

    public static final int selector_seekbar_text = 0x7f0801a4;

    public static final int selector_tab_message_bottom_line = 0x7f0801a5;

    public static final int selector_tab_message_text = 0x7f0801a6;

    public static final int selector_white_half_translucent = 0x7f0801a7;

    /**
     * The 21 shape_ fields take 0x7f0801a8 through 0x7f0801bc. The shape_11dp_ names lead because
     * the digit '1' sorts below every letter, and shape_11dp_green1 follows shape_11dp_green as
     * its longer form.
     */
    public static final int shape_11dp_gray = 0x7f0801a8;

    public static final int shape_11dp_green = 0x7f0801a9;

    public static final int shape_11dp_green1 = 0x7f0801aa;

    public static final int shape_button_orange_ring = 0x7f0801ab;

    public static final int shape_corner_white = 0x7f0801ac;

    public static final int shape_filpper = 0x7f0801ad;

    public static final int shape_filpper_button = 0x7f0801ae;

    public static final int shape_gray_5 = 0x7f0801af;

    public static final int shape_gray_ring_button = 0x7f0801b0;

    public static final int shape_green_btn_bg = 0x7f0801b1;

    public static final int shape_green_button = 0x7f0801b2;

    public static final int shape_green_corner_solid = 0x7f0801b3;

    public static final int shape_green_ring = 0x7f0801b4;

    public static final int shape_green_ring_button = 0x7f0801b5;

    public static final int shape_indicate_green = 0x7f0801b6;

    public static final int shape_light_blue_10 = 0x7f0801b7;

    public static final int shape_light_gray_10 = 0x7f0801b8;

    public static final int shape_light_orange_10 = 0x7f0801b9;

    public static final int shape_stroke_gray = 0x7f0801ba;

    public static final int shape_stroke_green = 0x7f0801bb;

    public static final int shape_white_corner_bg = 0x7f0801bc;

    public static final int stat_sys_third_app_notify = 0x7f0801bd;

    public static final int tab_indicator_fixed_line = 0x7f0801be;

    public static final int tab_indicator_short_bold = 0x7f0801bf;

    /**
     * test_custom_background comes before text_green_gray because "tes" sorts below "tex". They
     * get 0x7f0801c0 and 0x7f0801c1.
     */
    public static final int test_custom_background = 0x7f0801c0;

    public static final int text_green_gray = 0x7f0801c1;

    public static final int tooltip_frame_dark = 0x7f0801c2;

    public static final int tooltip_frame_light = 0x7f0801c3;

    /**
     * The fourteen ucrop_ fields take 0x7f0801c4 through 0x7f0801d1. ucrop_vector_loader_animated
     * follows ucrop_vector_loader as its longer form.
     */
    public static final int ucrop_ic_angle = 0x7f0801c4;

    public static final int ucrop_ic_crop = 0x7f0801c5;

    public static final int ucrop_ic_cross = 0x7f0801c6;

    public static final int ucrop_ic_delete_photo = 0x7f0801c7;

    public static final int ucrop_ic_done = 0x7f0801c8;

    public static final int ucrop_ic_next = 0x7f0801c9;

    public static final int ucrop_ic_reset = 0x7f0801ca;

    public static final int ucrop_ic_rotate = 0x7f0801cb;

    public static final int ucrop_ic_scale = 0x7f0801cc;

    public static final int ucrop_oval_true = 0x7f0801cd;

    public static final int ucrop_shadow_upside = 0x7f0801ce;

    public static final int ucrop_vector_ic_crop = 0x7f0801cf;

    public static final int ucrop_vector_loader = 0x7f0801d0;

    public static final int ucrop_vector_loader_animated = 0x7f0801d1;

    /**
     * The six upsdk_ fields take 0x7f0801d2 through 0x7f0801d7. They follow ucrop_ because "up"
     * sorts above "uc".
     */
    public static final int upsdk_btn_emphasis_normal_layer = 0x7f0801d2;

    public static final int upsdk_cancel_bg = 0x7f0801d3;

    public static final int upsdk_cancel_normal = 0x7f0801d4;

    public static final int upsdk_cancel_pressed_bg = 0x7f0801d5;

    public static final int upsdk_third_download_bg = 0x7f0801d6;

    public static final int upsdk_update_all_button = 0x7f0801d7;

    /**
     * video_icon is last in text order and holds the highest value, 0x7f0801d8. That equals
     * 0x7f08001a + 446, so the class holds 447 consecutive values with no gaps.
     */
    public static final int video_icon = 0x7f0801d8;
}
