/*
 * Android drawable resource identifiers for the app, kept as int fields on one holder class. Each
 * field is named after a drawable, and its value is the ID that drawable APIs such as
 * ContextCompat.getDrawable or View.setBackgroundResource expect. Most fields are compile-time
 * constants. Ten are blank finals that the static initializer at the end of the class fills in.
 * Their values still fall in sequence with their neighbours. The class has no other state and no
 * behaviour, and the private constructor keeps it from ever being instantiated.
 */
package com.ad.xxx.mainapp;

/**
 * A top-level final class whose name contains '$', which Java accepts in identifiers, so callers
 * write R$drawable.logo. Every value shares the top half 0x7f07. Under the Android resource ID
 * layout, 0x7f is the application package byte, 0x07 is the type byte given to drawables here, and
 * the low 16 bits are the entry index. Worked example: video_volume_progress_bg = 0x7f0701e2 gives
 * package 0x7f, type 0x07 and entry 0x01e2, which is 482. Values rise from field to field down the
 * class, from entry 6 here to entry 482 at the bottom.
 */
public final class R$drawable {
  /**
   * The abc_ fields run without a break from 0x7f070006 to 0x7f07005b, which is 86 fields for 86
   * consecutive entries. No field in this class holds an entry below 6, so 0x7f070000 through
   * 0x7f070005 never appear here. Because these are constant expressions, javac copies the literal
   * into every class that reads them. If a value here changes, the classes that use it must be
   * recompiled, or they keep the old number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  
  public static final int abc_btn_borderless_material = 0x7f070008;
  
  public static final int abc_btn_check_material = 0x7f070009;
  
  public static final int abc_btn_check_material_anim = 0x7f07000a;
  
  /**
   * The numeric suffixes are part of the name and are not frame numbers that code can compute.
   * _000 maps to 0x7f07000b and _015 to 0x7f07000c, so the IDs are adjacent even though the
   * suffixes differ by 15.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
  
  public static final int abc_btn_colored_material = 0x7f07000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
  
  public static final int abc_btn_radio_material = 0x7f07000f;
  
  public static final int abc_btn_radio_material_anim = 0x7f070010;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
  
  /**
   * Same pattern as the check and radio pairs above. _00001 is 0x7f070013 and _00012 is
   * 0x7f070014, so the suffix difference of 11 does not appear in the IDs.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
  
  public static final int abc_cab_background_internal_bg = 0x7f070015;
  
  public static final int abc_cab_background_top_material = 0x7f070016;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
  
  public static final int abc_control_background_material = 0x7f070018;
  
  public static final int abc_dialog_material_background = 0x7f070019;
  
  public static final int abc_edit_text_material = 0x7f07001a;
  
  public static final int abc_ic_ab_back_material = 0x7f07001b;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
  
  public static final int abc_ic_clear_material = 0x7f07001d;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001f;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070022;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
  
  public static final int abc_ic_search_api_material = 0x7f070026;
  
  public static final int abc_ic_star_black_16dp = 0x7f070027;
  
  public static final int abc_ic_star_black_36dp = 0x7f070028;
  
  public static final int abc_ic_star_black_48dp = 0x7f070029;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07002d;
  
  public static final int abc_item_background_holo_dark = 0x7f07002e;
  
  public static final int abc_item_background_holo_light = 0x7f07002f;
  
  public static final int abc_list_divider_material = 0x7f070030;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
  
  public static final int abc_list_focused_holo = 0x7f070032;
  
  public static final int abc_list_longpressed_holo = 0x7f070033;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070034;
  
  public static final int abc_list_pressed_holo_light = 0x7f070035;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
  
  public static final int abc_list_selector_holo_dark = 0x7f07003a;
  
  public static final int abc_list_selector_holo_light = 0x7f07003b;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07003e;
  
  public static final int abc_ratingbar_material = 0x7f07003f;
  
  public static final int abc_ratingbar_small_material = 0x7f070040;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
  
  public static final int abc_seekbar_thumb_material = 0x7f070046;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070047;
  
  public static final int abc_seekbar_track_material = 0x7f070048;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
  
  public static final int abc_spinner_textfield_background_material = 0x7f07004a;
  
  public static final int abc_switch_thumb_material = 0x7f07004b;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
  
  public static final int abc_tab_indicator_material = 0x7f07004d;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
  
  public static final int abc_text_cursor_material = 0x7f07004f;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
  
  public static final int abc_textfield_search_material = 0x7f07005a;
  
  public static final int abc_vector_test = 0x7f07005b;
  
  public static final int ad_bg_skip = 0x7f07005c;
  
  /**
   * A blank final with no initializer. Its value, 0x7f07005d, is set in the static block and fits
   * exactly between ad_bg_skip (0x7f07005c) and avd_hide_password (0x7f07005e). It is not a
   * constant expression, so javac does not inline it. A read from another class goes through the
   * field and triggers initialization of this class first. It also cannot serve as a switch case
   * label or as an annotation value, although the constant fields can.
   */
  public static final int arrow_downward_outline;
  
