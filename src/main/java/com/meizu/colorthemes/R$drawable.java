/*
 * Holds a flat table of int constants, one per name, whose values follow the Android resource id
 * layout: the high byte is the package id 0x7f, the next byte is the type id, and the low 16 bits
 * are an entry index. Every value in this class has the type byte 0x08. No method reads or changes
 * the table; callers only read the static fields. All but one field are compile-time constants
 * that Java copies into the reading code. The remaining field is set in the static block at the
 * end, so readers load it from this class at run time. Values strictly rise down the listing, so
 * no two fields share a value, though the entry index skips numbers in places.
 */
package com.meizu.colorthemes;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and its members are reached only as static fields, for example R$drawable.line.
 * The dollar sign is an ordinary Java identifier character here and is part of the class name
 * itself, which matches the file name as a public top-level class requires.
 */
public final class R$drawable {

    /**
     * Kept private and empty so that no instance can be made from outside. Nothing in the class
     * calls it, and the class has no instance state for it to set up.
     */
    private R$drawable() {}

    /**
     * Worked decode of the layout: 0x7f08005d splits into package 0x7f, type 0x08 and entry 0x005d
     * = 93. In decimal the whole int is 0x7f080000 (2131230720) plus 93, which gives 2131230813.
     * The high byte is below 0x80, so the sign bit is clear and every value here is a positive
     * int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08005d;

    /**
     * Neighbouring fields in a run differ only in the low 16 bits, here 0x5e = 94 against 93
     * above. Editing a digit in the upper half would move a value out of the 0x7f08 block that
     * every other field shares.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08005e;

    public static final int abc_btn_borderless_material = 0x7f08005f;

    public static final int abc_btn_check_material = 0x7f080060;

    public static final int abc_btn_check_material_anim = 0x7f080061;

    /**
     * The numeric tails 000 and 015 in this name and the next have no link to the ids, which are
     * simply 0x62 = 98 and 0x63 = 99. The entry index comes from the field's place in the
     * sequence, not from its name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080062;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080063;

    public static final int abc_btn_colored_material = 0x7f080064;

    public static final int abc_btn_default_mtrl_shape = 0x7f080065;

    public static final int abc_btn_radio_material = 0x7f080066;

    public static final int abc_btn_radio_material_anim = 0x7f080067;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080068;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080069;

    /**
     * In the same way, the tails 00001 and 00012 do not show up in the values 0x6a = 106 and 0x6b
     * = 107. The two fields sit one entry apart, like every pair in this unbroken run.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08006a;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08006b;

    public static final int abc_cab_background_internal_bg = 0x7f08006c;

    public static final int abc_cab_background_top_material = 0x7f08006d;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08006e;

    public static final int abc_control_background_material = 0x7f08006f;

    public static final int abc_dialog_material_background = 0x7f080070;

    /**
     * The value is a constant expression, so Java inlines 0x7f080071 into any class that reads it.
     * If the number here changed, those classes would keep the old number until they were
     * recompiled.
     */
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

    /**
     * The suffixes _dark and _light on this field and the next take the consecutive ids 0x7f08007f
     * and 0x7f080080. Here the low byte rolls from 0x7f to 0x80 and carries into the next hex
     * digit, with no gap in the entry index.
     */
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

    /**
     * Because these fields are constant variables, each can serve as a case label in a switch over
     * an int. That works only while the values stay distinct, and the strictly rising order
     * guarantees this for every field in the class.
     */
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

    /**
     * Entry 0xab = 171 closes the unbroken run of names that begin with abc_. That run covers
     * entries 93 through 171, which is 171 − 93 + 1 = 79 values for the 79 fields from
     * abc_ab_share_pack_mtrl_alpha down to here, with no entry skipped.
     */
    public static final int abc_vector_test = 0x7f0800ab;

    /**
     * The next field after this one uses entry 0xad. The run continues without a break until the
     * field below it, where the numbering jumps.
     */
    public static final int action_bar_capsure_tab_view_background = 0x7f0800ac;

    public static final int action_bar_capsure_tab_view_background_for_anim = 0x7f0800ad;

    public static final int action_menu_split_background_8dp = 0x7f0800ae;

