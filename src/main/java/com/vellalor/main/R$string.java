/*
 * Maps each string resource name to the int ID that the Android resource system uses to find its
 * text, which is the value passed to calls such as Context.getString or Resources.getText. All 639
 * members are public static final int fields set from literals, so they are constant variables.
 * Java copies their values into every class that references them when that class is compiled, and
 * no field here is read at run time. Each ID uses the 0xPPTTEEEE layout: 0x7f as the package byte,
 * 0x11 as the type byte shared by every constant here, and a 16-bit entry index below those. Names
 * follow ascending character-code order, and entry indices rise in step with them.
 */
package com.vellalor.main;

/**
 * The class is final and has only a private constructor, so it works as a namespace of constants
 * that can be neither subclassed nor instantiated from outside. Because '$' is legal in Java
 * identifiers, source code must refer to it by the full name R$string.
 */
public final class R$string {
  /**
   * Private and empty: every member is static, so an instance would carry no state, and this keeps
   * callers from creating one.
   */
  private R$string() {}

  /**
   * Entry index 0x0000, the start of the table. From here through apply_project_reboot, each entry
   * index equals the constant's zero-based position in the class, so this one at position 0 gets 0
   * and the 27 abc_ names fill 0x0000 to 0x001a.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  /**
   * Placed after abc_activity_chooser_view_see_all because ordering is by character code. The two
   * names agree through 'activity', then '_' (0x5F) meets 'c' (0x63) and the lower code sorts
   * first, giving 0x0004 to the underscore name and 0x0005 to this one.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * First name past the abc_ group. Its entry 0x001b is decimal 27, equal to the number of abc_
   * constants before it; that holds because indices start at 0 and none are skipped up to this
   * point.
   */
  public static final int about = 0x7f11001b;

  public static final int acceptance = 0x7f11001c;

  public static final int acceptance_electronic_form = 0x7f11001d;

  public static final int acceptance_score = 0x7f11001e;

  public static final int acceptance_score_summary = 0x7f11001f;

  public static final int acceptance_score_x = 0x7f110020;

  public static final int acceptance_scoring_electronic_form = 0x7f110021;

  public static final int agree = 0x7f110022;

  public static final int agree_or_not = 0x7f110023;

  public static final int all = 0x7f110024;

  public static final int announcement_detail = 0x7f110025;

  public static final int announcement_list = 0x7f110026;

  public static final int answer_limit_time = 0x7f110027;

  public static final int answer_limit_time_flag = 0x7f110028;

  public static final int answer_time = 0x7f110029;

  /**
   * Entry 0x002a, decimal 42, at position 42. 'app_name' precedes 'app_upgrade_tip' because 'n'
   * (0x6E) is below 'u' (0x75). Both precede appbar_scrolling_view_behavior and application
   * because '_' sorts below 'b' and 'l'.
   */
  public static final int app_name = 0x7f11002a;

  public static final int app_upgrade_tip = 0x7f11002b;

  public static final int appbar_scrolling_view_behavior = 0x7f11002c;

  public static final int application = 0x7f11002d;

  public static final int applied_period_extension = 0x7f11002e;

  public static final int apply_content = 0x7f11002f;

  public static final int apply_period_extension = 0x7f110030;

  public static final int apply_project_pause = 0x7f110031;

  /**
   * Entry 0x0032, decimal 50, the last constant whose entry index equals its position. The next
   * constant takes 0x0034, not 0x0033, so no ID in this class may be computed by adding an offset
   * to a neighbour's value; each must be read from its own field.
   */
  public static final int apply_project_reboot = 0x7f110032;

  /**
   * Position 51 but entry 0x0034, decimal 52. From here to the end of the class, every entry index
   * is the zero-based position plus one; for example, zxing_app_name at position 638 gets 639,
   * which is 0x027f, matching its literal.
   */
  public static final int assign_notification = 0x7f110034;

  public static final int assign_record = 0x7f110035;

  public static final int audit = 0x7f110036;

  public static final int audit_opinion_x = 0x7f110037;

  public static final int average_delay_days = 0x7f110038;

  public static final int average_repair_count = 0x7f110039;

  public static final int average_score = 0x7f11003a;

  public static final int back = 0x7f11003b;

  public static final int back_confirm_tip = 0x7f11003c;

  public static final int base_material = 0x7f11003d;

  public static final int base_material_pass = 0x7f11003e;

  public static final int base_material_uploaded = 0x7f11003f;

  public static final int base_material_uploaded_again = 0x7f110040;

  public static final int bottom_sheet_behavior = 0x7f110041;

  /**
   * Entry 0x0042, decimal 66 (position 65 plus one). It follows bottom_sheet_behavior at 0x0041
   * because the names part at the seventh character, where '_' sorts below 's'.
   */
  public static final int bottomsheet_action_expand_halfway = 0x7f110042;

  public static final int brvah_app_name = 0x7f110043;

  public static final int brvah_load_end = 0x7f110044;

  public static final int brvah_load_failed = 0x7f110045;

  public static final int brvah_loading = 0x7f110046;

  /**
   * Changing this literal alone has no effect on classes built earlier, because each caller holds
   * its own copy of the value. Every referencing class must be recompiled, and the packaged
   * resource table must define the same ID.
   */
  public static final int button_ok = 0x7f110047;