  public static final int avd_hide_password = 0x7f07005e;
  
  public static final int avd_show_password = 0x7f07005f;
  
  /**
   * bg_button is 0x7f070060 and the next field, bg_white_radius_6, is 0x7f070064. No field here
   * holds 0x7f070061 through 0x7f070063. An ID worked out by adding 1 to another ID therefore does
   * not always belong to the next name in this list, so look each one up by name.
   */
  public static final int bg_button = 0x7f070060;
  
  public static final int bg_white_radius_6 = 0x7f070064;
  
  /**
   * Two adjacent entries, 0x7f070065 and 0x7f070066. Their names differ only by the _progress
   * suffix, so a typo can pick the wrong one without any compile error, since both are plain ints.
   */
  public static final int brvah_sample_footer_loading = 0x7f070065;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f070066;
  
  /**
   * The btn_ fields fill 0x7f070067 through 0x7f07006e, eight entries in a row. The next entry,
   * 0x7f07006f, belongs to checkmark_outline, whose value comes from the static block, so the run
   * stays unbroken.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070067;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070068;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f070069;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006a;
  
  public static final int btn_radio_off_mtrl = 0x7f07006b;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07006c;
  
  public static final int btn_radio_on_mtrl = 0x7f07006d;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07006e;
  
  /**
   * A blank final set to 0x7f07006f in the static block, between
   * btn_radio_on_to_off_mtrl_animation (0x7f07006e) and design_bottom_navigation_item_background
   * (0x7f070070). As with every blank final here, the Java compiler requires exactly one
   * assignment before the static initializer ends. Removing that assignment fails compilation, and
   * adding a second one fails too.
   */
  public static final int checkmark_outline;
  
  /**
   * The design_ fields fill 0x7f070070 through 0x7f070075, six in a row. download_folder then
   * continues at 0x7f070076.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070070;
  
  public static final int design_fab_background = 0x7f070071;
  
  public static final int design_ic_visibility = 0x7f070072;
  
  public static final int design_ic_visibility_off = 0x7f070073;
  
  public static final int design_password_eye = 0x7f070074;
  
  public static final int design_snackbar_background = 0x7f070075;
  
  public static final int download_folder = 0x7f070076;
  
  public static final int download_ic_hint = 0x7f070077;
  
  public static final int empty_drawable = 0x7f070078;
  
  /**
   * A blank final set to 0x7f070079 in the static block, between empty_drawable (0x7f070078) and
   * fragmentation_help (0x7f07007a).
   */
  public static final int filter_option_bg;
  
  /**
   * The fragmentation_ fields take the four consecutive entries from 0x7f07007a to 0x7f07007d.
   */
  public static final int fragmentation_help = 0x7f07007a;
  
  public static final int fragmentation_ic_expandable = 0x7f07007b;
  
  public static final int fragmentation_ic_right = 0x7f07007c;
  
  public static final int fragmentation_ic_stack = 0x7f07007d;
  
  public static final int history_item_btn = 0x7f07007e;
  
  /**
   * A blank final set to 0x7f07007f in the static block, between history_item_btn (0x7f07007e) and
   * home_icon_more (0x7f070080).
   */
  public static final int home_icon_empty;
  
  public static final int home_icon_more = 0x7f070080;
  
  public static final int home_icon_section_tip = 0x7f070081;
  
  /**
   * ic_back is 0x7f070082 and ic_close jumps to 0x7f07008c. That gap of nine entries is the widest
   * in this class, and no field here maps to 0x7f070083 through 0x7f07008b.
   */
  public static final int ic_back = 0x7f070082;
  
  public static final int ic_close = 0x7f07008c;
  
  public static final int ic_dialog_close = 0x7f07008d;
  
  public static final int ic_dialog_default = 0x7f07008e;
  
  /**
   * After ic_item_bg_l at 0x7f07008f, the next field is 0x7f070091, so no field holds 0x7f070090.
   */
  public static final int ic_item_bg_l = 0x7f07008f;
  
  public static final int ic_mtrl_checked_circle = 0x7f070091;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f070092;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f070093;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f070094;
  
