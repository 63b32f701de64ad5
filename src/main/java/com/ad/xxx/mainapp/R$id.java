/*
 * Maps 941 names to fixed int values, from 2131230720 for ALT up to 2131231755 for
 * zero_corner_chip, each held in a public static final field of a class that cannot be
 * instantiated. As listed, the names follow character-code order, with capitals before underscores
 * and underscores before lowercase letters, and the values climb down the list. Most steps are
 * one, but 95 numbers inside the range belong to no field. There are no methods, no mutable state
 * and no required call order: callers only read the constants, and since each is a compile-time
 * constant, every reader keeps its own copy of the number.
 */
package com.ad.xxx.mainapp;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and each field is reached statically, as in R$id.ALT. The dollar sign is an
 * ordinary identifier character in this top-level class name, so source code must spell the name
 * R$id exactly.
 */
public final class R$id {
  /**
   * Each field here is static, final, of type int and set from a literal, which makes it a
   * constant variable under Java rules. The compiler therefore writes the number itself into every
   * class that reads the field, so a value changed here only reaches readers that are compiled
   * again. The same rule lets these names appear as case labels in a switch over an int.
   */
  public static final int ALT = 2131230720;
  
  /**
   * Uppercase names come before mixed-case and lowercase ones because ordering is by character
   * code. BOTTOM_END and BOTTOM_START sit ahead of BaseQuickAdapter_databinding_support since 'O'
   * (79) is less than 'a' (97), and they take 2131230721 and 2131230722, one step up from ALT.
   */
  public static final int BOTTOM_END = 2131230721;
  
  public static final int BOTTOM_START = 2131230722;
  
  /**
   * The four BaseQuickAdapter_ fields hold the consecutive values 2131230723 to 2131230726. A
   * reflective lookup such as Class.getField must match the name exactly, including case, so
   * asking for baseQuickAdapter_swiping_support instead of BaseQuickAdapter_swiping_support throws
   * NoSuchFieldException.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230724;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230725;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230726;
  
  /**
   * The nine uppercase names from CTRL to SYM fill 2131230727 through 2131230735 without a gap:
   * 2131230735 − 2131230727 + 1 = 9, one number per field.
   */
  public static final int CTRL = 2131230727;
  
  public static final int FUNCTION = 2131230728;
  
  public static final int META = 2131230729;
  
  public static final int NO_DEBUG = 2131230730;
  
  public static final int SHIFT = 2131230731;
  
  public static final int SHOW_ALL = 2131230732;
  
  public static final int SHOW_PATH = 2131230733;
  
  public static final int SHOW_PROGRESS = 2131230734;
  
  public static final int SYM = 2131230735;
  
  /**
   * TOP_START at 2131230737 is the last all-capital name. The next field, accelerate at
   * 2131230738, starts the lowercase run, so the move from capitals to lowercase leaves no hole in
   * the numbering.
   */
  public static final int TOP_END = 2131230736;
  
  public static final int TOP_START = 2131230737;
  
  public static final int accelerate = 2131230738;
  
  public static final int accessibility_action_clickable_span = 2131230739;
  
  /**
   * The 32 accessibility_custom_action_ fields cover 2131230740 to 2131230771 in text order, not
   * numeric order: _0, _1, then _10 to _19, then _2. The suffix is therefore no offset. For suffix
   * 2, 2131230740 + 2 gives 2131230742, which is accessibility_custom_action_10, while _2 itself
   * holds 2131230752.
   */
  public static final int accessibility_custom_action_0 = 2131230740;
  
  public static final int accessibility_custom_action_1 = 2131230741;
  
  public static final int accessibility_custom_action_10 = 2131230742;
  
  public static final int accessibility_custom_action_11 = 2131230743;
  
  public static final int accessibility_custom_action_12 = 2131230744;
  
  public static final int accessibility_custom_action_13 = 2131230745;
  
  public static final int accessibility_custom_action_14 = 2131230746;
  
  public static final int accessibility_custom_action_15 = 2131230747;
  
  public static final int accessibility_custom_action_16 = 2131230748;
  
  public static final int accessibility_custom_action_17 = 2131230749;
  
  public static final int accessibility_custom_action_18 = 2131230750;
  
  public static final int accessibility_custom_action_19 = 2131230751;
  
  public static final int accessibility_custom_action_2 = 2131230752;
  
  public static final int accessibility_custom_action_20 = 2131230753;
  
  public static final int accessibility_custom_action_21 = 2131230754;
  
  public static final int accessibility_custom_action_22 = 2131230755;
  
  public static final int accessibility_custom_action_23 = 2131230756;
  
  public static final int accessibility_custom_action_24 = 2131230757;
  
  public static final int accessibility_custom_action_25 = 2131230758;
  
  public static final int accessibility_custom_action_26 = 2131230759;
  
  public static final int accessibility_custom_action_27 = 2131230760;
  
  public static final int accessibility_custom_action_28 = 2131230761;
  
  public static final int accessibility_custom_action_29 = 2131230762;
  
  public static final int accessibility_custom_action_3 = 2131230763;
  
  public static final int accessibility_custom_action_30 = 2131230764;
  
  public static final int accessibility_custom_action_31 = 2131230765;
  
  public static final int accessibility_custom_action_4 = 2131230766;
  
  public static final int accessibility_custom_action_5 = 2131230767;
  
  public static final int accessibility_custom_action_6 = 2131230768;
  
  public static final int accessibility_custom_action_7 = 2131230769;
  
  public static final int accessibility_custom_action_8 = 2131230770;
  
  public static final int accessibility_custom_action_9 = 2131230771;
  
  /**
   * The nineteen fields from action_bar (2131230772) to activity_chooser_view_content (2131230790)
   * run without a gap. A range test from 2131230772 to 2131230790 therefore takes in exactly these
   * names and none from the neighbouring groups.
   */
  public static final int action_bar = 2131230772;
  
  public static final int action_bar_activity_content = 2131230773;
  
  public static final int action_bar_container = 2131230774;
  
  public static final int action_bar_root = 2131230775;
  
  public static final int action_bar_spinner = 2131230776;
  
  public static final int action_bar_subtitle = 2131230777;
  
  public static final int action_bar_title = 2131230778;
  
  public static final int action_container = 2131230779;
  
  public static final int action_context_bar = 2131230780;
  
  public static final int action_divider = 2131230781;
  
  public static final int action_image = 2131230782;
  
  public static final int action_menu_divider = 2131230783;
  
  public static final int action_menu_presenter = 2131230784;
  
  public static final int action_mode_bar = 2131230785;
  
  public static final int action_mode_bar_stub = 2131230786;
  
  public static final int action_mode_close_button = 2131230787;
  
  public static final int action_text = 2131230788;
  
  public static final int actions = 2131230789;
  
  public static final int activity_chooser_view_content = 2131230790;
  
  /**
   * The ad_ fields take five consecutive numbers, 2131230791 to 2131230795. ad_full_id and
   * ad_small_id are separate fields from full_id (2131230992) and small_id (2131231276), so names
   * that share a suffix still carry unrelated values.
   */
  public static final int ad_container = 2131230791;
  
  public static final int ad_full_id = 2131230792;
  
  public static final int ad_skip_view = 2131230793;
  
  public static final int ad_small_id = 2131230794;
  
  public static final int ad_time = 2131230795;
  
  public static final int add = 2131230796;
  
  public static final int albumIv = 2131230797;
  
  public static final int albumLayout = 2131230798;
  
  public static final int alertTitle = 2131230799;
  
  public static final int aligned = 2131230800;
  
  public static final int all = 2131230801;
  
  public static final int always = 2131230802;
  
  public static final int animateToEnd = 2131230803;
  
  public static final int animateToStart = 2131230804;
  
  /**
   * app_video_brightness_icon holds 2131230807 and the next field, asConfigured, holds 2131230813.
   * No field in this class has 2131230808 through 2131230812, so a number-to-name search over
   * these fields finds nothing for those five values.
   */
  public static final int app_video_brightness = 2131230805;
  
  public static final int app_video_brightness_box = 2131230806;
  
  public static final int app_video_brightness_icon = 2131230807;
  