  public static final int cancel = 0x7f110048;

  public static final int character_counter_content_description = 0x7f110049;

  public static final int character_counter_overflowed_content_description = 0x7f11004a;

  public static final int character_counter_pattern = 0x7f11004b;

  public static final int check_form = 0x7f11004c;

  public static final int check_score_avg = 0x7f11004d;

  public static final int check_score_avg_flag = 0x7f11004e;

  public static final int check_score_summary_form = 0x7f11004f;

  public static final int check_time_flag = 0x7f110050;

  public static final int chip_text = 0x7f110051;

  public static final int clear_text_end_icon_content_description = 0x7f110052;

  public static final int click_to_restart = 0x7f110053;

  public static final int click_to_view = 0x7f110054;

  public static final int close_flash = 0x7f110055;

  public static final int comment = 0x7f110056;

  /**
   * Because this is a constant expression, it can serve as a case label in a switch over string
   * IDs. No two fields here can collide as labels, since the literals rise strictly from first to
   * last and so are all distinct.
   */
  public static final int confirm = 0x7f110057;

  public static final int confirm_acceptance_score = 0x7f110058;

  public static final int confirm_acceptance_score_summary = 0x7f110059;

  public static final int confirm_delete_tip = 0x7f11005a;

  public static final int confirm_dispatch = 0x7f11005b;

  public static final int confirm_dispatch_info = 0x7f11005c;

  public static final int confirm_exit = 0x7f11005d;

  public static final int confirm_exit_tip = 0x7f11005e;

  public static final int confirm_exit_x = 0x7f11005f;

  public static final int confirm_score = 0x7f110060;

  /**
   * Entry 0x0061, decimal 97. It comes after confirm_score (0x0060) because the names part at the
   * eighth character, where '_' is below 'e'. It comes before confirmed_acceptance_score, which
   * extends it.
   */
  public static final int confirmed = 0x7f110061;

  public static final int confirmed_acceptance_score = 0x7f110062;

  public static final int construction_now = 0x7f110063;

  public static final int construction_progress_form = 0x7f110064;

  public static final int construction_store_count = 0x7f110065;

  public static final int construction_team_flag = 0x7f110066;

  public static final int content_not_empty = 0x7f110067;

  public static final int continue_examination = 0x7f110068;

  public static final int cost_material_delay_desc = 0x7f110069;

  public static final int cost_material_delay_reason = 0x7f11006a;

  public static final int create_document_time = 0x7f11006b;

  public static final int create_store_doc = 0x7f11006c;

  public static final int create_temp_document_tip = 0x7f11006d;

  /**
   * Only the low 16 bits differ across this class. Masking 0x7f11006e with 0xffff yields 0x006e
   * (decimal 110), and shifting it right by 16 yields 0x7f11, the package and type bytes common to
   * every field.
   */
  public static final int current_version = 0x7f11006e;

  public static final int data_confirm = 0x7f11006f;

  public static final int data_loading = 0x7f110070;

  public static final int decoration_construction_team_company_x_score = 0x7f110071;

  public static final int delay_audit = 0x7f110072;

  public static final int delay_days = 0x7f110073;

  public static final int delete = 0x7f110074;

  public static final int design_finished = 0x7f110075;

  public static final int design_material_uploaded = 0x7f110076;

  public static final int designer = 0x7f110077;

  public static final int designer_base_info_wrong = 0x7f110078;

  public static final int designer_hang_record = 0x7f110079;

  public static final int designer_x = 0x7f11007a;

  public static final int designing = 0x7f11007b;

  public static final int detail_info = 0x7f11007c;

  public static final int disagree = 0x7f11007d;

  public static final int dispatch_normal = 0x7f11007e;

  public static final int dispatch_now = 0x7f11007f;

  public static final int dispatch_work = 0x7f110080;

  public static final int dispatching = 0x7f110081;

  public static final int doing = 0x7f110082;

  public static final int download = 0x7f110083;

  public static final int due_time_flag = 0x7f110084;

  /**
   * The int itself holds no text. Passing it to Resources.getString looks up entry 0x0085 (decimal
   * 133) under type 0x11 of package 0x7f; if the packaged table has no such entry, the call throws
   * Resources.NotFoundException.
   */
  public static final int empty_text = 0x7f110085;

  public static final int engineering_team = 0x7f110086;

  public static final int engineering_team_info = 0x7f110087;

  public static final int engineering_team_name = 0x7f110088;

  public static final int engineering_team_principal_flag = 0x7f110089;

  public static final int engineering_team_principal_x = 0x7f11008a;

  public static final int engineering_team_x = 0x7f11008b;

  public static final int enter_examination = 0x7f11008c;

  public static final int error_icon_content_description = 0x7f11008d;

  public static final int estimated_construction_flag = 0x7f11008e;

  public static final int estimated_construction_time = 0x7f11008f;

  public static final int exam_is_end = 0x7f110090;

  public static final int exam_no_limit_time = 0x7f110091;

  public static final int exam_x_count = 0x7f110092;

  public static final int examination = 0x7f110093;

  public static final int examination_count_flag = 0x7f110094;

  public static final int examination_expired_tip = 0x7f110095;

  public static final int examination_not_start_tip = 0x7f110096;

  public static final int examination_result = 0x7f110097;

