package com.meizu.common;

/**
 * The vendor widgets' resources. The drawable table keeps its given numbers; the other types name
 * only what the code reads (LabelLayout's and ImmersiveListItemDrawable's attributes and default
 * margins), numbered in res/values/public.xml.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        /**
         * Worked example of the platform's ID layout: 2131230813 is 0x7F08005D, where 0x7F is the
         * package byte, 0x08 the type byte and 0x005D the entry index. Every constant in this class
         * carries 0x7F08 in its top two bytes, so the type byte is the same for all of them. The last
         * one is 2131232009, or 0x7F080509.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230813;
        /**
         * The fields are compile-time constants, so the Java compiler copies each value into the
         * calling class, and reading one never triggers initialization of this class. If a value here
         * changes, every caller must be recompiled, or it keeps using the old number.
         */
        public static final int abc_action_bar_item_background_material = 2131230814;
        public static final int abc_btn_borderless_material = 2131230815;
        public static final int abc_btn_check_material = 2131230816;
        public static final int abc_btn_check_material_anim = 2131230817;
        /**
         * The trailing digits are part of the resource name and are used exactly as written. They are
         * not offsets: this entry and the next differ by one ID, not by the 15 the names might
         * suggest.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230818;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230819;
        public static final int abc_btn_colored_material = 2131230820;
        public static final int abc_btn_default_mtrl_shape = 2131230821;
        public static final int abc_btn_radio_material = 2131230822;
        public static final int abc_btn_radio_material_anim = 2131230823;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230824;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230825;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230826;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230827;
        public static final int abc_cab_background_internal_bg = 2131230828;
        public static final int abc_cab_background_top_material = 2131230829;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230830;
        public static final int abc_control_background_material = 2131230831;
        public static final int abc_dialog_material_background = 2131230832;
        public static final int abc_edit_text_material = 2131230833;
        public static final int abc_ic_ab_back_material = 2131230834;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230835;
        public static final int abc_ic_clear_material = 2131230836;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230837;
        public static final int abc_ic_go_search_api_material = 2131230838;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230839;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230840;
        public static final int abc_ic_menu_overflow_material = 2131230841;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230842;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230843;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230844;
        public static final int abc_ic_search_api_material = 2131230845;
        public static final int abc_ic_voice_search_api_material = 2131230846;
        public static final int abc_item_background_holo_dark = 2131230847;
        public static final int abc_item_background_holo_light = 2131230848;
        public static final int abc_list_divider_material = 2131230849;
        public static final int abc_list_divider_mtrl_alpha = 2131230850;
        public static final int abc_list_focused_holo = 2131230851;
        public static final int abc_list_longpressed_holo = 2131230852;
        public static final int abc_list_pressed_holo_dark = 2131230853;
        public static final int abc_list_pressed_holo_light = 2131230854;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230855;
        public static final int abc_list_selector_background_transition_holo_light = 2131230856;
        public static final int abc_list_selector_disabled_holo_dark = 2131230857;
        public static final int abc_list_selector_disabled_holo_light = 2131230858;
        public static final int abc_list_selector_holo_dark = 2131230859;
        public static final int abc_list_selector_holo_light = 2131230860;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230861;
        public static final int abc_popup_background_mtrl_mult = 2131230862;
        public static final int abc_ratingbar_indicator_material = 2131230863;
        public static final int abc_ratingbar_material = 2131230864;
        public static final int abc_ratingbar_small_material = 2131230865;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230866;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230867;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230868;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230869;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230870;
        public static final int abc_seekbar_thumb_material = 2131230871;
        public static final int abc_seekbar_tick_mark_material = 2131230872;
        public static final int abc_seekbar_track_material = 2131230873;
        public static final int abc_spinner_mtrl_am_alpha = 2131230874;
        public static final int abc_spinner_textfield_background_material = 2131230875;
        public static final int abc_star_black_48dp = 2131230876;
        public static final int abc_star_half_black_48dp = 2131230877;
        public static final int abc_switch_thumb_material = 2131230878;
        public static final int abc_switch_track_mtrl_alpha = 2131230879;
        public static final int abc_tab_indicator_material = 2131230880;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230881;
        public static final int abc_text_cursor_material = 2131230882;
        public static final int abc_text_select_handle_left_mtrl = 2131230883;
        public static final int abc_text_select_handle_middle_mtrl = 2131230884;
        public static final int abc_text_select_handle_right_mtrl = 2131230885;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230886;
        public static final int abc_textfield_default_mtrl_alpha = 2131230887;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230888;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230889;
        public static final int abc_textfield_search_material = 2131230890;
        public static final int abc_vector_test = 2131230891;
        /**
         * The IDs jump from 2131230891 to 2131230896, so 2131230892 through 2131230895 match no name
         * in this class. Never find a neighbouring drawable by adding to or subtracting from a listed
         * ID. Always refer to it by its field.
         */
        public static final int ai_loading_icon = 2131230896;
        public static final int ai_loading_icon_colorful = 2131230897;
        public static final int avd_hide_password = 2131230901;
        public static final int avd_show_password = 2131230902;
        public static final int back_home_off = 2131230904;
        public static final int back_home_on = 2131230905;
        /**
         * Another gap: 2131230906 through 2131230911 have no field here, even though the names on
         * either side look alphabetically close.
         */
        public static final int btn_checkbox_checked_mtrl = 2131230912;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230913;
        public static final int btn_checkbox_unchecked_mtrl = 2131230914;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230915;
        public static final int btn_radio_off_mtrl = 2131230916;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131230917;
        public static final int btn_radio_on_mtrl = 2131230918;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131230919;
        public static final int circle_blue_shape = 2131230921;
        public static final int circle_white_shape = 2131230922;
        public static final int design_fab_background = 2131230929;
        public static final int design_ic_visibility = 2131230930;
        public static final int design_ic_visibility_off = 2131230931;
        public static final int design_password_eye = 2131230932;
        public static final int design_snackbar_background = 2131230933;
        public static final int fa_checkbox_btn_off_to_on = 2131230939;
        public static final int fa_checkbox_btn_off_to_on_mini = 2131230940;
        public static final int fastscroller_letterbar_dark_press = 2131230941;
        public static final int fastscroller_letterbar_dark_unpress = 2131230942;
        public static final int fastscroller_letterbar_lightblack = 2131230943;
        public static final int fastscroller_letterbar_lightwhite = 2131230944;
        public static final int fastscroller_letterbar_white = 2131230945;
        public static final int fastscrollletter_listview_scrollbar_style = 2131230946;
        public static final int ic_arrow_back_black_24 = 2131230955;
        public static final int ic_arrow_down_24dp = 2131230956;
        public static final int ic_clear_black_24 = 2131230959;
        public static final int ic_clock_black_24dp = 2131230960;
        public static final int ic_keyboard_black_24dp = 2131230968;
        public static final int ic_m3_chip_check = 2131230969;
        public static final int ic_m3_chip_checked_circle = 2131230970;
        public static final int ic_m3_chip_close = 2131230971;
        public static final int ic_mtrl_checked_circle = 2131230974;
        public static final int ic_mtrl_chip_checked_black = 2131230975;
        public static final int ic_mtrl_chip_checked_circle = 2131230976;
        public static final int ic_mtrl_chip_close_circle = 2131230977;
        public static final int ic_search_black_24 = 2131230984;
        public static final int immersive_item_bkg_alone = 2131230987;
        public static final int immersive_item_bkg_foot = 2131230988;
        public static final int immersive_item_bkg_foot_related_setting = 2131230989;
        public static final int immersive_item_bkg_head = 2131230990;
        public static final int immersive_item_bkg_head_related_setting = 2131230991;
        public static final int immersive_item_bkg_middle = 2131230992;
        public static final int immersive_item_bkg_middle_related_setting = 2131230993;
        public static final int immmersive_item_bkg_title = 2131230994;
        public static final int line = 2131230997;
        public static final int line_drawable = 2131230998;
        public static final int m3_appbar_background = 2131231000;
        public static final int m3_avd_hide_password = 2131231001;
        public static final int m3_avd_show_password = 2131231002;
        public static final int m3_password_eye = 2131231003;
        public static final int m3_popupmenu_background_overlay = 2131231004;
        public static final int m3_radiobutton_ripple = 2131231005;
        public static final int m3_selection_control_ripple = 2131231006;
        public static final int m3_tabs_background = 2131231007;
        public static final int m3_tabs_line_indicator = 2131231008;
        public static final int m3_tabs_rounded_line_indicator = 2131231009;
        public static final int m3_tabs_transparent_background = 2131231010;
        public static final int material_cursor_drawable = 2131231012;
        public static final int material_ic_calendar_black_24dp = 2131231013;
        public static final int material_ic_clear_black_24dp = 2131231014;
        public static final int material_ic_edit_black_24dp = 2131231015;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231016;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231017;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231018;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231019;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131231020;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131231021;
        public static final int mc_action_menu_borderless_background = 2131231022;
        public static final int mc_action_menu_view_background = 2131231023;
        public static final int mc_action_menu_view_background_normal = 2131231024;
        public static final int mc_action_menu_view_background_pressed = 2131231025;
        public static final int mc_badge_view = 2131231026;
        public static final int mc_btn_corner_disable_pressed = 2131231027;
        public static final int mc_btn_list_default_alpha_normal = 2131231028;
        public static final int mc_btn_list_default_alpha_pressed = 2131231029;
        public static final int mc_btn_list_default_normal = 2131231030;
        public static final int mc_btn_list_default_pressed = 2131231031;
        public static final int mc_button_normal = 2131231032;
        public static final int mc_cir_pro_btn_background = 2131231033;
        public static final int mc_collectingview_red_heart = 2131231034;
        public static final int mc_collectingview_white_heart = 2131231035;
        public static final int mc_common_thumb_praise = 2131231036;
        public static final int mc_common_thumb_unpraise = 2131231037;
        public static final int mc_contact_list_call = 2131231038;
        public static final int mc_contact_list_picture = 2131231039;
        public static final int mc_contact_list_picture_box = 2131231040;
        public static final int mc_contact_list_picture_call_pressed = 2131231041;
        public static final int mc_contact_list_picture_cover = 2131231042;
        public static final int mc_contact_list_picture_default = 2131231043;
        public static final int mc_contact_list_picture_pressed = 2131231044;
        public static final int mc_contact_list_picture_shadow = 2131231045;
        public static final int mc_contact_small_picture = 2131231046;
        public static final int mc_content_toast_bg_error = 2131231047;
        public static final int mc_content_toast_bg_normal = 2131231048;
        public static final int mc_custom_date_picker_dialog_divider = 2131231049;
        public static final int mc_custombutton_corner_pressed_color_background = 2131231050;
        public static final int mc_default_word_point = 2131231051;
        public static final int mc_edit_password_switch_background = 2131231052;
        public static final int mc_expandable_preference_rotate_icon = 2131231053;
        public static final int mc_gesture_slider = 2131231054;
        public static final int mc_gradient_layout_circle_shadow = 2131231055;
        public static final int mc_gradient_layout_shadow = 2131231056;
        public static final int mc_header_icon_input_clear = 2131231057;
        public static final int mc_ic_in_call_touch_answer = 2131231058;
        public static final int mc_ic_in_call_touch_decline = 2131231059;
        public static final int mc_ic_letter_search_bg = 2131231060;
        public static final int mc_ic_letter_search_point = 2131231061;
        public static final int mc_ic_password_invisible = 2131231062;
        public static final int mc_ic_password_invisible_dark = 2131231063;
        public static final int mc_ic_password_visible = 2131231064;
        public static final int mc_ic_password_visible_dark = 2131231065;
        public static final int mc_install_progress_bg_normal = 2131231066;
        public static final int mc_list_category_contact_partition_header_background = 2131231068;
        public static final int mc_loading_alert = 2131231069;
        public static final int mc_password_visible_selector = 2131231070;
        public static final int mc_pinned_header_background = 2131231071;
        public static final int mc_praiseview_thumb_praise = 2131231072;
        public static final int mc_praiseview_thumb_unpraise = 2131231073;
        public static final int mc_ratingbar_big_full_light = 2131231074;
        public static final int mc_ratingbar_small_full_light = 2131231075;
        public static final int mc_rect_button_normal = 2131231076;
        public static final int mc_round_button_normal = 2131231077;
        public static final int mc_scrubber_track_shadow_vertical = 2131231078;
        public static final int mc_scrubber_track_vertical = 2131231079;
        public static final int mc_slide_shadow_r = 2131231080;
        public static final int mc_slidingmenu_shadow = 2131231081;
        public static final int mc_spinner_normal = 2131231082;
        public static final int mc_switch_anim_track = 2131231083;
        public static final int mc_switch_anim_track_dark = 2131231084;
        public static final int mc_switch_anim_track_sys_nightmode = 2131231085;
        public static final int mc_switch_track_dark_disable = 2131231086;
        public static final int mc_switch_track_dark_normal = 2131231087;
        public static final int mc_switch_track_disable = 2131231088;
        public static final int mc_switch_track_normal = 2131231089;
        public static final int mc_switch_track_sys_nightmode_disable = 2131231090;
        public static final int mc_switch_track_sys_nightmode_normal = 2131231091;
        public static final int mc_sym_call_list_incoming = 2131231092;
        public static final int mc_sym_call_list_missed = 2131231093;
        public static final int mc_sym_call_list_outgoing = 2131231094;
        public static final int mc_sym_call_list_record = 2131231095;
        public static final int mc_sym_call_list_record_fail = 2131231096;
        public static final int mc_sym_call_list_reject = 2131231097;
        public static final int mc_sym_call_list_ringing = 2131231098;
        public static final int mc_sym_call_list_stranger = 2131231099;
        public static final int mc_sym_call_list_voicemail = 2131231100;
        public static final int mc_tip_ic_close = 2131231101;
        public static final int mc_toast_bg = 2131231102;
        public static final int mc_viewpager_cover = 2131231103;
        public static final int mtrl_bottomsheet_drag_handle = 2131231105;
        public static final int mtrl_checkbox_button = 2131231106;
        public static final int mtrl_checkbox_button_checked_unchecked = 2131231107;
        public static final int mtrl_checkbox_button_icon = 2131231108;
        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231109;
        public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231110;
        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231111;
        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231112;
        public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231113;
        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231114;
        public static final int mtrl_checkbox_button_unchecked_checked = 2131231115;
        public static final int mtrl_dialog_background = 2131231116;
        public static final int mtrl_dropdown_arrow = 2131231117;
        public static final int mtrl_ic_arrow_drop_down = 2131231118;
        public static final int mtrl_ic_arrow_drop_up = 2131231119;
        public static final int mtrl_ic_cancel = 2131231120;
        public static final int mtrl_ic_check_mark = 2131231121;
        public static final int mtrl_ic_checkbox_checked = 2131231122;
        public static final int mtrl_ic_checkbox_unchecked = 2131231123;
        public static final int mtrl_ic_error = 2131231124;
        public static final int mtrl_ic_indeterminate = 2131231125;
        public static final int mtrl_navigation_bar_item_background = 2131231126;
        public static final int mtrl_popupmenu_background = 2131231127;
        public static final int mtrl_popupmenu_background_overlay = 2131231128;
        public static final int mtrl_switch_thumb = 2131231129;
        public static final int mtrl_switch_thumb_checked = 2131231130;
        public static final int mtrl_switch_thumb_checked_pressed = 2131231131;
        public static final int mtrl_switch_thumb_checked_unchecked = 2131231132;
        public static final int mtrl_switch_thumb_pressed = 2131231133;
        public static final int mtrl_switch_thumb_pressed_checked = 2131231134;
        public static final int mtrl_switch_thumb_pressed_unchecked = 2131231135;
        public static final int mtrl_switch_thumb_unchecked = 2131231136;
        public static final int mtrl_switch_thumb_unchecked_checked = 2131231137;
        public static final int mtrl_switch_thumb_unchecked_pressed = 2131231138;
        public static final int mtrl_switch_track = 2131231139;
        public static final int mtrl_switch_track_decoration = 2131231140;
        public static final int mtrl_tabs_default_indicator = 2131231141;
        public static final int mz_abc_zoom_background = 2131231142;
        public static final int mz_action_bar_tab_indicator_color_blue = 2131231143;
        public static final int mz_actionbar_progress_horizontal = 2131231147;
        public static final int mz_actionbar_progress_horizontal_color_blue = 2131231148;
        public static final int mz_actionbar_progress_horizontal_state_color = 2131231149;
        public static final int mz_activated_background = 2131231150;
        public static final int mz_alert_dialog_listview_item_bg_radius = 2131231162;
        public static final int mz_alertdialog_buttonbar_background = 2131231166;
        public static final int mz_anim_seekbar_hover_spot = 2131231167;
        public static final int mz_arrow_next_right = 2131231168;
        public static final int mz_arrow_next_right_normal_light = 2131231169;
        public static final int mz_arrow_next_right_warning = 2131231170;
        public static final int mz_background_dark = 2131231171;
        public static final int mz_background_light = 2131231172;
        public static final int mz_bottom_large_button_drawable = 2131231174;
        public static final int mz_btn_background_transition_light = 2131231175;
        public static final int mz_btn_big_star = 2131231176;
        public static final int mz_btn_big_star_on = 2131231177;
        public static final int mz_btn_big_star_secondary = 2131231178;
        public static final int mz_btn_borderless_background = 2131231179;
        public static final int mz_btn_check_button_brand_on_layer = 2131231180;
        public static final int mz_btn_check_button_brand_on_layer_mini = 2131231181;
        public static final int mz_btn_check_button_circle_off_disable = 2131231182;
        public static final int mz_btn_check_button_circle_off_normal = 2131231183;
        public static final int mz_btn_check_button_inner_drawable = 2131231184;
        public static final int mz_btn_check_button_inner_drawable_mini = 2131231185;
        public static final int mz_btn_check_button_off_disable_arrow = 2131231186;
        public static final int mz_btn_check_button_off_disable_arrow_circle = 2131231187;
        public static final int mz_btn_check_button_off_disable_arrow_dark = 2131231188;
        public static final int mz_btn_check_button_off_normal_arrow = 2131231189;
        public static final int mz_btn_check_button_off_normal_arrow_circle = 2131231190;
        public static final int mz_btn_check_button_off_normal_arrow_dark = 2131231191;
        public static final int mz_btn_check_button_square_layer_off = 2131231192;
        public static final int mz_btn_check_button_square_off = 2131231193;
        public static final int mz_btn_check_button_square_off_mini = 2131231194;
        public static final int mz_btn_check_button_square_on = 2131231195;
        /**
         * mz_btn_check_button_square_on is 2131231195 and this one is 2131231197, so 2131231196 is
         * skipped even between two names that share a prefix. Adjacent names do not promise adjacent
         * IDs.
         */
        public static final int mz_btn_check_button_square_on_toast = 2131231197;
        public static final int mz_btn_check_buttonless_multiple = 2131231198;
        public static final int mz_btn_check_buttonless_multiple_arrow = 2131231199;
        public static final int mz_btn_check_buttonless_multiple_arrow_circle = 2131231200;
        public static final int mz_btn_check_buttonless_off_single = 2131231201;
        public static final int mz_btn_check_buttonless_on_disable_color_blue = 2131231202;
        public static final int mz_btn_check_buttonless_on_normal_color_blue = 2131231203;
        public static final int mz_btn_check_multiple_state_drawable = 2131231204;
        public static final int mz_btn_check_multiple_state_layer_drawable = 2131231207;
        public static final int mz_btn_check_single = 2131231208;
        public static final int mz_btn_check_single_color_blue = 2131231209;
        public static final int mz_btn_check_two_state = 2131231210;
        public static final int mz_btn_copy_divider = 2131231211;
        public static final int mz_btn_copy_left = 2131231212;
        public static final int mz_btn_copy_left_normal = 2131231213;
        public static final int mz_btn_copy_left_pressed = 2131231214;
        public static final int mz_btn_copy_middle = 2131231215;
        public static final int mz_btn_copy_middle_normal = 2131231216;
        public static final int mz_btn_copy_middle_pressed = 2131231217;
        public static final int mz_btn_copy_next_page = 2131231218;
        public static final int mz_btn_copy_prev_page = 2131231219;
        public static final int mz_btn_copy_right = 2131231220;
        public static final int mz_btn_copy_right_normal = 2131231221;
        public static final int mz_btn_copy_right_pressed = 2131231222;
        public static final int mz_btn_corner_default = 2131231223;
        public static final int mz_btn_corner_default_color_blue = 2131231224;
        public static final int mz_btn_corner_default_state_color = 2131231225;
        public static final int mz_btn_corner_default_stroke_color_blue = 2131231226;
        public static final int mz_btn_corner_disable = 2131231227;
        public static final int mz_btn_corner_disable_stroke = 2131231228;
        public static final int mz_btn_corner_light_bg = 2131231229;
        public static final int mz_btn_corner_light_bg_state_drawable = 2131231230;
        public static final int mz_btn_corner_light_normal_color = 2131231231;
        public static final int mz_btn_corner_normal_color = 2131231232;
        public static final int mz_btn_corner_normal_color_blue = 2131231233;
        public static final int mz_btn_corner_normal_stroke = 2131231234;
        public static final int mz_btn_corner_normal_stroke_color_blue = 2131231235;
        public static final int mz_btn_corner_pressed_color = 2131231236;
        public static final int mz_btn_corner_pressed_color_blue = 2131231237;
        public static final int mz_btn_corner_pressed_stroke_color_blue = 2131231238;
        public static final int mz_btn_list_add = 2131231239;
        public static final int mz_btn_list_add_normal = 2131231240;
        public static final int mz_btn_list_add_pressed = 2131231241;
        public static final int mz_btn_list_attachment_delete = 2131231242;
        public static final int mz_btn_list_default = 2131231243;
        public static final int mz_btn_list_default_disabled = 2131231244;
        public static final int mz_btn_list_default_normal = 2131231245;
        public static final int mz_btn_list_default_pressed = 2131231246;
        public static final int mz_btn_play_dark = 2131231247;
        public static final int mz_btn_play_light = 2131231248;
        public static final int mz_btn_small_star = 2131231249;
        public static final int mz_btn_small_star_on = 2131231250;
        public static final int mz_btn_small_star_secondary = 2131231251;
        public static final int mz_btn_textfield_delete = 2131231252;
        public static final int mz_btn_textfield_delete_dark = 2131231253;
        public static final int mz_btn_textfield_delete_normal = 2131231254;
        public static final int mz_btn_textfield_delete_normal_dark = 2131231255;
        public static final int mz_btn_textfield_delete_pressed = 2131231256;
        public static final int mz_card_bg_light = 2131231258;
        public static final int mz_card_bg_light_activated = 2131231259;
        public static final int mz_card_bg_light_normal = 2131231260;
        public static final int mz_card_bg_light_pressed = 2131231261;
        public static final int mz_card_bottom_shade_light = 2131231262;
        public static final int mz_card_full_shade_light = 2131231263;
        public static final int mz_card_list_divider_light = 2131231264;
        public static final int mz_card_list_divider_shade_light = 2131231265;
        public static final int mz_card_middle_shade_light = 2131231266;
        public static final int mz_card_new_bg_light_activated = 2131231267;
        public static final int mz_card_new_bg_light_pressed = 2131231268;
        public static final int mz_card_new_list_divider = 2131231269;
        public static final int mz_card_new_list_selector_background = 2131231270;
        public static final int mz_card_new_list_selector_background_transition = 2131231271;
        public static final int mz_card_top_shade_light = 2131231272;
        public static final int mz_checkbox_counter_color_blue = 2131231273;
        public static final int mz_checkbox_counter_disable_color_blue = 2131231274;
        public static final int mz_checkbox_counter_pressed_color_blue = 2131231275;
        public static final int mz_complete_toast_bg = 2131231278;
        public static final int mz_contact_list_picture = 2131231281;
        public static final int mz_contact_list_picture_box = 2131231282;
        public static final int mz_contact_list_picture_pressed = 2131231283;
        public static final int mz_content_btn_close_normal = 2131231285;
        public static final int mz_content_btn_spend_normal = 2131231286;
        public static final int mz_content_toast_aciton_text_bg = 2131231287;
        public static final int mz_content_toast_bg_normal_dark = 2131231288;
        public static final int mz_content_toast_bg_normal_light = 2131231289;
        public static final int mz_default_page_indicator = 2131231290;
        public static final int mz_dialog_alert_anim_enter = 2131231291;
        public static final int mz_dialog_alert_anim_exit = 2131231292;
        public static final int mz_dialog_background_drawable = 2131231293;
        public static final int mz_dialog_background_material = 2131231294;
        public static final int mz_dialog_background_material_bottom = 2131231295;
        public static final int mz_dialog_background_material_dark = 2131231296;
        public static final int mz_dialog_background_material_top = 2131231297;
        public static final int mz_dialog_background_show_at_bottom = 2131231298;
        public static final int mz_dialog_background_transparent = 2131231299;
        public static final int mz_dialog_button_panel_background_corner = 2131231300;
        public static final int mz_drawer_shadow_light = 2131231308;
        public static final int mz_edit_text_background_color_blue = 2131231309;
        public static final int mz_edit_text_background_dialog_blue = 2131231310;
        public static final int mz_edit_text_background_error_frame = 2131231311;
        public static final int mz_edit_text_background_error_frame_soft_dark = 2131231312;
        public static final int mz_edit_text_background_gray_frame = 2131231313;
        public static final int mz_edit_text_background_gray_frame_soft_dark = 2131231314;
        public static final int mz_edittext_new_normal = 2131231316;
        public static final int mz_edittext_new_selected_blue = 2131231317;
        public static final int mz_empty_layout_button_background = 2131231318;
        public static final int mz_enhance_seekbar_ic_decrease = 2131231319;
        public static final int mz_enhance_seekbar_ic_decrease_disable = 2131231320;
        public static final int mz_enhance_seekbar_ic_decrease_normal = 2131231321;
        public static final int mz_enhance_seekbar_ic_increase = 2131231322;
        public static final int mz_enhance_seekbar_ic_increase_disable = 2131231323;
        public static final int mz_enhance_seekbar_ic_increase_normal = 2131231324;
        public static final int mz_fastscroll_thumb = 2131231325;
        public static final int mz_fastscroll_thumb_default = 2131231326;
        public static final int mz_fastscroll_thumb_pressed = 2131231327;
        public static final int mz_fastscroll_track_default = 2131231328;
        public static final int mz_fastscroller_color_blue = 2131231329;
        public static final int mz_fastscroller_letter = 2131231330;
        public static final int mz_guide_left_color_blue = 2131231331;
        public static final int mz_guide_middle_down_color_blue = 2131231332;
        public static final int mz_guide_middle_up_color_blue = 2131231333;
        public static final int mz_guide_right_color_blue = 2131231334;
        public static final int mz_ic_ab_back_dark = 2131231335;
        public static final int mz_ic_ab_back_indicator_close = 2131231336;
        public static final int mz_ic_ab_back_indicator_normal = 2131231337;
        public static final int mz_ic_ab_back_indicator_pressed = 2131231338;
        public static final int mz_ic_ab_back_light = 2131231339;
        public static final int mz_ic_ab_back_menu_dark = 2131231340;
        public static final int mz_ic_ab_back_menu_light = 2131231341;
        public static final int mz_ic_ab_back_top = 2131231342;
        public static final int mz_ic_ab_back_transparent = 2131231343;
        public static final int mz_ic_actionbar_highlight = 2131231344;
        public static final int mz_ic_content_toast_warning = 2131231346;
        public static final int mz_ic_list_more = 2131231363;
        public static final int mz_ic_list_more_borderless = 2131231364;
        public static final int mz_ic_list_more_borderless_normal = 2131231365;
        public static final int mz_ic_list_more_borderless_pressed = 2131231366;
        public static final int mz_ic_list_more_down = 2131231367;
        public static final int mz_ic_list_more_normal = 2131231368;
        public static final int mz_ic_list_preference_normal = 2131231380;
        public static final int mz_ic_popup_caution = 2131231393;
        public static final int mz_ic_sb_more = 2131231401;
        public static final int mz_ic_sb_more_light = 2131231402;
        public static final int mz_ic_tab_pressed = 2131231405;
        public static final int mz_indicator_view_item_background = 2131231406;
        public static final int mz_indicator_view_touch_select_background = 2131231407;
        public static final int mz_input_select_handle = 2131231408;
        public static final int mz_input_select_handle_color_blue = 2131231409;
        public static final int mz_input_select_handle_color_default = 2131231410;
        public static final int mz_item_background = 2131231411;
        public static final int mz_item_background_borderless = 2131231412;
        public static final int mz_item_background_borderless_dark = 2131231413;
        public static final int mz_item_background_dark = 2131231414;
        public static final int mz_item_image_background = 2131231415;
        public static final int mz_list_activated = 2131231416;
        public static final int mz_list_category_1_right_triangle = 2131231418;
        public static final int mz_list_divider_dark = 2131231421;
        public static final int mz_list_divider_light = 2131231422;
        public static final int mz_list_group_divider_light = 2131231423;
        public static final int mz_list_header_title_indicator = 2131231424;
        public static final int mz_list_history_background = 2131231425;
        public static final int mz_list_item_bg_light = 2131231429;
        public static final int mz_list_item_bg_light_activated = 2131231430;
        public static final int mz_list_new_item_bg_light_activated = 2131231431;
        public static final int mz_list_selector_background_dark = 2131231432;
        public static final int mz_list_selector_background_delete = 2131231433;
        public static final int mz_list_selector_background_filter = 2131231434;
        public static final int mz_list_selector_background_long_pressed = 2131231435;
        public static final int mz_list_selector_background_pressed = 2131231436;
        public static final int mz_list_selector_background_transition = 2131231437;
        public static final int mz_list_selector_disabled_holo_light = 2131231438;
        public static final int mz_loading_textview_icon_next_arrow = 2131231441;
        public static final int mz_loading_textview_icon_refresh = 2131231442;
        public static final int mz_menuitem_background = 2131231443;
        public static final int mz_new_list_line = 2131231445;
        public static final int mz_picker_box_selected = 2131231459;
        public static final int mz_popup_bg_light = 2131231460;
        public static final int mz_popup_divider_line = 2131231461;
        public static final int mz_popup_list_divider = 2131231466;
        public static final int mz_popup_list_divider_dark = 2131231467;
        public static final int mz_press_anim_icon_background = 2131231470;
        public static final int mz_press_anim_icon_background_not_full = 2131231471;
        public static final int mz_progress_bg = 2131231472;
        public static final int mz_progress_bg_notification = 2131231473;
        public static final int mz_progress_error = 2131231474;
        public static final int mz_progress_error_notification = 2131231475;
        public static final int mz_progress_horizontal_color_blue = 2131231476;
        public static final int mz_progress_horizontal_error = 2131231477;
        public static final int mz_progress_horizontal_error_notification = 2131231478;
        public static final int mz_progress_horizontal_notification = 2131231479;
        public static final int mz_progress_horizontal_stop = 2131231480;
        public static final int mz_progress_horizontal_stop_notification = 2131231481;
        public static final int mz_progress_large = 2131231483;
        public static final int mz_progress_medium = 2131231484;
        public static final int mz_progress_primary_color_blue = 2131231485;
        public static final int mz_progress_primary_notification = 2131231486;
        public static final int mz_progress_small = 2131231487;
        public static final int mz_progress_stop = 2131231488;
        public static final int mz_progress_stop_notification = 2131231489;
        public static final int mz_progressloading_success_color_blue = 2131231505;
        public static final int mz_recyclerview_item_activated = 2131231508;
        public static final int mz_recyclerview_item_divider = 2131231509;
        public static final int mz_recyclerview_pull_hold_icon = 2131231510;
        public static final int mz_recyclerview_selector = 2131231511;
        public static final int mz_recyclerview_selector_activated = 2131231512;
        public static final int mz_recyclerview_selector_dark = 2131231513;
        public static final int mz_recyclerview_selector_f10 = 2131231514;
        public static final int mz_recyclerview_selector_pressed = 2131231515;
        public static final int mz_scrollbar_handle_horizontal = 2131231517;
        public static final int mz_scrollbar_handle_vertical = 2131231518;
        public static final int mz_scrubber_control_aura_bg_color_blue = 2131231519;
        public static final int mz_scrubber_control_disable = 2131231520;
        public static final int mz_scrubber_control_disable_color_blue = 2131231521;
        public static final int mz_scrubber_control_disable_dark = 2131231522;
        public static final int mz_scrubber_control_normal = 2131231523;
        public static final int mz_scrubber_control_normal_color_blue = 2131231524;
        public static final int mz_scrubber_control_pressed = 2131231525;
        public static final int mz_scrubber_control_selector_dark = 2131231526;
        public static final int mz_scrubber_control_selector_white = 2131231527;
        public static final int mz_scrubber_control_white_disable = 2131231528;
        public static final int mz_scrubber_control_white_normal = 2131231529;
        public static final int mz_scrubber_control_white_pressed = 2131231530;
        public static final int mz_scrubber_primary_disable = 2131231531;
        public static final int mz_scrubber_primary_disable_color_blue = 2131231532;
        public static final int mz_scrubber_primary_disable_dark = 2131231533;
        public static final int mz_scrubber_primary_normal = 2131231534;
        public static final int mz_scrubber_primary_normal_color_blue = 2131231535;
        public static final int mz_scrubber_primary_vertical_color_blue = 2131231536;
        public static final int mz_scrubber_primary_vertical_disable_color_blue = 2131231537;
        public static final int mz_scrubber_primary_vertical_normal_color_blue = 2131231538;
        public static final int mz_scrubber_primary_white_disable = 2131231539;
        public static final int mz_scrubber_primary_white_normal = 2131231540;
        public static final int mz_scrubber_progress_vertical_light_color_blue = 2131231541;
        public static final int mz_scrubber_track = 2131231542;
        public static final int mz_scrubber_track_disable = 2131231543;
        public static final int mz_scrubber_track_normal = 2131231544;
        public static final int mz_search_edittext_handle_left_color_blue = 2131231545;
        public static final int mz_search_edittext_handle_right_color_blue = 2131231546;
        public static final int mz_search_list_cancel_icon = 2131231547;
        public static final int mz_search_list_search_icon = 2131231548;
        public static final int mz_search_text_cursor_white = 2131231549;
        public static final int mz_search_view_edittext_bg_normal = 2131231550;
        public static final int mz_search_view_edittext_bg_press = 2131231551;
        public static final int mz_search_view_edittext_bg_soft_normal = 2131231552;
        public static final int mz_search_view_edittext_bg_soft_press = 2131231553;
        public static final int mz_seekbar_background = 2131231555;
        public static final int mz_seekbar_background_disable = 2131231556;
        public static final int mz_seekbar_background_enable = 2131231557;
        public static final int mz_seekbar_progress = 2131231558;
        public static final int mz_seekbar_progress_spot_drawable = 2131231559;
        public static final int mz_seekbar_rectangle_progress = 2131231560;
        public static final int mz_seekbar_thumb = 2131231561;
        public static final int mz_seekbar_thumb_aura_bg = 2131231562;
        public static final int mz_selected_page_indicator = 2131231563;
        public static final int mz_selection_button_background_color_blue = 2131231564;
        public static final int mz_sidebar_pic_user = 2131231565;
        public static final int mz_slider_btn_hover_color_blue = 2131231567;
        public static final int mz_slidingmenu_item_activated_bg = 2131231568;
        public static final int mz_smartbar_background = 2131231569;
        public static final int mz_smartbar_background_dark = 2131231570;
        public static final int mz_spinner_background_light = 2131231572;
        public static final int mz_spinner_large = 2131231573;
        public static final int mz_spinner_medium = 2131231574;
        public static final int mz_spinner_normal_light = 2131231575;
        public static final int mz_spinner_pressed_light = 2131231576;
        public static final int mz_spinner_small = 2131231577;
        /**
         * The largest gap in the list: mz_spinner_small is 2131231577 (0x7F080359) and this is
         * 2131231652 (0x7F0803A4), which leaves 74 IDs with no field in this class.
         */
        public static final int mz_step_seekbar_thumb = 2131231652;
        public static final int mz_tab_ic_back_dark = 2131231654;
        public static final int mz_tab_ic_back_light = 2131231655;
        public static final int mz_tab_indicator = 2131231659;
        public static final int mz_tab_selected = 2131231660;
        public static final int mz_tab_selected_color_blue = 2131231661;
        public static final int mz_text_cursor = 2131231662;
        public static final int mz_text_cursor_dark = 2131231663;
        public static final int mz_text_cursor_error_color = 2131231664;
        public static final int mz_text_input_layout_ic_clear = 2131231665;
        public static final int mz_text_select_handle_left = 2131231666;
        public static final int mz_text_select_handle_left_color_blue = 2131231667;
        public static final int mz_text_select_handle_left_drawable = 2131231668;
        public static final int mz_text_select_handle_right = 2131231669;
        public static final int mz_text_select_handle_right_color_blue = 2131231670;
        public static final int mz_text_select_handle_right_drawable = 2131231671;
        public static final int mz_textfield_default = 2131231672;
        public static final int mz_textfield_default_color_blue = 2131231673;
        public static final int mz_textfield_nocursor = 2131231674;
        public static final int mz_titlebar_background_bottom_color_blue = 2131231675;
        public static final int mz_titlebar_background_bottom_dark = 2131231676;
        public static final int mz_titlebar_background_bottom_divide_color_blue = 2131231677;
        public static final int mz_titlebar_background_bottom_divide_dark = 2131231678;
        public static final int mz_titlebar_background_bottom_divide_white = 2131231679;
        public static final int mz_titlebar_background_bottom_white = 2131231681;
        public static final int mz_titlebar_ic_back_dark = 2131231690;
        public static final int mz_titlebar_ic_back_dark_normal = 2131231691;
        public static final int mz_titlebar_ic_back_light = 2131231692;
        public static final int mz_titlebar_ic_back_state_drawable = 2131231694;
        /**
         * 2131231695 through 2131231785 are unlisted. Code that stores these IDs, for example in saved
         * state, should store the field's value at runtime and not a copied literal, because the
         * literal only holds for this exact table.
         */
        public static final int mz_titlebar_ic_more = 2131231786;
        public static final int mz_titlebar_ic_more_light = 2131231787;
        /**
         * 2131231788 through 2131231858 are unlisted, so this entry does not follow
         * mz_titlebar_ic_more_light numerically.
         */
        public static final int mz_titlebar_ic_tab_unfold = 2131231859;
        /**
         * 2131231860 through 2131231884 are unlisted. The delete icons that start here, and their
         * _normal variants, take consecutive IDs.
         */
        public static final int mz_titlebar_search_layout_ic_delete_dark = 2131231885;
        public static final int mz_titlebar_search_layout_ic_delete_dark_normal = 2131231886;
        public static final int mz_titlebar_search_layout_ic_delete_light = 2131231887;
        public static final int mz_titlebar_search_layout_ic_delete_light_normal = 2131231888;
        public static final int mz_titlebar_search_layout_ic_voice_light = 2131231889;
        public static final int mz_titlebar_search_layout_ic_voice_light_normal = 2131231890;
        public static final int mz_titlebar_search_view_edittext_bg = 2131231891;
        public static final int mz_titlebar_search_view_edittext_bg_f10 = 2131231892;
        public static final int mz_titlebar_search_view_edittext_bg_immersive = 2131231893;
        public static final int mz_titlebar_search_view_edittext_soft_night_mode_bg = 2131231894;
        public static final int mz_toast_frame = 2131231895;
        public static final int mz_toast_frame_dark = 2131231896;
        public static final int mz_toast_frame_light = 2131231897;
        public static final int mz_toast_frame_light_state_drawable = 2131231898;
        public static final int mz_topbar_dropdown_ic_arrow = 2131231900;
        /**
         * Each of these names exists both with and without the _color_blue suffix, and the two
         * variants sit one ID apart. Choosing between them means picking a different field. Nothing
         * here computes one variant from the other.
         */
        public static final int mz_vec_btn_checked_false_normal = 2131231902;
        public static final int mz_vec_btn_checked_false_normal_color_blue = 2131231903;
        public static final int mz_vec_btn_checked_false_to_true = 2131231904;
        public static final int mz_vec_btn_checked_false_to_true_color_blue = 2131231905;
        public static final int mz_vec_btn_checked_true_normal = 2131231906;
        public static final int mz_vec_btn_checked_true_normal_color_blue = 2131231907;
        public static final int mz_vec_btn_checked_true_normal_disabled = 2131231908;
        public static final int mz_vec_btn_checked_true_normal_disabled_color_blue = 2131231909;
        public static final int mz_vec_btn_checked_true_to_false = 2131231910;
        public static final int mz_vec_btn_checked_true_to_false_color_blue = 2131231911;
        public static final int mz_white_action_bar_background = 2131231912;
        public static final int navigation_empty_icon = 2131231914;
        /**
         * 2131231915 through 2131231951 are unlisted. The notification-related names from here to
         * notify_panel_notification_icon_bg take the consecutive IDs 2131231952 to 2131231964.
         */
        public static final int notice_background = 2131231952;
        public static final int notification_action_background = 2131231953;
        public static final int notification_bg = 2131231954;
        public static final int notification_bg_low = 2131231955;
        public static final int notification_bg_low_normal = 2131231956;
        public static final int notification_bg_low_pressed = 2131231957;
        public static final int notification_bg_normal = 2131231958;
        public static final int notification_bg_normal_pressed = 2131231959;
        public static final int notification_icon_background = 2131231960;
        public static final int notification_template_icon_bg = 2131231961;
        public static final int notification_template_icon_low_bg = 2131231962;
        public static final int notification_tile_bg = 2131231963;
        public static final int notify_panel_notification_icon_bg = 2131231964;
        public static final int preference_list_divider_material = 2131231976;
        public static final int press_anim_background_4dp = 2131231977;
        public static final int reflesh_off = 2131231978;
        public static final int reflesh_on = 2131231979;
        /**
         * Short names like this one are used exactly as written. The field name must equal the
         * resource name, so it is not changed here to read better.
         */
        public static final int s_thumb = 2131231985;
        public static final int scrollbar_thumb = 2131231988;
        public static final int scrollbar_track = 2131231989;
        public static final int surrounded_shader_glow_inner_drawable = 2131231998;
        public static final int surrounded_shader_glow_outer_drawable = 2131231999;
        public static final int temp_high = 2131232002;
        public static final int test_level_drawable = 2131232003;
        public static final int thumb = 2131232004;
        public static final int thumb_drawable = 2131232005;
        public static final int tooltip_frame_dark = 2131232008;
        /**
         * Last and largest ID in the class. A switch on a drawable ID can use these fields as case
         * labels because they are constant expressions. Two labels can never clash, since every value
         * is distinct.
         */
        public static final int tooltip_frame_light = 2131232009;

        /**
         * The private constructor together with the final class means this type is never instantiated
         * or subclassed. It only groups the constants.
         */
        private drawable() {
        }
    }

    public static final class dimen {
        public static final int label_layout_item_margin_default = 0x7f07070f;
        public static final int label_layout_line_margin_default = 0x7f070710;

        private dimen() {
        }
    }

    public static final class attr {
        public static final int immersiveItemPadding = 0x7f010009;
        public static final int immersiveSolidColor = 0x7f01000a;
        public static final int immersiveType = 0x7f01000b;
        public static final int itemMargin = 0x7f010007;
        public static final int lineMargin = 0x7f010008;
        public static final int mzThemeColor = 0x7f01000c;

        private attr() {
        }
    }

    /**
     * One int[] of attr ids per view or drawable (ascending, as obtainStyledAttributes needs) and
     * one index into it per attribute.
     */
    public static final class styleable {
        public static final int[] ImmersiveListItemDrawable = { 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int ImmersiveListItemDrawable_immersiveItemPadding = 0;
        public static final int ImmersiveListItemDrawable_immersiveSolidColor = 1;
        public static final int ImmersiveListItemDrawable_immersiveType = 2;
        public static final int[] LabelLayout = { 0x7f010007, 0x7f010008 };
        public static final int LabelLayout_itemMargin = 0;
        public static final int LabelLayout_lineMargin = 1;
        public static final int[] MZTheme = { 0x7f01000c };
        public static final int MZTheme_mzThemeColor = 0;

        private styleable() {
        }
    }
}