  public static final int asConfigured = 2131230813;
  
  public static final int async = 2131230814;
  
  public static final int auto = 2131230815;
  
  public static final int autoComplete = 2131230816;
  
  public static final int autoCompleteToEnd = 2131230817;
  
  public static final int autoCompleteToStart = 2131230818;
  
  /**
   * back (2131230819), backIv (2131230820) and back_tiny (2131230821) differ only in their tails,
   * and each has its own number. The next field, baseline, is at 2131230823, which leaves
   * 2131230822 without a name here.
   */
  public static final int back = 2131230819;
  
  public static final int backIv = 2131230820;
  
  public static final int back_tiny = 2131230821;
  
  public static final int baseline = 2131230823;
  
  /**
   * battery_time_layout holds 2131230825 and beginning holds 2131230827, so 2131230826 has no
   * field. Code that walks the values by adding one to each will land on such unused numbers.
   */
  public static final int battery_level = 2131230824;
  
  public static final int battery_time_layout = 2131230825;
  
  public static final int beginning = 2131230827;
  
  public static final int blocking = 2131230828;
  
  public static final int bottom = 2131230829;
  
  public static final int bottomLayout = 2131230830;
  
  public static final int bottom_progress = 2131230831;
  
  public static final int bottom_progressbar = 2131230832;
  
  public static final int bottom_seek_progress = 2131230833;
  
  public static final int bounce = 2131230834;
  
  public static final int brightness_progressbar = 2131230835;
  
  public static final int btn_update = 2131230836;
  
  public static final int buttonPanel = 2131230837;
  
  public static final int cancel_button = 2131230838;
  
  public static final int cancel_tv = 2131230839;
  
  public static final int center = 2131230840;
  
  public static final int center_horizontal = 2131230841;
  
  public static final int center_vertical = 2131230842;
  
  /**
   * chain is 2131230843 and checkbox is 2131230845, so the single number 2131230844 between them
   * has no name in this class.
   */
  public static final int chain = 2131230843;
  
  public static final int checkbox = 2131230845;
  
  public static final int checked = 2131230846;
  
  public static final int chip = 2131230847;
  
  /**
   * From chip (2131230847) through chip3 (2131230850), each chip field holds 2131230847 plus its
   * digit, with no suffix meaning zero: chip2 is 2131230847 + 2 = 2131230849. This only holds
   * because no other name sorts between them, and the next field, chip_group, takes 2131230851.
   */
  public static final int chip1 = 2131230848;
  
  public static final int chip2 = 2131230849;
  
  public static final int chip3 = 2131230850;
  
  public static final int chip_group = 2131230851;
  
  public static final int chronometer = 2131230852;
  
  public static final int clarity = 2131230853;
  
  public static final int clear_text = 2131230854;
  
  public static final int clip_horizontal = 2131230855;
  
  public static final int clip_vertical = 2131230856;
  
  /**
   * The four col_ fields hold 2131230857 to 2131230860 in the order delete, list, refresh, title,
   * that is, alphabetically and not in any layout order.
   */
  public static final int col_delete = 2131230857;
  
  public static final int col_list = 2131230858;
  
  public static final int col_refresh = 2131230859;
  
  public static final int col_title = 2131230860;
  
  public static final int collapseActionView = 2131230861;
  
  public static final int common_list = 2131230862;
  
  public static final int common_refresh = 2131230863;
  
  public static final int confirm_button = 2131230864;
  
  public static final int confirm_tv = 2131230865;
  
  public static final int container = 2131230866;
  
  public static final int content = 2131230867;
  
  public static final int contentPanel = 2131230868;
  
  public static final int coordinator = 2131230869;
  
  public static final int cos = 2131230870;
  
  /**
   * The six cover_air_ fields fill 2131230871 to 2131230876. The twenty-six fields from
   * cover_bottom_seek_bar to cover_player_gesture_operation_volume_text follow straight on, from
   * 2131230877 to 2131230902, since 2131230902 − 2131230877 + 1 = 26.
   */
  public static final int cover_air_btn_change = 2131230871;
  
  public static final int cover_air_btn_exit = 2131230872;
  
  public static final int cover_air_button_line = 2131230873;
  
  public static final int cover_air_tip = 2131230874;
  
  public static final int cover_air_title = 2131230875;
  
  public static final int cover_air_title_bg = 2131230876;
  
  public static final int cover_bottom_seek_bar = 2131230877;
  
  public static final int cover_controller_lock = 2131230878;
  
  public static final int cover_play_controller_ratio = 2131230879;
  
  public static final int cover_play_controller_select = 2131230880;
  
  public static final int cover_play_controller_speed = 2131230881;
  
  public static final int cover_player_controller_air_play = 2131230882;
  
  public static final int cover_player_controller_bottom_container = 2131230883;
  
  public static final int cover_player_controller_iamge_play_next = 2131230884;
  
  public static final int cover_player_controller_image_view_back_icon = 2131230885;
  
  public static final int cover_player_controller_image_view_play_state = 2131230886;
  
  public static final int cover_player_controller_image_view_switch_screen = 2131230887;
  
  public static final int cover_player_controller_landscape_option = 2131230888;
  
  public static final int cover_player_controller_seek_bar = 2131230889;
  
  public static final int cover_player_controller_text_view_curr_time = 2131230890;
  
  public static final int cover_player_controller_text_view_total_time = 2131230891;
  
  public static final int cover_player_controller_text_view_video_title = 2131230892;
  
  public static final int cover_player_controller_top_container = 2131230893;
  
  public static final int cover_player_gesture_operation_brightness_box = 2131230894;
  
  public static final int cover_player_gesture_operation_brightness_icon = 2131230895;
  
  public static final int cover_player_gesture_operation_brightness_text = 2131230896;
  
  public static final int cover_player_gesture_operation_fast_forward_box = 2131230897;
  
  public static final int cover_player_gesture_operation_fast_forward_text_view_progress_time = 2131230898;
  
  public static final int cover_player_gesture_operation_fast_forward_text_view_step_time = 2131230899;
  
  public static final int cover_player_gesture_operation_volume_box = 2131230900;
  
  public static final int cover_player_gesture_operation_volume_icon = 2131230901;
  
  public static final int cover_player_gesture_operation_volume_text = 2131230902;
  
  /**
   * current, custom, customPanel and cut fill 2131230903 to 2131230906. customPanel comes after
   * custom because the shorter name is a prefix of the longer, and a prefix sorts first.
   */
  public static final int current = 2131230903;
  
  public static final int custom = 2131230904;
  
  public static final int customPanel = 2131230905;
  
  public static final int cut = 2131230906;
  
  public static final int dash_line = 2131230907;
  
  public static final int date_picker_actions = 2131230908;
  
  public static final int decelerate = 2131230909;
  
  public static final int decelerateAndComplete = 2131230910;
  
  public static final int decor_content_parent = 2131230911;
  
  public static final int default_activity_button = 2131230912;
  
  public static final int deltaRelative = 2131230913;
  
  public static final int design_bottom_sheet = 2131230914;
  
  public static final int design_menu_item_action_area = 2131230915;
  
  public static final int design_menu_item_action_area_stub = 2131230916;
  
  public static final int design_menu_item_text = 2131230917;
  
  public static final int design_navigation_view = 2131230918;
  
  /**
   * dialog_button holds 2131230919 and dis_adapter_item holds 2131230922, so 2131230920 and
   * 2131230921 have no field here. Two more numbers, 2131230924 and 2131230925, are skipped
   * between disableHome and dl_c_list.
   */
  public static final int dialog_button = 2131230919;
  
  public static final int dis_adapter_item = 2131230922;
  
  public static final int disableHome = 2131230923;
  
  /**
   * The seven dl_ fields take 2131230926 to 2131230932 with no gap, from dl_c_list to dl_title.
   */
  public static final int dl_c_list = 2131230926;
  
  public static final int dl_c_title = 2131230927;
  
  public static final int dl_list = 2131230928;
  
  public static final int dl_sd_space = 2131230929;
  
  public static final int dl_select_download_state = 2131230930;
  
  public static final int dl_select_name = 2131230931;
  