  public static final int examination_time_expired = 0x7f110098;

  public static final int exit_animation_tip = 0x7f110099;

  public static final int exit_app = 0x7f11009a;

  public static final int exit_exam = 0x7f11009b;

  public static final int expected_dispatch_flag = 0x7f11009c;

  public static final int explain_x = 0x7f11009d;

  public static final int exposed_dropdown_menu_content_description = 0x7f11009e;

  public static final int extension_days = 0x7f11009f;

  public static final int extension_x_days = 0x7f1100a0;

  public static final int fab_transformation_scrim_behavior = 0x7f1100a1;

  public static final int fab_transformation_sheet_behavior = 0x7f1100a2;

  public static final int file = 0x7f1100a3;

  public static final int filled_person_x = 0x7f1100a4;

  public static final int filter_classification_x = 0x7f1100a5;

  public static final int finished = 0x7f1100a6;

  public static final int finished_rectification = 0x7f1100a7;

  public static final int focus_project = 0x7f1100a8;

  public static final int follow = 0x7f1100a9;

  public static final int followed = 0x7f1100aa;

  public static final int gallery = 0x7f1100ab;

  public static final int get_again = 0x7f1100ac;

  public static final int get_verify_code = 0x7f1100ad;

  public static final int gif_tag = 0x7f1100ae;

  public static final int go_to_examination = 0x7f1100af;

  public static final int go_to_open = 0x7f1100b0;

  public static final int go_to_upload = 0x7f1100b1;

  public static final int group_name = 0x7f1100b2;

  public static final int hand_start_at_flag = 0x7f1100b3;

  public static final int hand_time = 0x7f1100b4;

  /**
   * Entry 0x00b5, decimal 181. A name that is a prefix of a longer one sorts first, so hand_time
   * (0x00b4) comes before this name. Against hand_time_flag (0x00b6), the names part after
   * 'hand_time_', where 'a' precedes 'f'.
   */
  public static final int hand_time_at = 0x7f1100b5;

  public static final int hand_time_flag = 0x7f1100b6;

  public static final int hang = 0x7f1100b7;

  public static final int hang_reason = 0x7f1100b8;

  public static final int hang_reason_flag = 0x7f1100b9;

  public static final int head_of_engineering_team_x = 0x7f1100ba;

  public static final int headquarters_not_deal_not_check = 0x7f1100bb;

  public static final int headquarters_supervision = 0x7f1100bc;

  public static final int headquarters_supervision_audit_x = 0x7f1100bd;

  public static final int headquarters_supervision_x = 0x7f1100be;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100bf;

  /**
   * Entry 0x00c0, decimal 192, position 191 plus one. The hms_ constants run contiguously from
   * here to hms_update_title at 0x00dd, a block of 30 entries, because no other name falls between
   * them in character order.
   */
  public static final int hms_abort = 0x7f1100c0;

  public static final int hms_abort_message = 0x7f1100c1;

  public static final int hms_base_google = 0x7f1100c2;

  public static final int hms_base_vmall = 0x7f1100c3;

  public static final int hms_bindfaildlg_message = 0x7f1100c4;

  public static final int hms_bindfaildlg_title = 0x7f1100c5;

  public static final int hms_cancel = 0x7f1100c6;

  public static final int hms_check_failure = 0x7f1100c7;

  public static final int hms_check_no_update = 0x7f1100c8;

  public static final int hms_checking = 0x7f1100c9;

  public static final int hms_confirm = 0x7f1100ca;

  public static final int hms_download_failure = 0x7f1100cb;

  public static final int hms_download_no_space = 0x7f1100cc;

  public static final int hms_download_retry = 0x7f1100cd;

  public static final int hms_downloading = 0x7f1100ce;

  public static final int hms_downloading_loading = 0x7f1100cf;

  public static final int hms_downloading_new = 0x7f1100d0;

  public static final int hms_gamebox_name = 0x7f1100d1;

  public static final int hms_install = 0x7f1100d2;

  public static final int hms_install_message = 0x7f1100d3;

  public static final int hms_push_channel = 0x7f1100d4;

  public static final int hms_push_google = 0x7f1100d5;

  public static final int hms_push_vmall = 0x7f1100d6;

  public static final int hms_retry = 0x7f1100d7;

  public static final int hms_update = 0x7f1100d8;

  public static final int hms_update_continue = 0x7f1100d9;

  public static final int hms_update_message = 0x7f1100da;

  public static final int hms_update_message_new = 0x7f1100db;

  public static final int hms_update_nettype = 0x7f1100dc;

  public static final int hms_update_title = 0x7f1100dd;

  public static final int home_page = 0x7f1100de;

  /**
   * Entry 0x00df, decimal 223. 'i_agree' sorts before icon_content_description because '_' (0x5F)
   * is below 'c' (0x63) at the second character.
   */
  public static final int i_agree = 0x7f1100df;

  public static final int icon_content_description = 0x7f1100e0;

  public static final int icon_flag = 0x7f1100e1;

  public static final int if_have_rectify_flag = 0x7f1100e2;

  public static final int image_view_describe = 0x7f1100e3;

  /**
   * Entry 0x00e4, decimal 228. All in_process_ names come before input_acceptance_score (0x00e9)
   * because the third character is '_' here and 'p' there.
   */
  public static final int in_process_no_apply_delay = 0x7f1100e4;