  public static final int ic_open = 0x7f070095;
  
  /**
   * ic_photo is 0x7f070096 and icon__add_collection is 0x7f070098, so no field holds 0x7f070097.
   * The double underscore in icon__add_collection is part of the identifier. Writing
   * icon_add_collection would not compile.
   */
  public static final int ic_photo = 0x7f070096;
  
  public static final int icon__add_collection = 0x7f070098;
  
  /**
   * A blank final set to 0x7f070099 in the static block, between icon__add_collection (0x7f070098)
   * and icon_download_4 (0x7f07009a).
   */
  public static final int icon_default_avatar;
  
  public static final int icon_download_4 = 0x7f07009a;
  
  public static final int icon_folder_2 = 0x7f07009b;
  
  /**
   * A blank final, as is icon_item_un_select just below it. The static block sets them to
   * 0x7f07009c and 0x7f07009d, the two entries between icon_folder_2 (0x7f07009b) and
   * icon_play_air (0x7f07009e).
   */
  public static final int icon_item_select;
  
  public static final int icon_item_un_select;
  
  /**
   * The icon_play_ fields form one unbroken run from 0x7f07009e to 0x7f0700aa, thirteen entries.
   * The lock trio takes the three entries from 0x7f0700a2 to 0x7f0700a4 in the order base, locked,
   * open.
   */
  public static final int icon_play_air = 0x7f07009e;
  
  public static final int icon_play_air_play = 0x7f07009f;
  
  public static final int icon_play_air_play_title = 0x7f0700a0;
  
  public static final int icon_play_back = 0x7f0700a1;
  
  public static final int icon_play_lock = 0x7f0700a2;
  
  public static final int icon_play_lock_locked = 0x7f0700a3;
  
  public static final int icon_play_lock_open = 0x7f0700a4;
  
  public static final int icon_play_next = 0x7f0700a5;
  
  public static final int icon_play_pause = 0x7f0700a6;
  
  public static final int icon_play_play = 0x7f0700a7;
  
  public static final int icon_play_select_more_close = 0x7f0700a8;
  
  public static final int icon_play_share = 0x7f0700a9;
  
  public static final int icon_play_share_3 = 0x7f0700aa;
  
  public static final int icon_search_play_btn = 0x7f0700ab;
  
  public static final int icon_share_friend = 0x7f0700ac;
  
  public static final int icon_share_wb = 0x7f0700ad;
  
  public static final int icon_share_wx = 0x7f0700ae;
  
  public static final int icon_title_back = 0x7f0700af;
  
  public static final int icon_title_back_2 = 0x7f0700b0;
  
  public static final int icon_title_share = 0x7f0700b1;
  
  public static final int icon_title_share_screen = 0x7f0700b2;
  
  /**
   * The jz_ fields run without a break from 0x7f0700b3 to 0x7f0700df, which is 45 fields for 45
   * consecutive entries.
   */
  public static final int jz_add_volume = 0x7f0700b3;
  
  public static final int jz_back_normal = 0x7f0700b4;
  
  public static final int jz_back_pressed = 0x7f0700b5;
  
  public static final int jz_back_tiny_normal = 0x7f0700b6;
  
  public static final int jz_back_tiny_pressed = 0x7f0700b7;
  
  public static final int jz_backward_icon = 0x7f0700b8;
  
  /**
   * The battery fields are ordered by the text of the name, not by number. _10 is 0x7f0700b9, _100
   * is 0x7f0700ba, and _30 is 0x7f0700bb. Worked example: code that picks an icon for a charge of
   * 100 must choose jz_battery_level_100 by name. Counting steps of 20 up from the _10 ID lands on
   * the _30 entry instead.
   */
  public static final int jz_battery_level_10 = 0x7f0700b9;
  
  public static final int jz_battery_level_100 = 0x7f0700ba;
  
  public static final int jz_battery_level_30 = 0x7f0700bb;
  
  public static final int jz_battery_level_50 = 0x7f0700bc;
  
  public static final int jz_battery_level_70 = 0x7f0700bd;
  
  public static final int jz_battery_level_90 = 0x7f0700be;
  
  public static final int jz_bottom_bg = 0x7f0700bf;
  
  public static final int jz_bottom_progress = 0x7f0700c0;
  
  public static final int jz_bottom_seek_progress = 0x7f0700c1;
  
  public static final int jz_bottom_seek_thumb = 0x7f0700c2;
  
  public static final int jz_brightness_video = 0x7f0700c3;
  