  public static final int dl_title = 2131230932;
  
  public static final int download_txt_marquee = 2131230933;
  
  /**
   * The six drag names fill 2131230934 to 2131230939 in the order Down, End, Left, Right, Start,
   * Up, which is alphabetical and not a direction pattern. A value cannot be worked out from a
   * direction.
   */
  public static final int dragDown = 2131230934;
  
  public static final int dragEnd = 2131230935;
  
  public static final int dragLeft = 2131230936;
  
  public static final int dragRight = 2131230937;
  
  public static final int dragStart = 2131230938;
  
  public static final int dragUp = 2131230939;
  
  public static final int dropdown_menu = 2131230940;
  
  /**
   * duration_image_tip is 2131230943, two steps past dropdown_menu at 2131230940, so 2131230941
   * and 2131230942 have no name in this class.
   */
  public static final int duration_image_tip = 2131230943;
  
  public static final int duration_progressbar = 2131230944;
  
  public static final int easeIn = 2131230945;
  
  public static final int easeInOut = 2131230946;
  
  public static final int easeOut = 2131230947;
  
  public static final int edit_query = 2131230948;
  
  public static final int end = 2131230949;
  
  public static final int enterAlways = 2131230950;
  
  public static final int enterAlwaysCollapsed = 2131230951;
  
  public static final int ep_text = 2131230952;
  
  public static final int exitUntilCollapsed = 2131230953;
  
  public static final int expand_activities_button = 2131230954;
  
  public static final int expanded_menu = 2131230955;
  
  public static final int fade = 2131230956;
  
  /**
   * fill jumps to 2131230971 after fade at 2131230956, so the fourteen numbers 2131230957 to
   * 2131230970 are unused here. Only the gap before standard is wider.
   */
  public static final int fill = 2131230971;
  
  public static final int fill_horizontal = 2131230972;
  
  public static final int fill_vertical = 2131230973;
  
  public static final int filled = 2131230974;
  
  public static final int first_enter_loading = 2131230975;
  
  /**
   * fixed is 2131230977 and first_enter_loading is 2131230975, so 2131230976 is one more number
   * with no field.
   */
  public static final int fixed = 2131230977;
  
  public static final int flashLightIv = 2131230978;
  
  public static final int flashLightLayout = 2131230979;
  
  public static final int flashLightTv = 2131230980;
  
  public static final int flip = 2131230981;
  
  public static final int floating = 2131230982;
  
  /**
   * forever holds 2131230988 while floating holds 2131230982, so the five numbers 2131230983 to
   * 2131230987 have no name in this class.
   */
  public static final int forever = 2131230988;
  
  public static final int fragment_container_view_tag = 2131230989;
  
  public static final int ft_area = 2131230990;
  
  public static final int ft_time = 2131230991;
  
  public static final int full_id = 2131230992;
  
  public static final int fullscreen = 2131230993;
  
  public static final int ghost_view = 2131230994;
  
  public static final int ghost_view_holder = 2131230995;
  
  public static final int glide_custom_view_target_tag = 2131230996;
  
  public static final int gone = 2131230997;
  
  /**
   * group_divider, at 2131231000, has unnamed numbers on both sides: 2131230998 and 2131230999
   * after gone, and 2131231001 before h_item_img at 2131231002.
   */
  public static final int group_divider = 2131231000;
  
  public static final int h_item_img = 2131231002;
  
  public static final int h_item_title = 2131231003;
  
  public static final int h_item_update_title = 2131231004;
  
  public static final int h_s_more = 2131231005;
  
  public static final int h_s_tip = 2131231006;
  
  public static final int h_s_title = 2131231007;
  
  public static final int headerLayout = 2131231008;
  
  /**
   * hierarchy holds 2131231016, eight past headerLayout at 2131231008, so seven numbers,
   * 2131231009 to 2131231015, have no field.
   */
  public static final int hierarchy = 2131231016;
  
  /**
   * The sixteen his_ fields run from 2131231017 to 2131231032 with no gap: 2131231032 − 2131231017
   * + 1 = 16.
   */
  public static final int his_check_box = 2131231017;
  
  public static final int his_delete = 2131231018;
  
  public static final int his_delete_cancel = 2131231019;
  
  public static final int his_delete_line = 2131231020;
  
  public static final int his_delete_select_all = 2131231021;
  
  public static final int his_download_size = 2131231022;
  
  public static final int his_download_state = 2131231023;
  
  public static final int his_item_bg_view = 2131231024;
  
  public static final int his_item_img = 2131231025;
  
  public static final int his_item_play_position = 2131231026;
  
  public static final int his_item_progress = 2131231027;
  
  public static final int his_item_title = 2131231028;
  
  public static final int his_list = 2131231029;
  
  public static final int his_play_btn = 2131231030;
  
  public static final int his_refresh = 2131231031;
  
  public static final int his_title = 2131231032;
  
  public static final int home = 2131231033;
  
  public static final int homeAsUp = 2131231034;
  
  public static final int home_list = 2131231035;
  
  public static final int home_public_text = 2131231036;
  
  public static final int home_refresh = 2131231037;
  
  public static final int honorRequest = 2131231038;
  
  public static final int ib_close = 2131231039;
  
  public static final int icon = 2131231040;
  
  public static final int icon_group = 2131231041;
  
  public static final int id_sf = 2131231042;
  
  public static final int ifRoom = 2131231043;
  
  public static final int ignore = 2131231044;
  
  public static final int ignoreRequest = 2131231045;
  
  public static final int image = 2131231046;
  
  public static final int indicator_container = 2131231047;
  
  public static final int info = 2131231048;
  
  public static final int invisible = 2131231049;
  
  public static final int isexpand = 2131231050;
  
  public static final int italic = 2131231051;
  
  public static final int item_touch_helper_previous_elevation = 2131231052;
  
  public static final int iv_app_icon = 2131231053;
  
  public static final int iv_bg = 2131231054;
  
  public static final int iv_close = 2131231055;
  
  public static final int iv_detail_back = 2131231056;
  
  public static final int iv_privacy_back = 2131231057;
  
  public static final int jumpToEnd = 2131231058;
  
  public static final int jumpToStart = 2131231059;
  
  public static final int jump_ad = 2131231060;
  
  public static final int labeled = 2131231061;
  
  public static final int largeLabel = 2131231062;
  
  public static final int layout = 2131231063;
  
  public static final int layout_bottom = 2131231064;
  
  public static final int layout_top = 2131231065;
  
  public static final int left = 2131231066;
  
  public static final int line = 2131231067;
  
  /**
   * line1 is 2131231068 and line3 is 2131231069 with no line2 between them, so the digit in these
   * names is no offset: line + 3 would be 2131231070, the value of linear.
   */
  public static final int line1 = 2131231068;
  
  public static final int line3 = 2131231069;
  
  public static final int linear = 2131231070;
  
  public static final int listMode = 2131231071;
  
  public static final int list_item = 2131231072;
  
  public static final int ll_download = 2131231073;
  
  /**
   * The three load_more_ fields hold 2131231074 to 2131231076 in the order end, fail, loading,
   * which is alphabetical.
   */
  public static final int load_more_load_end_view = 2131231074;
  
  public static final int load_more_load_fail_view = 2131231075;
  
  public static final int load_more_loading_view = 2131231076;
  
  public static final int loading = 2131231077;
  
  public static final int loading_progress = 2131231078;
  
  public static final int loading_text = 2131231079;
  
  public static final int lock_screen = 2131231080;
  
  /**
   * masked is 2131231090 while lock_screen, the field before it, is 2131231080, so nine numbers,
   * 2131231081 to 2131231089, go unused.
   */
  public static final int masked = 2131231090;
  
  public static final int message = 2131231091;
  
  public static final int message_tv = 2131231092;
  
  public static final int middle = 2131231093;
  
  public static final int mini = 2131231094;
  
  /**
   * The six month_ fields take 2131231095 to 2131231100 without a gap.
   */
  public static final int month_grid = 2131231095;
  
  public static final int month_navigation_bar = 2131231096;
  
  public static final int month_navigation_fragment_toggle = 2131231097;
  