  public static final int in_process_no_launch_check = 0x7f1100e5;

  public static final int in_process_no_pause = 0x7f1100e6;

  public static final int in_process_no_reboot = 0x7f1100e7;

  public static final int in_process_no_update_reassignment = 0x7f1100e8;

  public static final int input_acceptance_score = 0x7f1100e9;

  public static final int input_hang_reason = 0x7f1100ea;

  public static final int input_info = 0x7f1100eb;

  public static final int input_not_empty = 0x7f1100ec;

  public static final int input_old_decoration = 0x7f1100ed;

  public static final int input_rectification_score = 0x7f1100ee;

  public static final int input_self_check = 0x7f1100ef;

  public static final int is_accept_dispatch = 0x7f1100f0;

  public static final int item_view_role_description = 0x7f1100f1;

  /**
   * Entry 0x00f2, decimal 242. The four jg_channel_name_p_ entries sit at 0x00f2 to 0x00f5 in the
   * order default, high, low, min, which is the character order of their last words. They precede
   * join_in because 'g' is below 'o'.
   */
  public static final int jg_channel_name_p_default = 0x7f1100f2;

  public static final int jg_channel_name_p_high = 0x7f1100f3;

  public static final int jg_channel_name_p_low = 0x7f1100f4;

  public static final int jg_channel_name_p_min = 0x7f1100f5;

  public static final int join_in = 0x7f1100f6;

  public static final int join_in_flag = 0x7f1100f7;

  public static final int latest_project_finish = 0x7f1100f8;

  public static final int launch_check = 0x7f1100f9;

  public static final int launch_check_confirm_tip = 0x7f1100fa;

  public static final int leaking_flag = 0x7f1100fb;

  public static final int left_than_x_second = 0x7f1100fc;

  public static final int login = 0x7f1100fd;

  public static final int login_mean_agree = 0x7f1100fe;

  public static final int logout = 0x7f1100ff;

  /**
   * Entry 0x0100, decimal 256, the first index above one byte. The entry field is 16 bits wide, so
   * indices up to 0xffff (65535) stay clear of the 0x11 type byte.
   */
  public static final int logout_tip = 0x7f110100;

  public static final int mandatory_app_upgrade_tip = 0x7f110101;

  public static final int map = 0x7f110102;

  public static final int material_clock_display_divider = 0x7f110103;

  public static final int material_clock_toggle_content_description = 0x7f110104;

  public static final int material_finished = 0x7f110105;

  public static final int material_hour_selection = 0x7f110106;

  public static final int material_hour_suffix = 0x7f110107;

  public static final int material_minute_selection = 0x7f110108;

  public static final int material_minute_suffix = 0x7f110109;

  public static final int material_not_finish = 0x7f11010a;

  public static final int material_slider_range_end = 0x7f11010b;

  public static final int material_slider_range_start = 0x7f11010c;

  public static final int material_timepicker_am = 0x7f11010d;

  public static final int material_timepicker_clock_mode_description = 0x7f11010e;

  public static final int material_timepicker_hour = 0x7f11010f;

  public static final int material_timepicker_minute = 0x7f110110;

  public static final int material_timepicker_pm = 0x7f110111;

  public static final int material_timepicker_select_time = 0x7f110112;

  public static final int material_timepicker_text_input_mode_description = 0x7f110113;

  public static final int mobile_number = 0x7f110114;

  public static final int month_delay_days = 0x7f110115;

  public static final int month_repair_count = 0x7f110116;

  public static final int month_score = 0x7f110117;

  public static final int month_store_count = 0x7f110118;

  /**
   * Entry 0x0119, decimal 281. The month_ names at 0x0115 through 0x0118 all precede it because,
   * after 'month', the next character is '_' there and 'l' here.
   */
  public static final int monthly_average_store_count = 0x7f110119;

  public static final int more = 0x7f11011a;

  public static final int msg_camera_framework_bug = 0x7f11011b;

  /**
   * Entry 0x011c, decimal 284. The mtrl_ names follow msg_camera_framework_bug because 's' is
   * below 't', and precede multi_choice because 't' is below 'u'.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11011c;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11011d;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11011e;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11011f;

  public static final int mtrl_picker_a11y_next_month = 0x7f110120;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110121;

  public static final int mtrl_picker_announce_current_selection = 0x7f110122;

  public static final int mtrl_picker_cancel = 0x7f110123;

  public static final int mtrl_picker_confirm = 0x7f110124;

  public static final int mtrl_picker_date_header_selected = 0x7f110125;

  public static final int mtrl_picker_date_header_title = 0x7f110126;

  public static final int mtrl_picker_date_header_unselected = 0x7f110127;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110128;

  public static final int mtrl_picker_invalid_format = 0x7f110129;

  public static final int mtrl_picker_invalid_format_example = 0x7f11012a;

  public static final int mtrl_picker_invalid_format_use = 0x7f11012b;

  public static final int mtrl_picker_invalid_range = 0x7f11012c;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11012d;

  public static final int mtrl_picker_out_of_range = 0x7f11012e;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11012f;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110130;

  public static final int mtrl_picker_range_header_selected = 0x7f110131;

  public static final int mtrl_picker_range_header_title = 0x7f110132;

  public static final int mtrl_picker_range_header_unselected = 0x7f110133;

  public static final int mtrl_picker_save = 0x7f110134;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110135;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110136;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110137;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110138;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110139;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f11013a;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11013b;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f11013c;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11013d;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11013e;

  public static final int multi_choice = 0x7f11013f;

  /**
   * Entry 0x0140, decimal 320, position 319 plus one. This two-character name still sorts before
   * its extension my_project (0x0141), since a prefix comes first in character-code order.
   */
  public static final int my = 0x7f110140;