  public static final int jz_clarity_popwindow_bg = 0x7f0700c4;
  
  public static final int jz_click_back_selector = 0x7f0700c5;
  
  public static final int jz_click_back_tiny_selector = 0x7f0700c6;
  
  public static final int jz_click_pause_selector = 0x7f0700c7;
  
  public static final int jz_click_play_selector = 0x7f0700c8;
  
  public static final int jz_click_replay_selector = 0x7f0700c9;
  
  public static final int jz_click_share_selector = 0x7f0700ca;
  
  public static final int jz_close_volume = 0x7f0700cb;
  
  public static final int jz_dialog_progress = 0x7f0700cc;
  
  public static final int jz_dialog_progress_bg = 0x7f0700cd;
  
  public static final int jz_enlarge = 0x7f0700ce;
  
  public static final int jz_forward_icon = 0x7f0700cf;
  
  public static final int jz_loading = 0x7f0700d0;
  
  public static final int jz_loading_bg = 0x7f0700d1;
  
  public static final int jz_pause_normal = 0x7f0700d2;
  
  public static final int jz_pause_pressed = 0x7f0700d3;
  
  public static final int jz_play_normal = 0x7f0700d4;
  
  public static final int jz_play_pressed = 0x7f0700d5;
  
  public static final int jz_restart_normal = 0x7f0700d6;
  
  public static final int jz_restart_pressed = 0x7f0700d7;
  
  public static final int jz_seek_thumb_normal = 0x7f0700d8;
  
  public static final int jz_seek_thumb_pressed = 0x7f0700d9;
  
  public static final int jz_share_normal = 0x7f0700da;
  
  public static final int jz_share_pressed = 0x7f0700db;
  
  public static final int jz_shrink = 0x7f0700dc;
  
  public static final int jz_title_bg = 0x7f0700dd;
  
  public static final int jz_volume_icon = 0x7f0700de;
  
  public static final int jz_volume_progress_bg = 0x7f0700df;
  
  /**
   * lock (0x7f0700e0) and unlock (0x7f0701c3) are far apart because entries follow the order of
   * the names. A lock and unlock pair cannot be toggled by adding or subtracting a fixed offset.
   */
  public static final int lock = 0x7f0700e0;
  
  public static final int logo = 0x7f0700e1;
  
  public static final int main_icon_history = 0x7f0700e2;
  
  public static final int main_icon_search = 0x7f0700e3;
  
  public static final int main_icon_share = 0x7f0700e4;
  
  /**
   * The material_ fields fill 0x7f0700e5 through 0x7f0700eb, seven in a row. The mtrl_ fields
   * follow straight after.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0700e5;
  
  public static final int material_ic_clear_black_24dp = 0x7f0700e6;
  
  public static final int material_ic_edit_black_24dp = 0x7f0700e7;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700e8;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700e9;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700ea;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700eb;
  
  /**
   * The mtrl_ fields run from 0x7f0700ec to 0x7f0700f4, nine consecutive entries.
   * navigation_empty_icon takes the next one, 0x7f0700f5.
   */
  public static final int mtrl_dialog_background = 0x7f0700ec;
  
  public static final int mtrl_dropdown_arrow = 0x7f0700ed;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0700ee;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0700ef;
  
  public static final int mtrl_ic_cancel = 0x7f0700f0;
  
  public static final int mtrl_ic_error = 0x7f0700f1;
  
  public static final int mtrl_popupmenu_background = 0x7f0700f2;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0700f3;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0700f4;
  
  public static final int navigation_empty_icon = 0x7f0700f5;
  
  /**
   * The notification_ and notify_ fields run from 0x7f0700f6 to 0x7f070101, twelve consecutive
   * entries. Here the entry index crosses from two hex digits to three without any gap.
   */
  public static final int notification_action_background = 0x7f0700f6;
  
  public static final int notification_bg = 0x7f0700f7;
  
  public static final int notification_bg_low = 0x7f0700f8;
  
  public static final int notification_bg_low_normal = 0x7f0700f9;
  
  public static final int notification_bg_low_pressed = 0x7f0700fa;
  
  public static final int notification_bg_normal = 0x7f0700fb;
  
  public static final int notification_bg_normal_pressed = 0x7f0700fc;
  
  public static final int notification_icon_background = 0x7f0700fd;
  
  public static final int notification_template_icon_bg = 0x7f0700fe;
  
  public static final int notification_template_icon_low_bg = 0x7f0700ff;
  
  public static final int notification_tile_bg = 0x7f070100;
  
  public static final int notify_panel_notification_icon_bg = 0x7f070101;
  