    /**
     * Here the numbering skips one entry: action_bar_item above ends at 0xae and this field takes
     * 0xb0. No field in this class holds 0x7f0800af.
     */
    public static final int ai_loading_icon = 0x7f0800b0;

    public static final int ai_loading_icon_colorful = 0x7f0800b1;

    /**
     * Three entries, 0xb2 through 0xb4, are skipped between ai_loading_icon_colorful (0xb1) and
     * this field (0xb5).
     */
    public static final int avd_hide_password = 0x7f0800b5;

    public static final int avd_show_password = 0x7f0800b6;

    /**
     * The pair back_home_off and back_home_on take 0xb8 and 0xb9. No field holds 0xb7 between
     * avd_show_password (0xb6) and this one.
     */
    public static final int back_home_off = 0x7f0800b8;

    public static final int back_home_on = 0x7f0800b9;

    /**
     * Six entries, 0xba through 0xbf, are skipped before this field, which takes 0xc0 = 192.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800c0;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c1;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c2;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c3;

    public static final int btn_radio_off_mtrl = 0x7f0800c4;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c5;

    public static final int btn_radio_on_mtrl = 0x7f0800c6;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c7;

    /**
     * Entry 0xc8 is skipped between btn_radio_on_to_off_mtrl_animation (0xc7) and this field
     * (0xc9).
     */
    public static final int circle_blue_shape = 0x7f0800c9;

    public static final int circle_white_shape = 0x7f0800ca;

    public static final int color_adjust_view_bkg = 0x7f0800cb;

    public static final int color_adjust_view_left_space_bkg = 0x7f0800cc;

    public static final int color_adjust_view_right_space_bkg = 0x7f0800cd;

    /**
     * Three entries, 0xce through 0xd0, are skipped after color_adjust_view_right_space_bkg
     * (0xcd), so this field starts the design_ names at 0xd1.
     */
    public static final int design_fab_background = 0x7f0800d1;

    public static final int design_ic_visibility = 0x7f0800d2;

    public static final int design_ic_visibility_off = 0x7f0800d3;

    public static final int design_password_eye = 0x7f0800d4;

    public static final int design_snackbar_background = 0x7f0800d5;

    /**
     * Five entries, 0xd6 through 0xda, are skipped after design_snackbar_background (0xd5) before
     * this field at 0xdb.
     */
    public static final int fa_checkbox_btn_off_to_on = 0x7f0800db;

    public static final int fa_checkbox_btn_off_to_on_mini = 0x7f0800dc;

    public static final int fastscroller_letterbar_dark_press = 0x7f0800dd;

    public static final int fastscroller_letterbar_dark_unpress = 0x7f0800de;

    public static final int fastscroller_letterbar_lightblack = 0x7f0800df;

    public static final int fastscroller_letterbar_lightwhite = 0x7f0800e0;

    public static final int fastscroller_letterbar_white = 0x7f0800e1;

    public static final int fastscrollletter_listview_scrollbar_style = 0x7f0800e2;

    /**
     * Eight entries, 0xe3 through 0xea, are skipped between
     * fastscrollletter_listview_scrollbar_style (0xe2) and this field (0xeb).
     */
    public static final int ic_arrow_back_black_24 = 0x7f0800eb;

    public static final int ic_arrow_down_24dp = 0x7f0800ec;

    /**
     * Entries 0xed and 0xee are skipped, so this field takes 0xef while the one above holds 0xec.
     */
    public static final int ic_clear_black_24 = 0x7f0800ef;

    public static final int ic_clock_black_24dp = 0x7f0800f0;

    /**
     * Seven entries, 0xf1 through 0xf7, are skipped after ic_clock_black_24dp (0xf0).
     */
    public static final int ic_keyboard_black_24dp = 0x7f0800f8;

    public static final int ic_m3_chip_check = 0x7f0800f9;

    public static final int ic_m3_chip_checked_circle = 0x7f0800fa;

    public static final int ic_m3_chip_close = 0x7f0800fb;

    /**
     * Entries 0xfc and 0xfd are skipped after ic_m3_chip_close (0xfb). The next field then carries
     * the index from 0xff to 0x100, which is 255 to 256.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0800fe;

    public static final int ic_mtrl_chip_checked_black = 0x7f0800ff;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080100;

    public static final int ic_mtrl_chip_close_circle = 0x7f080101;

    /**
     * Six entries, 0x102 through 0x107, are skipped after ic_mtrl_chip_close_circle (0x101), so
     * this field takes 0x108 = 264.
     */
    public static final int ic_search_black_24 = 0x7f080108;