  public static final int my_project = 0x7f110141;

  public static final int navigation = 0x7f110142;

  public static final int nearby_construction_team = 0x7f110143;

  public static final int new_store = 0x7f110144;

  public static final int new_store_flag = 0x7f110145;

  public static final int new_version_flag = 0x7f110146;

  public static final int new_version_update = 0x7f110147;

  public static final int next_question = 0x7f110148;

  /**
   * Entry 0x0149, decimal 329. The no_ names follow it, and not_according_to_the_drawings_flag
   * (0x0158) comes after all of them because 't' is above '_'.
   */
  public static final int no = 0x7f110149;

  public static final int no_announcement_tip = 0x7f11014a;

  public static final int no_application_data = 0x7f11014b;

  public static final int no_assign_data = 0x7f11014c;

  public static final int no_data = 0x7f11014d;

  public static final int no_data_scroll_refresh = 0x7f11014e;

  public static final int no_delete_material_permission_tip = 0x7f11014f;

  public static final int no_examination = 0x7f110150;

  public static final int no_finished_examination = 0x7f110151;

  public static final int no_message_tip = 0x7f110152;

  public static final int no_supervision_ranking = 0x7f110153;

  public static final int no_team_can_select = 0x7f110154;

  public static final int no_train_list = 0x7f110155;

  public static final int no_upload_material_permission_tip = 0x7f110156;

  public static final int no_url = 0x7f110157;

  public static final int not_according_to_the_drawings_flag = 0x7f110158;

  public static final int not_assign_notification = 0x7f110159;

  public static final int not_assign_record = 0x7f11015a;

  public static final int not_confirm = 0x7f11015b;

  public static final int not_notification_tip = 0x7f11015c;

  public static final int not_open_notification = 0x7f11015d;

  public static final int not_tip_again = 0x7f11015e;

  public static final int not_to_do_list = 0x7f11015f;

  public static final int obey_distribution = 0x7f110160;

  public static final int old_decoration_form = 0x7f110161;

  public static final int open = 0x7f110162;

  public static final int open_flash = 0x7f110163;

  public static final int operation = 0x7f110164;

  public static final int operation_area_supervision = 0x7f110165;

  public static final int operation_area_supervision_x = 0x7f110166;

  public static final int operation_area_supervision_x_score = 0x7f110167;

  /**
   * Entry 0x0168, decimal 360. It follows operation and the operation_area_ names because they
   * part at the seventh character, where 'i' precedes 'o'.
   */
  public static final int operator = 0x7f110168;

  public static final int optional_flag = 0x7f110169;

  public static final int overview = 0x7f11016a;

  public static final int params_error = 0x7f11016b;

  public static final int params_is_empty = 0x7f11016c;

  public static final int pass_score_flag = 0x7f11016d;

  public static final int passing_score = 0x7f11016e;

  public static final int password_toggle_content_description = 0x7f11016f;

  public static final int path_password_eye = 0x7f110170;

  public static final int path_password_eye_mask_strike_through = 0x7f110171;

  public static final int path_password_eye_mask_visible = 0x7f110172;

  public static final int path_password_strike_through = 0x7f110173;

  public static final int pause_audit = 0x7f110174;

  public static final int pause_flag = 0x7f110175;

  public static final int phone = 0x7f110176;

  public static final int phone_x = 0x7f110177;

  public static final int pickerview_cancel = 0x7f110178;

  public static final int pickerview_day = 0x7f110179;

  public static final int pickerview_hours = 0x7f11017a;

  public static final int pickerview_minutes = 0x7f11017b;

  public static final int pickerview_month = 0x7f11017c;

  public static final int pickerview_seconds = 0x7f11017d;

  public static final int pickerview_submit = 0x7f11017e;

  public static final int pickerview_year = 0x7f11017f;

  /**
   * Entry 0x0180, decimal 384, position 383 plus one. The picture_ block that starts here ends at
   * picture_warning, entry 0x01a8 (decimal 424), a span of 41 entries including this one.
   */
  public static final int picture = 0x7f110180;

  public static final int picture_all_audio = 0x7f110181;

  public static final int picture_audio = 0x7f110182;

  public static final int picture_audio_empty = 0x7f110183;

  public static final int picture_audio_error = 0x7f110184;

  public static final int picture_camera = 0x7f110185;

  public static final int picture_camera_roll = 0x7f110186;

  public static final int picture_cancel = 0x7f110187;

  public static final int picture_completed = 0x7f110188;

  public static final int picture_confirm = 0x7f110189;

  public static final int picture_done = 0x7f11018a;

  public static final int picture_done_front_num = 0x7f11018b;

  public static final int picture_empty = 0x7f11018c;

  public static final int picture_empty_audio_title = 0x7f11018d;

  public static final int picture_empty_title = 0x7f11018e;

  public static final int picture_error = 0x7f11018f;