  public static final int play_chapter_l_bg = 0x7f070102;
  
  public static final int play_chapter_l_new_bg = 0x7f070103;
  
  public static final int play_intro_title_bg = 0x7f070104;
  
  /**
   * A blank final set to 0x7f070105 in the static block. play_select_s_bg_select below it is also
   * blank and is set to 0x7f070107. Together with the constant play_select_s_bg_2 (0x7f070106),
   * the three variants take adjacent entries from 0x7f070105 to 0x7f070107.
   */
  public static final int play_select_s_bg;
  
  public static final int play_select_s_bg_2 = 0x7f070106;
  
  public static final int play_select_s_bg_select;
  
  public static final int retry_bg = 0x7f070108;
  
  public static final int scan_light = 0x7f070109;
  
  public static final int search_fake_btn_bg = 0x7f07010a;
  
  public static final int search_item_btn = 0x7f07010b;
  
  public static final int selector_play_state = 0x7f07010c;
  
  public static final int selector_seek_bar_thumb = 0x7f07010d;
  
  public static final int shape_controller_air_change = 0x7f07010e;
  
  public static final int shape_controller_air_exit = 0x7f07010f;
  
  public static final int shape_controller_bottom_gradient = 0x7f070110;
  
  public static final int shape_controller_bottom_gradient_2 = 0x7f070111;
  
  public static final int shape_controller_top_gradient = 0x7f070112;
  
  public static final int shape_next = 0x7f070113;
  
  public static final int shape_replay = 0x7f070114;
  
  /**
   * A blank final set to 0x7f070115 in the static block, between shape_replay (0x7f070114) and
   * share_bg (0x7f070116). A bare name like share can clash with other identifiers named share in
   * a calling class, so callers should qualify it as R$drawable.share.
   */
  public static final int share;
  
  public static final int share_bg = 0x7f070116;
  
  public static final int share_btn_bg = 0x7f070117;
  
  public static final int share_btn_bg2 = 0x7f070118;
  
  public static final int share_content_bg = 0x7f070119;
  
  public static final int style_video_player_video_bottom_seekbar = 0x7f07011a;
  
  public static final int style_video_player_video_seekbar = 0x7f07011b;
  
  public static final int test_custom_background = 0x7f07011c;
  
  public static final int tooltip_frame_dark = 0x7f07011d;
  
  public static final int tooltip_frame_light = 0x7f07011e;
  
  /**
   * The tt_ fields run without a break from 0x7f07011f to 0x7f07019f, 129 fields for 129
   * consecutive entries. This is the longest unbroken prefix run in the class. Several names keep
   * their own spelling, such as seletor and cancle, and must be typed exactly as written.
   */
  public static final int tt_ad_backup_bk = 0x7f07011f;
  
  public static final int tt_ad_backup_bk2 = 0x7f070120;
  
  public static final int tt_ad_cover_btn_begin_bg = 0x7f070121;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f070122;
  
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f070123;
  
  public static final int tt_ad_logo = 0x7f070124;
  
  public static final int tt_ad_logo_background = 0x7f070125;
  
  public static final int tt_ad_logo_new = 0x7f070126;
  
  public static final int tt_ad_logo_small = 0x7f070127;
  
  public static final int tt_ad_skip_btn_bg = 0x7f070128;
  
  public static final int tt_adinfo_dialog_corner_bg = 0x7f070129;
  
  public static final int tt_adx_logo_bg = 0x7f07012a;
  
  public static final int tt_app_detail_back_btn = 0x7f07012b;
  
  public static final int tt_app_detail_bg = 0x7f07012c;
  
  public static final int tt_app_detail_black = 0x7f07012d;
  
  public static final int tt_app_detail_info = 0x7f07012e;
  
  public static final int tt_appdownloader_action_bg = 0x7f07012f;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f070130;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070131;
  
  /**
   * The three download progress bar variants below differ only by suffix: none, _new and _night,
   * at 0x7f070133, 0x7f070134 and 0x7f070135. Choosing one by theme means picking the field by
   * name.
   */
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f070132;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070133;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070134;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070135;
  
  public static final int tt_back_video = 0x7f070136;
  
  public static final int tt_backup_btn_1 = 0x7f070137;
  
  public static final int tt_backup_btn_2 = 0x7f070138;
  
  public static final int tt_browser_download_selector = 0x7f070139;
  
  public static final int tt_browser_progress_style = 0x7f07013a;
  
  public static final int tt_circle_solid_mian = 0x7f07013b;
  