    /**
     * Entries 0x109 and 0x10a are skipped before this field at 0x10b.
     */
    public static final int immersive_item_bkg_alone = 0x7f08010b;

    public static final int immersive_item_bkg_foot = 0x7f08010c;

    public static final int immersive_item_bkg_foot_related_setting = 0x7f08010d;

    public static final int immersive_item_bkg_head = 0x7f08010e;

    public static final int immersive_item_bkg_head_related_setting = 0x7f08010f;

    public static final int immersive_item_bkg_middle = 0x7f080110;

    public static final int immersive_item_bkg_middle_related_setting = 0x7f080111;

    /**
     * The name is spelled with three m's and is kept as it stands. Sorted by characters it falls
     * after the immersive_ names, because 'e' comes before 'm' at the fourth letter, and its id
     * 0x112 follows 0x111 accordingly.
     */
    public static final int immmersive_item_bkg_title = 0x7f080112;

    /**
     * Entries 0x113 and 0x114 are skipped before this field at 0x115.
     */
    public static final int line = 0x7f080115;

    public static final int line_drawable = 0x7f080116;

    /**
     * Entry 0x117 is skipped between line_drawable (0x116) and this field (0x118).
     */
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

    /**
     * Entry 0x123 is skipped after m3_tabs_transparent_background (0x122).
     */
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

    /**
     * Readers compare these ids with ==. Since each value is a distinct int, an equality test
     * against this field matches only 0x7f080138 and no other field of the class.
     */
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

    /**
     * Entry 0x15b is skipped between mc_install_progress_bg_normal (0x15a) and this field (0x15c).
     */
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

    /**
     * Entry 0x180 is skipped after mc_viewpager_cover (0x17f), and the mtrl_ names begin here at
     * 0x181.
     */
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
     * In decimal this value is 2131230720 + 0x1a6 (422) = 2131231142, still far below
     * Integer.MAX_VALUE (2147483647). Arithmetic that adds small offsets to these ids cannot
     * overflow an int.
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

    /**
     * Five entries, 0x1af through 0x1b3, are skipped between mz_activated_background (0x1ae) and
     * this field (0x1b4).
     */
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

    /**
     * Entry 0x1e6 is skipped, so this field takes 0x1e7 while the one above holds 0x1e5.
     */
    public static final int mz_btn_check_multiple_state_layer_drawable = 0x7f0801e7;

    public static final int mz_btn_check_single = 0x7f0801e8;

    public static final int mz_btn_check_single_color_blue = 0x7f0801e9;

    public static final int mz_btn_check_two_state = 0x7f0801ea;

    public static final int mz_btn_copy_divider = 0x7f0801eb;

    public static final int mz_btn_copy_left = 0x7f0801ec;

    /**
     * The _normal and _pressed variants under mz_btn_copy_left take the consecutive ids 0x1ed and
     * 0x1ee, right after the plain mz_btn_copy_left at 0x1ec. The same three-step pattern repeats
     * for the middle and right names below.
     */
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

    /**
     * Entries 0x22c and 0x22d are skipped after mz_checkbox_counter_pressed_color_blue (0x22b).
     */
    public static final int mz_complete_toast_bg = 0x7f08022e;

    public static final int mz_contact_list_picture = 0x7f080231;

    public static final int mz_contact_list_picture_box = 0x7f080232;

    public static final int mz_contact_list_picture_pressed = 0x7f080233;

    /**
     * Entry 0x234 is skipped between mz_contact_list_picture_pressed (0x233) and this field
     * (0x235).
     */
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

    /**
     * Seven entries, 0x245 through 0x24b, are skipped after
     * mz_dialog_button_panel_background_corner (0x244).
     */
    public static final int mz_drawer_shadow_light = 0x7f08024c;

    public static final int mz_edit_text_background_color_blue = 0x7f08024d;

    public static final int mz_edit_text_background_dialog_blue = 0x7f08024e;

    public static final int mz_edit_text_background_error_frame = 0x7f08024f;

