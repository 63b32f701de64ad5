/*
 * Holds one named int constant per drawable name, so code can pass a drawable around as a plain
 * int instead of a string. The class is a static holder only. Nothing here reads, changes or
 * shares state at run time, and there is no call order to respect. Every field is public static
 * final int, and in declaration order the values rise strictly, with no duplicates. All but two
 * fields are set where they are declared; the two lock-icon fields are filled in by the static
 * block at the end.
 */
package com.ad.xxx.medialib;

/**
 * Final with no subclasses and no instances, so the only way to use it is through its static
 * fields. A new entry is just another public static final int, placed where its value keeps the
 * ascending order.
 */
public final class R$drawable {

    /**
     * Private and never called inside the class, so nothing can create an instance; together with
     * final, the class exists only as a namespace for the fields.
     */
    private R$drawable() {}

    /**
     * A field with a literal initializer like this is a compile-time constant. The Java compiler
     * copies the number into every class that reads it, so changing the value here leaves
     * already-compiled callers holding the old number until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public static final int abc_action_bar_item_background_material = 2131165191;

    public static final int abc_btn_borderless_material = 2131165192;

    public static final int abc_btn_check_material = 2131165193;

    public static final int abc_btn_check_material_anim = 2131165194;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public static final int abc_btn_colored_material = 2131165197;

    public static final int abc_btn_default_mtrl_shape = 2131165198;

    public static final int abc_btn_radio_material = 2131165199;

    public static final int abc_btn_radio_material_anim = 2131165200;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public static final int abc_cab_background_internal_bg = 2131165205;

    public static final int abc_cab_background_top_material = 2131165206;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;

    public static final int abc_control_background_material = 2131165208;

    public static final int abc_dialog_material_background = 2131165209;

    public static final int abc_edit_text_material = 2131165210;

    public static final int abc_ic_ab_back_material = 2131165211;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public static final int abc_ic_clear_material = 2131165213;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public static final int abc_ic_go_search_api_material = 2131165215;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public static final int abc_ic_menu_overflow_material = 2131165218;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public static final int abc_ic_search_api_material = 2131165222;

    public static final int abc_ic_star_black_16dp = 2131165223;

    public static final int abc_ic_star_black_36dp = 2131165224;

    public static final int abc_ic_star_black_48dp = 2131165225;

    public static final int abc_ic_star_half_black_16dp = 2131165226;

    public static final int abc_ic_star_half_black_36dp = 2131165227;

    public static final int abc_ic_star_half_black_48dp = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165259;

    public static final int abc_switch_track_mtrl_alpha = 2131165260;

    public static final int abc_tab_indicator_material = 2131165261;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

    public static final int abc_text_cursor_material = 2131165263;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;

    public static final int abc_textfield_default_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_material = 2131165274;

    public static final int abc_vector_test = 2131165275;

    /**
     * Values are not contiguous: the one above ends in 275 and this one ends in 278. Code must not
     * compute a neighbouring entry by adding or subtracting one from a known value; read the named
     * field instead.
     */
    public static final int avd_hide_password = 2131165278;

    public static final int avd_show_password = 2131165279;

    /**
     * Another jump, from 279 on the line above to 285 here, so the ordering is by value only and
     * the spacing carries no meaning code can rely on.
     */
    public static final int brvah_sample_footer_loading = 2131165285;

    public static final int brvah_sample_footer_loading_progress = 2131165286;

    public static final int btn_checkbox_checked_mtrl = 2131165287;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165288;

    public static final int btn_checkbox_unchecked_mtrl = 2131165289;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165290;

    public static final int btn_radio_off_mtrl = 2131165291;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165292;

    public static final int btn_radio_on_mtrl = 2131165293;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165294;

    public static final int design_bottom_navigation_item_background = 2131165296;

    public static final int design_fab_background = 2131165297;

    public static final int design_ic_visibility = 2131165298;

    public static final int design_ic_visibility_off = 2131165299;

    public static final int design_password_eye = 2131165300;

    public static final int design_snackbar_background = 2131165301;

    public static final int empty_drawable = 2131165304;

    public static final int fragmentation_help = 2131165306;

    public static final int fragmentation_ic_expandable = 2131165307;

    public static final int fragmentation_ic_right = 2131165308;