  public static final int tt_close_move_detail = 0x7f07013c;
  
  public static final int tt_close_move_details_normal = 0x7f07013d;
  
  public static final int tt_close_move_details_pressed = 0x7f07013e;
  
  public static final int tt_comment_tv = 0x7f07013f;
  
  public static final int tt_common_download_bg = 0x7f070140;
  
  public static final int tt_common_download_btn_bg = 0x7f070141;
  
  public static final int tt_custom_dialog_bg = 0x7f070142;
  
  public static final int tt_custom_dialog_loading_bg = 0x7f070143;
  
  public static final int tt_detail_video_btn_bg = 0x7f070144;
  
  public static final int tt_dislike_bottom_seletor = 0x7f070145;
  
  public static final int tt_dislike_cancle_bg_selector = 0x7f070146;
  
  public static final int tt_dislike_dialog_bg = 0x7f070147;
  
  public static final int tt_dislike_flowlayout_tv_bg = 0x7f070148;
  
  public static final int tt_dislike_icon = 0x7f070149;
  
  public static final int tt_dislike_icon2 = 0x7f07014a;
  
  public static final int tt_dislike_icon_inter_night = 0x7f07014b;
  
  public static final int tt_dislike_icon_night = 0x7f07014c;
  
  public static final int tt_dislike_middle_seletor = 0x7f07014d;
  
  public static final int tt_dislike_son_tag = 0x7f07014e;
  
  public static final int tt_dislike_top_bg = 0x7f07014f;
  
  public static final int tt_dislike_top_seletor = 0x7f070150;
  
  public static final int tt_download_btn_bg = 0x7f070151;
  
  public static final int tt_download_corner_bg = 0x7f070152;
  
  public static final int tt_download_dialog_btn_bg = 0x7f070153;
  
  public static final int tt_draw_back_bg = 0x7f070154;
  
  public static final int tt_enlarge_video = 0x7f070155;
  
  public static final int tt_forward_video = 0x7f070156;
  
  public static final int tt_install_bk = 0x7f070157;
  
  public static final int tt_install_btn_bk = 0x7f070158;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f070159;
  
  public static final int tt_leftbackicon_selector = 0x7f07015a;
  
  public static final int tt_leftbackicon_selector_for_dark = 0x7f07015b;
  
  public static final int tt_lefterbackicon_titlebar = 0x7f07015c;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f07015d;
  
  public static final int tt_lefterbackicon_titlebar_press = 0x7f07015e;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f07015f;
  
  public static final int tt_mute = 0x7f070160;
  
  public static final int tt_mute_btn_bg = 0x7f070161;
  
  public static final int tt_new_pause_video = 0x7f070162;
  
  public static final int tt_new_pause_video_press = 0x7f070163;
  
  public static final int tt_new_play_video = 0x7f070164;
  
  public static final int tt_normalscreen_loading = 0x7f070165;
  
  public static final int tt_open_app_detail_download_btn_bg = 0x7f070166;
  
  public static final int tt_open_app_detail_list_item = 0x7f070167;
  
  public static final int tt_play_again = 0x7f070168;
  
  public static final int tt_play_movebar_textpage = 0x7f070169;
  
  public static final int tt_playable_btn_bk = 0x7f07016a;
  
  public static final int tt_playable_l_logo = 0x7f07016b;
  
  public static final int tt_playable_progress_style = 0x7f07016c;
  
  public static final int tt_refreshing_video_textpage = 0x7f07016d;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f07016e;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f07016f;
  
  /**
   * The tt_reward_ fields take the six entries from 0x7f070170 to 0x7f070175. tt_right_arrow
   * follows at 0x7f070176.
   */
  public static final int tt_reward_countdown_bg = 0x7f070170;
  
  public static final int tt_reward_dislike_icon = 0x7f070171;
  
  public static final int tt_reward_full_new_bar_bg = 0x7f070172;
  
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f070173;
  
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f070174;
  
  public static final int tt_reward_video_download_btn_bg = 0x7f070175;
  
  public static final int tt_right_arrow = 0x7f070176;
  
  /**
   * The tt_seek_ fields fill 0x7f070177 through 0x7f07017d. The normal, pressed and selector
   * thumbs each get their own entry, so code that sets a thumb must pick the exact one it needs.
   */
  public static final int tt_seek_progress = 0x7f070177;
  
  public static final int tt_seek_thumb = 0x7f070178;
  
  public static final int tt_seek_thumb_fullscreen = 0x7f070179;
  
  public static final int tt_seek_thumb_fullscreen_press = 0x7f07017a;
  
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f07017b;
  