    public static final int mz_edit_text_background_error_frame_soft_dark = 0x7f080250;

    public static final int mz_edit_text_background_gray_frame = 0x7f080251;

    public static final int mz_edit_text_background_gray_frame_soft_dark = 0x7f080252;

    /**
     * Entry 0x253 is skipped between mz_edit_text_background_gray_frame_soft_dark (0x252) and this
     * field (0x254).
     */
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

    /**
     * Entry 0x271 is skipped after mz_ic_actionbar_highlight (0x270).
     */
    public static final int mz_ic_content_toast_warning = 0x7f080272;

    /**
     * Sixteen entries, 0x273 through 0x282, are skipped between mz_ic_content_toast_warning
     * (0x272) and this field (0x283 = 643).
     */
    public static final int mz_ic_list_more = 0x7f080283;

    public static final int mz_ic_list_more_borderless = 0x7f080284;

    public static final int mz_ic_list_more_borderless_normal = 0x7f080285;

    public static final int mz_ic_list_more_borderless_pressed = 0x7f080286;

    public static final int mz_ic_list_more_down = 0x7f080287;

    public static final int mz_ic_list_more_normal = 0x7f080288;

    /**
     * Eleven entries, 0x289 through 0x293, are skipped after mz_ic_list_more_normal (0x288).
     */
    public static final int mz_ic_list_preference_normal = 0x7f080294;

    /**
     * Twelve entries, 0x295 through 0x2a0, are skipped before this field at 0x2a1.
     */
    public static final int mz_ic_popup_caution = 0x7f0802a1;

    /**
     * Seven entries, 0x2a2 through 0x2a8, are skipped before this field at 0x2a9.
     */
    public static final int mz_ic_sb_more = 0x7f0802a9;

    public static final int mz_ic_sb_more_light = 0x7f0802aa;

    /**
     * Entries 0x2ab and 0x2ac are skipped after mz_ic_sb_more_light (0x2aa).
     */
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

    /**
     * Entries 0x2bb and 0x2bc are skipped between mz_list_category_1_right_triangle (0x2ba) and
     * this field (0x2bd).
     */
    public static final int mz_list_divider_dark = 0x7f0802bd;

    public static final int mz_list_divider_light = 0x7f0802be;

    public static final int mz_list_group_divider_light = 0x7f0802bf;

    public static final int mz_list_header_title_indicator = 0x7f0802c0;

    public static final int mz_list_history_background = 0x7f0802c1;

    /**
     * Three entries, 0x2c2 through 0x2c4, are skipped after mz_list_history_background (0x2c1).
     */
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

    /**
     * Entry 0x2d6 is skipped, so the mz_permission_ names start at 0x2d7. They then run unbroken
     * through 0x2e2, giving twelve fields for twelve entries.
     */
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

    /**
     * Entries 0x2ec and 0x2ed are skipped after mz_popup_list_divider_dark (0x2eb).
     */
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

    /**
     * Entry 0x2fa is skipped between mz_progress_horizontal_stop_notification (0x2f9) and this
     * field (0x2fb).
     */
    public static final int mz_progress_large = 0x7f0802fb;

    public static final int mz_progress_medium = 0x7f0802fc;

    public static final int mz_progress_primary_color_blue = 0x7f0802fd;

    public static final int mz_progress_primary_notification = 0x7f0802fe;

    public static final int mz_progress_small = 0x7f0802ff;

    /**
     * Here the low byte wraps from 0xff to 0x00: mz_progress_small holds 0x2ff and this field
     * holds 0x300. That is 767 followed by 768, with no entry skipped.
     */
    public static final int mz_progress_stop = 0x7f080300;

    public static final int mz_progress_stop_notification = 0x7f080301;

    /**
     * Fifteen entries, 0x302 through 0x310, are skipped between mz_progress_stop_notification
     * (0x301) and this field (0x311).
     */
    public static final int mz_progressloading_success_color_blue = 0x7f080311;

    /**
     * Entries 0x312 and 0x313 are skipped after mz_progressloading_success_color_blue.
     */
    public static final int mz_recyclerview_item_activated = 0x7f080314;

    public static final int mz_recyclerview_item_divider = 0x7f080315;

    public static final int mz_recyclerview_pull_hold_icon = 0x7f080316;

