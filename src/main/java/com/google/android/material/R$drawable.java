/*
 * Maps symbolic names to fixed int values, with one public static final field per name, inside a
 * class that cannot be instantiated. Other code reads a value by naming R$drawable and the field.
 * Each field is a compile-time constant, so its int is copied into a caller's bytecode when that
 * caller is compiled, and a caller built against an older value keeps it until it is recompiled.
 * Fields are declared in alphabetical order of name, and their values rise strictly in that same
 * order, so every value here is distinct. The values jump in places, so no code may work out one
 * value from another by arithmetic.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. It holds nothing but the static constants below, and each of those is a constant
 * expression, so their declaration order has no effect on initialization.
 */
public final class R$drawable {
    /**
     * The fields from here down to abc_vector_test form one unbroken run. 0x7f08005d through
     * 0x7f0800ab is 0x4e + 1 = 79 values for 79 fields, each exactly one above the field before
     * it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08005d;
    public static final int abc_action_bar_item_background_material = 0x7f08005e;
    public static final int abc_btn_borderless_material = 0x7f08005f;
    public static final int abc_btn_check_material = 0x7f080060;
    public static final int abc_btn_check_material_anim = 0x7f080061;
    /**
     * The numeric suffixes such as _000 and _015 are only part of the identifier. These two fields
     * differ by one, 0x7f080062 and 0x7f080063, because of their position in the sorted run and
     * not because of the digits in their names.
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
     * The run breaks here. abc_vector_test ends at 0x7f0800ab and avd_hide_password starts at
     * 0x7f0800b5, a step of 10, so an int that falls between two fields need not match any field
     * in this class.
     */
    public static final int avd_hide_password = 0x7f0800b5;
    public static final int avd_show_password = 0x7f0800b6;
    /**
     * These eight fields hold 0x7f0800c0 to 0x7f0800c7 in order. Because they are constant
     * expressions, a switch over an int can use them directly as case labels, and the compiler
     * rejects two labels with the same value.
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
     * This group of five fields runs from 0x7f0800d1 to 0x7f0800d5 and is contiguous, following a
     * step of 10 from btn_radio_on_to_off_mtrl_animation at 0x7f0800c7.
     */
    public static final int design_fab_background = 0x7f0800d1;
    public static final int design_ic_visibility = 0x7f0800d2;
    public static final int design_ic_visibility_off = 0x7f0800d3;
    public static final int design_password_eye = 0x7f0800d4;
    public static final int design_snackbar_background = 0x7f0800d5;
    /**
     * From here the values thin out. 0x7f0800eb, 0x7f0800ef, 0x7f0800f0 and 0x7f0800f8 are spaced
     * 4, 1 and 8 apart, which shows again that the values are sorted but not dense.
     */
    public static final int ic_arrow_back_black_24 = 0x7f0800eb;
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
    /**
     * The m3_ fields take 0x7f080118 through 0x7f080122 with no gap, 11 values for 11 fields.
     * Names here that repeat a word used elsewhere, such as m3_password_eye beside
     * design_password_eye, are separate fields with separate values.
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
     * material_cursor_drawable at 0x7f080124 sits two above m3_tabs_transparent_background at
     * 0x7f080122, so one value between them belongs to no field in this class.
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
    /**
     * After material_ic_menu_arrow_up_black_24dp at 0x7f08012d, this field jumps to 0x7f080181, a
     * step of 0x54 = 84.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080181;
    public static final int mtrl_checkbox_button = 0x7f080182;
    /**
     * Names that combine the same states in a different order stay distinct.
     * mtrl_checkbox_button_checked_unchecked is 0x7f080183 and
     * mtrl_checkbox_button_unchecked_checked is 0x7f08018b, so one cannot stand in for the other.
     */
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
    /**
     * The ten switch-thumb fields fill 0x7f080199 through 0x7f0801a2 without a gap.
     * _checked_pressed at 0x7f08019b and _pressed_checked at 0x7f08019e are different values
     * despite sharing words.
     */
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
     * This field makes the largest step in the class. mtrl_tabs_default_indicator is 0x7f0801a5
     * and navigation_empty_icon is 0x7f0804aa, which is 0x305 = 773 higher.
     */
    public static final int navigation_empty_icon = 0x7f0804aa;
    /**
     * The twelve fields from notification_action_background through
     * notify_panel_notification_icon_bg are contiguous, running from 0x7f0804d1 to 0x7f0804dc.
     * notify_ sorts after every notification_ name because i comes before y, which keeps the
     * values ascending.
     */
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
    /**
     * The value rises again here by 0x27 = 39, from 0x7f0804dc to 0x7f080503.
     */
    public static final int test_level_drawable = 0x7f080503;
    /**
     * tooltip_frame_light at 0x7f080509 is the largest value in the class. It is still below
     * 0x80000000, so every field is a positive int.
     */
    public static final int tooltip_frame_dark = 0x7f080508;
    public static final int tooltip_frame_light = 0x7f080509;

    /**
     * Declaring this constructor stops the compiler from generating a public default one. Nothing
     * in the class calls it, so no instance of the class is ever created from this code.
     */
    private R$drawable() {
    }
}