  public static final int tt_seek_thumb_normal = 0x7f07017c;
  
  public static final int tt_seek_thumb_press = 0x7f07017d;
  
  public static final int tt_shadow_btn_back = 0x7f07017e;
  
  public static final int tt_shadow_btn_back_withoutnight = 0x7f07017f;
  
  public static final int tt_shadow_fullscreen_top = 0x7f070180;
  
  public static final int tt_shadow_lefterback_titlebar = 0x7f070181;
  
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f070182;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f070183;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f070184;
  
  public static final int tt_shrink_fullscreen = 0x7f070185;
  
  public static final int tt_shrink_video = 0x7f070186;
  
  public static final int tt_skip_text_bg = 0x7f070187;
  
  public static final int tt_splash_ad_backup_bg = 0x7f070188;
  
  public static final int tt_splash_ad_backup_btn_bg = 0x7f070189;
  
  public static final int tt_splash_click_bar_go = 0x7f07018a;
  
  public static final int tt_splash_click_bar_style = 0x7f07018b;
  
  /**
   * tt_splash_mute (0x7f07018c) and tt_splash_unmute (0x7f07018d) are adjacent. The non-splash
   * tt_mute (0x7f070160) and tt_unmute (0x7f070198) are not. Adjacency of related pairs depends on
   * name order only.
   */
  public static final int tt_splash_mute = 0x7f07018c;
  
  public static final int tt_splash_unmute = 0x7f07018d;
  
  public static final int tt_star_empty_bg = 0x7f07018e;
  
  public static final int tt_star_full_bg = 0x7f07018f;
  
  public static final int tt_stop_movebar_textpage = 0x7f070190;
  
  public static final int tt_suggestion_logo = 0x7f070191;
  
  public static final int tt_titlebar_close_drawable = 0x7f070192;
  
  public static final int tt_titlebar_close_for_dark = 0x7f070193;
  
  public static final int tt_titlebar_close_press = 0x7f070194;
  
  public static final int tt_titlebar_close_press_for_dark = 0x7f070195;
  
  public static final int tt_titlebar_close_seletor = 0x7f070196;
  
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f070197;
  
  public static final int tt_unmute = 0x7f070198;
  
  public static final int tt_video_black_desc_gradient = 0x7f070199;
  
  public static final int tt_video_close_drawable = 0x7f07019a;
  
  public static final int tt_video_loading_progress_bar = 0x7f07019b;
  
  public static final int tt_video_progress_drawable = 0x7f07019c;
  
  public static final int tt_video_traffic_continue_play_bg = 0x7f07019d;
  
  public static final int tt_white_lefterbackicon_titlebar = 0x7f07019e;
  
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f07019f;
  
  /**
   * The ttdownloader_ fields fill 0x7f0701a0 through 0x7f0701aa, eleven entries straight after the
   * last tt_ entry at 0x7f07019f. Because 'd' sorts after '_', these names follow every tt_ name.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0701a0;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0701a1;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0701a2;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0701a3;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0701a4;
  
  public static final int ttdownloader_bg_transparent = 0x7f0701a5;
  
  public static final int ttdownloader_bg_white_corner = 0x7f0701a6;
  
  public static final int ttdownloader_dash_line = 0x7f0701a7;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f0701a8;
  
  public static final int ttdownloader_icon_download = 0x7f0701a9;
  
  public static final int ttdownloader_icon_yes = 0x7f0701aa;
  
  /**
   * The uc_ fields run from 0x7f0701ab to 0x7f0701c2, 24 consecutive entries. After them come
   * unlock, user_info_point_btn_bg and utils_toast_bg, at 0x7f0701c3 through 0x7f0701c5.
   */
  public static final int uc_button_bg = 0x7f0701ab;
  
  public static final int uc_button_bg_disable = 0x7f0701ac;
  
  public static final int uc_button_bg_selector = 0x7f0701ad;
  
  public static final int uc_icon_info_point = 0x7f0701ae;
  
  public static final int uc_icon_invite_code = 0x7f0701af;
  
  public static final int uc_icon_invite_copy = 0x7f0701b0;
  
  public static final int uc_icon_invite_pyq = 0x7f0701b1;
  
  public static final int uc_icon_invite_wx = 0x7f0701b2;
  
  public static final int uc_icon_pc_invite = 0x7f0701b3;
  
  public static final int uc_icon_point_arrow = 0x7f0701b4;
  
  public static final int uc_icon_setting_collection = 0x7f0701b5;
  