    public static final int fragmentation_ic_stack = 2131165309;

    /**
     * The sequence jumps from 309 on the line above to 330 here. Any range check written as "first
     * field to last field" would also accept numbers that no field in this class holds.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165330;

    public static final int ic_mtrl_chip_checked_circle = 2131165331;

    public static final int ic_mtrl_chip_close_circle = 2131165332;

    public static final int icon_play_air = 2131165342;

    public static final int icon_play_air_play = 2131165343;

    public static final int icon_play_air_play_title = 2131165344;

    public static final int icon_play_back = 2131165345;

    /**
     * The value here ends in 346 and the next initialized field ends in 349; the two blank finals
     * below take 347 and 348 in the static block, so the strict ascending order is kept across all
     * three.
     */
    public static final int icon_play_lock = 2131165346;

    /**
     * Declared final without an initializer, so Java requires the static block to assign it
     * exactly once. Dropping that assignment, or assigning it twice, is a compile error. Because
     * it is not a constant expression, it cannot be used as a switch case label or an annotation
     * value; compare it with if/else instead.
     */
    public static final int icon_play_lock_locked;

    /**
     * Same rules as the field above: it is assigned once in the static block and read from this
     * class at run time, not copied into callers. This means a change here reaches callers without
     * recompiling them, unlike the literal-initialized fields.
     */
    public static final int icon_play_lock_open;

    public static final int icon_play_next = 2131165349;

    public static final int icon_play_pause = 2131165350;

    public static final int icon_play_play = 2131165351;

    public static final int icon_play_select_more_close = 2131165352;

    public static final int icon_play_share = 2131165353;

    public static final int jz_add_volume = 2131165363;

    public static final int jz_back_normal = 2131165364;

    public static final int jz_back_pressed = 2131165365;

    public static final int jz_back_tiny_normal = 2131165366;

    public static final int jz_back_tiny_pressed = 2131165367;

    public static final int jz_backward_icon = 2131165368;

    public static final int jz_battery_level_10 = 2131165369;

    public static final int jz_battery_level_100 = 2131165370;

    public static final int jz_battery_level_30 = 2131165371;

    public static final int jz_battery_level_50 = 2131165372;

    public static final int jz_battery_level_70 = 2131165373;

    public static final int jz_battery_level_90 = 2131165374;

    public static final int jz_bottom_bg = 2131165375;

    public static final int jz_bottom_progress = 2131165376;

    public static final int jz_bottom_seek_progress = 2131165377;

    public static final int jz_bottom_seek_thumb = 2131165378;

    public static final int jz_brightness_video = 2131165379;

    public static final int jz_clarity_popwindow_bg = 2131165380;

    public static final int jz_click_back_selector = 2131165381;

    public static final int jz_click_back_tiny_selector = 2131165382;

    public static final int jz_click_pause_selector = 2131165383;

    public static final int jz_click_play_selector = 2131165384;

    public static final int jz_click_replay_selector = 2131165385;

    public static final int jz_click_share_selector = 2131165386;

    public static final int jz_close_volume = 2131165387;

    public static final int jz_dialog_progress = 2131165388;

    public static final int jz_dialog_progress_bg = 2131165389;

    public static final int jz_enlarge = 2131165390;

    public static final int jz_forward_icon = 2131165391;

    public static final int jz_loading = 2131165392;

    public static final int jz_loading_bg = 2131165393;

    public static final int jz_pause_normal = 2131165394;

    public static final int jz_pause_pressed = 2131165395;

    public static final int jz_play_normal = 2131165396;

    public static final int jz_play_pressed = 2131165397;

    public static final int jz_restart_normal = 2131165398;

    public static final int jz_restart_pressed = 2131165399;

    public static final int jz_seek_thumb_normal = 2131165400;

    public static final int jz_seek_thumb_pressed = 2131165401;

    public static final int jz_share_normal = 2131165402;

    public static final int jz_share_pressed = 2131165403;

    public static final int jz_shrink = 2131165404;

    public static final int jz_title_bg = 2131165405;

    public static final int jz_volume_icon = 2131165406;

    public static final int jz_volume_progress_bg = 2131165407;

    /**
     * The value steps from 407 on the line above to 408 here, and the next field jumps to 428.
     * Gaps like this appear all through the list and are expected.
     */
    public static final int lock = 2131165408;