  public static final int month_navigation_next = 2131231098;
  
  public static final int month_navigation_previous = 2131231099;
  
  public static final int month_title = 2131231100;
  
  public static final int more_contianer = 2131231101;
  
  public static final int more_list = 2131231102;
  
  public static final int more_refresh = 2131231103;
  
  public static final int more_title = 2131231104;
  
  public static final int motion_base = 2131231105;
  
  /**
   * The twenty-one mtrl_ fields cover 2131231106 to 2131231126 in one unbroken run: eight calendar
   * names, four other names, then nine picker names. multiply, at 2131231127, follows because 't'
   * sorts before 'u'.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131231106;
  
  public static final int mtrl_calendar_days_of_week = 2131231107;
  
  public static final int mtrl_calendar_frame = 2131231108;
  
  public static final int mtrl_calendar_main_pane = 2131231109;
  
  public static final int mtrl_calendar_months = 2131231110;
  
  public static final int mtrl_calendar_selection_frame = 2131231111;
  
  public static final int mtrl_calendar_text_input_frame = 2131231112;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231113;
  
  public static final int mtrl_card_checked_layer_id = 2131231114;
  
  public static final int mtrl_child_content_container = 2131231115;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231116;
  
  public static final int mtrl_motion_snapshot_view = 2131231117;
  
  public static final int mtrl_picker_fullscreen = 2131231118;
  
  public static final int mtrl_picker_header = 2131231119;
  
  public static final int mtrl_picker_header_selection_text = 2131231120;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231121;
  
  public static final int mtrl_picker_header_toggle = 2131231122;
  
  public static final int mtrl_picker_text_input_date = 2131231123;
  
  public static final int mtrl_picker_text_input_range_end = 2131231124;
  
  public static final int mtrl_picker_text_input_range_start = 2131231125;
  
  public static final int mtrl_picker_title_text = 2131231126;
  
  public static final int multiply = 2131231127;
  
  public static final int navigation_header_container = 2131231128;
  
  public static final int never = 2131231129;
  
  /**
   * none is 2131231131 and never is 2131231129, so 2131231130 is unnamed. Names that look alike,
   * such as never, none and normal, still hold separate numbers.
   */
  public static final int none = 2131231131;
  
  public static final int normal = 2131231132;
  
  public static final int notification_background = 2131231133;
  
  public static final int notification_main_column = 2131231134;
  
  public static final int notification_main_column_container = 2131231135;
  
  public static final int np_bar = 2131231136;
  
  public static final int off = 2131231137;
  
  public static final int on = 2131231138;
  
  public static final int outline = 2131231139;
  
  public static final int packed = 2131231140;
  
  public static final int parallax = 2131231141;
  
  public static final int parent = 2131231142;
  
  public static final int parentPanel = 2131231143;
  
  public static final int parentRelative = 2131231144;
  
  public static final int parent_matrix = 2131231145;
  
  public static final int password_toggle = 2131231146;
  
  public static final int path = 2131231147;
  
  public static final int pathRelative = 2131231148;
  
  /**
   * percent is 2131231150, one number past pathRelative at 2131231148, so 2131231149 has no field.
   */
  public static final int percent = 2131231150;
  
  public static final int permission_list = 2131231151;
  
  public static final int pin = 2131231152;
  
  /**
   * The seventeen pl_ fields fill 2131231153 to 2131231169. pl_video_list and pl_video_view end
   * the run because 'v' is the highest first letter after the prefix.
   */
  public static final int pl_ch_item = 2131231153;
  
  public static final int pl_in_actor = 2131231154;
  
  public static final int pl_in_collection = 2131231155;
  
  public static final int pl_in_director = 2131231156;
  
  public static final int pl_in_download = 2131231157;
  
  public static final int pl_in_in = 2131231158;
  
  public static final int pl_in_is_over = 2131231159;
  
  public static final int pl_in_share = 2131231160;
  
  public static final int pl_in_title = 2131231161;
  
  public static final int pl_in_year = 2131231162;
  
  public static final int pl_se_list_1 = 2131231163;
  
  public static final int pl_se_list_2 = 2131231164;
  
  public static final int pl_se_title = 2131231165;
  
  public static final int pl_se_total = 2131231166;
  
  public static final int pl_se_update = 2131231167;
  
  public static final int pl_video_list = 2131231168;
  
  public static final int pl_video_view = 2131231169;
  
  /**
   * play_ra_1 to play_ra_5 equal 2131231169 plus the digit, and play_sp_1 to play_sp_6 equal
   * 2131231174 plus the digit. For example play_sp_6 is 2131231174 + 6 = 2131231180. Past these
   * ranges the pattern stops: the next field, position, is 2131231181.
   */
  public static final int play_ra_1 = 2131231170;
  
  public static final int play_ra_2 = 2131231171;
  
  public static final int play_ra_3 = 2131231172;
  
  public static final int play_ra_4 = 2131231173;
  
  public static final int play_ra_5 = 2131231174;
  
  public static final int play_sp_1 = 2131231175;
  
  public static final int play_sp_2 = 2131231176;
  
  public static final int play_sp_3 = 2131231177;
  
  public static final int play_sp_4 = 2131231178;
  
  public static final int play_sp_5 = 2131231179;
  
  public static final int play_sp_6 = 2131231180;
  
  public static final int position = 2131231181;
  
  public static final int postLayout = 2131231182;
  
  public static final int preview_layout = 2131231183;
  
  public static final int preview_view = 2131231184;
  
  public static final int privacy_webview = 2131231185;
  
  public static final int progress = 2131231186;
  
  public static final int progress_circular = 2131231187;
  
  public static final int progress_horizontal = 2131231188;
  
  public static final int radio = 2131231189;
  
  /**
   * rectangles is 2131231191 and radio is 2131231189, so 2131231190 has no name here.
   */
  public static final int rectangles = 2131231191;
  
  public static final int replay_text = 2131231192;
  
  public static final int retry_btn = 2131231193;
  
  public static final int retry_layout = 2131231194;
  
  public static final int reverseSawtooth = 2131231195;
  
  public static final int right = 2131231196;
  
  public static final int right_icon = 2131231197;
  
  public static final int right_side = 2131231198;
  
  public static final int root_view = 2131231199;
  
  public static final int rounded = 2131231200;
  
  public static final int row_index_key = 2131231201;
  
  public static final int rr_m_t = 2131231202;
  
  public static final int rr_vp = 2131231203;
  
  /**
   * save_non_transition_alpha holds 2131231206 after rr_vp at 2131231203, so 2131231204 and
   * 2131231205 are unnamed.
   */
  public static final int save_non_transition_alpha = 2131231206;
  
  public static final int save_overlay_view = 2131231207;
  
  public static final int sawtooth = 2131231208;
  
  public static final int scale = 2131231209;
  
  public static final int screen = 2131231210;
  
  public static final int scroll = 2131231211;
  
  public static final int scrollIndicatorDown = 2131231212;
  
  public static final int scrollIndicatorUp = 2131231213;
  
  /**
   * scrollView (2131231214) and scroll_view (2131231215) differ only in case and an underscore,
   * yet they are separate fields one number apart. 'V' (86) sorts before '_' (95), which puts
   * scrollView first.
   */
  public static final int scrollView = 2131231214;
  
  public static final int scroll_view = 2131231215;
  
  public static final int scrollable = 2131231216;
  
  /**
   * The thirty-one search_ fields run from 2131231217 to 2131231247 without a gap, so a value in
   * that range always belongs to a search_ name.
   */
  public static final int search_badge = 2131231217;
  
  public static final int search_bar = 2131231218;
  
  public static final int search_btn_back = 2131231219;
  
  public static final int search_btn_history = 2131231220;
  
  public static final int search_btn_search = 2131231221;
  
  public static final int search_btn_share = 2131231222;
  
  public static final int search_button = 2131231223;
  
  public static final int search_c = 2131231224;
  
  public static final int search_close_btn = 2131231225;
  
  public static final int search_edit = 2131231226;
  
  public static final int search_edit_frame = 2131231227;
  
  public static final int search_fake_btn = 2131231228;
  