  public static final int uc_icon_setting_invite = 0x7f0701b6;
  
  public static final int uc_icon_setting_set = 0x7f0701b7;
  
  public static final int uc_icon_sign_not = 0x7f0701b8;
  
  public static final int uc_icon_sign_ok = 0x7f0701b9;
  
  public static final int uc_icon_sign_title = 0x7f0701ba;
  
  public static final int uc_info_bg = 0x7f0701bb;
  
  public static final int uc_login_edit_bg = 0x7f0701bc;
  
  public static final int uc_point_center_bg = 0x7f0701bd;
  
  public static final int uc_point_center_item_btn_disable_bg = 0x7f0701be;
  
  public static final int uc_point_center_item_btn_enable_bg = 0x7f0701bf;
  
  public static final int uc_point_center_item_btn_selector = 0x7f0701c0;
  
  public static final int uc_point_invite_bg = 0x7f0701c1;
  
  public static final int uc_point_sign_selector = 0x7f0701c2;
  
  public static final int unlock = 0x7f0701c3;
  
  public static final int user_info_point_btn_bg = 0x7f0701c4;
  
  public static final int utils_toast_bg = 0x7f0701c5;
  
  /**
   * The video_ fields run without a break from 0x7f0701c6 to 0x7f0701e2, which is 29 fields for 29
   * consecutive entries.
   */
  public static final int video_back = 0x7f0701c6;
  
  public static final int video_backward_icon = 0x7f0701c7;
  
  public static final int video_brightness_6_white_36dp = 0x7f0701c8;
  
  public static final int video_click_error_selector = 0x7f0701c9;
  
  public static final int video_click_pause_selector = 0x7f0701ca;
  
  public static final int video_click_play_selector = 0x7f0701cb;
  
  public static final int video_dialog_progress = 0x7f0701cc;
  
  public static final int video_dialog_progress_bg = 0x7f0701cd;
  
  public static final int video_enlarge = 0x7f0701ce;
  
  public static final int video_error_normal = 0x7f0701cf;
  
  public static final int video_error_pressed = 0x7f0701d0;
  
  public static final int video_forward_icon = 0x7f0701d1;
  
  public static final int video_jump_btn_bg = 0x7f0701d2;
  
  public static final int video_loading = 0x7f0701d3;
  
  public static final int video_loading_bg = 0x7f0701d4;
  
  public static final int video_pause_normal = 0x7f0701d5;
  
  public static final int video_pause_pressed = 0x7f0701d6;
  
  public static final int video_play_normal = 0x7f0701d7;
  
  public static final int video_play_pressed = 0x7f0701d8;
  
  public static final int video_progress = 0x7f0701d9;
  
  public static final int video_seek_progress = 0x7f0701da;
  
  public static final int video_seek_thumb = 0x7f0701db;
  
  public static final int video_seek_thumb_normal = 0x7f0701dc;
  
  public static final int video_seek_thumb_pressed = 0x7f0701dd;
  
  public static final int video_shrink = 0x7f0701de;
  
  public static final int video_small_close = 0x7f0701df;
  
  public static final int video_title_bg = 0x7f0701e0;
  
  public static final int video_volume_icon = 0x7f0701e1;
  
  /**
   * The highest value in the class, 0x7f0701e2, is entry 482. An ID greater than this, or lower
   * than 0x7f070006, does not match any field here.
   */
  public static final int video_volume_progress_bg = 0x7f0701e2;
  
  static {
    // The assignments run when R$drawable is first initialized, as the JVM defines class
    // initialization. Reading any of these ten fields from another class triggers that
    // initialization, so the values are set before they are read. Each literal matches the gap its
    // field leaves in the constant sequence. Worked example: arrow_downward_outline gets
    // 0x7f07005d, which sits between 0x7f07005c and 0x7f07005e.
    arrow_downward_outline = 0x7f07005d;
    checkmark_outline = 0x7f07006f;
    filter_option_bg = 0x7f070079;
    home_icon_empty = 0x7f07007f;
    icon_default_avatar = 0x7f070099;
    icon_item_select = 0x7f07009c;
    icon_item_un_select = 0x7f07009d;
    play_select_s_bg = 0x7f070105;
    play_select_s_bg_select = 0x7f070107;
    // share is the last of the ten blank finals. Its value, 0x7f070115, is one above shape_replay
    // and one below share_bg.
    share = 0x7f070115;
  }
  
  /**
   * Private and empty, so no instance can be made from outside this class. The class holds only
   * static ints, and being final it cannot be subclassed either.
   */
  private R$drawable() {}
}
