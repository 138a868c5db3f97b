package com.meizu.flyme.media.news.lite;

/**
 * Holds one int constant per string name and nothing else. Each field is a static final int set
 * from a literal, so the Java compiler copies the number into every class that reads it. A changed
 * value here reaches those classes only when they are recompiled too, and any field can serve as a
 * case label in a switch.
 */
public final class R$string {
    /**
     * This is the lowest value in the class and the last one is 2131886865. That span covers 786
     * numbers, but only 548 fields are declared, so 238 values in the range have no name here.
     * Callers must always go through the field and never treat the range as a dense table.
     */
    public static final int _ad_bottom_bar = 2131886080;
    public static final int _ad_close = 2131886081;
    public static final int _ad_close_view = 2131886082;
    public static final int _ad_desc = 2131886083;
    public static final int _ad_desk_icon = 2131886084;
    public static final int _ad_desk_install_button = 2131886085;
    public static final int _ad_download = 2131886086;
    public static final int _ad_download_view = 2131886087;
    public static final int _ad_draw_feed_ad_layer2_content = 2131886088;
    public static final int _ad_draw_feed_video_play = 2131886089;
    public static final int _ad_experiment_install_button = 2131886090;
    public static final int _ad_experiment_install_text = 2131886091;
    public static final int _ad_ext_install_button = 2131886092;
    public static final int _ad_feedad = 2131886093;
    public static final int _ad_flipper = 2131886094;
    public static final int _ad_function_button = 2131886095;
    public static final int _ad_half_screen_skip_text = 2131886096;
    public static final int _ad_half_screen_skip_text_default = 2131886097;
    public static final int _ad_icon = 2131886098;
    public static final int _ad_image = 2131886099;
    /**
     * The next field skips 2131886101. Ids are not contiguous, so deriving one constant by adding
     * an offset to another gives a wrong value, for example 2131886100 + 1. Refer to each name
     * directly.
     */
    public static final int _ad_install_button = 2131886100;
    public static final int _ad_install_button_left = 2131886102;
    public static final int _ad_installing_text = 2131886103;
    public static final int _ad_label_view = 2131886104;
    public static final int _ad_loading = 2131886105;
    public static final int _ad_mute_button = 2131886106;
    public static final int _ad_open = 2131886107;
    public static final int _ad_short_video_button = 2131886108;
    public static final int _ad_short_video_menu = 2131886109;
    public static final int _ad_splash_jump_button = 2131886110;
    public static final int _ad_splash_jump_detail = 2131886111;
    public static final int _ad_splash_jump_icon = 2131886112;
    public static final int _ad_sub_title = 2131886113;
    public static final int _ad_three_icon_view = 2131886114;
    public static final int _ad_title = 2131886115;
    public static final int _ad_video = 2131886116;
    public static final int _ad_voice_assistant_button = 2131886117;
    public static final int _ad_zk_splan = 2131886118;
    public static final int _app_icon = 2131886119;
    /**
     * The six _install_progress_bar_text_ names run from 2131886120 to 2131886125 with no gap.
     * That holds only for this run, so code should still name each one rather than index from the
     * first.
     */
    public static final int _install_progress_bar_text_cancel = 2131886120;
    public static final int _install_progress_bar_text_continue = 2131886121;
    public static final int _install_progress_bar_text_download = 2131886122;
    public static final int _install_progress_bar_text_install = 2131886123;
    public static final int _install_progress_bar_text_installing = 2131886124;
    public static final int _install_progress_bar_text_open = 2131886125;
    /**
     * The five _short_video_install_button_text_ names that follow are separate constants from the
     * _install_progress_bar_text_ ones above. Each has its own value even where the suffix
     * matches.
     */
    public static final int _short_video_detail = 2131886126;
    public static final int _short_video_install_button_text_download = 2131886127;
    public static final int _short_video_install_button_text_downloading = 2131886128;
    public static final int _short_video_install_button_text_install = 2131886129;
    public static final int _short_video_install_button_text_installing = 2131886130;
    public static final int _short_video_install_button_text_open = 2131886131;
    public static final int abc_action_bar_home_description = 2131886132;
    public static final int abc_action_bar_up_description = 2131886133;
    public static final int abc_action_menu_overflow_description = 2131886134;
    public static final int abc_action_mode_done = 2131886135;
    public static final int abc_activity_chooser_view_see_all = 2131886136;
    public static final int abc_activitychooserview_choose_application = 2131886137;
    public static final int abc_capital_off = 2131886138;
    public static final int abc_capital_on = 2131886139;
    public static final int abc_menu_alt_shortcut_label = 2131886140;
    public static final int abc_menu_ctrl_shortcut_label = 2131886141;
    public static final int abc_menu_delete_shortcut_label = 2131886142;
    public static final int abc_menu_enter_shortcut_label = 2131886143;
    public static final int abc_menu_function_shortcut_label = 2131886144;
    public static final int abc_menu_meta_shortcut_label = 2131886145;
    public static final int abc_menu_shift_shortcut_label = 2131886146;
    public static final int abc_menu_space_shortcut_label = 2131886147;
    public static final int abc_menu_sym_shortcut_label = 2131886148;
    public static final int abc_prepend_shortcut_label = 2131886149;
    public static final int abc_search_hint = 2131886150;
    public static final int abc_searchview_description_clear = 2131886151;
    public static final int abc_searchview_description_query = 2131886152;
    public static final int abc_searchview_description_search = 2131886153;
    public static final int abc_searchview_description_submit = 2131886154;
    public static final int abc_searchview_description_voice = 2131886155;
    public static final int abc_shareactionprovider_share_with = 2131886156;
    public static final int abc_shareactionprovider_share_with_application = 2131886157;
    public static final int abc_toolbar_collapse_description = 2131886158;
    /**
     * The value jumps from 2131886158 to 2131886162 here, leaving three numbers unnamed between
     * the abc_ group and ad_label. Order by name does not mean adjacent values.
     */
    public static final int ad_label = 2131886162;
    public static final int ad_tag_title = 2131886168;
    /**
     * alwaysUse is the only mixed-case name in the list. It still sorts by its characters and
     * keeps its place between ad_tag_title and app_download.
     */
    public static final int alwaysUse = 2131886171;
    public static final int app_download = 2131886173;
    public static final int app_downloading = 2131886174;
    public static final int app_name = 2131886176;
    public static final int appbar_scrolling_view_behavior = 2131886178;
    public static final int blocked_tips = 2131886188;
    public static final int blocked_title = 2131886189;
    public static final int bottom_sheet_behavior = 2131886190;
    public static final int bottomsheet_action_collapse = 2131886191;
    public static final int bottomsheet_action_expand = 2131886192;
    public static final int bottomsheet_action_expand_halfway = 2131886193;
    public static final int bottomsheet_drag_handle_clicked = 2131886194;
    public static final int bottomsheet_drag_handle_content_description = 2131886195;
    public static final int cancel = 2131886196;
    public static final int character_counter_content_description = 2131886199;
    public static final int character_counter_overflowed_content_description = 2131886200;
    public static final int character_counter_pattern = 2131886201;
    public static final int clear_text_end_icon_content_description = 2131886207;
    public static final int content_with_percent_speed = 2131886222;
    public static final int copy = 2131886223;
    public static final int date_time_set = 2131886226;
    public static final int default_sans_serif = 2131886227;
    public static final int download_dialog_negative_button_text = 2131886231;
    public static final int download_dialog_positive_button_text = 2131886232;
    public static final int download_dialog_title_strong_network = 2131886233;
    public static final int download_dialog_title_weak_network = 2131886234;
    public static final int download_failed = 2131886235;
    public static final int download_failed_offline = 2131886236;
    public static final int download_on_mobile_network = 2131886237;
    public static final int download_on_mobile_network_without_size = 2131886238;
    public static final int download_right_now = 2131886241;
    public static final int download_speed = 2131886242;
    public static final int downloading = 2131886243;
    public static final int error_a11y_label = 2131886245;
    public static final int error_icon_content_description = 2131886246;
    public static final int error_network_content = 2131886247;
    public static final int error_videoplay = 2131886248;
    public static final int expand_button_title = 2131886250;
    public static final int exposed_dropdown_menu_content_description = 2131886251;
    public static final int fab_transformation_scrim_behavior = 2131886252;
    public static final int fab_transformation_sheet_behavior = 2131886253;
    public static final int fd_sys_typescale_body_large_font = 2131886258;
    public static final int fd_sys_typescale_body_medium_font = 2131886259;
    public static final int fd_sys_typescale_body_mini_font = 2131886260;
    public static final int fd_sys_typescale_body_small_font = 2131886261;
    public static final int fd_sys_typescale_headline_large_font = 2131886262;
    public static final int fd_sys_typescale_headline_medium_font = 2131886263;
    public static final int fd_sys_typescale_headline_mini_font = 2131886264;
    public static final int fd_sys_typescale_headline_small_font = 2131886265;
    public static final int fd_sys_typescale_label_large_font = 2131886266;
    public static final int fd_sys_typescale_label_medium_font = 2131886267;
    public static final int fd_sys_typescale_label_mini_font = 2131886268;
    public static final int fd_sys_typescale_label_small_font = 2131886269;
    public static final int flyme_sans_serif_normal = 2131886271;
    /**
     * game_download follows flyme_sans_serif_normal after a gap of five values, from 2131886271 to
     * 2131886276.
     */
    public static final int game_download = 2131886276;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886277;
    public static final int icon_content_description = 2131886278;
    public static final int icon_font_add = 2131886279;
    public static final int icon_font_arrow_down = 2131886280;
    public static final int icon_font_arrow_next = 2131886281;
    public static final int icon_font_close = 2131886282;
    public static final int icon_font_collections = 2131886283;
    public static final int icon_font_more_back = 2131886284;
    public static final int icon_font_more_delete = 2131886285;
    public static final int icon_font_more_favorite = 2131886286;
    public static final int icon_font_more_history = 2131886287;
    public static final int icon_font_more_horiz = 2131886288;
    public static final int icon_font_more_search = 2131886289;
    public static final int icon_font_more_share = 2131886290;
    public static final int icon_font_more_vert = 2131886291;
    public static final int icon_font_more_voice = 2131886292;
    public static final int image = 2131886294;
    public static final int image_parent = 2131886295;
    public static final int install = 2131886296;
    public static final int install_complete_text = 2131886297;
    public static final int install_failed = 2131886298;
    public static final int install_failed_with_app_name = 2131886299;
    public static final int install_failed_with_count = 2131886300;
    public static final int install_idle_text = 2131886301;
    public static final int install_progress_bar = 2131886302;
    public static final int install_progress_bar_text = 2131886303;
    public static final int install_success = 2131886304;
    public static final int install_success_with_app_name = 2131886305;
    public static final int install_success_with_count = 2131886306;
    public static final int installing = 2131886307;
    public static final int installing_text = 2131886308;
    public static final int installing_with_count = 2131886309;
    public static final int item_is_selected = 2131886310;
    public static final int item_view_role_description = 2131886311;
    public static final int m3_ref_typeface_brand_medium = 2131886319;
    public static final int m3_ref_typeface_brand_regular = 2131886320;
    public static final int m3_ref_typeface_plain_medium = 2131886321;
    public static final int m3_ref_typeface_plain_regular = 2131886322;
    public static final int m3_sys_motion_easing_emphasized = 2131886323;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886324;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886325;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886326;
    public static final int m3_sys_motion_easing_legacy = 2131886327;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886328;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886329;
    public static final int m3_sys_motion_easing_linear = 2131886330;
    public static final int m3_sys_motion_easing_standard = 2131886331;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131886332;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131886333;
    public static final int material_clock_display_divider = 2131886334;
    public static final int material_clock_toggle_content_description = 2131886335;
    public static final int material_hour_24h_suffix = 2131886336;
    public static final int material_hour_selection = 2131886337;
    public static final int material_hour_suffix = 2131886338;
    public static final int material_minute_selection = 2131886339;
    public static final int material_minute_suffix = 2131886340;
    public static final int material_motion_easing_accelerated = 2131886341;
    public static final int material_motion_easing_decelerated = 2131886342;
    public static final int material_motion_easing_emphasized = 2131886343;
    public static final int material_motion_easing_linear = 2131886344;
    public static final int material_motion_easing_standard = 2131886345;
    public static final int material_slider_range_end = 2131886346;
    public static final int material_slider_range_start = 2131886347;
    public static final int material_slider_value = 2131886348;
    public static final int material_timepicker_am = 2131886349;
    public static final int material_timepicker_clock_mode_description = 2131886350;
    public static final int material_timepicker_hour = 2131886351;
    public static final int material_timepicker_minute = 2131886352;
    public static final int material_timepicker_pm = 2131886353;
    public static final int material_timepicker_select_time = 2131886354;
    public static final int material_timepicker_text_input_mode_description = 2131886355;
    public static final int mc_action_settings = 2131886356;
    public static final int mc_allow = 2131886357;
    public static final int mc_alway_allow = 2131886358;
    public static final int mc_app_name = 2131886359;
    public static final int mc_cancel = 2131886360;
    public static final int mc_cancel_button_text = 2131886361;
    public static final int mc_cancel_collected_message = 2131886362;
    public static final int mc_cancel_praised_message = 2131886363;
    public static final int mc_change_num = 2131886364;
    public static final int mc_collected_message = 2131886365;
    public static final int mc_custom_date_time_days_after = 2131886366;
    public static final int mc_custom_date_time_days_before = 2131886367;
    public static final int mc_custom_date_time_gregorian = 2131886368;
    public static final int mc_custom_date_time_hide_lunar = 2131886369;
    public static final int mc_custom_date_time_lunar = 2131886370;
    public static final int mc_custom_date_time_one_day_after = 2131886371;
    public static final int mc_custom_date_time_one_day_before = 2131886372;
    public static final int mc_custom_date_time_show_gregorian = 2131886373;
    public static final int mc_custom_date_time_show_lunar = 2131886374;
    public static final int mc_custom_date_time_today = 2131886375;
    public static final int mc_date_time_day = 2131886376;
    public static final int mc_date_time_hour = 2131886377;
    public static final int mc_date_time_min = 2131886378;
    public static final int mc_date_time_month = 2131886379;
    public static final int mc_date_time_sec = 2131886380;
    public static final int mc_date_time_set = 2131886381;
    public static final int mc_date_time_year = 2131886382;
    public static final int mc_description_target_answer = 2131886383;
    public static final int mc_description_target_decline = 2131886384;
    public static final int mc_disable = 2131886385;
    public static final int mc_downloading_patch_prefix = 2131886386;
    public static final int mc_downloading_prefix = 2131886387;
    public static final int mc_enhanceseekbar = 2131886388;
    public static final int mc_every_day = 2131886389;
    public static final int mc_friday = 2131886390;
    public static final int mc_go_Refreshing = 2131886391;
    public static final int mc_hello_world = 2131886392;
    public static final int mc_hour = 2131886393;
    public static final int mc_is_Refreshing = 2131886394;
    public static final int mc_last_refresh = 2131886395;
    public static final int mc_last_refresh_hour = 2131886396;
    public static final int mc_last_refresh_just_now = 2131886397;
    public static final int mc_last_refresh_minute = 2131886398;
    public static final int mc_last_refresh_second = 2131886399;
    public static final int mc_loading_animation_alert = 2131886400;
    public static final int mc_loading_view_text = 2131886401;
    public static final int mc_minute = 2131886402;
    public static final int mc_monday = 2131886403;
    public static final int mc_never = 2131886404;
    public static final int mc_pattern_a_hour_before = 2131886405;
    public static final int mc_pattern_a_minute_before = 2131886406;
    public static final int mc_pattern_hour_before = 2131886407;
    public static final int mc_pattern_hour_minute = 2131886408;
    public static final int mc_pattern_hour_minute_12 = 2131886409;
    /**
     * The value skips 2131886410 between mc_pattern_hour_minute_12 and mc_pattern_minute_before.
     * Any loop or range check over the mc_pattern_ names has to allow for the hole.
     */
    public static final int mc_pattern_minute_before = 2131886411;
    public static final int mc_pattern_month_day = 2131886412;
    public static final int mc_pattern_month_day_hour_minute = 2131886413;
    public static final int mc_pattern_month_day_hour_minute_12 = 2131886414;
    public static final int mc_pattern_today = 2131886415;
    public static final int mc_pattern_week = 2131886416;
    public static final int mc_pattern_week_hour_minute = 2131886417;
    public static final int mc_pattern_week_hour_minute_12 = 2131886418;
    public static final int mc_pattern_week_month_day_hour_minute = 2131886419;
    public static final int mc_pattern_week_month_day_hour_minute_12 = 2131886420;
    public static final int mc_pattern_year_month = 2131886421;
    public static final int mc_pattern_year_month_day = 2131886422;
    public static final int mc_pattern_year_month_day_hour_minute = 2131886423;
    public static final int mc_pattern_year_month_day_hour_minute_12 = 2131886424;
    public static final int mc_pattern_yesterday = 2131886425;
    public static final int mc_permission_apply = 2131886426;
    public static final int mc_permission_message_content = 2131886427;
    public static final int mc_pm_allow_check_app = 2131886428;
    public static final int mc_pm_allow_dialog_push = 2131886429;
    /**
     * The mc_pm_ block and the mz_pm_ block further down use matching suffixes. For example,
     * mc_pm_camera is 2131886433 and mz_pm_camera is 2131886605. They are always different
     * numbers, so one cannot stand in for the other when comparing ids.
     */
    public static final int mc_pm_bluetooth = 2131886430;
    public static final int mc_pm_call = 2131886431;
    public static final int mc_pm_call_log = 2131886432;
    public static final int mc_pm_camera = 2131886433;
    public static final int mc_pm_close = 2131886434;
    public static final int mc_pm_contacts = 2131886435;
    public static final int mc_pm_dialog_push = 2131886436;
    public static final int mc_pm_dlg_cancel = 2131886437;
    public static final int mc_pm_dlg_ok = 2131886438;
    public static final int mc_pm_location = 2131886439;
    public static final int mc_pm_network = 2131886440;
    public static final int mc_pm_nfc = 2131886441;
    public static final int mc_pm_not_allow_check_app = 2131886442;
    public static final int mc_pm_not_allow_dialog_push = 2131886443;
    public static final int mc_pm_online_intenert = 2131886444;
    public static final int mc_pm_open = 2131886445;
    public static final int mc_pm_r_mms = 2131886446;
    public static final int mc_pm_r_sms = 2131886447;
    public static final int mc_pm_recordaudio_local = 2131886448;
    public static final int mc_pm_recordaudio_phone = 2131886449;
    public static final int mc_pm_s_mms = 2131886450;
    public static final int mc_pm_s_sms = 2131886451;
    public static final int mc_pm_set_bluetooth_on = 2131886452;
    public static final int mc_pm_set_gprs_on = 2131886453;
    public static final int mc_pm_set_wifi_on = 2131886454;
    public static final int mc_pm_wlan = 2131886455;
    public static final int mc_praised_message = 2131886456;
    public static final int mc_pull_refresh = 2131886457;
    public static final int mc_reject = 2131886458;
    public static final int mc_saturday = 2131886459;
    public static final int mc_search = 2131886460;
    public static final int mc_search_button_text = 2131886461;
    public static final int mc_search_description = 2131886462;
    public static final int mc_search_icon = 2131886463;
    public static final int mc_search_icon_input_clear = 2131886464;
    public static final int mc_search_text = 2131886465;
    public static final int mc_search_view_container_transition_name = 2131886466;
    public static final int mc_search_view_share_element_name = 2131886467;
    public static final int mc_search_view_toolbar_transition_name = 2131886468;
    public static final int mc_second = 2131886469;
    public static final int mc_selectionbutton_all = 2131886470;
    public static final int mc_simple_pattern_month_day = 2131886471;
    public static final int mc_simple_pattern_year_month_day = 2131886472;
    public static final int mc_sunday = 2131886473;
    public static final int mc_thursday = 2131886474;
    public static final int mc_time_picker_dialog_title = 2131886475;
    public static final int mc_time_picker_leap = 2131886476;
    public static final int mc_tuesday = 2131886477;
    public static final int mc_updating_prefix = 2131886478;
    public static final int mc_value_checked = 2131886479;
    public static final int mc_value_not_checked = 2131886480;
    public static final int mc_voice_icon = 2131886481;
    public static final int mc_wednesday = 2131886482;
    public static final int mc_weekend = 2131886483;
    public static final int mc_working_day = 2131886484;
    public static final int mc_yes = 2131886485;
    public static final int more_item_label = 2131886492;
    public static final int mtrl_badge_numberless_content_description = 2131886493;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131886494;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131886495;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886496;
    public static final int mtrl_checkbox_button_icon_path_name = 2131886497;
    public static final int mtrl_checkbox_button_path_checked = 2131886498;
    public static final int mtrl_checkbox_button_path_group_name = 2131886499;
    public static final int mtrl_checkbox_button_path_name = 2131886500;
    public static final int mtrl_checkbox_button_path_unchecked = 2131886501;
    public static final int mtrl_checkbox_state_description_checked = 2131886502;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131886503;
    public static final int mtrl_checkbox_state_description_unchecked = 2131886504;
    public static final int mtrl_chip_close_icon_content_description = 2131886505;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886506;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886507;
    public static final int mtrl_picker_a11y_next_month = 2131886508;
    public static final int mtrl_picker_a11y_prev_month = 2131886509;
    public static final int mtrl_picker_announce_current_range_selection = 2131886510;
    public static final int mtrl_picker_announce_current_selection = 2131886511;
    public static final int mtrl_picker_announce_current_selection_none = 2131886512;
    public static final int mtrl_picker_cancel = 2131886513;
    public static final int mtrl_picker_confirm = 2131886514;
    public static final int mtrl_picker_date_header_selected = 2131886515;
    public static final int mtrl_picker_date_header_title = 2131886516;
    public static final int mtrl_picker_date_header_unselected = 2131886517;
    public static final int mtrl_picker_day_of_week_column_header = 2131886518;
    public static final int mtrl_picker_end_date_description = 2131886519;
    public static final int mtrl_picker_invalid_format = 2131886520;
    public static final int mtrl_picker_invalid_format_example = 2131886521;
    public static final int mtrl_picker_invalid_format_use = 2131886522;
    public static final int mtrl_picker_invalid_range = 2131886523;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131886524;
    public static final int mtrl_picker_navigate_to_year_description = 2131886525;
    public static final int mtrl_picker_out_of_range = 2131886526;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886527;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886528;
    public static final int mtrl_picker_range_header_selected = 2131886529;
    public static final int mtrl_picker_range_header_title = 2131886530;
    public static final int mtrl_picker_range_header_unselected = 2131886531;
    public static final int mtrl_picker_save = 2131886532;
    public static final int mtrl_picker_start_date_description = 2131886533;
    public static final int mtrl_picker_text_input_date_hint = 2131886534;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886535;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886536;
    public static final int mtrl_picker_text_input_day_abbr = 2131886537;
    public static final int mtrl_picker_text_input_month_abbr = 2131886538;
    public static final int mtrl_picker_text_input_year_abbr = 2131886539;
    public static final int mtrl_picker_today_description = 2131886540;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886541;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886542;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886543;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886544;
    public static final int mtrl_switch_thumb_group_name = 2131886545;
    public static final int mtrl_switch_thumb_path_checked = 2131886546;
    public static final int mtrl_switch_thumb_path_morphing = 2131886547;
    public static final int mtrl_switch_thumb_path_name = 2131886548;
    public static final int mtrl_switch_thumb_path_pressed = 2131886549;
    public static final int mtrl_switch_thumb_path_unchecked = 2131886550;
    public static final int mtrl_switch_track_decoration_path = 2131886551;
    public static final int mtrl_switch_track_path = 2131886552;
    public static final int mtrl_timepicker_cancel = 2131886553;
    public static final int mtrl_timepicker_confirm = 2131886554;
    /**
     * The value skips 2131886555 between the mtrl_ and mz_ groups.
     */
    public static final int mz_action_bar_multi_choice_cancel = 2131886556;
    public static final int mz_action_bar_multi_choice_select_all = 2131886557;
    public static final int mz_action_bar_multi_choice_select_all_cancel = 2131886558;
    public static final int mz_action_bar_multi_choice_title = 2131886559;
    public static final int mz_allow = 2131886560;
    public static final int mz_alway_allow = 2131886561;
    public static final int mz_appbar_scrolling_view_behavior = 2131886562;
    public static final int mz_date_time_day = 2131886563;
    public static final int mz_date_time_hour = 2131886564;
    public static final int mz_date_time_min = 2131886565;
    public static final int mz_date_time_month = 2131886566;
    public static final int mz_date_time_sec = 2131886567;
    public static final int mz_date_time_year = 2131886568;
    public static final int mz_network_unavailable_hint = 2131886569;
    public static final int mz_permission_agree = 2131886570;
    public static final int mz_permission_allow = 2131886571;
    public static final int mz_permission_almost_deny = 2131886572;
    public static final int mz_permission_always_allow = 2131886573;
    public static final int mz_permission_apply = 2131886574;
    public static final int mz_permission_continue_allow = 2131886575;
    public static final int mz_permission_deny = 2131886576;
    public static final int mz_permission_disagree = 2131886577;
    public static final int mz_permission_i_know = 2131886578;
    public static final int mz_permission_inform = 2131886579;
    public static final int mz_permission_inform_f9 = 2131886580;
    public static final int mz_permission_inform_f9_no_internet = 2131886581;
    public static final int mz_permission_inform_f9_only_internet = 2131886582;
    public static final int mz_permission_inform_secondary_confirmation_summary = 2131886583;
    public static final int mz_permission_message_content = 2131886584;
    public static final int mz_permission_message_supplement = 2131886585;
    public static final int mz_permission_policy_description = 2131886586;
    /**
     * mz_permission_policy_description_f9 is 2131886588 and the previous field is 2131886586, so
     * one value between them is unnamed. Two more values are skipped before
     * mz_permission_policy_description_update at 2131886591.
     */
    public static final int mz_permission_policy_description_f9 = 2131886588;
    public static final int mz_permission_policy_description_noly_internet = 2131886589;
    public static final int mz_permission_policy_description_update = 2131886591;
    public static final int mz_permission_secondary_confirmation_title = 2131886592;
    public static final int mz_permission_title_supplement = 2131886593;
    public static final int mz_permission_title_terms = 2131886594;
    public static final int mz_permission_use_info = 2131886595;
    public static final int mz_permissiongroup_name_bluetooth = 2131886596;
    public static final int mz_permissiongroup_name_change_network = 2131886597;
    public static final int mz_permissiongroup_name_net = 2131886598;
    public static final int mz_permissiongroup_name_other = 2131886599;
    /**
     * mz_pm_allow_check_app continues the mz_permissiongroup_ run with no gap. The mz_pm_ names
     * themselves run without holes from 2131886600 to 2131886627.
     */
    public static final int mz_pm_allow_check_app = 2131886600;
    public static final int mz_pm_allow_dialog_push = 2131886601;
    public static final int mz_pm_bluetooth = 2131886602;
    public static final int mz_pm_call = 2131886603;
    public static final int mz_pm_call_log = 2131886604;
    public static final int mz_pm_camera = 2131886605;
    public static final int mz_pm_close = 2131886606;
    public static final int mz_pm_contacts = 2131886607;
    public static final int mz_pm_dialog_push = 2131886608;
    public static final int mz_pm_dlg_cancel = 2131886609;
    public static final int mz_pm_dlg_ok = 2131886610;
    public static final int mz_pm_location = 2131886611;
    public static final int mz_pm_network = 2131886612;
    public static final int mz_pm_nfc = 2131886613;
    public static final int mz_pm_not_allow_check_app = 2131886614;
    public static final int mz_pm_not_allow_dialog_push = 2131886615;
    public static final int mz_pm_online_intenert = 2131886616;
    public static final int mz_pm_open = 2131886617;
    public static final int mz_pm_r_mms = 2131886618;
    public static final int mz_pm_r_sms = 2131886619;
    public static final int mz_pm_recordaudio_local = 2131886620;
    public static final int mz_pm_recordaudio_phone = 2131886621;
    public static final int mz_pm_s_mms = 2131886622;
    public static final int mz_pm_s_sms = 2131886623;
    public static final int mz_pm_set_bluetooth_on = 2131886624;
    public static final int mz_pm_set_gprs_on = 2131886625;
    public static final int mz_pm_set_wifi_on = 2131886626;
    public static final int mz_pm_wlan = 2131886627;
    public static final int mz_privacy_policy = 2131886628;
    public static final int mz_reject = 2131886629;
    public static final int mz_specific_permission_allow = 2131886630;
    public static final int mz_specific_permission_deny = 2131886631;
    public static final int mz_user_agreement = 2131886632;
    public static final int mz_wif_setting_dialog_message = 2131886633;
    public static final int mz_wif_setting_dialog_set = 2131886634;
    /**
     * The largest gap in the class is here. The value jumps from 2131886634 to 2131886692, leaving
     * 57 numbers without a field.
     */
    public static final int network_execption = 2131886692;
    public static final int network_fail = 2131886693;
    public static final int network_unavailable = 2131886696;
    public static final int news_cancel = 2131886697;
    public static final int news_change = 2131886698;
    public static final int news_confirm = 2131886699;
    public static final int news_dislike = 2131886700;
    public static final int news_dislike_hint = 2131886701;
    public static final int news_error_click_retry = 2131886702;
    public static final int news_error_no_more = 2131886703;
    public static final int news_feedback_commit = 2131886704;
    public static final int news_install = 2131886705;
    public static final int news_lite_all_labels_blocked_tip = 2131886706;
    public static final int news_lite_blocked = 2131886707;
    public static final int news_lite_blocking_labels_tip = 2131886708;
    public static final int news_lite_content_blocking_management = 2131886709;
    public static final int news_lite_dialog_app_uninstall = 2131886710;
    public static final int news_lite_dialog_app_version_too_low = 2131886711;
    public static final int news_lite_hot_video_label = 2131886712;
    public static final int news_lite_just_now = 2131886713;
    public static final int news_lite_more_video = 2131886714;
    public static final int news_lite_no_blocked_labels = 2131886715;
    public static final int news_lite_reader_app_name = 2131886716;
    public static final int news_lite_smv_entrance_title = 2131886717;
    public static final int news_lite_smv_view_more = 2131886718;
    /**
     * The value skips 2131886719 between news_lite_smv_view_more and
     * news_lite_video_clips_app_name.
     */
    public static final int news_lite_video_clips_app_name = 2131886720;
    public static final int news_loading_text = 2131886721;
    public static final int news_more = 2131886722;
    public static final int news_network_error = 2131886723;
    public static final int news_play_count = 2131886724;
    public static final int news_reduce_recommendation = 2131886725;
    public static final int news_report = 2131886726;
    public static final int news_report_reason = 2131886727;
    public static final int news_slide_more = 2131886728;
    public static final int news_tip_dialog_wifi_not_connected = 2131886729;
    public static final int news_update = 2131886730;
    public static final int no_blocked_tag = 2131886731;
    public static final int not_set = 2131886733;
    public static final int open = 2131886737;
    public static final int operating_instructions = 2131886739;
    public static final int password_toggle_content_description = 2131886742;
    public static final int path_password_eye = 2131886743;
    public static final int path_password_eye_mask_strike_through = 2131886744;
    public static final int path_password_eye_mask_visible = 2131886745;
    public static final int path_password_strike_through = 2131886746;
    /**
     * The value jumps from 2131886746 to 2131886767, and the next field is at 2131886804.
     * Neighbouring names in this part of the list are far apart in value.
     */
    public static final int place_holder = 2131886767;
    public static final int preference_copied = 2131886804;
    /**
     * replay and replay2 are separate constants, 2131886812 and 2131886813. They are not aliases
     * and compare unequal.
     */
    public static final int replay = 2131886812;
    public static final int replay2 = 2131886813;
    public static final int retry = 2131886819;
    public static final int retry_network = 2131886820;
    public static final int ripple = 2131886821;
    public static final int search_menu_title = 2131886825;
    public static final int searchbar_scrolling_view_behavior = 2131886826;
    public static final int searchview_clear_text_content_description = 2131886827;
    public static final int searchview_navigation_content_description = 2131886828;
    public static final int set_network = 2131886830;
    public static final int side_sheet_accessibility_pane_title = 2131886836;
    public static final int side_sheet_behavior = 2131886837;
    public static final int simplified_day = 2131886838;
    public static final int simplified_hour = 2131886839;
    public static final int simplified_min = 2131886840;
    public static final int simplified_second = 2131886841;
    public static final int skip = 2131886842;
    /**
     * Past skip, the remaining values still rise but leave holes, for example 2131886842 to
     * 2131886845 and 2131886850 to 2131886857.
     */
    public static final int status_bar_notification_info_overflow = 2131886845;
    public static final int summary_collapsed_preference_list = 2131886846;
    public static final int text_input_hint_text = 2131886847;
    public static final int to_be_continued = 2131886850;
    public static final int v7_preference_off = 2131886857;
    public static final int v7_preference_on = 2131886858;
    public static final int view_details = 2131886860;
    public static final int wait_for_download = 2131886862;
    /**
     * This is the highest value in the class. Every value lies between 2131886080 and 2131886865,
     * all positive and well under Integer.MAX_VALUE, so none of them is 0 and none wraps when
     * stored as an int.
     */
    public static final int web = 2131886865;

    /**
     * The private constructor stops instances from being created. Together with the final class it
     * means the fields are only ever read statically.
     */
    private R$string() {}
}