    public static final int mtrl_tabs_default_indicator = 2131165428;

    public static final int navigation_empty_icon = 2131165429;

    public static final int notification_action_background = 2131165430;

    public static final int notification_bg = 2131165431;

    public static final int notification_bg_low = 2131165432;

    public static final int notification_bg_low_normal = 2131165433;

    public static final int notification_bg_low_pressed = 2131165434;

    public static final int notification_bg_normal = 2131165435;

    public static final int notification_bg_normal_pressed = 2131165436;

    public static final int notification_icon_background = 2131165437;

    public static final int notification_template_icon_bg = 2131165438;

    public static final int notification_template_icon_low_bg = 2131165439;

    public static final int notification_tile_bg = 2131165440;

    public static final int notify_panel_notification_icon_bg = 2131165441;

    /**
     * The value rises from 441 on the line above to 448, so this entry is not the next integer
     * after its neighbour either.
     */
    public static final int retry_bg = 2131165448;

    public static final int selector_play_state = 2131165452;

    public static final int selector_seek_bar_thumb = 2131165453;

    public static final int shape_controller_air_change = 2131165454;

    public static final int shape_controller_air_exit = 2131165455;

    public static final int shape_controller_bottom_gradient = 2131165456;

    public static final int shape_controller_bottom_gradient_2 = 2131165457;

    public static final int shape_controller_top_gradient = 2131165458;

    public static final int shape_next = 2131165459;

    public static final int shape_replay = 2131165460;

    public static final int style_video_player_video_bottom_seekbar = 2131165466;

    public static final int style_video_player_video_seekbar = 2131165467;

    public static final int tooltip_frame_dark = 2131165469;

    public static final int tooltip_frame_light = 2131165470;

    /**
     * The biggest jump in the list, from 470 on the line above to 635 here. Code that loops or
     * indexes over these values as a dense block would meet about 165 numbers that match no field.
     */
    public static final int unlock = 2131165635;

    /**
     * The value steps by two, from 635 to 637, and then the following entries run one apart.
     */
    public static final int utils_toast_bg = 2131165637;

    public static final int video_back = 2131165638;

    public static final int video_backward_icon = 2131165639;

    public static final int video_brightness_6_white_36dp = 2131165640;

    public static final int video_click_error_selector = 2131165641;

    public static final int video_click_pause_selector = 2131165642;

    public static final int video_click_play_selector = 2131165643;

    public static final int video_dialog_progress = 2131165644;

    public static final int video_dialog_progress_bg = 2131165645;

    public static final int video_enlarge = 2131165646;

    public static final int video_error_normal = 2131165647;

    public static final int video_error_pressed = 2131165648;

    public static final int video_forward_icon = 2131165649;

    public static final int video_jump_btn_bg = 2131165650;

    public static final int video_loading = 2131165651;

    public static final int video_loading_bg = 2131165652;

    public static final int video_pause_normal = 2131165653;

    public static final int video_pause_pressed = 2131165654;

    public static final int video_play_normal = 2131165655;

    public static final int video_play_pressed = 2131165656;

    public static final int video_progress = 2131165657;

    public static final int video_seek_progress = 2131165658;

    public static final int video_seek_thumb = 2131165659;

    public static final int video_seek_thumb_normal = 2131165660;

    public static final int video_seek_thumb_pressed = 2131165661;

    public static final int video_shrink = 2131165662;

    public static final int video_small_close = 2131165663;

    public static final int video_title_bg = 2131165664;

    public static final int video_volume_icon = 2131165665;

    /**
     * This is the last and largest value among the literal-initialized fields. With ascending
     * order kept, a newly added field with a higher value belongs after this line.
     */
    public static final int video_volume_progress_bg = 2131165666;

    // Assigned at class initialization, so these two are not compile-time constants.
    static {
        // Runs once, when the class is first initialized, for example on the first read of one of
        // these two fields. Any other field read does not trigger it, since those reads are
        // inlined constants. The number assigned here sits between the icon_play_lock and
        // icon_play_next values.
        icon_play_lock_locked = 2131165347;
        // Assigned next, one above the value just set. Both assignments must stay in this block
        // and happen once each, or the class will not compile.
        icon_play_lock_open = 2131165348;
    }
}
