/*
 * Maps drawable resource names to the integer IDs that Android resource lookups accept. The class
 * has no behaviour: callers read a field and pass its value to a platform call that resolves the
 * drawable at run time. Nearly every field is a compile-time constant, so the compiler copies its
 * value into each calling class, and a changed value only reaches callers once they are
 * recompiled. The last two fields are instead set in a static initializer, so callers read them
 * from this class when it is initialized. Down the list the values rise with the lexical order of
 * the names, and they are not always consecutive.
 */
package com.meizu.flyme.policy.sdk;

/**
 * Declared final and given a private constructor, so it serves only as a holder for static ints:
 * it cannot be instantiated or subclassed.
 */
public final class R$drawable {
    /**
     * Each of these fields is a compile-time constant because it is static, final, primitive and
     * initialised with a literal. The compiler therefore copies the number into any class that
     * reads it, and editing the value here does not affect already compiled callers. These
     * constants can also be used as case labels in a switch, which the two fields at the end of
     * the class cannot.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08005d;
    public static final int abc_action_bar_item_background_material = 0x7f08005e;
    public static final int abc_btn_borderless_material = 0x7f08005f;
    public static final int abc_btn_check_material = 0x7f080060;
    public static final int abc_btn_check_material_anim = 0x7f080061;
    /**
     * The suffixes _000 and _015 are parts of the name, not indexes. Each name maps to its own ID,
     * so the second ID cannot be derived from the first by adding 15 or any other offset. Here the
     * two IDs are adjacent, 0x7f080062 and 0x7f080063.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080062;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080063;
    public static final int abc_btn_colored_material = 0x7f080064;
    public static final int abc_btn_default_mtrl_shape = 0x7f080065;
    public static final int abc_btn_radio_material = 0x7f080066;
    public static final int abc_btn_radio_material_anim = 0x7f080067;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080068;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080069;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08006a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08006b;
    public static final int abc_cab_background_internal_bg = 0x7f08006c;
    public static final int abc_cab_background_top_material = 0x7f08006d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08006e;
    public static final int abc_control_background_material = 0x7f08006f;
    public static final int abc_dialog_material_background = 0x7f080070;
    public static final int abc_edit_text_material = 0x7f080071;
    public static final int abc_ic_ab_back_material = 0x7f080072;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080073;
    public static final int abc_ic_clear_material = 0x7f080074;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080075;
    public static final int abc_ic_go_search_api_material = 0x7f080076;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080077;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080078;
    public static final int abc_ic_menu_overflow_material = 0x7f080079;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08007a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08007b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08007c;
    public static final int abc_ic_search_api_material = 0x7f08007d;
    public static final int abc_ic_voice_search_api_material = 0x7f08007e;
    public static final int abc_item_background_holo_dark = 0x7f08007f;
    public static final int abc_item_background_holo_light = 0x7f080080;
    public static final int abc_list_divider_material = 0x7f080081;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080082;
    public static final int abc_list_focused_holo = 0x7f080083;
    public static final int abc_list_longpressed_holo = 0x7f080084;
    public static final int abc_list_pressed_holo_dark = 0x7f080085;
    public static final int abc_list_pressed_holo_light = 0x7f080086;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080087;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080088;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080089;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08008a;
    public static final int abc_list_selector_holo_dark = 0x7f08008b;
    public static final int abc_list_selector_holo_light = 0x7f08008c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08008d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08008e;
    public static final int abc_ratingbar_indicator_material = 0x7f08008f;
    public static final int abc_ratingbar_material = 0x7f080090;
    public static final int abc_ratingbar_small_material = 0x7f080091;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080092;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080093;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080094;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080095;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080096;
    public static final int abc_seekbar_thumb_material = 0x7f080097;
    public static final int abc_seekbar_tick_mark_material = 0x7f080098;
    public static final int abc_seekbar_track_material = 0x7f080099;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08009a;
    public static final int abc_spinner_textfield_background_material = 0x7f08009b;
    public static final int abc_star_black_48dp = 0x7f08009c;
    public static final int abc_star_half_black_48dp = 0x7f08009d;
    public static final int abc_switch_thumb_material = 0x7f08009e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08009f;
    public static final int abc_tab_indicator_material = 0x7f0800a0;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800a1;
    public static final int abc_text_cursor_material = 0x7f0800a2;
    public static final int abc_text_select_handle_left_mtrl = 0x7f0800a3;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f0800a4;
    public static final int abc_text_select_handle_right_mtrl = 0x7f0800a5;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800a6;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800a7;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800a8;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800a9;
    public static final int abc_textfield_search_material = 0x7f0800aa;
    public static final int abc_vector_test = 0x7f0800ab;
    /**
     * The value jumps from 0x7f0800ac here to 0x7f0800ae on the next line. The IDs are not dense,
     * so code must not assume that the next name's ID is this one plus one.
     */
    public static final int action_bar_capsure_tab_view_background = 0x7f0800ac;
    public static final int action_menu_split_background_8dp = 0x7f0800ae;
    public static final int avd_hide_password = 0x7f0800b5;
    public static final int avd_show_password = 0x7f0800b6;
    public static final int back_home_off = 0x7f0800b8;
    public static final int back_home_on = 0x7f0800b9;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800c0;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c1;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c2;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c3;
    public static final int btn_radio_off_mtrl = 0x7f0800c4;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c5;
    public static final int btn_radio_on_mtrl = 0x7f0800c6;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c7;
    /**
     * The increase is not a fixed step. The previous entry is 0x7f0800c7 and this one is
     * 0x7f0800c9, a step of two, while the two lines after it each step by one.
     */
    public static final int circle_blue_shape = 0x7f0800c9;
    public static final int circle_white_shape = 0x7f0800ca;
    public static final int color_adjust_view_bkg = 0x7f0800cb;
    public static final int color_adjust_view_left_space_bkg = 0x7f0800cc;
    public static final int color_adjust_view_right_space_bkg = 0x7f0800cd;
    public static final int design_fab_background = 0x7f0800d1;
    public static final int design_ic_visibility = 0x7f0800d2;
    public static final int design_ic_visibility_off = 0x7f0800d3;
    public static final int design_password_eye = 0x7f0800d4;
    public static final int design_snackbar_background = 0x7f0800d5;
    public static final int fastscroller_letterbar_dark_press = 0x7f0800dd;
    public static final int fastscroller_letterbar_dark_unpress = 0x7f0800de;
    public static final int fastscroller_letterbar_lightblack = 0x7f0800df;
    public static final int fastscroller_letterbar_lightwhite = 0x7f0800e0;
    public static final int fastscroller_letterbar_white = 0x7f0800e1;
    public static final int fastscrollletter_listview_scrollbar_style = 0x7f0800e2;
    public static final int ic_arrow_back_black_24 = 0x7f0800eb;
    public static final int ic_arrow_down_24dp = 0x7f0800ec;
    public static final int ic_clear_black_24 = 0x7f0800ef;
    public static final int ic_clock_black_24dp = 0x7f0800f0;
    public static final int ic_keyboard_black_24dp = 0x7f0800f8;
    public static final int ic_m3_chip_check = 0x7f0800f9;
    public static final int ic_m3_chip_checked_circle = 0x7f0800fa;
    public static final int ic_m3_chip_close = 0x7f0800fb;
    public static final int ic_mtrl_checked_circle = 0x7f0800fe;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800ff;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080100;
    public static final int ic_mtrl_chip_close_circle = 0x7f080101;
    public static final int ic_search_black_24 = 0x7f080108;
    public static final int immersive_item_bkg_alone = 0x7f08010b;
    public static final int immersive_item_bkg_foot = 0x7f08010c;
    public static final int immersive_item_bkg_foot_related_setting = 0x7f08010d;
    public static final int immersive_item_bkg_head = 0x7f08010e;
    public static final int immersive_item_bkg_head_related_setting = 0x7f08010f;
    public static final int immersive_item_bkg_middle = 0x7f080110;
    public static final int immersive_item_bkg_middle_related_setting = 0x7f080111;
    public static final int immmersive_item_bkg_title = 0x7f080112;
    public static final int line = 0x7f080115;
    public static final int line_drawable = 0x7f080116;
    public static final int m3_appbar_background = 0x7f080118;
    public static final int m3_avd_hide_password = 0x7f080119;
    public static final int m3_avd_show_password = 0x7f08011a;
    public static final int m3_password_eye = 0x7f08011b;
    public static final int m3_popupmenu_background_overlay = 0x7f08011c;
    public static final int m3_radiobutton_ripple = 0x7f08011d;
    public static final int m3_selection_control_ripple = 0x7f08011e;
    public static final int m3_tabs_background = 0x7f08011f;
    public static final int m3_tabs_line_indicator = 0x7f080120;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080121;
    public static final int m3_tabs_transparent_background = 0x7f080122;
    public static final int material_cursor_drawable = 0x7f080124;
    public static final int material_ic_calendar_black_24dp = 0x7f080125;
    public static final int material_ic_clear_black_24dp = 0x7f080126;
    public static final int material_ic_edit_black_24dp = 0x7f080127;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080128;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080129;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08012a;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08012b;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08012c;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08012d;
    /**
     * The entries from here down to mc_viewpager_cover share the mc_ prefix and take consecutive
     * values from 0x7f08012e. One exception is
     * mc_list_category_contact_partition_header_background at 0x7f08015c, which follows 0x7f08015a
     * and so skips one.
     */
    public static final int mc_action_menu_borderless_background = 0x7f08012e;
    public static final int mc_action_menu_view_background = 0x7f08012f;
    public static final int mc_action_menu_view_background_normal = 0x7f080130;
    public static final int mc_action_menu_view_background_pressed = 0x7f080131;
    public static final int mc_badge_view = 0x7f080132;
    public static final int mc_btn_corner_disable_pressed = 0x7f080133;
    public static final int mc_btn_list_default_alpha_normal = 0x7f080134;
    public static final int mc_btn_list_default_alpha_pressed = 0x7f080135;
    public static final int mc_btn_list_default_normal = 0x7f080136;
    public static final int mc_btn_list_default_pressed = 0x7f080137;
    public static final int mc_button_normal = 0x7f080138;
    public static final int mc_cir_pro_btn_background = 0x7f080139;
    public static final int mc_collectingview_red_heart = 0x7f08013a;
    public static final int mc_collectingview_white_heart = 0x7f08013b;
    public static final int mc_common_thumb_praise = 0x7f08013c;
    public static final int mc_common_thumb_unpraise = 0x7f08013d;
    public static final int mc_contact_list_call = 0x7f08013e;
    public static final int mc_contact_list_picture = 0x7f08013f;
    public static final int mc_contact_list_picture_box = 0x7f080140;
    public static final int mc_contact_list_picture_call_pressed = 0x7f080141;
    public static final int mc_contact_list_picture_cover = 0x7f080142;
    public static final int mc_contact_list_picture_default = 0x7f080143;
    public static final int mc_contact_list_picture_pressed = 0x7f080144;
    public static final int mc_contact_list_picture_shadow = 0x7f080145;
    public static final int mc_contact_small_picture = 0x7f080146;
    public static final int mc_content_toast_bg_error = 0x7f080147;
    public static final int mc_content_toast_bg_normal = 0x7f080148;
    public static final int mc_custom_date_picker_dialog_divider = 0x7f080149;
    public static final int mc_custombutton_corner_pressed_color_background = 0x7f08014a;
    public static final int mc_default_word_point = 0x7f08014b;
    public static final int mc_edit_password_switch_background = 0x7f08014c;
    public static final int mc_expandable_preference_rotate_icon = 0x7f08014d;
    public static final int mc_gesture_slider = 0x7f08014e;
    public static final int mc_gradient_layout_circle_shadow = 0x7f08014f;
    public static final int mc_gradient_layout_shadow = 0x7f080150;
    public static final int mc_header_icon_input_clear = 0x7f080151;
    public static final int mc_ic_in_call_touch_answer = 0x7f080152;
    public static final int mc_ic_in_call_touch_decline = 0x7f080153;
    public static final int mc_ic_letter_search_bg = 0x7f080154;
    public static final int mc_ic_letter_search_point = 0x7f080155;
    public static final int mc_ic_password_invisible = 0x7f080156;
    public static final int mc_ic_password_invisible_dark = 0x7f080157;
    public static final int mc_ic_password_visible = 0x7f080158;
    public static final int mc_ic_password_visible_dark = 0x7f080159;
    public static final int mc_install_progress_bg_normal = 0x7f08015a;
    public static final int mc_list_category_contact_partition_header_background = 0x7f08015c;
    public static final int mc_loading_alert = 0x7f08015d;
    public static final int mc_password_visible_selector = 0x7f08015e;
    public static final int mc_pinned_header_background = 0x7f08015f;
    public static final int mc_praiseview_thumb_praise = 0x7f080160;
    public static final int mc_praiseview_thumb_unpraise = 0x7f080161;
    public static final int mc_ratingbar_big_full_light = 0x7f080162;
    public static final int mc_ratingbar_small_full_light = 0x7f080163;
    public static final int mc_rect_button_normal = 0x7f080164;
    public static final int mc_round_button_normal = 0x7f080165;
    public static final int mc_scrubber_track_shadow_vertical = 0x7f080166;
    public static final int mc_scrubber_track_vertical = 0x7f080167;
    public static final int mc_slide_shadow_r = 0x7f080168;
    public static final int mc_slidingmenu_shadow = 0x7f080169;
    public static final int mc_spinner_normal = 0x7f08016a;
    public static final int mc_switch_anim_track = 0x7f08016b;
    public static final int mc_switch_anim_track_dark = 0x7f08016c;
    public static final int mc_switch_anim_track_sys_nightmode = 0x7f08016d;
    public static final int mc_switch_track_dark_disable = 0x7f08016e;
    public static final int mc_switch_track_dark_normal = 0x7f08016f;
    public static final int mc_switch_track_disable = 0x7f080170;
    public static final int mc_switch_track_normal = 0x7f080171;
    public static final int mc_switch_track_sys_nightmode_disable = 0x7f080172;
    public static final int mc_switch_track_sys_nightmode_normal = 0x7f080173;
    public static final int mc_sym_call_list_incoming = 0x7f080174;
    public static final int mc_sym_call_list_missed = 0x7f080175;
    public static final int mc_sym_call_list_outgoing = 0x7f080176;
    public static final int mc_sym_call_list_record = 0x7f080177;
    public static final int mc_sym_call_list_record_fail = 0x7f080178;
    public static final int mc_sym_call_list_reject = 0x7f080179;
    public static final int mc_sym_call_list_ringing = 0x7f08017a;
    public static final int mc_sym_call_list_stranger = 0x7f08017b;
    public static final int mc_sym_call_list_voicemail = 0x7f08017c;
    public static final int mc_tip_ic_close = 0x7f08017d;
    public static final int mc_toast_bg = 0x7f08017e;
    public static final int mc_viewpager_cover = 0x7f08017f;
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080181;
    public static final int mtrl_checkbox_button = 0x7f080182;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080183;
    public static final int mtrl_checkbox_button_icon = 0x7f080184;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080185;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080186;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080187;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080188;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080189;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08018a;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08018b;
    public static final int mtrl_dialog_background = 0x7f08018c;
    public static final int mtrl_dropdown_arrow = 0x7f08018d;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08018e;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08018f;
    public static final int mtrl_ic_cancel = 0x7f080190;
    public static final int mtrl_ic_check_mark = 0x7f080191;
    public static final int mtrl_ic_checkbox_checked = 0x7f080192;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080193;
    public static final int mtrl_ic_error = 0x7f080194;
    public static final int mtrl_ic_indeterminate = 0x7f080195;
    public static final int mtrl_navigation_bar_item_background = 0x7f080196;
    public static final int mtrl_popupmenu_background = 0x7f080197;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080198;
    public static final int mtrl_switch_thumb = 0x7f080199;
    public static final int mtrl_switch_thumb_checked = 0x7f08019a;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f08019b;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08019c;
    public static final int mtrl_switch_thumb_pressed = 0x7f08019d;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08019e;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08019f;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0801a0;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0801a1;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0801a2;
    public static final int mtrl_switch_track = 0x7f0801a3;
    public static final int mtrl_switch_track_decoration = 0x7f0801a4;
    public static final int mtrl_tabs_default_indicator = 0x7f0801a5;
    /**
     * The mz_ block below is the largest in the class and runs from 0x7f0801a6 to
     * mz_white_action_bar_background at 0x7f0804a8. As elsewhere in the class, the values follow
     * the names' lexical order, so similar names sit next to each other and get nearby IDs.
     */
    public static final int mz_abc_zoom_background = 0x7f0801a6;
    public static final int mz_action_bar_tab_indicator_color_blue = 0x7f0801a7;
    public static final int mz_actionbar_back_icon_bg = 0x7f0801a8;
    public static final int mz_actionbar_default_bg = 0x7f0801a9;
    public static final int mz_actionbar_item_icon_bg = 0x7f0801aa;
    public static final int mz_actionbar_progress_horizontal = 0x7f0801ab;
    public static final int mz_actionbar_progress_horizontal_color_blue = 0x7f0801ac;
    public static final int mz_actionbar_progress_horizontal_state_color = 0x7f0801ad;
    public static final int mz_activated_background = 0x7f0801ae;
    public static final int mz_alert_dialog_button_bg_radius = 0x7f0801b4;
    public static final int mz_alert_dialog_button_bg_radius_blue = 0x7f0801b5;
    public static final int mz_alert_dialog_button_bg_radius_polestar = 0x7f0801b6;
    public static final int mz_alert_dialog_button_bg_radius_red = 0x7f0801b7;
    public static final int mz_alert_dialog_button_bg_rectange = 0x7f0801b8;
    public static final int mz_alert_dialog_button_bg_rectangle_none_corner = 0x7f0801b9;
    public static final int mz_alert_dialog_listview_item_bg_radius = 0x7f0801ba;
    public static final int mz_alert_dialog_multi_lines_checked_radius_item_bg = 0x7f0801bb;
    public static final int mz_alert_dialog_multi_lines_normal_radius_item_bg = 0x7f0801bc;
    public static final int mz_alert_dialog_multi_lines_normal_radius_item_bg_polestar = 0x7f0801bd;
    public static final int mz_alertdialog_buttonbar_background = 0x7f0801be;
    public static final int mz_anim_seekbar_hover_spot = 0x7f0801bf;
    public static final int mz_arrow_next_right = 0x7f0801c0;
    public static final int mz_arrow_next_right_normal_light = 0x7f0801c1;
    public static final int mz_arrow_next_right_warning = 0x7f0801c2;
    public static final int mz_background_dark = 0x7f0801c3;
    public static final int mz_background_light = 0x7f0801c4;
    public static final int mz_bottom_bar_default_bg = 0x7f0801c5;
    public static final int mz_bottom_large_button_drawable = 0x7f0801c6;
    public static final int mz_btn_background_transition_light = 0x7f0801c7;
    public static final int mz_btn_big_star = 0x7f0801c8;
    public static final int mz_btn_big_star_on = 0x7f0801c9;
    public static final int mz_btn_big_star_secondary = 0x7f0801ca;
    public static final int mz_btn_borderless_background = 0x7f0801cb;
    public static final int mz_btn_check_button_brand_on_layer = 0x7f0801cc;
    public static final int mz_btn_check_button_brand_on_layer_mini = 0x7f0801cd;
    public static final int mz_btn_check_button_circle_off_disable = 0x7f0801ce;
    public static final int mz_btn_check_button_circle_off_normal = 0x7f0801cf;
    public static final int mz_btn_check_button_inner_drawable = 0x7f0801d0;
    public static final int mz_btn_check_button_inner_drawable_mini = 0x7f0801d1;
    public static final int mz_btn_check_button_off_disable_arrow = 0x7f0801d2;
    public static final int mz_btn_check_button_off_disable_arrow_circle = 0x7f0801d3;
    public static final int mz_btn_check_button_off_disable_arrow_dark = 0x7f0801d4;
    public static final int mz_btn_check_button_off_normal_arrow = 0x7f0801d5;
    public static final int mz_btn_check_button_off_normal_arrow_circle = 0x7f0801d6;
    public static final int mz_btn_check_button_off_normal_arrow_dark = 0x7f0801d7;
    public static final int mz_btn_check_button_square_layer_off = 0x7f0801d8;
    public static final int mz_btn_check_button_square_off = 0x7f0801d9;
    public static final int mz_btn_check_button_square_off_mini = 0x7f0801da;
    public static final int mz_btn_check_button_square_on = 0x7f0801db;
    public static final int mz_btn_check_button_square_on_blue = 0x7f0801dc;
    public static final int mz_btn_check_button_square_on_toast = 0x7f0801dd;
    public static final int mz_btn_check_buttonless_multiple = 0x7f0801de;
    public static final int mz_btn_check_buttonless_multiple_arrow = 0x7f0801df;
    public static final int mz_btn_check_buttonless_multiple_arrow_circle = 0x7f0801e0;
    public static final int mz_btn_check_buttonless_off_single = 0x7f0801e1;
    public static final int mz_btn_check_buttonless_on_disable_color_blue = 0x7f0801e2;
    public static final int mz_btn_check_buttonless_on_normal_color_blue = 0x7f0801e3;
    public static final int mz_btn_check_multiple_state_drawable = 0x7f0801e4;
    public static final int mz_btn_check_multiple_state_drawable_blue = 0x7f0801e5;
    public static final int mz_btn_check_multiple_state_layer_drawable = 0x7f0801e7;
    public static final int mz_btn_check_single = 0x7f0801e8;
    public static final int mz_btn_check_single_color_blue = 0x7f0801e9;
    public static final int mz_btn_copy_divider = 0x7f0801eb;
    public static final int mz_btn_copy_left = 0x7f0801ec;
    public static final int mz_btn_copy_left_normal = 0x7f0801ed;
    public static final int mz_btn_copy_left_pressed = 0x7f0801ee;
    public static final int mz_btn_copy_middle = 0x7f0801ef;
    public static final int mz_btn_copy_middle_normal = 0x7f0801f0;
    public static final int mz_btn_copy_middle_pressed = 0x7f0801f1;
    public static final int mz_btn_copy_next_page = 0x7f0801f2;
    public static final int mz_btn_copy_prev_page = 0x7f0801f3;
    public static final int mz_btn_copy_right = 0x7f0801f4;
    public static final int mz_btn_copy_right_normal = 0x7f0801f5;
    public static final int mz_btn_copy_right_pressed = 0x7f0801f6;
    public static final int mz_btn_corner_default = 0x7f0801f7;
    public static final int mz_btn_corner_default_color_blue = 0x7f0801f8;
    public static final int mz_btn_corner_default_state_color = 0x7f0801f9;
    public static final int mz_btn_corner_default_stroke_color_blue = 0x7f0801fa;
    public static final int mz_btn_corner_disable = 0x7f0801fb;
    public static final int mz_btn_corner_disable_stroke = 0x7f0801fc;
    public static final int mz_btn_corner_light_bg = 0x7f0801fd;
    public static final int mz_btn_corner_light_bg_state_drawable = 0x7f0801fe;
    public static final int mz_btn_corner_light_normal_color = 0x7f0801ff;
    public static final int mz_btn_corner_normal_color = 0x7f080200;
    public static final int mz_btn_corner_normal_color_blue = 0x7f080201;
    public static final int mz_btn_corner_normal_stroke = 0x7f080202;
    public static final int mz_btn_corner_normal_stroke_color_blue = 0x7f080203;
    public static final int mz_btn_corner_pressed_color = 0x7f080204;
    public static final int mz_btn_corner_pressed_color_blue = 0x7f080205;
    public static final int mz_btn_corner_pressed_stroke_color_blue = 0x7f080206;
    public static final int mz_btn_list_add = 0x7f080207;
    public static final int mz_btn_list_add_normal = 0x7f080208;
    public static final int mz_btn_list_add_pressed = 0x7f080209;
    public static final int mz_btn_list_attachment_delete = 0x7f08020a;
    public static final int mz_btn_list_default = 0x7f08020b;
    public static final int mz_btn_list_default_disabled = 0x7f08020c;
    public static final int mz_btn_list_default_normal = 0x7f08020d;
    public static final int mz_btn_list_default_pressed = 0x7f08020e;
    public static final int mz_btn_play_dark = 0x7f08020f;
    public static final int mz_btn_play_light = 0x7f080210;
    public static final int mz_btn_small_star = 0x7f080211;
    public static final int mz_btn_small_star_on = 0x7f080212;
    public static final int mz_btn_small_star_secondary = 0x7f080213;
    public static final int mz_btn_textfield_delete = 0x7f080214;
    public static final int mz_btn_textfield_delete_dark = 0x7f080215;
    public static final int mz_btn_textfield_delete_normal = 0x7f080216;
    public static final int mz_btn_textfield_delete_normal_dark = 0x7f080217;
    public static final int mz_btn_textfield_delete_pressed = 0x7f080218;
    public static final int mz_button_bar_style_divider = 0x7f080219;
    public static final int mz_card_bg_light = 0x7f08021a;
    public static final int mz_card_bg_light_activated = 0x7f08021b;
    public static final int mz_card_bg_light_normal = 0x7f08021c;
    public static final int mz_card_bg_light_pressed = 0x7f08021d;
    public static final int mz_card_bottom_shade_light = 0x7f08021e;
    public static final int mz_card_full_shade_light = 0x7f08021f;
    public static final int mz_card_list_divider_light = 0x7f080220;
    public static final int mz_card_list_divider_shade_light = 0x7f080221;
    public static final int mz_card_middle_shade_light = 0x7f080222;
    public static final int mz_card_new_bg_light_activated = 0x7f080223;
    public static final int mz_card_new_bg_light_pressed = 0x7f080224;
    public static final int mz_card_new_list_divider = 0x7f080225;
    public static final int mz_card_new_list_selector_background = 0x7f080226;
    public static final int mz_card_new_list_selector_background_transition = 0x7f080227;
    public static final int mz_card_top_shade_light = 0x7f080228;
    public static final int mz_checkbox_counter_color_blue = 0x7f080229;
    public static final int mz_checkbox_counter_disable_color_blue = 0x7f08022a;
    public static final int mz_checkbox_counter_pressed_color_blue = 0x7f08022b;
    public static final int mz_collect_red = 0x7f08022c;
    public static final int mz_collect_white = 0x7f08022d;
    public static final int mz_complete_toast_bg = 0x7f08022e;
    public static final int mz_contact_list_pic_big = 0x7f08022f;
    public static final int mz_contact_list_pic_small = 0x7f080230;
    public static final int mz_contact_list_picture = 0x7f080231;
    public static final int mz_contact_list_picture_box = 0x7f080232;
    public static final int mz_contact_list_picture_pressed = 0x7f080233;
    public static final int mz_contact_list_picture_small = 0x7f080234;
    public static final int mz_content_btn_close_normal = 0x7f080235;
    public static final int mz_content_btn_spend_normal = 0x7f080236;
    public static final int mz_content_toast_aciton_text_bg = 0x7f080237;
    public static final int mz_content_toast_bg_normal_dark = 0x7f080238;
    public static final int mz_content_toast_bg_normal_light = 0x7f080239;
    public static final int mz_default_page_indicator = 0x7f08023a;
    public static final int mz_dialog_alert_anim_enter = 0x7f08023b;
    public static final int mz_dialog_alert_anim_exit = 0x7f08023c;
    public static final int mz_dialog_background_drawable = 0x7f08023d;
    public static final int mz_dialog_background_material = 0x7f08023e;
    public static final int mz_dialog_background_material_bottom = 0x7f08023f;
    public static final int mz_dialog_background_material_dark = 0x7f080240;
    public static final int mz_dialog_background_material_top = 0x7f080241;
    public static final int mz_dialog_background_show_at_bottom = 0x7f080242;
    public static final int mz_dialog_background_transparent = 0x7f080243;
    public static final int mz_dialog_button_panel_background_corner = 0x7f080244;
    public static final int mz_dialog_card_bg_light = 0x7f080245;
    public static final int mz_dialog_full_light_bg = 0x7f080246;
    public static final int mz_download = 0x7f080247;
    public static final int mz_download_pause = 0x7f080248;
    public static final int mz_download_pause_white = 0x7f080249;
    public static final int mz_download_white = 0x7f08024a;
    public static final int mz_drawer_list_divider_light = 0x7f08024b;
    public static final int mz_drawer_shadow_light = 0x7f08024c;
    public static final int mz_edit_text_background_color_blue = 0x7f08024d;
    public static final int mz_edit_text_background_dialog_blue = 0x7f08024e;
    public static final int mz_edit_text_background_error_frame = 0x7f08024f;
    public static final int mz_edit_text_background_error_frame_soft_dark = 0x7f080250;
    public static final int mz_edit_text_background_gray_frame = 0x7f080251;
    public static final int mz_edit_text_background_gray_frame_soft_dark = 0x7f080252;
    public static final int mz_edittext_new_error = 0x7f080253;
    public static final int mz_edittext_new_normal = 0x7f080254;
    public static final int mz_edittext_new_selected_blue = 0x7f080255;
    public static final int mz_empty_layout_button_background = 0x7f080256;
    public static final int mz_enhance_seekbar_ic_decrease = 0x7f080257;
    public static final int mz_enhance_seekbar_ic_decrease_disable = 0x7f080258;
    public static final int mz_enhance_seekbar_ic_decrease_normal = 0x7f080259;
    public static final int mz_enhance_seekbar_ic_increase = 0x7f08025a;
    public static final int mz_enhance_seekbar_ic_increase_disable = 0x7f08025b;
    public static final int mz_enhance_seekbar_ic_increase_normal = 0x7f08025c;
    public static final int mz_fastscroll_thumb = 0x7f08025d;
    public static final int mz_fastscroll_thumb_default = 0x7f08025e;
    public static final int mz_fastscroll_thumb_pressed = 0x7f08025f;
    public static final int mz_fastscroll_track_default = 0x7f080260;
    public static final int mz_fastscroller_color_blue = 0x7f080261;
    public static final int mz_fastscroller_letter = 0x7f080262;
    public static final int mz_guide_left_color_blue = 0x7f080263;
    public static final int mz_guide_middle_down_color_blue = 0x7f080264;
    public static final int mz_guide_middle_up_color_blue = 0x7f080265;
    public static final int mz_guide_right_color_blue = 0x7f080266;
    public static final int mz_ic_ab_back_dark = 0x7f080267;
    public static final int mz_ic_ab_back_indicator_close = 0x7f080268;
    public static final int mz_ic_ab_back_indicator_normal = 0x7f080269;
    public static final int mz_ic_ab_back_indicator_pressed = 0x7f08026a;
    public static final int mz_ic_ab_back_light = 0x7f08026b;
    public static final int mz_ic_ab_back_menu_dark = 0x7f08026c;
    public static final int mz_ic_ab_back_menu_light = 0x7f08026d;
    public static final int mz_ic_ab_back_top = 0x7f08026e;
    public static final int mz_ic_ab_back_transparent = 0x7f08026f;
    public static final int mz_ic_actionbar_highlight = 0x7f080270;
    public static final int mz_ic_content_toast_success = 0x7f080271;
    public static final int mz_ic_content_toast_warning = 0x7f080272;
    public static final int mz_ic_document_view = 0x7f080273;
    public static final int mz_ic_document_zip_small = 0x7f080274;
    public static final int mz_ic_empty_view_network_faild = 0x7f080275;
    public static final int mz_ic_empty_view_network_faild_dark = 0x7f080276;
    public static final int mz_ic_empty_view_no_login = 0x7f080277;
    public static final int mz_ic_empty_view_no_network = 0x7f080278;
    public static final int mz_ic_empty_view_no_network_dark = 0x7f080279;
    public static final int mz_ic_empty_view_refresh = 0x7f08027a;
    public static final int mz_ic_empty_view_refresh_dark = 0x7f08027b;
    public static final int mz_ic_list_app_big = 0x7f08027c;
    public static final int mz_ic_list_app_small = 0x7f08027d;
    public static final int mz_ic_list_bin_small = 0x7f08027e;
    public static final int mz_ic_list_doc_big = 0x7f08027f;
    public static final int mz_ic_list_doc_small = 0x7f080280;
    public static final int mz_ic_list_html_big = 0x7f080281;
    public static final int mz_ic_list_html_small = 0x7f080282;
    public static final int mz_ic_list_more = 0x7f080283;
    public static final int mz_ic_list_more_borderless = 0x7f080284;
    public static final int mz_ic_list_more_borderless_normal = 0x7f080285;
    public static final int mz_ic_list_more_borderless_pressed = 0x7f080286;
    public static final int mz_ic_list_more_down = 0x7f080287;
    public static final int mz_ic_list_more_normal = 0x7f080288;
    public static final int mz_ic_list_movie_big = 0x7f080289;
    public static final int mz_ic_list_movie_small = 0x7f08028a;
    public static final int mz_ic_list_music_big = 0x7f08028b;
    public static final int mz_ic_list_music_small = 0x7f08028c;
    public static final int mz_ic_list_nas_small = 0x7f08028d;
    public static final int mz_ic_list_pdf_big = 0x7f08028e;
    public static final int mz_ic_list_pdf_small = 0x7f08028f;
    public static final int mz_ic_list_photo_big = 0x7f080290;
    public static final int mz_ic_list_photo_small = 0x7f080291;
    public static final int mz_ic_list_ppt_big = 0x7f080292;
    public static final int mz_ic_list_ppt_small = 0x7f080293;
    public static final int mz_ic_list_preference_normal = 0x7f080294;
    public static final int mz_ic_list_txt_big = 0x7f080295;
    public static final int mz_ic_list_txt_small = 0x7f080296;
    public static final int mz_ic_list_unknow_big = 0x7f080297;
    public static final int mz_ic_list_unknow_small = 0x7f080298;
    public static final int mz_ic_list_usb_small = 0x7f080299;
    public static final int mz_ic_list_vcf_small = 0x7f08029a;
    public static final int mz_ic_list_xls_big = 0x7f08029b;
    public static final int mz_ic_list_xls_small = 0x7f08029c;
    public static final int mz_ic_list_zip_big = 0x7f08029d;
    public static final int mz_ic_list_zip_small = 0x7f08029e;
    public static final int mz_ic_popup_about = 0x7f08029f;
    public static final int mz_ic_popup_app = 0x7f0802a0;
    public static final int mz_ic_popup_caution = 0x7f0802a1;
    public static final int mz_ic_popup_delete = 0x7f0802a2;
    public static final int mz_ic_popup_done = 0x7f0802a3;
    public static final int mz_ic_popup_lyric = 0x7f0802a4;
    public static final int mz_ic_popup_music = 0x7f0802a5;
    public static final int mz_ic_popup_refresh = 0x7f0802a6;
    public static final int mz_ic_popup_zip = 0x7f0802a7;
    public static final int mz_ic_sb_back = 0x7f0802a8;
    public static final int mz_ic_sb_more = 0x7f0802a9;
    public static final int mz_ic_sb_more_light = 0x7f0802aa;
    public static final int mz_ic_sb_more_light_normal = 0x7f0802ab;
    public static final int mz_ic_search_empty = 0x7f0802ac;
    public static final int mz_ic_tab_pressed = 0x7f0802ad;
    public static final int mz_indicator_view_item_background = 0x7f0802ae;
    public static final int mz_indicator_view_touch_select_background = 0x7f0802af;
    public static final int mz_input_select_handle = 0x7f0802b0;
    public static final int mz_input_select_handle_color_blue = 0x7f0802b1;
    public static final int mz_input_select_handle_color_default = 0x7f0802b2;
    public static final int mz_item_background = 0x7f0802b3;
    public static final int mz_item_background_borderless = 0x7f0802b4;
    public static final int mz_item_background_borderless_dark = 0x7f0802b5;
    public static final int mz_item_background_dark = 0x7f0802b6;
    public static final int mz_item_image_background = 0x7f0802b7;
    public static final int mz_list_activated = 0x7f0802b8;
    public static final int mz_list_backtop = 0x7f0802b9;
    public static final int mz_list_category_1_right_triangle = 0x7f0802ba;
    public static final int mz_list_comment_right_pic_like_normal = 0x7f0802bb;
    public static final int mz_list_comment_right_pic_like_selected = 0x7f0802bc;
    public static final int mz_list_divider_dark = 0x7f0802bd;
    public static final int mz_list_divider_light = 0x7f0802be;
    public static final int mz_list_group_divider_light = 0x7f0802bf;
    public static final int mz_list_header_title_indicator = 0x7f0802c0;
    public static final int mz_list_history_background = 0x7f0802c1;
    public static final int mz_list_history_background_noshadow = 0x7f0802c2;
    public static final int mz_list_item_bg_light = 0x7f0802c5;
    public static final int mz_list_item_bg_light_activated = 0x7f0802c6;
    public static final int mz_list_new_item_bg_light_activated = 0x7f0802c7;
    public static final int mz_list_selector_background_dark = 0x7f0802c8;
    public static final int mz_list_selector_background_delete = 0x7f0802c9;
    public static final int mz_list_selector_background_filter = 0x7f0802ca;
    public static final int mz_list_selector_background_long_pressed = 0x7f0802cb;
    public static final int mz_list_selector_background_pressed = 0x7f0802cc;
    public static final int mz_list_selector_background_transition = 0x7f0802cd;
    public static final int mz_list_selector_disabled_holo_light = 0x7f0802ce;
    public static final int mz_lite_popup_title_bar_bg = 0x7f0802cf;
    public static final int mz_lite_popup_title_bar_bg_drawable = 0x7f0802d0;
    public static final int mz_loading_textview_icon_next_arrow = 0x7f0802d1;
    public static final int mz_loading_textview_icon_refresh = 0x7f0802d2;
    public static final int mz_menuitem_background = 0x7f0802d3;
    public static final int mz_nested_scroll_action_bar_bg = 0x7f0802d4;
    public static final int mz_new_list_line = 0x7f0802d5;
    public static final int mz_option_menu_background = 0x7f0802d6;
    public static final int mz_permission_calendar = 0x7f0802d7;
    public static final int mz_permission_calllog = 0x7f0802d8;
    public static final int mz_permission_camera = 0x7f0802d9;
    public static final int mz_permission_contacts = 0x7f0802da;
    public static final int mz_permission_location = 0x7f0802db;
    public static final int mz_permission_microphone = 0x7f0802dc;
    public static final int mz_permission_net = 0x7f0802dd;
    public static final int mz_permission_other = 0x7f0802de;
    public static final int mz_permission_phone = 0x7f0802df;
    public static final int mz_permission_sensors = 0x7f0802e0;
    public static final int mz_permission_sms = 0x7f0802e1;
    public static final int mz_permission_storage = 0x7f0802e2;
    public static final int mz_picker_box_selected = 0x7f0802e3;
    public static final int mz_popup_bg_light = 0x7f0802e4;
    public static final int mz_popup_divider_line = 0x7f0802e5;
    public static final int mz_popup_item_selector_all = 0x7f0802e6;
    public static final int mz_popup_item_selector_bottom = 0x7f0802e7;
    public static final int mz_popup_item_selector_center = 0x7f0802e8;
    public static final int mz_popup_item_selector_top = 0x7f0802e9;
    public static final int mz_popup_list_divider = 0x7f0802ea;
    public static final int mz_popup_list_divider_dark = 0x7f0802eb;
    public static final int mz_praise_red = 0x7f0802ec;
    public static final int mz_praise_white = 0x7f0802ed;
    public static final int mz_press_anim_icon_background = 0x7f0802ee;
    public static final int mz_press_anim_icon_background_not_full = 0x7f0802ef;
    public static final int mz_progress_bg = 0x7f0802f0;
    public static final int mz_progress_bg_notification = 0x7f0802f1;
    public static final int mz_progress_error = 0x7f0802f2;
    public static final int mz_progress_error_notification = 0x7f0802f3;
    public static final int mz_progress_horizontal_color_blue = 0x7f0802f4;
    public static final int mz_progress_horizontal_error = 0x7f0802f5;
    public static final int mz_progress_horizontal_error_notification = 0x7f0802f6;
    public static final int mz_progress_horizontal_notification = 0x7f0802f7;
    public static final int mz_progress_horizontal_stop = 0x7f0802f8;
    public static final int mz_progress_horizontal_stop_notification = 0x7f0802f9;
    public static final int mz_progress_indeterminate_horizontal = 0x7f0802fa;
    public static final int mz_progress_large = 0x7f0802fb;
    public static final int mz_progress_medium = 0x7f0802fc;
    public static final int mz_progress_primary_color_blue = 0x7f0802fd;
    public static final int mz_progress_primary_notification = 0x7f0802fe;
    public static final int mz_progress_small = 0x7f0802ff;
    public static final int mz_progress_stop = 0x7f080300;
    public static final int mz_progress_stop_notification = 0x7f080301;
    /**
     * The frame entries are ordered as strings, not as numbers, so indeterminate10 through
     * indeterminate15 come between indeterminate1 and indeterminate2. Worked trace: indeterminate1
     * is 0x7f080302, indeterminate10 is 0x7f080303 and indeterminate2 is 0x7f080309. An animation
     * that adds a frame index to a base ID would therefore show the frames in the wrong order.
     * Each frame has to be referenced by its own field.
     */
    public static final int mz_progressbar_indeterminate1 = 0x7f080302;
    public static final int mz_progressbar_indeterminate10 = 0x7f080303;
    public static final int mz_progressbar_indeterminate11 = 0x7f080304;
    public static final int mz_progressbar_indeterminate12 = 0x7f080305;
    public static final int mz_progressbar_indeterminate13 = 0x7f080306;
    public static final int mz_progressbar_indeterminate14 = 0x7f080307;
    public static final int mz_progressbar_indeterminate15 = 0x7f080308;
    /**
     * For example, indeterminate2 is seven IDs past indeterminate1, not one, because the six
     * two-digit names from 10 to 15 sort in between.
     */
    public static final int mz_progressbar_indeterminate2 = 0x7f080309;
    public static final int mz_progressbar_indeterminate3 = 0x7f08030a;
    public static final int mz_progressbar_indeterminate4 = 0x7f08030b;
    public static final int mz_progressbar_indeterminate5 = 0x7f08030c;
    public static final int mz_progressbar_indeterminate6 = 0x7f08030d;
    public static final int mz_progressbar_indeterminate7 = 0x7f08030e;
    public static final int mz_progressbar_indeterminate8 = 0x7f08030f;
    public static final int mz_progressbar_indeterminate9 = 0x7f080310;
    public static final int mz_progressloading_success_color_blue = 0x7f080311;
    public static final int mz_recipient_divider_email_2px = 0x7f080313;
    public static final int mz_recyclerview_item_activated = 0x7f080314;
    public static final int mz_recyclerview_item_divider = 0x7f080315;
    public static final int mz_recyclerview_pull_hold_icon = 0x7f080316;
    public static final int mz_recyclerview_selector = 0x7f080317;
    public static final int mz_recyclerview_selector_activated = 0x7f080318;
    public static final int mz_recyclerview_selector_dark = 0x7f080319;
    public static final int mz_recyclerview_selector_f10 = 0x7f08031a;
    public static final int mz_recyclerview_selector_pressed = 0x7f08031b;
    public static final int mz_scrollbar_handle_horizontal = 0x7f08031d;
    public static final int mz_scrollbar_handle_vertical = 0x7f08031e;
    public static final int mz_scrubber_control_aura_bg_color_blue = 0x7f08031f;
    public static final int mz_scrubber_control_disable = 0x7f080320;
    public static final int mz_scrubber_control_disable_color_blue = 0x7f080321;
    public static final int mz_scrubber_control_disable_dark = 0x7f080322;
    public static final int mz_scrubber_control_normal = 0x7f080323;
    public static final int mz_scrubber_control_normal_color_blue = 0x7f080324;
    public static final int mz_scrubber_control_pressed = 0x7f080325;
    public static final int mz_scrubber_control_selector_dark = 0x7f080326;
    public static final int mz_scrubber_control_selector_white = 0x7f080327;
    public static final int mz_scrubber_control_white_disable = 0x7f080328;
    public static final int mz_scrubber_control_white_normal = 0x7f080329;
    public static final int mz_scrubber_control_white_pressed = 0x7f08032a;
    public static final int mz_scrubber_primary_disable = 0x7f08032b;
    public static final int mz_scrubber_primary_disable_color_blue = 0x7f08032c;
    public static final int mz_scrubber_primary_disable_dark = 0x7f08032d;
    public static final int mz_scrubber_primary_normal = 0x7f08032e;
    public static final int mz_scrubber_primary_normal_color_blue = 0x7f08032f;
    public static final int mz_scrubber_primary_vertical_color_blue = 0x7f080330;
    public static final int mz_scrubber_primary_vertical_disable_color_blue = 0x7f080331;
    public static final int mz_scrubber_primary_vertical_normal_color_blue = 0x7f080332;
    public static final int mz_scrubber_primary_white_disable = 0x7f080333;
    public static final int mz_scrubber_primary_white_normal = 0x7f080334;
    public static final int mz_scrubber_progress_vertical_light_color_blue = 0x7f080335;
    public static final int mz_scrubber_track = 0x7f080336;
    public static final int mz_scrubber_track_disable = 0x7f080337;
    public static final int mz_scrubber_track_normal = 0x7f080338;
    public static final int mz_search_edittext_handle_left_color_blue = 0x7f080339;
    public static final int mz_search_edittext_handle_right_color_blue = 0x7f08033a;
    public static final int mz_search_list_cancel_icon = 0x7f08033b;
    public static final int mz_search_list_search_icon = 0x7f08033c;
    public static final int mz_search_text_cursor_white = 0x7f08033d;
    public static final int mz_search_view_edittext_bg_normal = 0x7f08033e;
    public static final int mz_search_view_edittext_bg_press = 0x7f08033f;
    public static final int mz_search_view_edittext_bg_soft_normal = 0x7f080340;
    public static final int mz_search_view_edittext_bg_soft_press = 0x7f080341;
    public static final int mz_search_view_textfield_hover_default = 0x7f080342;
    public static final int mz_seekbar_background = 0x7f080343;
    public static final int mz_seekbar_progress = 0x7f080346;
    public static final int mz_seekbar_progress_spot_drawable = 0x7f080347;
    public static final int mz_seekbar_rectangle_progress = 0x7f080348;
    public static final int mz_seekbar_thumb = 0x7f080349;
    public static final int mz_seekbar_thumb_aura_bg = 0x7f08034a;
    public static final int mz_selected_page_indicator = 0x7f08034b;
    public static final int mz_selection_button_background_color_blue = 0x7f08034c;
    public static final int mz_sidebar_pic_user = 0x7f08034d;
    public static final int mz_slide_divider_8px = 0x7f08034e;
    public static final int mz_slider_btn_hover_color_blue = 0x7f08034f;
    public static final int mz_slidingmenu_item_activated_bg = 0x7f080350;
    public static final int mz_smartbar_background = 0x7f080351;
    public static final int mz_smartbar_background_dark = 0x7f080352;
    public static final int mz_smartbar_background_grey = 0x7f080353;
    public static final int mz_spinner_background_light = 0x7f080354;
    public static final int mz_spinner_large = 0x7f080355;
    public static final int mz_spinner_medium = 0x7f080356;
    public static final int mz_spinner_normal_light = 0x7f080357;
    public static final int mz_spinner_pressed_light = 0x7f080358;
    public static final int mz_spinner_small = 0x7f080359;
    public static final int mz_stat_notify_sync = 0x7f08035a;
    public static final int mz_stat_notify_sync_error = 0x7f08035b;
    public static final int mz_stat_sys_360cloud_backup = 0x7f08035c;
    public static final int mz_stat_sys_360cloud_restore = 0x7f08035d;
    public static final int mz_stat_sys_360cloud_succeed = 0x7f08035e;
    public static final int mz_stat_sys_desktop_backup = 0x7f080360;
    public static final int mz_stat_sys_desktop_restore = 0x7f080361;
    /**
     * The forty download frames from anim0 to anim39 are ordered as strings, in the same way as
     * the progress frames above. After anim1 at 0x7f080363 come anim10 through anim19, and only
     * then anim2 at 0x7f08036e. Any code that builds a frame list must list each field by name in
     * numeric order rather than step through the IDs.
     */
    public static final int mz_stat_sys_download_anim0 = 0x7f080362;
    public static final int mz_stat_sys_download_anim1 = 0x7f080363;
    public static final int mz_stat_sys_download_anim10 = 0x7f080364;
    public static final int mz_stat_sys_download_anim11 = 0x7f080365;
    public static final int mz_stat_sys_download_anim12 = 0x7f080366;
    public static final int mz_stat_sys_download_anim13 = 0x7f080367;
    public static final int mz_stat_sys_download_anim14 = 0x7f080368;
    public static final int mz_stat_sys_download_anim15 = 0x7f080369;
    public static final int mz_stat_sys_download_anim16 = 0x7f08036a;
    public static final int mz_stat_sys_download_anim17 = 0x7f08036b;
    public static final int mz_stat_sys_download_anim18 = 0x7f08036c;
    public static final int mz_stat_sys_download_anim19 = 0x7f08036d;
    /**
     * anim2 lands after all ten anim1x names, so its ID is eleven above anim1's, not one.
     */
    public static final int mz_stat_sys_download_anim2 = 0x7f08036e;
    public static final int mz_stat_sys_download_anim20 = 0x7f08036f;
    public static final int mz_stat_sys_download_anim21 = 0x7f080370;
    public static final int mz_stat_sys_download_anim22 = 0x7f080371;
    public static final int mz_stat_sys_download_anim23 = 0x7f080372;
    public static final int mz_stat_sys_download_anim24 = 0x7f080373;
    public static final int mz_stat_sys_download_anim25 = 0x7f080374;
    public static final int mz_stat_sys_download_anim26 = 0x7f080375;
    public static final int mz_stat_sys_download_anim27 = 0x7f080376;
    public static final int mz_stat_sys_download_anim28 = 0x7f080377;
    public static final int mz_stat_sys_download_anim29 = 0x7f080378;
    /**
     * anim3 at 0x7f080379 also follows a run of ten names, anim20 to anim29, together with anim2
     * itself. Each single-digit frame from 2 to 3 is therefore separated from the one before by a
     * block of two-digit frames.
     */
    public static final int mz_stat_sys_download_anim3 = 0x7f080379;
    public static final int mz_stat_sys_download_anim30 = 0x7f08037a;
    public static final int mz_stat_sys_download_anim31 = 0x7f08037b;
    public static final int mz_stat_sys_download_anim32 = 0x7f08037c;
    public static final int mz_stat_sys_download_anim33 = 0x7f08037d;
    public static final int mz_stat_sys_download_anim34 = 0x7f08037e;
    public static final int mz_stat_sys_download_anim35 = 0x7f08037f;
    public static final int mz_stat_sys_download_anim36 = 0x7f080380;
    public static final int mz_stat_sys_download_anim37 = 0x7f080381;
    public static final int mz_stat_sys_download_anim38 = 0x7f080382;
    public static final int mz_stat_sys_download_anim39 = 0x7f080383;
    /**
     * From anim4 to anim9 no two-digit names intervene, since the names only reach anim39. So
     * these six frames take consecutive IDs, from 0x7f080384 to 0x7f080389.
     */
    public static final int mz_stat_sys_download_anim4 = 0x7f080384;
    public static final int mz_stat_sys_download_anim5 = 0x7f080385;
    public static final int mz_stat_sys_download_anim6 = 0x7f080386;
    public static final int mz_stat_sys_download_anim7 = 0x7f080387;
    public static final int mz_stat_sys_download_anim8 = 0x7f080388;
    public static final int mz_stat_sys_download_anim9 = 0x7f080389;
    public static final int mz_stat_sys_download_arrow = 0x7f08038a;
    public static final int mz_stat_sys_download_error = 0x7f08038b;
    public static final int mz_stat_sys_download_upload_circle = 0x7f08038c;
    public static final int mz_stat_sys_downloaded = 0x7f08038d;
    public static final int mz_stat_sys_downloading = 0x7f08038e;
    public static final int mz_stat_sys_downloading_pause = 0x7f08038f;
    public static final int mz_stat_sys_installed = 0x7f080390;
    /**
     * The upload frames only run from anim0 to anim9, all single digits. So here the string order
     * matches the numeric order, and the IDs are consecutive from 0x7f080391 to 0x7f08039a.
     */
    public static final int mz_stat_sys_upload_anim0 = 0x7f080391;
    public static final int mz_stat_sys_upload_anim1 = 0x7f080392;
    public static final int mz_stat_sys_upload_anim2 = 0x7f080393;
    public static final int mz_stat_sys_upload_anim3 = 0x7f080394;
    public static final int mz_stat_sys_upload_anim4 = 0x7f080395;
    public static final int mz_stat_sys_upload_anim5 = 0x7f080396;
    public static final int mz_stat_sys_upload_anim6 = 0x7f080397;
    public static final int mz_stat_sys_upload_anim7 = 0x7f080398;
    public static final int mz_stat_sys_upload_anim8 = 0x7f080399;
    public static final int mz_stat_sys_upload_anim9 = 0x7f08039a;
    public static final int mz_stat_sys_upload_arrow = 0x7f08039b;
    public static final int mz_stat_sys_uploaded = 0x7f08039c;
    public static final int mz_stat_sys_uploading = 0x7f08039d;
    public static final int mz_stat_sys_warning = 0x7f08039e;
    public static final int mz_status_ic_data_usb = 0x7f08039f;
    public static final int mz_status_ic_notify_sms_failed = 0x7f0803a0;
    public static final int mz_status_ic_notify_sync = 0x7f0803a1;
    public static final int mz_status_ic_notify_sync_error = 0x7f0803a2;
    public static final int mz_status_ic_warnning = 0x7f0803a3;
    public static final int mz_step_seekbar_thumb = 0x7f0803a4;
    public static final int mz_tab_background = 0x7f0803a5;
    public static final int mz_tab_ic_back_dark = 0x7f0803a6;
    public static final int mz_tab_ic_back_light = 0x7f0803a7;
    public static final int mz_tab_ic_collect_red = 0x7f0803a8;
    public static final int mz_tab_ic_praise_red = 0x7f0803a9;
    public static final int mz_tab_ic_refresh_stop_dark = 0x7f0803aa;
    public static final int mz_tab_indicator = 0x7f0803ab;
    public static final int mz_tab_selected = 0x7f0803ac;
    public static final int mz_tab_selected_color_blue = 0x7f0803ad;
    public static final int mz_text_cursor = 0x7f0803ae;
    public static final int mz_text_cursor_dark = 0x7f0803af;
    public static final int mz_text_cursor_error_color = 0x7f0803b0;
    public static final int mz_text_input_layout_ic_clear = 0x7f0803b1;
    public static final int mz_text_select_handle_left = 0x7f0803b2;
    public static final int mz_text_select_handle_left_color_blue = 0x7f0803b3;
    public static final int mz_text_select_handle_left_drawable = 0x7f0803b4;
    public static final int mz_text_select_handle_right = 0x7f0803b5;
    public static final int mz_text_select_handle_right_color_blue = 0x7f0803b6;
    public static final int mz_text_select_handle_right_drawable = 0x7f0803b7;
    public static final int mz_textfield_default = 0x7f0803b8;
    public static final int mz_textfield_default_color_blue = 0x7f0803b9;
    public static final int mz_textfield_nocursor = 0x7f0803ba;
    public static final int mz_titlebar_background_bottom_color_blue = 0x7f0803bb;
    public static final int mz_titlebar_background_bottom_dark = 0x7f0803bc;
    public static final int mz_titlebar_background_bottom_divide_color_blue = 0x7f0803bd;
    public static final int mz_titlebar_background_bottom_divide_dark = 0x7f0803be;
    public static final int mz_titlebar_background_bottom_divide_white = 0x7f0803bf;
    public static final int mz_titlebar_background_bottom_translucent_polestar = 0x7f0803c0;
    public static final int mz_titlebar_background_bottom_white = 0x7f0803c1;
    public static final int mz_titlebar_background_bottom_white_polestar = 0x7f0803c2;
    public static final int mz_titlebar_ic_account = 0x7f0803c3;
    public static final int mz_titlebar_ic_add = 0x7f0803c4;
    public static final int mz_titlebar_ic_alarm_clock = 0x7f0803c5;
    public static final int mz_titlebar_ic_amplification = 0x7f0803c6;
    public static final int mz_titlebar_ic_amplification_dark = 0x7f0803c7;
    public static final int mz_titlebar_ic_annex = 0x7f0803c8;
    public static final int mz_titlebar_ic_annex_dark = 0x7f0803c9;
    public static final int mz_titlebar_ic_back_dark = 0x7f0803ca;
    public static final int mz_titlebar_ic_back_dark_normal = 0x7f0803cb;
    public static final int mz_titlebar_ic_back_light = 0x7f0803cc;
    public static final int mz_titlebar_ic_back_light_polestar = 0x7f0803cd;
    public static final int mz_titlebar_ic_back_state_drawable = 0x7f0803ce;
    public static final int mz_titlebar_ic_birthday = 0x7f0803cf;
    public static final int mz_titlebar_ic_birthday_dark = 0x7f0803d0;
    public static final int mz_titlebar_ic_blacklist = 0x7f0803d1;
    public static final int mz_titlebar_ic_bluetooth = 0x7f0803d2;
    public static final int mz_titlebar_ic_bluetooth_dark = 0x7f0803d3;
    public static final int mz_titlebar_ic_body_sensor = 0x7f0803d4;
    public static final int mz_titlebar_ic_body_sensor_dark = 0x7f0803d5;
    public static final int mz_titlebar_ic_bookmarks = 0x7f0803d6;
    public static final int mz_titlebar_ic_bookmarks_dark = 0x7f0803d7;
    public static final int mz_titlebar_ic_brightness = 0x7f0803d8;
    public static final int mz_titlebar_ic_brightness_dark = 0x7f0803d9;
    public static final int mz_titlebar_ic_cache_list = 0x7f0803da;
    public static final int mz_titlebar_ic_cache_list_dark = 0x7f0803db;
    public static final int mz_titlebar_ic_calculator = 0x7f0803dc;
    public static final int mz_titlebar_ic_calculator_dark = 0x7f0803dd;
    public static final int mz_titlebar_ic_calendar = 0x7f0803de;
    public static final int mz_titlebar_ic_calendar_dark = 0x7f0803df;
    public static final int mz_titlebar_ic_camera = 0x7f0803e0;
    public static final int mz_titlebar_ic_cancel = 0x7f0803e1;
    public static final int mz_titlebar_ic_category = 0x7f0803e2;
    public static final int mz_titlebar_ic_clock = 0x7f0803e3;
    public static final int mz_titlebar_ic_cloud = 0x7f0803e5;
    public static final int mz_titlebar_ic_coin = 0x7f0803e6;
    public static final int mz_titlebar_ic_coin_dark = 0x7f0803e7;
    public static final int mz_titlebar_ic_collect = 0x7f0803e8;
    public static final int mz_titlebar_ic_collect_dark = 0x7f0803e9;
    public static final int mz_titlebar_ic_comments = 0x7f0803ea;
    public static final int mz_titlebar_ic_comments_dark = 0x7f0803eb;
    public static final int mz_titlebar_ic_computer = 0x7f0803ec;
    public static final int mz_titlebar_ic_computer_dark = 0x7f0803ed;
    public static final int mz_titlebar_ic_copy = 0x7f0803ee;
    public static final int mz_titlebar_ic_countdown = 0x7f0803ef;
    public static final int mz_titlebar_ic_countdown_dark = 0x7f0803f0;
    public static final int mz_titlebar_ic_dark = 0x7f0803f1;
    public static final int mz_titlebar_ic_dark_dark = 0x7f0803f2;
    public static final int mz_titlebar_ic_delete = 0x7f0803f3;
    public static final int mz_titlebar_ic_done = 0x7f0803f4;
    public static final int mz_titlebar_ic_download = 0x7f0803f5;
    public static final int mz_titlebar_ic_edit = 0x7f0803f6;
    public static final int mz_titlebar_ic_exit = 0x7f0803f7;
    public static final int mz_titlebar_ic_expression = 0x7f0803f8;
    public static final int mz_titlebar_ic_expression_dark = 0x7f0803f9;
    public static final int mz_titlebar_ic_favorite = 0x7f0803fa;
    public static final int mz_titlebar_ic_features = 0x7f0803fb;
    public static final int mz_titlebar_ic_features_dark = 0x7f0803fc;
    public static final int mz_titlebar_ic_features_fold = 0x7f0803fd;
    public static final int mz_titlebar_ic_features_fold_dark = 0x7f0803fe;
    public static final int mz_titlebar_ic_filter = 0x7f0803ff;
    public static final int mz_titlebar_ic_filter_dark = 0x7f080400;
    public static final int mz_titlebar_ic_floating_window = 0x7f080401;
    public static final int mz_titlebar_ic_folder = 0x7f080402;
    public static final int mz_titlebar_ic_folder_dark = 0x7f080403;
    public static final int mz_titlebar_ic_forwarding = 0x7f080404;
    public static final int mz_titlebar_ic_forwarding_dark = 0x7f080405;
    public static final int mz_titlebar_ic_found = 0x7f080406;
    public static final int mz_titlebar_ic_found_dark = 0x7f080407;
    public static final int mz_titlebar_ic_full_screen = 0x7f080408;
    public static final int mz_titlebar_ic_full_screen_dark = 0x7f080409;
    public static final int mz_titlebar_ic_game_1 = 0x7f08040a;
    public static final int mz_titlebar_ic_game_1_dark = 0x7f08040b;
    public static final int mz_titlebar_ic_game_2 = 0x7f08040c;
    public static final int mz_titlebar_ic_game_3 = 0x7f08040d;
    public static final int mz_titlebar_ic_game_3_dark = 0x7f08040e;
    public static final int mz_titlebar_ic_game_4 = 0x7f08040f;
    public static final int mz_titlebar_ic_game_4_dark = 0x7f080410;
    public static final int mz_titlebar_ic_grid = 0x7f080411;
    public static final int mz_titlebar_ic_hidden_window = 0x7f080412;
    public static final int mz_titlebar_ic_hidden_window_dark = 0x7f080413;
    public static final int mz_titlebar_ic_historical = 0x7f080414;
    public static final int mz_titlebar_ic_historical_dark = 0x7f080415;
    public static final int mz_titlebar_ic_home = 0x7f080416;
    public static final int mz_titlebar_ic_home_dark = 0x7f080417;
    public static final int mz_titlebar_ic_information = 0x7f080418;
    public static final int mz_titlebar_ic_information_dark = 0x7f080419;
    public static final int mz_titlebar_ic_instructions = 0x7f08041a;
    public static final int mz_titlebar_ic_keyboard = 0x7f08041b;
    public static final int mz_titlebar_ic_keyboard_dark = 0x7f08041c;
    public static final int mz_titlebar_ic_link = 0x7f08041d;
    public static final int mz_titlebar_ic_link_dark = 0x7f08041e;
    public static final int mz_titlebar_ic_list = 0x7f08041f;
    public static final int mz_titlebar_ic_loan = 0x7f080420;
    public static final int mz_titlebar_ic_loan_dark = 0x7f080421;
    public static final int mz_titlebar_ic_local_video = 0x7f080422;
    public static final int mz_titlebar_ic_local_video_dark = 0x7f080423;
    public static final int mz_titlebar_ic_location_map = 0x7f080424;
    public static final int mz_titlebar_ic_lock = 0x7f080425;
    public static final int mz_titlebar_ic_mail = 0x7f080426;
    public static final int mz_titlebar_ic_manuscripts = 0x7f080427;
    public static final int mz_titlebar_ic_members = 0x7f080428;
    public static final int mz_titlebar_ic_members_dark = 0x7f080429;
    public static final int mz_titlebar_ic_more = 0x7f08042a;
    public static final int mz_titlebar_ic_more_light = 0x7f08042b;
    public static final int mz_titlebar_ic_move = 0x7f08042c;
    public static final int mz_titlebar_ic_movie = 0x7f08042d;
    public static final int mz_titlebar_ic_movie_dark = 0x7f08042e;
    public static final int mz_titlebar_ic_mute = 0x7f08042f;
    public static final int mz_titlebar_ic_narrow = 0x7f080430;
    public static final int mz_titlebar_ic_narrow_dark = 0x7f080431;
    public static final int mz_titlebar_ic_next = 0x7f080432;
    public static final int mz_titlebar_ic_next_dark = 0x7f080433;
    public static final int mz_titlebar_ic_no_pic = 0x7f080434;
    public static final int mz_titlebar_ic_no_pic_dark = 0x7f080435;
    public static final int mz_titlebar_ic_off = 0x7f080436;
    public static final int mz_titlebar_ic_off_dark = 0x7f080437;
    public static final int mz_titlebar_ic_options = 0x7f080438;
    public static final int mz_titlebar_ic_phone = 0x7f080439;
    public static final int mz_titlebar_ic_photo = 0x7f08043a;
    public static final int mz_titlebar_ic_photo_dark = 0x7f08043b;
    public static final int mz_titlebar_ic_placed_top = 0x7f08043c;
    public static final int mz_titlebar_ic_play = 0x7f08043d;
    public static final int mz_titlebar_ic_play_2 = 0x7f08043e;
    public static final int mz_titlebar_ic_play_2_dark = 0x7f08043f;
    public static final int mz_titlebar_ic_play_dark = 0x7f080440;
    public static final int mz_titlebar_ic_positioning = 0x7f080441;
    public static final int mz_titlebar_ic_praise = 0x7f080442;
    public static final int mz_titlebar_ic_previous = 0x7f080443;
    public static final int mz_titlebar_ic_previous_dark = 0x7f080444;
    public static final int mz_titlebar_ic_projection = 0x7f080445;
    public static final int mz_titlebar_ic_projection_dark = 0x7f080446;
    public static final int mz_titlebar_ic_protect = 0x7f080447;
    public static final int mz_titlebar_ic_protect_dark = 0x7f080448;
    public static final int mz_titlebar_ic_qr_code = 0x7f080449;
    public static final int mz_titlebar_ic_ranking = 0x7f08044a;
    public static final int mz_titlebar_ic_ranking_dark = 0x7f08044b;
    public static final int mz_titlebar_ic_read_mail = 0x7f08044c;
    public static final int mz_titlebar_ic_read_mail_dark = 0x7f08044d;
    public static final int mz_titlebar_ic_redo = 0x7f08044e;
    public static final int mz_titlebar_ic_redo_dark = 0x7f08044f;
    public static final int mz_titlebar_ic_refresh = 0x7f080450;
    public static final int mz_titlebar_ic_remind = 0x7f080451;
    public static final int mz_titlebar_ic_reply = 0x7f080452;
    public static final int mz_titlebar_ic_reply_all = 0x7f080453;
    public static final int mz_titlebar_ic_reply_all_dark = 0x7f080454;
    public static final int mz_titlebar_ic_reply_dark = 0x7f080455;
    public static final int mz_titlebar_ic_return = 0x7f080456;
    public static final int mz_titlebar_ic_return_dark = 0x7f080457;
    public static final int mz_titlebar_ic_save_web = 0x7f080458;
    public static final int mz_titlebar_ic_save_web_dark = 0x7f080459;
    public static final int mz_titlebar_ic_saved_web = 0x7f08045a;
    public static final int mz_titlebar_ic_saved_web_dark = 0x7f08045b;
    public static final int mz_titlebar_ic_scanning = 0x7f08045c;
    public static final int mz_titlebar_ic_screen_rotation = 0x7f08045d;
    public static final int mz_titlebar_ic_screen_rotation_dark = 0x7f08045e;
    public static final int mz_titlebar_ic_search = 0x7f08045f;
    public static final int mz_titlebar_ic_send = 0x7f080460;
    public static final int mz_titlebar_ic_send_dark = 0x7f080461;
    public static final int mz_titlebar_ic_setting = 0x7f080462;
    public static final int mz_titlebar_ic_share = 0x7f080463;
    public static final int mz_titlebar_ic_share_2 = 0x7f080464;
    public static final int mz_titlebar_ic_share_2_dark = 0x7f080465;
    public static final int mz_titlebar_ic_shopping = 0x7f080466;
    public static final int mz_titlebar_ic_shopping_cart = 0x7f080467;
    public static final int mz_titlebar_ic_shopping_cart_dark = 0x7f080468;
    public static final int mz_titlebar_ic_shopping_dark = 0x7f080469;
    public static final int mz_titlebar_ic_sorting = 0x7f08046a;
    public static final int mz_titlebar_ic_stopwatch = 0x7f08046b;
    public static final int mz_titlebar_ic_stopwatch_dark = 0x7f08046c;
    public static final int mz_titlebar_ic_storage = 0x7f08046d;
    public static final int mz_titlebar_ic_storage_dark = 0x7f08046e;
    public static final int mz_titlebar_ic_subscribe = 0x7f08046f;
    public static final int mz_titlebar_ic_subscribe_dark = 0x7f080470;
    public static final int mz_titlebar_ic_suspend = 0x7f080471;
    public static final int mz_titlebar_ic_suspend_dark = 0x7f080472;
    public static final int mz_titlebar_ic_tab_unfold = 0x7f080473;
    public static final int mz_titlebar_ic_tab_unfold_capstyle = 0x7f080474;
    public static final int mz_titlebar_ic_tailoring = 0x7f080475;
    public static final int mz_titlebar_ic_text = 0x7f080476;
    public static final int mz_titlebar_ic_text_dark = 0x7f080477;
    public static final int mz_titlebar_ic_theme = 0x7f080478;
    public static final int mz_titlebar_ic_theme_dark = 0x7f080479;
    public static final int mz_titlebar_ic_tool = 0x7f08047a;
    public static final int mz_titlebar_ic_tool_dark = 0x7f08047b;
    public static final int mz_titlebar_ic_toolkit = 0x7f08047c;
    public static final int mz_titlebar_ic_toolkit_dark = 0x7f08047d;
    public static final int mz_titlebar_ic_unlock = 0x7f08047e;
    public static final int mz_titlebar_ic_upload = 0x7f08047f;
    public static final int mz_titlebar_ic_video = 0x7f080480;
    public static final int mz_titlebar_ic_voice = 0x7f080481;
    public static final int mz_titlebar_ic_volume = 0x7f080482;
    public static final int mz_titlebar_ic_vpn = 0x7f080483;
    public static final int mz_titlebar_ic_vpn_dark = 0x7f080484;
    public static final int mz_titlebar_ic_welfare = 0x7f080485;
    public static final int mz_titlebar_ic_welfare_dark = 0x7f080486;
    public static final int mz_titlebar_ic_wifi = 0x7f080487;
    public static final int mz_titlebar_ic_window = 0x7f080488;
    public static final int mz_titlebar_ic_window_dark = 0x7f080489;
    public static final int mz_titlebar_ic_world = 0x7f08048a;
    public static final int mz_titlebar_ic_world_dark = 0x7f08048b;
    public static final int mz_titlebar_pic_user = 0x7f08048c;
    public static final int mz_titlebar_search_layout_ic_delete_dark = 0x7f08048d;
    public static final int mz_titlebar_search_layout_ic_delete_dark_normal = 0x7f08048e;
    public static final int mz_titlebar_search_layout_ic_delete_light = 0x7f08048f;
    public static final int mz_titlebar_search_layout_ic_delete_light_normal = 0x7f080490;
    public static final int mz_titlebar_search_layout_ic_voice_light = 0x7f080491;
    public static final int mz_titlebar_search_layout_ic_voice_light_normal = 0x7f080492;
    public static final int mz_titlebar_search_view_edittext_bg = 0x7f080493;
    public static final int mz_titlebar_search_view_edittext_bg_f10 = 0x7f080494;
    public static final int mz_titlebar_search_view_edittext_bg_immersive = 0x7f080495;
    public static final int mz_titlebar_search_view_edittext_soft_night_mode_bg = 0x7f080496;
    public static final int mz_toast_frame = 0x7f080497;
    public static final int mz_toast_frame_dark = 0x7f080498;
    public static final int mz_toast_frame_light = 0x7f080499;
    public static final int mz_toast_frame_light_state_drawable = 0x7f08049a;
    public static final int mz_topbar_background = 0x7f08049b;
    public static final int mz_topbar_dropdown_ic_arrow = 0x7f08049c;
    public static final int mz_topbar_shadow_light = 0x7f08049d;
    public static final int mz_vec_btn_checked_false_normal = 0x7f08049e;
    public static final int mz_vec_btn_checked_false_normal_color_blue = 0x7f08049f;
    public static final int mz_vec_btn_checked_false_to_true = 0x7f0804a0;
    public static final int mz_vec_btn_checked_false_to_true_color_blue = 0x7f0804a1;
    public static final int mz_vec_btn_checked_true_normal = 0x7f0804a2;
    public static final int mz_vec_btn_checked_true_normal_color_blue = 0x7f0804a3;
    public static final int mz_vec_btn_checked_true_normal_disabled = 0x7f0804a4;
    public static final int mz_vec_btn_checked_true_normal_disabled_color_blue = 0x7f0804a5;
    public static final int mz_vec_btn_checked_true_to_false = 0x7f0804a6;
    public static final int mz_vec_btn_checked_true_to_false_color_blue = 0x7f0804a7;
    public static final int mz_white_action_bar_background = 0x7f0804a8;
    public static final int navigation_empty_icon = 0x7f0804aa;
    /**
     * The step from the previous value, 0x7f0804aa, to 0x7f0804d0 is larger than any step nearby.
     * The IDs leave wide gaps where no name in this class is declared.
     */
    public static final int notice_background = 0x7f0804d0;
    public static final int notification_action_background = 0x7f0804d1;
    public static final int notification_bg = 0x7f0804d2;
    public static final int notification_bg_low = 0x7f0804d3;
    public static final int notification_bg_low_normal = 0x7f0804d4;
    public static final int notification_bg_low_pressed = 0x7f0804d5;
    public static final int notification_bg_normal = 0x7f0804d6;
    public static final int notification_bg_normal_pressed = 0x7f0804d7;
    public static final int notification_icon_background = 0x7f0804d8;
    public static final int notification_template_icon_bg = 0x7f0804d9;
    public static final int notification_template_icon_low_bg = 0x7f0804da;
    public static final int notification_tile_bg = 0x7f0804db;
    public static final int notify_panel_notification_icon_bg = 0x7f0804dc;
    public static final int open_color_pick_manifier = 0x7f0804dd;
    public static final int preference_list_divider_material = 0x7f0804e8;
    public static final int press_anim_background_4dp = 0x7f0804e9;
    public static final int reflesh_off = 0x7f0804ea;
    public static final int reflesh_on = 0x7f0804eb;
    public static final int s_thumb = 0x7f0804f1;
    public static final int scrollbar_thumb = 0x7f0804f4;
    public static final int scrollbar_track = 0x7f0804f5;
    public static final int start_window_backgound = 0x7f0804fc;
    public static final int temp_high = 0x7f080502;
    public static final int test_level_drawable = 0x7f080503;
    public static final int thumb = 0x7f080504;
    public static final int thumb_drawable = 0x7f080505;
    public static final int tooltip_frame_dark = 0x7f080508;
    public static final int tooltip_frame_light = 0x7f080509;
    /**
     * This field is static final but has no initializer, so it is not a compile-time constant. Its
     * value is assigned in the static block below. Other classes therefore read it from this class
     * at run time instead of copying the number into their own bytecode. The first read triggers
     * class initialization. The field cannot appear as a switch case label.
     */
    public static final int policy_mz_ic_empty_view_no_network;
    /**
     * Set in the same static block as the field above, and under the same rules. Its value,
     * 0x7f0804e6, falls just after that field's 0x7f0804e5. Both sit between
     * open_color_pick_manifier at 0x7f0804dd and preference_list_divider_material at 0x7f0804e8,
     * which matches where the name policy... sorts among the other names.
     */
    public static final int policysdk_ic_withdrawal_btn_bg;

    // Assigned at class init so the values are not inlined as compile-time constants
    static {
        // Java requires each blank static final to be assigned exactly once before the class
        // finishes initializing. Dropping either assignment, or adding a second one, is a compile
        // error, not a silent zero.
        policy_mz_ic_empty_view_no_network = 0x7f0804e5;
        policysdk_ic_withdrawal_btn_bg = 0x7f0804e6;
    }

    /**
     * Private and empty, so this is the only constructor and no code outside the class can create
     * an instance. Together with final, this limits the class to its static fields.
     */
    private R$drawable() {}
}