  public static final int picture_jurisdiction = 0x7f110190;

  public static final int picture_long_chart = 0x7f110191;

  public static final int picture_message_max_num = 0x7f110192;

  public static final int picture_message_video_max_num = 0x7f110193;

  public static final int picture_min_img_num = 0x7f110194;

  public static final int picture_min_video_num = 0x7f110195;

  public static final int picture_pause_audio = 0x7f110196;

  public static final int picture_photograph = 0x7f110197;

  public static final int picture_play_audio = 0x7f110198;

  public static final int picture_please = 0x7f110199;

  public static final int picture_please_select = 0x7f11019a;

  public static final int picture_preview = 0x7f11019b;

  public static final int picture_prompt = 0x7f11019c;

  public static final int picture_prompt_content = 0x7f11019d;

  public static final int picture_quit_audio = 0x7f11019e;

  public static final int picture_record_video = 0x7f11019f;

  public static final int picture_rule = 0x7f1101a0;

  public static final int picture_save_error = 0x7f1101a1;

  public static final int picture_save_success = 0x7f1101a2;

  public static final int picture_stop_audio = 0x7f1101a3;

  public static final int picture_take_picture = 0x7f1101a4;

  public static final int picture_tape = 0x7f1101a5;

  public static final int picture_video_error = 0x7f1101a6;

  public static final int picture_video_toast = 0x7f1101a7;

  public static final int picture_warning = 0x7f1101a8;

  /**
   * Entry 0x01a9, decimal 425, directly after picture_warning, because 'pl' sorts above 'pi' ('l'
   * is above 'i').
   */
  public static final int play_url_is_null = 0x7f1101a9;

  public static final int please_input = 0x7f1101aa;

  public static final int please_input_address_detail = 0x7f1101ab;

  public static final int please_input_audit_opinion = 0x7f1101ac;

  public static final int please_input_content = 0x7f1101ad;

  public static final int please_input_days = 0x7f1101ae;

  public static final int please_input_extension_reason = 0x7f1101af;

  public static final int please_input_hang_reason = 0x7f1101b0;

  public static final int please_input_mobile = 0x7f1101b1;

  public static final int please_input_pause_reason = 0x7f1101b2;

  public static final int please_input_person_name = 0x7f1101b3;

  public static final int please_input_project_name = 0x7f1101b4;

  public static final int please_input_reason = 0x7f1101b5;

  public static final int please_input_reboot_reason = 0x7f1101b6;

  public static final int please_input_store_no = 0x7f1101b7;

  public static final int please_input_team_hint = 0x7f1101b8;

  public static final int please_input_verify_code = 0x7f1101b9;

  public static final int please_open_storage_and_camera_permission = 0x7f1101ba;

  public static final int please_open_storage_permission = 0x7f1101bb;

  public static final int please_select = 0x7f1101bc;

  public static final int please_select_filter = 0x7f1101bd;

  public static final int please_select_work = 0x7f1101be;

  public static final int please_select_work_day = 0x7f1101bf;

  public static final int please_write_to = 0x7f1101c0;

  /**
   * Entry 0x01c1, decimal 449. Every please_ name precedes it because the names part at the third
   * character, 'e' against 'u'.
   */
  public static final int plus_x = 0x7f1101c1;

  public static final int postponement_of_review_period = 0x7f1101c2;

  public static final int pre_question = 0x7f1101c3;

  public static final int pressed_again_exit = 0x7f1101c4;

  public static final int principal = 0x7f1101c5;

  public static final int principal_x = 0x7f1101c6;

  public static final int private_and_service_rule = 0x7f1101c7;

  public static final int private_and_service_rule_tip = 0x7f1101c8;

  public static final int private_rule = 0x7f1101c9;

  public static final int problem_optional = 0x7f1101ca;

  public static final int problem_report = 0x7f1101cb;

  public static final int problem_x = 0x7f1101cc;

  public static final int progress_x_total_y = 0x7f1101cd;

  public static final int project = 0x7f1101ce;

  public static final int project_delay_flag = 0x7f1101cf;

  public static final int project_detail = 0x7f1101d0;

  public static final int project_manager_not_deal_not_check = 0x7f1101d1;

  public static final int project_name = 0x7f1101d2;

  public static final int project_process = 0x7f1101d3;

  public static final int project_review = 0x7f1101d4;

  public static final int project_type = 0x7f1101d5;

  public static final int project_x_day = 0x7f1101d6;

  /**
   * Entry 0x01d7, decimal 471. project_x_day at 0x01d6 is a prefix of this name and so sorts one
   * place earlier.
   */
  public static final int project_x_day_plus = 0x7f1101d7;

  public static final int push_cat_body = 0x7f1101d8;

  public static final int push_cat_head = 0x7f1101d9;

  public static final int quality_control = 0x7f1101da;

  public static final int read = 0x7f1101db;

  public static final int read_flag = 0x7f1101dc;

  public static final int reason_desc = 0x7f1101dd;

  public static final int reasons_for_reassignment = 0x7f1101de;

  public static final int reassignment_reasons_desc = 0x7f1101df;

  public static final int reboot = 0x7f1101e0;

  public static final int reboot_time = 0x7f1101e1;

  public static final int reboot_time_flag = 0x7f1101e2;

  public static final int recommend_score = 0x7f1101e3;