  public static final int search_go_btn = 2131231229;
  
  public static final int search_h = 2131231230;
  
  public static final int search_h_i_index = 2131231231;
  
  public static final int search_h_i_name = 2131231232;
  
  public static final int search_h_list = 2131231233;
  
  public static final int search_h_title = 2131231234;
  
  public static final int search_item_actor = 2131231235;
  
  public static final int search_item_area = 2131231236;
  
  public static final int search_item_img = 2131231237;
  
  public static final int search_item_play = 2131231238;
  
  public static final int search_item_title = 2131231239;
  
  public static final int search_item_type = 2131231240;
  
  public static final int search_list = 2131231241;
  
  public static final int search_mag_icon = 2131231242;
  
  public static final int search_plate = 2131231243;
  
  public static final int search_refresh = 2131231244;
  
  public static final int search_search_fg = 2131231245;
  
  public static final int search_src_text = 2131231246;
  
  public static final int search_voice_btn = 2131231247;
  
  public static final int select_dialog_listview = 2131231248;
  
  /**
   * The seven select_ fields hold 2131231248 to 2131231254. select_dl_extra falls between
   * select_dialog_listview and select_more_close because 'l' follows 'i' and comes before 'm'.
   */
  public static final int select_dl_extra = 2131231249;
  
  public static final int select_more_close = 2131231250;
  
  public static final int select_more_d_line = 2131231251;
  
  public static final int select_more_list = 2131231252;
  
  public static final int select_more_title = 2131231253;
  
  public static final int select_more_total = 2131231254;
  
  public static final int selected = 2131231255;
  
  /**
   * The eleven share_ fields fill 2131231256 to 2131231266 with no gap.
   */
  public static final int share_bg = 2131231256;
  
  public static final int share_c_btn = 2131231257;
  
  public static final int share_c_content = 2131231258;
  
  public static final int share_c_tip = 2131231259;
  
  public static final int share_c_title = 2131231260;
  
  public static final int share_c_web = 2131231261;
  
  public static final int share_cancel = 2131231262;
  
  public static final int share_d_line = 2131231263;
  
  public static final int share_scan_code = 2131231264;
  
  public static final int share_secend_bg = 2131231265;
  
  public static final int share_title = 2131231266;
  
  public static final int shortcut = 2131231267;
  
  public static final int showCustom = 2131231268;
  
  public static final int showHome = 2131231269;
  
  public static final int showTitle = 2131231270;
  
  public static final int sin = 2131231271;
  
  /**
   * slide is 2131231273 and sin is 2131231271, leaving 2131231272 without a field.
   */
  public static final int slide = 2131231273;
  
  public static final int smallLabel = 2131231274;
  
  public static final int small_close = 2131231275;
  
  public static final int small_id = 2131231276;
  
  public static final int snackbar_action = 2131231277;
  
  public static final int snackbar_text = 2131231278;
  
  public static final int snap = 2131231279;
  
  /**
   * sp_i_progress holds 2131231281, so 2131231280, between snap and it, is unnamed.
   */
  public static final int sp_i_progress = 2131231281;
  
  public static final int spacer = 2131231282;
  
  public static final int spline = 2131231283;
  
  public static final int split_action_bar = 2131231284;
  
  public static final int spread = 2131231285;
  
  public static final int spread_inside = 2131231286;
  
  public static final int square = 2131231287;
  
  public static final int src_atop = 2131231288;
  
  public static final int src_in = 2131231289;
  
  public static final int src_over = 2131231290;
  
  /**
   * standard jumps to 2131231311 from src_over at 2131231290. The twenty numbers 2131231291 to
   * 2131231310 form the widest gap in the class.
   */
  public static final int standard = 2131231311;
  
  public static final int start = 2131231312;
  
  public static final int startHorizontal = 2131231313;
  
  public static final int startVertical = 2131231314;
  
  public static final int start_layout = 2131231315;
  
  public static final int staticLayout = 2131231316;
  
  public static final int staticPostLayout = 2131231317;
  
  public static final int statusbarutil_fake_status_bar_view = 2131231318;
  
  public static final int statusbarutil_translucent_view = 2131231319;
  
  public static final int stop = 2131231320;
  
  public static final int stretch = 2131231321;
  
  public static final int submenuarrow = 2131231322;
  
  public static final int submit_area = 2131231323;
  
  public static final int surface_container = 2131231324;
  
  public static final int tabMode = 2131231325;
  
  /**
   * The eight tag_ fields take 2131231326 to 2131231333. The next field,
   * test_checkbox_android_button_tint, is 2131231338, so 2131231334 to 2131231337 have no name.
   */
  public static final int tag_accessibility_actions = 2131231326;
  
  public static final int tag_accessibility_clickable_spans = 2131231327;
  
  public static final int tag_accessibility_heading = 2131231328;
  
  public static final int tag_accessibility_pane_title = 2131231329;
  
  public static final int tag_screen_reader_focusable = 2131231330;
  
  public static final int tag_transition_group = 2131231331;
  
  public static final int tag_unhandled_key_event_manager = 2131231332;
  
  public static final int tag_unhandled_key_listeners = 2131231333;
  
  public static final int test_checkbox_android_button_tint = 2131231338;
  
  public static final int test_checkbox_app_button_tint = 2131231339;
  
  public static final int test_radiobutton_android_button_tint = 2131231340;
  
  public static final int test_radiobutton_app_button_tint = 2131231341;
  
  public static final int text = 2131231342;
  
  /**
   * text2 is 2131231343 and textSpacerNoButtons is 2131231345, so 2131231344 is unnamed. A further
   * number, 2131231347, is skipped before text_input_end_icon at 2131231348.
   */
  public static final int text2 = 2131231343;
  
  public static final int textSpacerNoButtons = 2131231345;
  
  public static final int textSpacerNoTitle = 2131231346;
  
  public static final int text_input_end_icon = 2131231348;
  
  public static final int text_input_start_icon = 2131231349;
  
  /**
   * The six textinput_ fields take 2131231350 to 2131231355. They come after text_input_start_icon
   * because '_' (95) sorts before 'i' (105).
   */
  public static final int textinput_counter = 2131231350;
  
  public static final int textinput_error = 2131231351;
  
  public static final int textinput_helper_text = 2131231352;
  
  public static final int textinput_placeholder = 2131231353;
  
  public static final int textinput_prefix_text = 2131231354;
  
  public static final int textinput_suffix_text = 2131231355;
  
  public static final int thumb = 2131231356;
  
  public static final int time = 2131231357;
  
  /**
   * The eleven title fields fill 2131231358 to 2131231368. top, at 2131231370, leaves 2131231369
   * without a field.
   */
  public static final int title = 2131231358;
  
  public static final int titleDividerNoCustom = 2131231359;
  
  public static final int title_bar = 2131231360;
  
  public static final int title_bottom_line = 2131231361;
  
  public static final int title_center_title = 2131231362;
  
  public static final int title_container = 2131231363;
  
  public static final int title_left_img = 2131231364;
  
  public static final int title_right_img = 2131231365;
  
  public static final int title_right_text = 2131231366;
  
  public static final int title_second_title = 2131231367;
  
  public static final int title_template = 2131231368;
  
  public static final int top = 2131231370;
  
  public static final int topPanel = 2131231371;
  
  public static final int total = 2131231372;
  
  public static final int touch_outside = 2131231373;
  
  /**
   * transition_current_scene is 2131231376, three past touch_outside at 2131231373, so 2131231374
   * and 2131231375 are unnamed.
   */
  public static final int transition_current_scene = 2131231376;
  
  public static final int transition_layout_save = 2131231377;
  
  public static final int transition_position = 2131231378;
  
  public static final int transition_scene_layoutid_cache = 2131231379;
  
  public static final int transition_transform = 2131231380;
  
  public static final int triangle = 2131231381;
  
  /**
   * The tt_ fields run from here to tt_video_traffic_tip_tv at 2131231617, 234 names out of the
   * class's 941, or about a quarter. The range holds 236 numbers, and the two without a field are
   * 2131231439 and 2131231495.
   */
  public static final int tt_ad_container = 2131231382;
  