    public static final int mz_recyclerview_selector = 0x7f080317;

    public static final int mz_recyclerview_selector_activated = 0x7f080318;

    public static final int mz_recyclerview_selector_dark = 0x7f080319;

    public static final int mz_recyclerview_selector_f10 = 0x7f08031a;

    public static final int mz_recyclerview_selector_pressed = 0x7f08031b;

    /**
     * Entry 0x31c is skipped after mz_recyclerview_selector_pressed (0x31b).
     */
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

    /**
     * Entry 0x342 is skipped between mz_search_view_edittext_bg_soft_press (0x341) and this field
     * (0x343).
     */
    public static final int mz_seekbar_background = 0x7f080343;

    public static final int mz_seekbar_background_disable = 0x7f080344;

    public static final int mz_seekbar_background_enable = 0x7f080345;

    public static final int mz_seekbar_progress = 0x7f080346;

    public static final int mz_seekbar_progress_spot_drawable = 0x7f080347;

    public static final int mz_seekbar_rectangle_progress = 0x7f080348;

    public static final int mz_seekbar_thumb = 0x7f080349;

    public static final int mz_seekbar_thumb_aura_bg = 0x7f08034a;

    public static final int mz_selected_page_indicator = 0x7f08034b;

    public static final int mz_selection_button_background_color_blue = 0x7f08034c;

    public static final int mz_sidebar_pic_user = 0x7f08034d;

    /**
     * Entry 0x34e is skipped after mz_sidebar_pic_user (0x34d).
     */
    public static final int mz_slider_btn_hover_color_blue = 0x7f08034f;

    public static final int mz_slidingmenu_item_activated_bg = 0x7f080350;

    public static final int mz_smartbar_background = 0x7f080351;

    public static final int mz_smartbar_background_dark = 0x7f080352;

    /**
     * Entry 0x353 is skipped after mz_smartbar_background_dark (0x352).
     */
    public static final int mz_spinner_background_light = 0x7f080354;

    public static final int mz_spinner_large = 0x7f080355;

    public static final int mz_spinner_medium = 0x7f080356;

    public static final int mz_spinner_normal_light = 0x7f080357;

    public static final int mz_spinner_pressed_light = 0x7f080358;

    public static final int mz_spinner_small = 0x7f080359;

    /**
     * Seventy-four entries, 0x35a through 0x3a3, are skipped between mz_spinner_small (0x359 =
     * 857) and this field (0x3a4 = 932). That is 932 − 857 − 1 = 74.
     */
    public static final int mz_step_seekbar_thumb = 0x7f0803a4;

    /**
     * Entry 0x3a5 is skipped after mz_step_seekbar_thumb (0x3a4).
     */
    public static final int mz_tab_ic_back_dark = 0x7f0803a6;

    public static final int mz_tab_ic_back_light = 0x7f0803a7;

    /**
     * Three entries, 0x3a8 through 0x3aa, are skipped after mz_tab_ic_back_light (0x3a7).
     */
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

    /**
     * Unlike every other field, this one has no initializer, so it is a blank final that the
     * static block at the end must assign exactly once. Its value is therefore not a constant
     * expression and is not copied into reading code. Readers load it from this class at run time,
     * which first triggers initialization of R$drawable, and it cannot be used as a switch case
     * label.
     */
    public static final int mz_titlebar_background_bottom_translucent_polestar;

    /**
     * The field above takes 0x3c0 in the static block, which keeps the order intact:
     * mz_titlebar_background_bottom_divide_white holds 0x3bf, the field above 0x3c0, and this one
     * 0x3c1.
     */
    public static final int mz_titlebar_background_bottom_white = 0x7f0803c1;

    public static final int mz_titlebar_background_bottom_white_polestar = 0x7f0803c2;

    /**
     * Seven entries, 0x3c3 through 0x3c9, are skipped after
     * mz_titlebar_background_bottom_white_polestar (0x3c2).
     */
    public static final int mz_titlebar_ic_back_dark = 0x7f0803ca;

    public static final int mz_titlebar_ic_back_dark_normal = 0x7f0803cb;

    public static final int mz_titlebar_ic_back_light = 0x7f0803cc;

    public static final int mz_titlebar_ic_back_light_polestar = 0x7f0803cd;