  public static final int rectify = 0x7f1101e4;

  public static final int rectify_flag = 0x7f1101e5;

  public static final int regional_director = 0x7f1101e6;

  public static final int regional_director_x = 0x7f1101e7;

  public static final int regional_supervisor = 0x7f1101e8;

  public static final int regional_supervisor_x = 0x7f1101e9;

  public static final int remaining_exam_x = 0x7f1101ea;

  public static final int remaining_time_x = 0x7f1101eb;

  public static final int remove_project = 0x7f1101ec;

  public static final int repair_store_count = 0x7f1101ed;

  public static final int replay = 0x7f1101ee;

  public static final int replay_project = 0x7f1101ef;

  public static final int restarting_audit = 0x7f1101f0;

  public static final int retry_exam = 0x7f1101f1;

  /**
   * Entry 0x01f2, decimal 498. retry_exam (0x01f1) precedes it because, after 're', the characters
   * 't' and 'v' differ and 't' is lower.
   */
  public static final int review_project_pause = 0x7f1101f2;

  public static final int review_project_restart = 0x7f1101f3;

  public static final int safety_incident_flag = 0x7f1101f4;

  public static final int save = 0x7f1101f5;

  public static final int scan_code = 0x7f1101f6;

  public static final int scan_failed_tip = 0x7f1101f7;

  public static final int score = 0x7f1101f8;

  public static final int search = 0x7f1101f9;

  public static final int search_menu_title = 0x7f1101fa;

  public static final int search_nothing = 0x7f1101fb;

  public static final int search_project_tip = 0x7f1101fc;

  public static final int search_store_hint = 0x7f1101fd;

  public static final int security_risks_flag = 0x7f1101fe;

  public static final int select_date = 0x7f1101ff;

  /**
   * Entry 0x0200, decimal 512, position 511 plus one. The constant before it, select_date, holds
   * 0x01ff (511), so the low byte wraps from 0xff to 0x00 while the next byte steps from 0x01 to
   * 0x02, all inside the same 16-bit entry field.
   */
  public static final int select_engineering_team = 0x7f110200;

  public static final int select_map = 0x7f110201;

  public static final int select_project = 0x7f110202;

  public static final int selected_x_day_work = 0x7f110203;

  public static final int self_check_form = 0x7f110204;

  public static final int setting = 0x7f110205;

  public static final int single_choice = 0x7f110206;

  public static final int slogan_exam_not_pass = 0x7f110207;

  public static final int slogan_exam_pass = 0x7f110208;

  public static final int start_construction = 0x7f110209;

  public static final int start_exam = 0x7f11020a;

  public static final int status_bar_notification_info_overflow = 0x7f11020b;

  public static final int store_address = 0x7f11020c;

  public static final int store_decoration_acceptance_standard = 0x7f11020d;

  public static final int store_no = 0x7f11020e;

  public static final int strategic_construction_team = 0x7f11020f;

  public static final int sub_x_total_x = 0x7f110210;

  public static final int submit = 0x7f110211;

  public static final int submit_answer = 0x7f110212;

  public static final int submit_person_x = 0x7f110213;

  public static final int submit_success = 0x7f110214;

  public static final int subtotal_deduction = 0x7f110215;

  public static final int successful_review = 0x7f110216;

  public static final int supervision_ranking = 0x7f110217;

  public static final int system_announcement_x = 0x7f110218;

  public static final int system_default_channel = 0x7f110219;

  public static final int team_x = 0x7f11021a;

  public static final int temporary = 0x7f11021b;

  public static final int test_version = 0x7f11021c;

  public static final int time_x_to_y = 0x7f11021d;

  public static final int tips_not_wifi = 0x7f11021e;

  public static final int tips_not_wifi_cancel = 0x7f11021f;

  public static final int tips_not_wifi_confirm = 0x7f110220;

  public static final int to_do_list = 0x7f110221;

  public static final int to_learn = 0x7f110222;

  public static final int to_open_notification = 0x7f110223;

  public static final int to_update = 0x7f110224;

  public static final int to_upgrade = 0x7f110225;

  public static final int total_score = 0x7f110226;

  public static final int train = 0x7f110227;

  public static final int train_desc = 0x7f110228;

  public static final int train_detail = 0x7f110229;

  /**
   * Entry 0x022a, decimal 554. The ucrop_ names precede under_construction because 'c' is below
   * 'n', and follow train_detail because 't' is below 'u'.
   */
  public static final int ucrop_error_input_data_is_absent = 0x7f11022a;

  public static final int ucrop_label_edit_photo = 0x7f11022b;

  public static final int ucrop_label_original = 0x7f11022c;

  public static final int ucrop_menu_crop = 0x7f11022d;

  public static final int ucrop_mutate_exception_hint = 0x7f11022e;

  public static final int under_construction = 0x7f11022f;

  public static final int unread = 0x7f110230;

  public static final int unread_flag = 0x7f110231;

  public static final int update_acceptance_score = 0x7f110232;

  public static final int update_reassignment = 0x7f110233;

  public static final int upload = 0x7f110234;

  /**
   * Entry 0x0235, decimal 565. upload (0x0234) sorts before the upsdk_ names because 'l' is below
   * 's' at the third character. The upsdk_ block then runs to upsdk_updating at 0x024c, 24 entries
   * in all.
   */
  public static final int upsdk_app_dl_installing = 0x7f110235;