  public static final int tt_ad_content_layout = 2131231383;
  
  public static final int tt_ad_logo = 2131231384;
  
  public static final int tt_ad_logo_layout = 2131231385;
  
  public static final int tt_app_detail_back_tv = 2131231386;
  
  public static final int tt_app_developer_tv = 2131231387;
  
  public static final int tt_app_name_tv = 2131231388;
  
  public static final int tt_app_privacy_back_tv = 2131231389;
  
  public static final int tt_app_privacy_title = 2131231390;
  
  public static final int tt_app_privacy_tv = 2131231391;
  
  public static final int tt_app_privacy_url_tv = 2131231392;
  
  public static final int tt_app_version_tv = 2131231393;
  
  public static final int tt_appdownloader_action = 2131231394;
  
  public static final int tt_appdownloader_desc = 2131231395;
  
  public static final int tt_appdownloader_download_progress = 2131231396;
  
  public static final int tt_appdownloader_download_progress_new = 2131231397;
  
  public static final int tt_appdownloader_download_size = 2131231398;
  
  public static final int tt_appdownloader_download_status = 2131231399;
  
  public static final int tt_appdownloader_download_success = 2131231400;
  
  public static final int tt_appdownloader_download_success_size = 2131231401;
  
  public static final int tt_appdownloader_download_success_status = 2131231402;
  
  public static final int tt_appdownloader_download_text = 2131231403;
  
  public static final int tt_appdownloader_icon = 2131231404;
  
  public static final int tt_appdownloader_root = 2131231405;
  
  public static final int tt_backup_draw_bg = 2131231406;
  
  public static final int tt_battery_time_layout = 2131231407;
  
  public static final int tt_browser_download_btn = 2131231408;
  
  public static final int tt_browser_download_btn_stub = 2131231409;
  
  public static final int tt_browser_progress = 2131231410;
  
  public static final int tt_browser_titlebar_dark_view_stub = 2131231411;
  
  public static final int tt_browser_titlebar_view_stub = 2131231412;
  
  public static final int tt_browser_webview = 2131231413;
  
  public static final int tt_browser_webview_loading = 2131231414;
  
  public static final int tt_bu_close = 2131231415;
  
  public static final int tt_bu_desc = 2131231416;
  
  public static final int tt_bu_dislike = 2131231417;
  
  public static final int tt_bu_download = 2131231418;
  
  public static final int tt_bu_icon = 2131231419;
  
  public static final int tt_bu_img = 2131231420;
  
  public static final int tt_bu_img_1 = 2131231421;
  
  public static final int tt_bu_img_2 = 2131231422;
  
  public static final int tt_bu_img_3 = 2131231423;
  
  public static final int tt_bu_img_container = 2131231424;
  
  public static final int tt_bu_img_content = 2131231425;
  
  public static final int tt_bu_name = 2131231426;
  
  public static final int tt_bu_score = 2131231427;
  
  public static final int tt_bu_score_bar = 2131231428;
  
  public static final int tt_bu_title = 2131231429;
  
  public static final int tt_bu_total_title = 2131231430;
  
  public static final int tt_bu_video_container = 2131231431;
  
  public static final int tt_bu_video_container_inner = 2131231432;
  
  public static final int tt_bu_video_icon = 2131231433;
  
  public static final int tt_bu_video_name1 = 2131231434;
  
  public static final int tt_bu_video_name2 = 2131231435;
  
  public static final int tt_bu_video_score = 2131231436;
  
  public static final int tt_bu_video_score_bar = 2131231437;
  
  public static final int tt_button_ok = 2131231438;
  
  /**
   * tt_click_lower_non_content_layout is 2131231440, two past tt_button_ok at 2131231438, so
   * 2131231439 is one of the two numbers inside the tt_ range that no field holds.
   */
  public static final int tt_click_lower_non_content_layout = 2131231440;
  
  public static final int tt_click_upper_non_content_layout = 2131231441;
  
  public static final int tt_column_line = 2131231442;
  
  public static final int tt_comment_backup = 2131231443;
  
  public static final int tt_comment_close = 2131231444;
  
  public static final int tt_comment_commit = 2131231445;
  
  public static final int tt_comment_content = 2131231446;
  
  public static final int tt_comment_number = 2131231447;
  
  public static final int tt_comment_vertical = 2131231448;
  
  public static final int tt_dialog_content = 2131231449;
  
  public static final int tt_dislike_comment_layout = 2131231450;
  
  public static final int tt_dislike_layout = 2131231451;
  
  public static final int tt_dislike_line1 = 2131231452;
  
  public static final int tt_download_app_btn = 2131231453;
  
  public static final int tt_download_app_detail = 2131231454;
  
  public static final int tt_download_app_developer = 2131231455;
  
  public static final int tt_download_app_privacy = 2131231456;
  
  public static final int tt_download_app_version = 2131231457;
  
  public static final int tt_download_btn = 2131231458;
  
  public static final int tt_download_cancel = 2131231459;
  
  public static final int tt_download_icon = 2131231460;
  
  public static final int tt_download_layout = 2131231461;
  
  public static final int tt_download_title = 2131231462;
  
  public static final int tt_edit_suggestion = 2131231463;
  
  public static final int tt_endcard_ad_logo = 2131231464;
  
  public static final int tt_filer_words_lv = 2131231465;
  
  public static final int tt_full_ad_app_name = 2131231466;
  
  public static final int tt_full_ad_desc = 2131231467;
  
  public static final int tt_full_ad_download = 2131231468;
  
  public static final int tt_full_ad_icon = 2131231469;
  
  public static final int tt_full_comment = 2131231470;
  
  public static final int tt_full_desc = 2131231471;
  
  public static final int tt_full_image_full_bar = 2131231472;
  
  public static final int tt_full_image_layout = 2131231473;
  
  public static final int tt_full_img = 2131231474;
  
  public static final int tt_full_rb_score = 2131231475;
  
  public static final int tt_full_root = 2131231476;
  
  public static final int tt_full_splash_bar_layout = 2131231477;
  
  public static final int tt_image = 2131231478;
  
  public static final int tt_image_full_bar = 2131231479;
  
  public static final int tt_image_group_layout = 2131231480;
  
  public static final int tt_insert_ad_img = 2131231481;
  
  public static final int tt_insert_ad_logo = 2131231482;
  
  public static final int tt_insert_ad_text = 2131231483;
  
  public static final int tt_insert_dislike_icon_img = 2131231484;
  
  public static final int tt_insert_express_ad_fl = 2131231485;
  
  public static final int tt_install_btn_no = 2131231486;
  
  public static final int tt_install_btn_yes = 2131231487;
  
  public static final int tt_install_content = 2131231488;
  
  public static final int tt_install_title = 2131231489;
  
  public static final int tt_item_desc_tv = 2131231490;
  
  public static final int tt_item_select_img = 2131231491;
  
  public static final int tt_item_title_tv = 2131231492;
  
  public static final int tt_item_tv = 2131231493;
  
  public static final int tt_item_tv_son = 2131231494;
  
  /**
   * tt_lite_web_back is 2131231496 and tt_item_tv_son is 2131231494, so 2131231495 is the second
   * unnamed number inside the tt_ range.
   */
  public static final int tt_lite_web_back = 2131231496;
  
  public static final int tt_lite_web_title = 2131231497;
  
  public static final int tt_lite_web_view = 2131231498;
  
  public static final int tt_loading = 2131231499;
  
  public static final int tt_message = 2131231500;
  
  public static final int tt_middle_page_layout = 2131231501;
  
  public static final int tt_native_video_container = 2131231502;
  
  public static final int tt_native_video_frame = 2131231503;
  
  public static final int tt_native_video_img_cover = 2131231504;
  
  public static final int tt_native_video_img_cover_viewStub = 2131231505;
  
  public static final int tt_native_video_img_id = 2131231506;
  
  public static final int tt_native_video_layout = 2131231507;
  
  public static final int tt_native_video_play = 2131231508;
  
  public static final int tt_native_video_titlebar = 2131231509;
  
  public static final int tt_negtive = 2131231510;
  
