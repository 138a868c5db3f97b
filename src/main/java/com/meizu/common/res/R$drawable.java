/*
 * Integer identifiers for drawable entries, one public static final int per name, with no methods
 * and no shared state. Callers read the fields directly, and each number only selects an entry, so
 * nothing here should be computed with arithmetic. The declarations run in name order and every
 * value is larger than the one before it. Because of that, numbered series follow string order
 * rather than numeric order. Neighbouring values also skip numbers in places, so an entry's
 * position in the list doesn't give its value.
 */
package com.meizu.common.res;

/**
 * The class is final and its only constructor is private, so it can't be created or subclassed
 * from outside and works only as a holder of static constants. Since the fields are constant
 * variables, they can be used in switch case labels, and a class built against them carries the
 * number itself, so it picks up a changed value only when it is rebuilt.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * This is the only name without the mz_ start. It still comes first because "mc" sorts before
     * "mz", which gives it the lowest value in the class, 2131231068.
     */
    public static final int mc_list_category_contact_partition_header_background = 2131231068;

    public static final int mz_arrow_next_right = 2131231168;

    /**
     * The dark and light names differ only in their last word, so they sort together and get
     * adjacent values, 2131231247 and 2131231248.
     */
    public static final int mz_btn_play_dark = 2131231247;

    public static final int mz_btn_play_light = 2131231248;

    public static final int mz_collect_red = 2131231276;

    public static final int mz_collect_white = 2131231277;

    /**
     * The four contact-picture names sort as pic_big, pic_small, picture, picture_small because
     * "_" sorts before "t". Their values are 2131231279, 2131231280, 2131231281 and then
     * 2131231284, so the gap of three shows values don't count fields.
     */
    public static final int mz_contact_list_pic_big = 2131231279;

    public static final int mz_contact_list_pic_small = 2131231280;

    public static final int mz_contact_list_picture = 2131231281;

    public static final int mz_contact_list_picture_small = 2131231284;

    public static final int mz_content_btn_close_normal = 2131231285;

    public static final int mz_content_btn_spend_normal = 2131231286;

    public static final int mz_dialog_card_bg_light = 2131231301;

    public static final int mz_dialog_full_light_bg = 2131231302;

    /**
     * The white variants don't sit next to their bases. The order is download (2131231303),
     * download_pause (304), download_pause_white (305), download_white (306), so download + 1
     * gives the pause entry, not the white one.
     */
    public static final int mz_download = 2131231303;

    public static final int mz_download_pause = 2131231304;

    public static final int mz_download_pause_white = 2131231305;

    public static final int mz_download_white = 2131231306;

    public static final int mz_drawer_list_divider_light = 2131231307;

    public static final int mz_edittext_new_error = 2131231315;

    public static final int mz_edittext_new_normal = 2131231316;

    public static final int mz_ic_content_toast_success = 2131231345;

    public static final int mz_ic_document_view = 2131231347;

    public static final int mz_ic_document_zip_small = 2131231348;

    /**
     * Some empty-view entries have a _dark partner declared right after them. no_login has none,
     * so code that builds a dark name from a light one has no entry to find for it.
     */
    public static final int mz_ic_empty_view_network_faild = 2131231349;

    public static final int mz_ic_empty_view_network_faild_dark = 2131231350;

    public static final int mz_ic_empty_view_no_login = 2131231351;

    public static final int mz_ic_empty_view_no_network = 2131231352;

    public static final int mz_ic_empty_view_no_network_dark = 2131231353;

    public static final int mz_ic_empty_view_refresh = 2131231354;

    public static final int mz_ic_empty_view_refresh_dark = 2131231355;

    /**
     * The list icons come in big and small sizes for some types only. bin, nas, usb and vcf have
     * just a small entry, so any pairing of sizes must treat those as having no big one.
     */
    public static final int mz_ic_list_app_big = 2131231356;

    public static final int mz_ic_list_app_small = 2131231357;

    public static final int mz_ic_list_bin_small = 2131231358;

    public static final int mz_ic_list_doc_big = 2131231359;

    public static final int mz_ic_list_doc_small = 2131231360;

    public static final int mz_ic_list_html_big = 2131231361;

    public static final int mz_ic_list_html_small = 2131231362;

    public static final int mz_ic_list_movie_big = 2131231369;

    public static final int mz_ic_list_movie_small = 2131231370;

    public static final int mz_ic_list_music_big = 2131231371;

    public static final int mz_ic_list_music_small = 2131231372;

    public static final int mz_ic_list_nas_small = 2131231373;

    public static final int mz_ic_list_pdf_big = 2131231374;

    public static final int mz_ic_list_pdf_small = 2131231375;

    public static final int mz_ic_list_photo_big = 2131231376;

    public static final int mz_ic_list_photo_small = 2131231377;

    public static final int mz_ic_list_ppt_big = 2131231378;

    public static final int mz_ic_list_ppt_small = 2131231379;

    public static final int mz_ic_list_txt_big = 2131231381;

    public static final int mz_ic_list_txt_small = 2131231382;

    public static final int mz_ic_list_unknow_big = 2131231383;

    public static final int mz_ic_list_unknow_small = 2131231384;

    public static final int mz_ic_list_usb_small = 2131231385;

    public static final int mz_ic_list_vcf_small = 2131231386;

    public static final int mz_ic_list_xls_big = 2131231387;

    public static final int mz_ic_list_xls_small = 2131231388;

    public static final int mz_ic_list_zip_big = 2131231389;

    public static final int mz_ic_list_zip_small = 2131231390;

    /**
     * The popup icons skip 2131231393 between app (392) and delete (394), so adding one to an
     * entry's value doesn't reliably reach the next field.
     */
    public static final int mz_ic_popup_about = 2131231391;

    public static final int mz_ic_popup_app = 2131231392;

    public static final int mz_ic_popup_delete = 2131231394;

    public static final int mz_ic_popup_done = 2131231395;

    public static final int mz_ic_popup_lyric = 2131231396;

    public static final int mz_ic_popup_music = 2131231397;

    public static final int mz_ic_popup_refresh = 2131231398;

    public static final int mz_ic_popup_zip = 2131231399;

    public static final int mz_ic_sb_back = 2131231400;

    public static final int mz_ic_sb_more = 2131231401;

    /**
     * more_light_normal (403) follows more (401) with a skipped value between them, and
     * search_empty (404) comes after it because "sb" sorts before "se".
     */
    public static final int mz_ic_sb_more_light_normal = 2131231403;

    public static final int mz_ic_search_empty = 2131231404;

    public static final int mz_list_comment_right_pic_like_normal = 2131231419;

    public static final int mz_list_comment_right_pic_like_selected = 2131231420;

    public static final int mz_list_history_background_noshadow = 2131231426;

    public static final int mz_list_ic_add = 2131231427;

    public static final int mz_list_ic_delete = 2131231428;

    public static final int mz_option_menu_background = 2131231446;

    public static final int mz_praise_red = 2131231468;

    public static final int mz_praise_white = 2131231469;

    /**
     * The underscore name sorts before the progressbar series because "_" comes before "b", so it
     * gets the lower value, 2131231482.
     */
    public static final int mz_progress_indeterminate_horizontal = 2131231482;

    /**
     * The fifteen frames are numbered in string order, not numeric order. indeterminate1 is
     * 2131231490, indeterminate10 is 491, and so on through indeterminate15 at 496, followed by
     * indeterminate2 at 497 through indeterminate9 at 504. So indeterminate1 + 1 lands on frame
     * 10, not frame 2, and frames have to be picked by field name.
     */
    public static final int mz_progressbar_indeterminate1 = 2131231490;

    public static final int mz_progressbar_indeterminate10 = 2131231491;

    public static final int mz_progressbar_indeterminate11 = 2131231492;

    public static final int mz_progressbar_indeterminate12 = 2131231493;

    public static final int mz_progressbar_indeterminate13 = 2131231494;

    public static final int mz_progressbar_indeterminate14 = 2131231495;

    public static final int mz_progressbar_indeterminate15 = 2131231496;

    public static final int mz_progressbar_indeterminate2 = 2131231497;

    public static final int mz_progressbar_indeterminate3 = 2131231498;

    public static final int mz_progressbar_indeterminate4 = 2131231499;

    public static final int mz_progressbar_indeterminate5 = 2131231500;

    public static final int mz_progressbar_indeterminate6 = 2131231501;

    public static final int mz_progressbar_indeterminate7 = 2131231502;

    public static final int mz_progressbar_indeterminate8 = 2131231503;

    public static final int mz_progressbar_indeterminate9 = 2131231504;

    public static final int mz_recipient_divider_email_2px = 2131231507;

    public static final int mz_search_view_textfield_hover_default = 2131231554;

    public static final int mz_sidebar_pic_user = 2131231565;

    public static final int mz_slide_divider_8px = 2131231566;

    public static final int mz_smartbar_background_grey = 2131231571;

    public static final int mz_spinner_normal_light = 2131231575;

    public static final int mz_spinner_pressed_light = 2131231576;

    /**
     * The sync and sync_error names sort together and take consecutive values, 2131231578 and
     * 2131231579.
     */
    public static final int mz_stat_notify_sync = 2131231578;

    public static final int mz_stat_notify_sync_error = 2131231579;

    public static final int mz_stat_sys_360cloud_backup = 2131231580;

    public static final int mz_stat_sys_360cloud_restore = 2131231581;

    public static final int mz_stat_sys_360cloud_succeed = 2131231582;

    /**
     * The desktop entries start at 2131231584, skipping 583 after the last cloud entry at 582.
     */
    public static final int mz_stat_sys_desktop_backup = 2131231584;

    public static final int mz_stat_sys_desktop_restore = 2131231585;

    /**
     * The forty download frames anim0 to anim39 fill 2131231586 to 2131231625 without gaps, but in
     * string order. For example, anim0 + 1 is anim1 (587), anim0 + 2 is anim10 (588), and anim2
     * only comes at 598, after anim19. A frame loop that adds its index to anim0 would show frames
     * out of order, so the fields have to be used by name.
     */
    public static final int mz_stat_sys_download_anim0 = 2131231586;

    public static final int mz_stat_sys_download_anim1 = 2131231587;

    public static final int mz_stat_sys_download_anim10 = 2131231588;

    public static final int mz_stat_sys_download_anim11 = 2131231589;

    public static final int mz_stat_sys_download_anim12 = 2131231590;

    public static final int mz_stat_sys_download_anim13 = 2131231591;

    public static final int mz_stat_sys_download_anim14 = 2131231592;

    public static final int mz_stat_sys_download_anim15 = 2131231593;

    public static final int mz_stat_sys_download_anim16 = 2131231594;

    public static final int mz_stat_sys_download_anim17 = 2131231595;

    public static final int mz_stat_sys_download_anim18 = 2131231596;

    public static final int mz_stat_sys_download_anim19 = 2131231597;

    public static final int mz_stat_sys_download_anim2 = 2131231598;

    public static final int mz_stat_sys_download_anim20 = 2131231599;

    public static final int mz_stat_sys_download_anim21 = 2131231600;

    public static final int mz_stat_sys_download_anim22 = 2131231601;

    public static final int mz_stat_sys_download_anim23 = 2131231602;

    public static final int mz_stat_sys_download_anim24 = 2131231603;

    public static final int mz_stat_sys_download_anim25 = 2131231604;

    public static final int mz_stat_sys_download_anim26 = 2131231605;

    public static final int mz_stat_sys_download_anim27 = 2131231606;

    public static final int mz_stat_sys_download_anim28 = 2131231607;

    public static final int mz_stat_sys_download_anim29 = 2131231608;

    public static final int mz_stat_sys_download_anim3 = 2131231609;

    public static final int mz_stat_sys_download_anim30 = 2131231610;

    public static final int mz_stat_sys_download_anim31 = 2131231611;

    public static final int mz_stat_sys_download_anim32 = 2131231612;

    public static final int mz_stat_sys_download_anim33 = 2131231613;

    public static final int mz_stat_sys_download_anim34 = 2131231614;

    public static final int mz_stat_sys_download_anim35 = 2131231615;

    public static final int mz_stat_sys_download_anim36 = 2131231616;

    public static final int mz_stat_sys_download_anim37 = 2131231617;

    public static final int mz_stat_sys_download_anim38 = 2131231618;

    public static final int mz_stat_sys_download_anim39 = 2131231619;

    public static final int mz_stat_sys_download_anim4 = 2131231620;

    public static final int mz_stat_sys_download_anim5 = 2131231621;

    public static final int mz_stat_sys_download_anim6 = 2131231622;

    public static final int mz_stat_sys_download_anim7 = 2131231623;

    public static final int mz_stat_sys_download_anim8 = 2131231624;

    public static final int mz_stat_sys_download_anim9 = 2131231625;

    /**
     * The arrow name sorts after every anim entry because "anim" comes before "arrow", so it takes
     * the next value after anim9, 2131231626.
     */
    public static final int mz_stat_sys_download_arrow = 2131231626;

    public static final int mz_stat_sys_download_error = 2131231627;

    public static final int mz_stat_sys_download_upload_circle = 2131231628;

    /**
     * downloaded (629) comes after download_upload_circle (628) because "_" sorts before "e".
     * downloading and downloading_pause follow at 630 and 631.
     */
    public static final int mz_stat_sys_downloaded = 2131231629;

    public static final int mz_stat_sys_downloading = 2131231630;

    public static final int mz_stat_sys_downloading_pause = 2131231631;

    public static final int mz_stat_sys_installed = 2131231632;

    /**
     * The ten upload frames anim0 to anim9 are contiguous from 2131231633 to 2131231642, and here
     * string order matches numeric order. So anim0 + k happens to give frame k for k from 0 to 9.
     * An eleventh frame named anim10 would sort between anim1 and anim2 and break that match.
     */
    public static final int mz_stat_sys_upload_anim0 = 2131231633;

    public static final int mz_stat_sys_upload_anim1 = 2131231634;

    public static final int mz_stat_sys_upload_anim2 = 2131231635;

    public static final int mz_stat_sys_upload_anim3 = 2131231636;

    public static final int mz_stat_sys_upload_anim4 = 2131231637;

    public static final int mz_stat_sys_upload_anim5 = 2131231638;

    public static final int mz_stat_sys_upload_anim6 = 2131231639;

    public static final int mz_stat_sys_upload_anim7 = 2131231640;

    public static final int mz_stat_sys_upload_anim8 = 2131231641;

    public static final int mz_stat_sys_upload_anim9 = 2131231642;

    public static final int mz_stat_sys_upload_arrow = 2131231643;

    /**
     * uploaded (644) and uploading (645) follow the arrow (643) in name order, and warning (646)
     * closes the stat_sys group.
     */
    public static final int mz_stat_sys_uploaded = 2131231644;

    public static final int mz_stat_sys_uploading = 2131231645;

    public static final int mz_stat_sys_warning = 2131231646;

    /**
     * stat_ names come before status_ names because "_" sorts before "u", so this group starts
     * right after 2131231646 at 647.
     */
    public static final int mz_status_ic_data_usb = 2131231647;

    public static final int mz_status_ic_notify_sms_failed = 2131231648;

    public static final int mz_status_ic_notify_sync = 2131231649;

    public static final int mz_status_ic_notify_sync_error = 2131231650;

    public static final int mz_status_ic_warnning = 2131231651;

    /**
     * The tab group skips 2131231652 before it and 2131231654 and 655 inside it, another case
     * where neighbouring fields aren't consecutive values.
     */
    public static final int mz_tab_background = 2131231653;

    public static final int mz_tab_ic_collect_red = 2131231656;

    public static final int mz_tab_ic_praise_red = 2131231657;

    public static final int mz_tab_ic_refresh_stop_dark = 2131231658;

    public static final int mz_text_input_layout_ic_clear = 2131231665;

    /**
     * Many titlebar icons have a _dark partner declared directly after the base with a value one
     * higher. For example, amplification is 2131231686 and amplification_dark is 687. This doesn't
     * hold everywhere, so a dark entry can't be derived by adding one.
     */
    public static final int mz_titlebar_ic_account = 2131231683;

    public static final int mz_titlebar_ic_add = 2131231684;

    public static final int mz_titlebar_ic_alarm_clock = 2131231685;

    public static final int mz_titlebar_ic_amplification = 2131231686;

    public static final int mz_titlebar_ic_amplification_dark = 2131231687;

    public static final int mz_titlebar_ic_annex = 2131231688;

    public static final int mz_titlebar_ic_annex_dark = 2131231689;

    /**
     * The values jump from annex_dark at 2131231689 to birthday at 695, skipping five.
     */
    public static final int mz_titlebar_ic_birthday = 2131231695;

    public static final int mz_titlebar_ic_birthday_dark = 2131231696;

    public static final int mz_titlebar_ic_blacklist = 2131231697;

    public static final int mz_titlebar_ic_bluetooth = 2131231698;

    public static final int mz_titlebar_ic_bluetooth_dark = 2131231699;

    public static final int mz_titlebar_ic_body_sensor = 2131231700;

    public static final int mz_titlebar_ic_body_sensor_dark = 2131231701;

    public static final int mz_titlebar_ic_bookmarks = 2131231702;

    public static final int mz_titlebar_ic_bookmarks_dark = 2131231703;

    public static final int mz_titlebar_ic_brightness = 2131231704;

    public static final int mz_titlebar_ic_brightness_dark = 2131231705;

    public static final int mz_titlebar_ic_cache_list = 2131231706;

    public static final int mz_titlebar_ic_cache_list_dark = 2131231707;

    public static final int mz_titlebar_ic_calculator = 2131231708;

    public static final int mz_titlebar_ic_calculator_dark = 2131231709;

    public static final int mz_titlebar_ic_calendar = 2131231710;

    public static final int mz_titlebar_ic_calendar_dark = 2131231711;

    public static final int mz_titlebar_ic_camera = 2131231712;

    public static final int mz_titlebar_ic_cancel = 2131231713;

    public static final int mz_titlebar_ic_category = 2131231714;

    public static final int mz_titlebar_ic_clock = 2131231715;

    /**
     * The values skip 2131231716 between clock (715) and cloud (717).
     */
    public static final int mz_titlebar_ic_cloud = 2131231717;

    public static final int mz_titlebar_ic_coin = 2131231718;

    public static final int mz_titlebar_ic_coin_dark = 2131231719;

    public static final int mz_titlebar_ic_collect = 2131231720;

    public static final int mz_titlebar_ic_collect_dark = 2131231721;

    public static final int mz_titlebar_ic_comments = 2131231722;

    public static final int mz_titlebar_ic_comments_dark = 2131231723;

    public static final int mz_titlebar_ic_computer = 2131231724;

    public static final int mz_titlebar_ic_computer_dark = 2131231725;

    public static final int mz_titlebar_ic_copy = 2131231726;

    public static final int mz_titlebar_ic_countdown = 2131231727;

    public static final int mz_titlebar_ic_countdown_dark = 2131231728;

    /**
     * The entry named dark (729) has its own _dark partner, dark_dark (730), following the same
     * suffix pattern as the rest.
     */
    public static final int mz_titlebar_ic_dark = 2131231729;

    public static final int mz_titlebar_ic_dark_dark = 2131231730;

    public static final int mz_titlebar_ic_delete = 2131231731;

    public static final int mz_titlebar_ic_done = 2131231732;

    public static final int mz_titlebar_ic_download = 2131231733;

    public static final int mz_titlebar_ic_edit = 2131231734;

    public static final int mz_titlebar_ic_exit = 2131231735;

    public static final int mz_titlebar_ic_expression = 2131231736;

    public static final int mz_titlebar_ic_expression_dark = 2131231737;

    public static final int mz_titlebar_ic_favorite = 2131231738;

    public static final int mz_titlebar_ic_features = 2131231739;

    public static final int mz_titlebar_ic_features_dark = 2131231740;

    public static final int mz_titlebar_ic_features_fold = 2131231741;

    public static final int mz_titlebar_ic_features_fold_dark = 2131231742;

    public static final int mz_titlebar_ic_filter = 2131231743;

    public static final int mz_titlebar_ic_filter_dark = 2131231744;

    public static final int mz_titlebar_ic_floating_window = 2131231745;

    public static final int mz_titlebar_ic_folder = 2131231746;

    public static final int mz_titlebar_ic_folder_dark = 2131231747;

    public static final int mz_titlebar_ic_forwarding = 2131231748;

    public static final int mz_titlebar_ic_forwarding_dark = 2131231749;

    public static final int mz_titlebar_ic_found = 2131231750;

    public static final int mz_titlebar_ic_found_dark = 2131231751;

    public static final int mz_titlebar_ic_full_screen = 2131231752;

    public static final int mz_titlebar_ic_full_screen_dark = 2131231753;

    /**
     * game_1, game_3 and game_4 each have a _dark partner, but game_2 has none. So game_1_dark
     * (755) is followed directly by game_2 (756) and then game_3 (757).
     */
    public static final int mz_titlebar_ic_game_1 = 2131231754;

    public static final int mz_titlebar_ic_game_1_dark = 2131231755;

    public static final int mz_titlebar_ic_game_2 = 2131231756;

    public static final int mz_titlebar_ic_game_3 = 2131231757;

    public static final int mz_titlebar_ic_game_3_dark = 2131231758;

    public static final int mz_titlebar_ic_game_4 = 2131231759;

    public static final int mz_titlebar_ic_game_4_dark = 2131231760;

    public static final int mz_titlebar_ic_grid = 2131231761;

    public static final int mz_titlebar_ic_hidden_window = 2131231762;

    public static final int mz_titlebar_ic_hidden_window_dark = 2131231763;

    public static final int mz_titlebar_ic_historical = 2131231764;

    public static final int mz_titlebar_ic_historical_dark = 2131231765;

    public static final int mz_titlebar_ic_home = 2131231766;

    public static final int mz_titlebar_ic_home_dark = 2131231767;

    public static final int mz_titlebar_ic_information = 2131231768;

    public static final int mz_titlebar_ic_information_dark = 2131231769;

    public static final int mz_titlebar_ic_instructions = 2131231770;

    public static final int mz_titlebar_ic_keyboard = 2131231771;

    public static final int mz_titlebar_ic_keyboard_dark = 2131231772;

    public static final int mz_titlebar_ic_link = 2131231773;

    public static final int mz_titlebar_ic_link_dark = 2131231774;

    public static final int mz_titlebar_ic_list = 2131231775;

    public static final int mz_titlebar_ic_loan = 2131231776;

    public static final int mz_titlebar_ic_loan_dark = 2131231777;

    public static final int mz_titlebar_ic_local_video = 2131231778;

    public static final int mz_titlebar_ic_local_video_dark = 2131231779;

    public static final int mz_titlebar_ic_location_map = 2131231780;

    public static final int mz_titlebar_ic_lock = 2131231781;

    public static final int mz_titlebar_ic_mail = 2131231782;

    public static final int mz_titlebar_ic_manuscripts = 2131231783;

    public static final int mz_titlebar_ic_members = 2131231784;

    public static final int mz_titlebar_ic_members_dark = 2131231785;

    /**
     * The values skip 2131231786 and 787 between members_dark (785) and move (788).
     */
    public static final int mz_titlebar_ic_move = 2131231788;

    public static final int mz_titlebar_ic_movie = 2131231789;

    public static final int mz_titlebar_ic_movie_dark = 2131231790;

    public static final int mz_titlebar_ic_mute = 2131231791;

    public static final int mz_titlebar_ic_narrow = 2131231792;

    public static final int mz_titlebar_ic_narrow_dark = 2131231793;

    public static final int mz_titlebar_ic_next = 2131231794;

    public static final int mz_titlebar_ic_next_dark = 2131231795;

    public static final int mz_titlebar_ic_no_pic = 2131231796;

    public static final int mz_titlebar_ic_no_pic_dark = 2131231797;

    public static final int mz_titlebar_ic_off = 2131231798;

    public static final int mz_titlebar_ic_off_dark = 2131231799;

    public static final int mz_titlebar_ic_options = 2131231800;

    public static final int mz_titlebar_ic_phone = 2131231801;

    public static final int mz_titlebar_ic_photo = 2131231802;

    public static final int mz_titlebar_ic_photo_dark = 2131231803;

    public static final int mz_titlebar_ic_placed_top = 2131231804;

    /**
     * The play group sorts as play (805), play_2 (806), play_2_dark (807), play_dark (808) because
     * "2" comes before "d". So play + 1 gives play_2, and play_dark is three values above play.
     */
    public static final int mz_titlebar_ic_play = 2131231805;

    public static final int mz_titlebar_ic_play_2 = 2131231806;

    public static final int mz_titlebar_ic_play_2_dark = 2131231807;

    public static final int mz_titlebar_ic_play_dark = 2131231808;

    public static final int mz_titlebar_ic_positioning = 2131231809;

    public static final int mz_titlebar_ic_praise = 2131231810;

    public static final int mz_titlebar_ic_previous = 2131231811;

    public static final int mz_titlebar_ic_previous_dark = 2131231812;

    public static final int mz_titlebar_ic_projection = 2131231813;

    public static final int mz_titlebar_ic_projection_dark = 2131231814;

    public static final int mz_titlebar_ic_protect = 2131231815;

    public static final int mz_titlebar_ic_protect_dark = 2131231816;

    public static final int mz_titlebar_ic_qr_code = 2131231817;

    public static final int mz_titlebar_ic_ranking = 2131231818;

    public static final int mz_titlebar_ic_ranking_dark = 2131231819;

    public static final int mz_titlebar_ic_read_mail = 2131231820;

    public static final int mz_titlebar_ic_read_mail_dark = 2131231821;

    public static final int mz_titlebar_ic_redo = 2131231822;

    public static final int mz_titlebar_ic_redo_dark = 2131231823;

    public static final int mz_titlebar_ic_refresh = 2131231824;

    public static final int mz_titlebar_ic_remind = 2131231825;

    public static final int mz_titlebar_ic_reply = 2131231826;

    public static final int mz_titlebar_ic_reply_all = 2131231827;

    public static final int mz_titlebar_ic_reply_all_dark = 2131231828;

    public static final int mz_titlebar_ic_reply_dark = 2131231829;

    public static final int mz_titlebar_ic_return = 2131231830;

    public static final int mz_titlebar_ic_return_dark = 2131231831;

    public static final int mz_titlebar_ic_save_web = 2131231832;

    public static final int mz_titlebar_ic_save_web_dark = 2131231833;

    public static final int mz_titlebar_ic_saved_web = 2131231834;

    public static final int mz_titlebar_ic_saved_web_dark = 2131231835;

    public static final int mz_titlebar_ic_scanning = 2131231836;

    public static final int mz_titlebar_ic_screen_rotation = 2131231837;

    public static final int mz_titlebar_ic_screen_rotation_dark = 2131231838;

    public static final int mz_titlebar_ic_search = 2131231839;

    public static final int mz_titlebar_ic_send = 2131231840;

    public static final int mz_titlebar_ic_send_dark = 2131231841;

    public static final int mz_titlebar_ic_setting = 2131231842;

    public static final int mz_titlebar_ic_share = 2131231843;

    /**
     * share_2 (844) and share_2_dark (845) sort after share (843). shopping and shopping_cart are
     * interleaved, so shopping_dark (849) comes after shopping_cart_dark (848).
     */
    public static final int mz_titlebar_ic_share_2 = 2131231844;

    public static final int mz_titlebar_ic_share_2_dark = 2131231845;

    public static final int mz_titlebar_ic_shopping = 2131231846;

    public static final int mz_titlebar_ic_shopping_cart = 2131231847;

    public static final int mz_titlebar_ic_shopping_cart_dark = 2131231848;

    public static final int mz_titlebar_ic_shopping_dark = 2131231849;

    public static final int mz_titlebar_ic_sorting = 2131231850;

    public static final int mz_titlebar_ic_stopwatch = 2131231851;

    public static final int mz_titlebar_ic_stopwatch_dark = 2131231852;

    public static final int mz_titlebar_ic_storage = 2131231853;

    public static final int mz_titlebar_ic_storage_dark = 2131231854;

    public static final int mz_titlebar_ic_subscribe = 2131231855;

    public static final int mz_titlebar_ic_subscribe_dark = 2131231856;

    public static final int mz_titlebar_ic_suspend = 2131231857;

    public static final int mz_titlebar_ic_suspend_dark = 2131231858;

    public static final int mz_titlebar_ic_tab_unfold = 2131231859;

    /**
     * The values skip 2131231860 between tab_unfold (859) and tailoring (861).
     */
    public static final int mz_titlebar_ic_tailoring = 2131231861;

    public static final int mz_titlebar_ic_text = 2131231862;

    public static final int mz_titlebar_ic_text_dark = 2131231863;

    public static final int mz_titlebar_ic_theme = 2131231864;

    public static final int mz_titlebar_ic_theme_dark = 2131231865;

    public static final int mz_titlebar_ic_tool = 2131231866;

    public static final int mz_titlebar_ic_tool_dark = 2131231867;

    public static final int mz_titlebar_ic_toolkit = 2131231868;

    public static final int mz_titlebar_ic_toolkit_dark = 2131231869;

    public static final int mz_titlebar_ic_unlock = 2131231870;

    public static final int mz_titlebar_ic_upload = 2131231871;

    public static final int mz_titlebar_ic_video = 2131231872;

    public static final int mz_titlebar_ic_voice = 2131231873;

    public static final int mz_titlebar_ic_volume = 2131231874;

    public static final int mz_titlebar_ic_vpn = 2131231875;

    public static final int mz_titlebar_ic_vpn_dark = 2131231876;

    public static final int mz_titlebar_ic_welfare = 2131231877;

    public static final int mz_titlebar_ic_welfare_dark = 2131231878;

    public static final int mz_titlebar_ic_wifi = 2131231879;

    public static final int mz_titlebar_ic_window = 2131231880;

    public static final int mz_titlebar_ic_window_dark = 2131231881;

    public static final int mz_titlebar_ic_world = 2131231882;

    public static final int mz_titlebar_ic_world_dark = 2131231883;

    /**
     * pic_user sorts after all ic_ titlebar names, so it takes the next value after world_dark,
     * 2131231884.
     */
    public static final int mz_titlebar_pic_user = 2131231884;

    public static final int mz_topbar_background = 2131231899;

    /**
     * The values skip 2131231900 between topbar_background (899) and topbar_shadow_light (901).
     */
    public static final int mz_topbar_shadow_light = 2131231901;

    /**
     * This is the highest value in the class, 2131231996, since its name sorts after every mz_
     * entry; the range in between has no fields here.
     */
    public static final int start_window_backgound = 2131231996;
}