  public static final int upsdk_app_download_info_new = 0x7f110236;

  public static final int upsdk_app_size = 0x7f110237;

  public static final int upsdk_app_version = 0x7f110238;

  public static final int upsdk_cancel = 0x7f110239;

  public static final int upsdk_checking_update_prompt = 0x7f11023a;

  public static final int upsdk_choice_update = 0x7f11023b;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f11023c;

  public static final int upsdk_detail = 0x7f11023d;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f11023e;

  public static final int upsdk_install = 0x7f11023f;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f110240;

  public static final int upsdk_ota_app_name = 0x7f110241;

  public static final int upsdk_ota_cancel = 0x7f110242;

  public static final int upsdk_ota_force_cancel_new = 0x7f110243;

  public static final int upsdk_ota_notify_updatebtn = 0x7f110244;

  public static final int upsdk_ota_title = 0x7f110245;

  public static final int upsdk_storage_utils = 0x7f110246;

  public static final int upsdk_store_url = 0x7f110247;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f110248;

  public static final int upsdk_third_app_dl_install_failed = 0x7f110249;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f11024a;

  public static final int upsdk_update_check_no_new_version = 0x7f11024b;

  /**
   * Entry 0x024c, decimal 588. It follows upsdk_update_check_no_new_version because both share
   * 'upsdk_updat' and then 'e' precedes 'i'.
   */
  public static final int upsdk_updating = 0x7f11024c;

  public static final int use_now = 0x7f11024d;

  public static final int verify_code = 0x7f11024e;

  public static final int video_loading_failed = 0x7f11024f;

  public static final int video_name = 0x7f110250;

  public static final int view_material = 0x7f110251;

  public static final int view_more = 0x7f110252;

  public static final int view_old_decoration_detail = 0x7f110253;

  public static final int view_other_team = 0x7f110254;

  public static final int view_score = 0x7f110255;

  public static final int view_wrong = 0x7f110256;

  public static final int view_wrong_feedback = 0x7f110257;

  public static final int view_x_second_finished = 0x7f110258;

  public static final int wait_for_audit = 0x7f110259;

  public static final int wait_for_data_loaded = 0x7f11025a;

  public static final int wait_for_dispatch = 0x7f11025b;

  public static final int wait_for_team_handle = 0x7f11025c;

  public static final int warning_check_launch = 0x7f11025d;

  public static final int warning_team = 0x7f11025e;

  public static final int weight_of_app_info = 0x7f11025f;

  public static final int weight_of_construction_cooperation = 0x7f110260;

  public static final int weight_of_construction_management = 0x7f110261;

  public static final int weight_of_construction_period = 0x7f110262;

  public static final int weight_of_engineering_quality = 0x7f110263;

  public static final int weight_of_quality_score = 0x7f110264;

  public static final int weight_of_rectification_project_score = 0x7f110265;

  public static final int welcome_slogan = 0x7f110266;

  /**
   * Entry 0x0267, decimal 615, one above welcome_slogan, because that name is a prefix of this
   * one.
   */
  public static final int welcome_slogan_en = 0x7f110267;

  public static final int what_x_day = 0x7f110268;

  public static final int whether_to_start_construction = 0x7f110269;

  public static final int write_progress = 0x7f11026a;

  public static final int write_wrong_feedback = 0x7f11026b;

  public static final int wrong_feedback = 0x7f11026c;

  /**
   * Entry 0x026d, decimal 621. The x_ names precede the xpopup_ names because the second character
   * is '_' here and 'p' there.
   */
  public static final int x_click_to_retry = 0x7f11026d;

  public static final int x_day_work = 0x7f11026e;

  public static final int x_exam_x_score = 0x7f11026f;

  public static final int x_min = 0x7f110270;

  public static final int x_number = 0x7f110271;

  public static final int x_question_not_answer = 0x7f110272;

  public static final int x_score = 0x7f110273;

  /**
   * Entry 0x0274, decimal 628. The xpopup_ entries occupy 0x0274 through 0x0279, six consecutive
   * indices.
   */
  public static final int xpopup_cancel = 0x7f110274;

  public static final int xpopup_image_not_exist = 0x7f110275;

  public static final int xpopup_ok = 0x7f110276;

  public static final int xpopup_save = 0x7f110277;

  public static final int xpopup_saved_fail = 0x7f110278;

  public static final int xpopup_saved_to_gallery = 0x7f110279;

  /**
   * Entry 0x027a, decimal 634. The year_ block of four entries ends at year_store_count (0x027d),
   * and yes follows it because, after 'ye', the characters 'a' and 's' differ.
   */
  public static final int year_delay_days = 0x7f11027a;

  public static final int year_repair_count = 0x7f11027b;

  public static final int year_score = 0x7f11027c;

  public static final int year_store_count = 0x7f11027d;

  /**
   * Entry 0x027e, decimal 638, position 637 plus one.
   */
  public static final int yes = 0x7f11027e;

  /**
   * Highest entry in the class, 0x027f (decimal 639), at position 638. The 639 constants fill the
   * 640 indices from 0x0000 to 0x027f, and only 0x0033 is not given a name here.
   */
  public static final int zxing_app_name = 0x7f11027f;
}