  public static final int tt_open_app_detail_layout = 2131231511;
  
  public static final int tt_personalization_layout = 2131231512;
  
  public static final int tt_personalization_name = 2131231513;
  
  public static final int tt_playable_ad_close = 2131231514;
  
  public static final int tt_playable_ad_close_layout = 2131231515;
  
  public static final int tt_playable_ad_dislike = 2131231516;
  
  public static final int tt_playable_ad_mute = 2131231517;
  
  public static final int tt_playable_loading = 2131231518;
  
  public static final int tt_playable_pb_view = 2131231519;
  
  public static final int tt_playable_play = 2131231520;
  
  public static final int tt_playable_progress_tip = 2131231521;
  
  public static final int tt_positive = 2131231522;
  
  public static final int tt_privacy_layout = 2131231523;
  
  public static final int tt_privacy_list = 2131231524;
  
  public static final int tt_privacy_webview = 2131231525;
  
  public static final int tt_ratio_image_view = 2131231526;
  
  public static final int tt_rb_score = 2131231527;
  
  public static final int tt_rb_score_backup = 2131231528;
  
  public static final int tt_reward_ad_appname = 2131231529;
  
  /**
   * Each _backup name sorts right after its base name, because appending text to a name moves it
   * just past the bare name when nothing else shares that prefix. tt_reward_ad_appname at
   * 2131231529 is followed by tt_reward_ad_appname_backup at 2131231530.
   */
  public static final int tt_reward_ad_appname_backup = 2131231530;
  
  public static final int tt_reward_ad_download = 2131231531;
  
  public static final int tt_reward_ad_download_backup = 2131231532;
  
  public static final int tt_reward_ad_download_layout = 2131231533;
  
  public static final int tt_reward_ad_icon = 2131231534;
  
  public static final int tt_reward_ad_icon_backup = 2131231535;
  
  public static final int tt_reward_browser_webview = 2131231536;
  
  public static final int tt_reward_browser_webview_playable = 2131231537;
  
  public static final int tt_reward_full_endcard_backup = 2131231538;
  
  public static final int tt_reward_playable_loading = 2131231539;
  
  public static final int tt_reward_root = 2131231540;
  
  public static final int tt_rl_download = 2131231541;
  
  public static final int tt_root_view = 2131231542;
  
  public static final int tt_scroll_view = 2131231543;
  
  public static final int tt_splash_ad_gif = 2131231544;
  
  public static final int tt_splash_backup_desc = 2131231545;
  
  public static final int tt_splash_backup_img = 2131231546;
  
  public static final int tt_splash_backup_text = 2131231547;
  
  public static final int tt_splash_backup_video_container = 2131231548;
  
  public static final int tt_splash_bar_text = 2131231549;
  
  public static final int tt_splash_close_btn = 2131231550;
  
  public static final int tt_splash_express_container = 2131231551;
  
  public static final int tt_splash_icon_close = 2131231552;
  
  public static final int tt_splash_icon_image = 2131231553;
  
  public static final int tt_splash_icon_video_container = 2131231554;
  
  public static final int tt_splash_skip_btn = 2131231555;
  
  public static final int tt_splash_video_ad_mute = 2131231556;
  
  public static final int tt_splash_video_container = 2131231557;
  
  public static final int tt_title = 2131231558;
  
  public static final int tt_titlebar_app_detail = 2131231559;
  
  public static final int tt_titlebar_app_name = 2131231560;
  
  public static final int tt_titlebar_app_privacy = 2131231561;
  
  public static final int tt_titlebar_back = 2131231562;
  
  public static final int tt_titlebar_close = 2131231563;
  
  public static final int tt_titlebar_detail_layout = 2131231564;
  
  public static final int tt_titlebar_developer = 2131231565;
  
  public static final int tt_titlebar_dislike = 2131231566;
  
  public static final int tt_titlebar_title = 2131231567;
  
  public static final int tt_top_dislike = 2131231568;
  
  public static final int tt_top_layout_proxy = 2131231569;
  
  public static final int tt_top_mute = 2131231570;
  
  public static final int tt_top_skip = 2131231571;
  
  public static final int tt_video_ad_bottom_layout = 2131231572;
  
  public static final int tt_video_ad_button = 2131231573;
  
  public static final int tt_video_ad_button_draw = 2131231574;
  
  public static final int tt_video_ad_close_layout = 2131231575;
  
  public static final int tt_video_ad_cover = 2131231576;
  
  public static final int tt_video_ad_cover_center_layout = 2131231577;
  
  public static final int tt_video_ad_cover_center_layout_draw = 2131231578;
  
  /**
   * tt_video_ad_covers (2131231579) and tt_video_ad_cover (2131231576) differ by one letter but
   * are three apart, since the two cover_center_layout names sort between them.
   */
  public static final int tt_video_ad_covers = 2131231579;
  
  public static final int tt_video_ad_finish_cover_image = 2131231580;
  
  public static final int tt_video_ad_full_screen = 2131231581;
  
  public static final int tt_video_ad_logo = 2131231582;
  
  public static final int tt_video_ad_logo_image = 2131231583;
  
  public static final int tt_video_ad_name = 2131231584;
  
  public static final int tt_video_ad_replay = 2131231585;
  
  public static final int tt_video_app_detail = 2131231586;
  
  public static final int tt_video_app_detail_layout = 2131231587;
  
  public static final int tt_video_app_name = 2131231588;
  
  public static final int tt_video_app_privacy = 2131231589;
  
  public static final int tt_video_back = 2131231590;
  
  public static final int tt_video_btn_ad_image_tv = 2131231591;
  
  public static final int tt_video_close = 2131231592;
  
  public static final int tt_video_current_time = 2131231593;
  
  public static final int tt_video_developer = 2131231594;
  
  public static final int tt_video_draw_layout_viewStub = 2131231595;
  
  public static final int tt_video_fullscreen_back = 2131231596;
  
  public static final int tt_video_loading_cover_image = 2131231597;
  
  public static final int tt_video_loading_progress = 2131231598;
  
  public static final int tt_video_loading_retry = 2131231599;
  
  public static final int tt_video_loading_retry_layout = 2131231600;
  
  public static final int tt_video_play = 2131231601;
  
  public static final int tt_video_progress = 2131231602;
  
  public static final int tt_video_retry = 2131231603;
  
  public static final int tt_video_retry_des = 2131231604;
  
  public static final int tt_video_reward_bar = 2131231605;
  
  public static final int tt_video_reward_container = 2131231606;
  
  public static final int tt_video_seekbar = 2131231607;
  
  public static final int tt_video_time_left_time = 2131231608;
  
  public static final int tt_video_time_play = 2131231609;
  
  public static final int tt_video_title = 2131231610;
  
  public static final int tt_video_top_layout = 2131231611;
  
  public static final int tt_video_top_title = 2131231612;
  
  public static final int tt_video_traffic_continue_play_btn = 2131231613;
  
  public static final int tt_video_traffic_continue_play_tv = 2131231614;
  
  public static final int tt_video_traffic_tip_layout = 2131231615;
  
  public static final int tt_video_traffic_tip_layout_viewStub = 2131231616;
  
  public static final int tt_video_traffic_tip_tv = 2131231617;
  
  /**
   * The tv_ fields take 2131231618 to 2131231641, twenty-three names in twenty-four numbers, with
   * 2131231640 unnamed between tv_title and tv_volume.
   */
  public static final int tv_app_detail = 2131231618;
  
  public static final int tv_app_developer = 2131231619;
  
  public static final int tv_app_name = 2131231620;
  
  public static final int tv_app_privacy = 2131231621;
  
  public static final int tv_app_version = 2131231622;
  
  public static final int tv_brightness = 2131231623;
  
  public static final int tv_current = 2131231624;
  
  public static final int tv_description = 2131231625;
  
  public static final int tv_duration = 2131231626;
  
  public static final int tv_empty = 2131231627;
  
  public static final int tv_error_info = 2131231628;
  
  public static final int tv_filter = 2131231629;
  
  public static final int tv_give_up = 2131231630;
  
  public static final int tv_list = 2131231631;
  
  public static final int tv_permission_description = 2131231632;
  