    public static final int mz_titlebar_ic_back_state_drawable = 0x7f0803ce;

    /**
     * Ninety-one entries, 0x3cf through 0x429, are skipped between
     * mz_titlebar_ic_back_state_drawable (0x3ce = 974) and this field (0x42a = 1066). That is the
     * widest jump in the class: 1066 − 974 − 1 = 91.
     */
    public static final int mz_titlebar_ic_more = 0x7f08042a;

    public static final int mz_titlebar_ic_more_light = 0x7f08042b;

    /**
     * Seventy-one entries, 0x42c through 0x472, are skipped between mz_titlebar_ic_more_light
     * (0x42b = 1067) and this field (0x473 = 1139).
     */
    public static final int mz_titlebar_ic_tab_unfold = 0x7f080473;

    public static final int mz_titlebar_ic_tab_unfold_capstyle = 0x7f080474;

    /**
     * Twenty-four entries, 0x475 through 0x48c, are skipped after
     * mz_titlebar_ic_tab_unfold_capstyle (0x474 = 1140). This field takes 0x48d = 1165.
     */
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

    /**
     * Entry 0x49b is skipped after mz_toast_frame_light_state_drawable (0x49a).
     */
    public static final int mz_topbar_dropdown_ic_arrow = 0x7f08049c;

    /**
     * Entry 0x49d is skipped between mz_topbar_dropdown_ic_arrow (0x49c) and this field (0x49e).
     */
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

    /**
     * Entry 0x4a9 is skipped after mz_white_action_bar_background (0x4a8).
     */
    public static final int navigation_empty_icon = 0x7f0804aa;

    /**
     * Thirty-seven entries, 0x4ab through 0x4cf, are skipped between navigation_empty_icon (0x4aa
     * = 1194) and this field (0x4d0 = 1232).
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

    /**
     * Ten entries, 0x4de through 0x4e7, are skipped after open_color_pick_manifier (0x4dd).
     */
    public static final int preference_list_divider_material = 0x7f0804e8;

    public static final int press_anim_background_4dp = 0x7f0804e9;

    public static final int reflesh_off = 0x7f0804ea;

    public static final int reflesh_on = 0x7f0804eb;

    /**
     * Five entries, 0x4ec through 0x4f0, are skipped after reflesh_on (0x4eb).
     */
    public static final int s_thumb = 0x7f0804f1;

    /**
     * Entries 0x4f2 and 0x4f3 are skipped between s_thumb (0x4f1) and this field (0x4f4).
     */
    public static final int scrollbar_thumb = 0x7f0804f4;

    public static final int scrollbar_track = 0x7f0804f5;

    /**
     * Eight entries, 0x4f6 through 0x4fd, are skipped after scrollbar_track (0x4f5).
     */
    public static final int surrounded_shader_glow_inner_drawable = 0x7f0804fe;

    public static final int surrounded_shader_glow_outer_drawable = 0x7f0804ff;

    /**
     * Entries 0x500 and 0x501 are skipped after surrounded_shader_glow_outer_drawable (0x4ff). The
     * index crosses from 0x4ff to 0x500 along the way.
     */
    public static final int temp_high = 0x7f080502;

    public static final int test_level_drawable = 0x7f080503;

    public static final int thumb = 0x7f080504;

    public static final int thumb_drawable = 0x7f080505;

    /**
     * Entries 0x506 and 0x507 are skipped after thumb_drawable (0x505).
     */
    public static final int tooltip_frame_dark = 0x7f080508;

    public static final int tooltip_frame_light = 0x7f080509;

    /**
     * This holds the largest value in the class: entry 0x50b = 1291, or 2131232011 as a whole int.
     * Entry 0x50a is skipped just before it. Across the class, entries span 93 to 1291 inside the
     * single 0x7f08 block.
     */
    public static final int top_shadow_mask = 0x7f08050b;

    static {
        // This is the only statement in the static initializer, and it runs once when the class is
        // initialized. Java's definite-assignment rules would reject the class if this line were
        // removed or a second assignment to the same field were added. The value is entry 0x3c0 =
        // 960, which fits the ascending order between its neighbours.
        mz_titlebar_background_bottom_translucent_polestar = 0x7f0803c0;
    }

}