  public static final int tv_permission_title = 2131231633;
  
  public static final int tv_prompt = 2131231634;
  
  public static final int tv_refresh = 2131231635;
  
  public static final int tv_replay = 2131231636;
  
  public static final int tv_retry = 2131231637;
  
  public static final int tv_size = 2131231638;
  
  public static final int tv_title = 2131231639;
  
  public static final int tv_volume = 2131231641;
  
  public static final int tx_share_friend = 2131231642;
  
  public static final int tx_share_wb = 2131231643;
  
  public static final int tx_share_wx = 2131231644;
  
  /**
   * The seventy-one uc_ fields fill 2131231645 to 2131231715 with no gap: 2131231715 − 2131231645
   * + 1 = 71.
   */
  public static final int uc_avatar = 2131231645;
  
  public static final int uc_cache = 2131231646;
  
  public static final int uc_history = 2131231647;
  
  public static final int uc_id = 2131231648;
  
  public static final int uc_in_code = 2131231649;
  
  public static final int uc_in_copy = 2131231650;
  
  public static final int uc_in_my_code = 2131231651;
  
  public static final int uc_in_mycode_container = 2131231652;
  
  public static final int uc_in_pyq = 2131231653;
  
  public static final int uc_in_sccode = 2131231654;
  
  public static final int uc_in_title = 2131231655;
  
  public static final int uc_in_wx = 2131231656;
  
  public static final int uc_info_view = 2131231657;
  
  public static final int uc_it_list = 2131231658;
  
  public static final int uc_it_title = 2131231659;
  
  public static final int uc_login_app_name = 2131231660;
  
  public static final int uc_login_code = 2131231661;
  
  public static final int uc_login_invite_code = 2131231662;
  
  public static final int uc_login_login_btn = 2131231663;
  
  public static final int uc_login_phone = 2131231664;
  
  public static final int uc_login_send_code = 2131231665;
  
  public static final int uc_login_title = 2131231666;
  
  public static final int uc_my_invite_item_desc = 2131231667;
  
  public static final int uc_my_invite_item_name = 2131231668;
  
  public static final int uc_my_invite_list = 2131231669;
  
  public static final int uc_my_invite_refresh = 2131231670;
  
  public static final int uc_my_invite_title = 2131231671;
  
  public static final int uc_name = 2131231672;
  
  public static final int uc_pc_desc = 2131231673;
  
  public static final int uc_pc_submit = 2131231674;
  
  public static final int uc_pc_title = 2131231675;
  
  public static final int uc_pd_item_count = 2131231676;
  
  public static final int uc_pd_item_desc = 2131231677;
  
  public static final int uc_pd_item_time = 2131231678;
  
  public static final int uc_pd_list = 2131231679;
  
  public static final int uc_pd_refresh = 2131231680;
  
  public static final int uc_pd_title = 2131231681;
  
  public static final int uc_point_arrow = 2131231682;
  
  public static final int uc_point_c_title = 2131231683;
  
  public static final int uc_point_container = 2131231684;
  
  public static final int uc_point_count = 2131231685;
  
  public static final int uc_point_count_container = 2131231686;
  
  public static final int uc_point_count_day = 2131231687;
  
  public static final int uc_point_count_people = 2131231688;
  
  public static final int uc_point_count_point = 2131231689;
  
  public static final int uc_point_fake_title = 2131231690;
  
  public static final int uc_point_icon = 2131231691;
  
  public static final int uc_point_my_invite = 2131231692;
  
  public static final int uc_point_point_center = 2131231693;
  
  public static final int uc_point_refresh = 2131231694;
  
  public static final int uc_point_sign = 2131231695;
  
  public static final int uc_point_task_invite_tip = 2131231696;
  
  public static final int uc_point_task_invite_title = 2131231697;
  
  public static final int uc_point_task_sign_tip = 2131231698;
  
  public static final int uc_point_task_sign_title = 2131231699;
  
  public static final int uc_point_task_title = 2131231700;
  
  public static final int uc_point_tip = 2131231701;
  
  public static final int uc_point_tip_point = 2131231702;
  
  /**
   * uc_poitn_list holds 2131231703, right after uc_point_tip_point at 2131231702, because 'n'
   * (110) sorts before 't' (116) at the fourth letter after uc_p, and the name has to be written
   * exactly as shown.
   */
  public static final int uc_poitn_list = 2131231703;
  
  public static final int uc_set_group_collection = 2131231704;
  
  public static final int uc_set_group_invite = 2131231705;
  
  public static final int uc_set_group_setting = 2131231706;
  
  public static final int uc_set_item_icon = 2131231707;
  
  public static final int uc_set_item_name = 2131231708;
  
  public static final int uc_setting_cache_clear = 2131231709;
  
  public static final int uc_setting_invite_code = 2131231710;
  
  public static final int uc_setting_log_out = 2131231711;
  
  public static final int uc_setting_phone = 2131231712;
  
  public static final int uc_setting_title = 2131231713;
  
  public static final int uc_setting_version = 2131231714;
  
  public static final int uc_vip_time = 2131231715;
  
  public static final int unchecked = 2131231716;
  
  public static final int uniform = 2131231717;
  
  public static final int unlabeled = 2131231718;
  
  public static final int up = 2131231719;
  
  /**
   * us_set_item_more (2131231720) sorts after uc_vip_time because 's' follows 'c', and before
   * useLogo (2131231722) because '_' (95) is less than 'e' (101).
   */
  public static final int us_set_item_more = 2131231720;
  
  public static final int us_set_item_option = 2131231721;
  
  public static final int useLogo = 2131231722;
  
  public static final int utvBottomIconView = 2131231723;
  
  public static final int utvLeftIconView = 2131231724;
  
  public static final int utvRightIconView = 2131231725;
  
  public static final int utvTopIconView = 2131231726;
  
  public static final int videoView = 2131231727;
  
  public static final int video_current_time = 2131231728;
  
  public static final int video_item = 2131231729;
  
  public static final int video_quality_wrapper_area = 2131231730;
  
  public static final int view_offset_helper = 2131231731;
  
  public static final int viewfinder_view = 2131231732;
  
  public static final int visible = 2131231733;
  
  public static final int visible_removing_fragment_view_tag = 2131231734;
  
  public static final int volume_image_tip = 2131231735;
  
  public static final int volume_progressbar = 2131231736;
  
  public static final int vv = 2131231737;
  
  /**
   * The eight wd_ fields take 2131231738 to 2131231745. wd_layout_list3 (2131231742) comes before
   * wd_layout_list_2 (2131231743) since '3' (51) sorts below '_' (95).
   */
  public static final int wd_air_loading = 2131231738;
  
  public static final int wd_air_name = 2131231739;
  
  public static final int wd_h_list = 2131231740;
  
  public static final int wd_layout_list = 2131231741;
  
  public static final int wd_layout_list3 = 2131231742;
  
  public static final int wd_layout_list_2 = 2131231743;
  
  public static final int wd_layout_select_tip = 2131231744;
  
  public static final int wd_layout_title = 2131231745;
  
  public static final int web_frame = 2131231746;
  
  public static final int widget_container = 2131231747;
  
  /**
   * withText is 2131231748 and withinBounds is 2131231749 because 'T' (84) sorts before 'i' (105).
   * wrap, two fields later, jumps to 2131231753, which leaves 2131231750 to 2131231752 without a
   * name.
   */
  public static final int withText = 2131231748;
  
  public static final int withinBounds = 2131231749;
  
  public static final int wrap = 2131231753;
  
  public static final int wrap_content = 2131231754;
  
  /**
   * zero_corner_chip holds the highest value, 2131231755. The span from ALT is 2131231755 −
   * 2131230720 = 1035, which gives 1036 numbers, 941 of them used and 95 not. Adding more than
   * 16251892 to this value passes Integer.MAX_VALUE, 2147483647, and wraps to a negative int.
   */
  public static final int zero_corner_chip = 2131231755;
  
  /**
   * Nothing in the class calls this constructor, and no field is an instance field, so no object
   * of this type ever carries state. It exists only to block the default public constructor.
   */
  private R$id() {}
}
