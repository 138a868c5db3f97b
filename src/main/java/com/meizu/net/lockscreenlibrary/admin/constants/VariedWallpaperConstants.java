/*
 * Holds the shared fixed values for the changing lock-screen wallpaper code: intent extra keys and
 * action strings, request modes, sentinel category and item ids, count limits, time intervals,
 * preference and settings key names, provider and command codes, and system wallpaper file paths.
 * It has no methods and no instances, and every field is static. The final int, long and String
 * fields are constant expressions, so javac copies their values into the classes that use them,
 * and a change needs those classes recompiled. The hour-based intervals are non-final statics set
 * at class initialization from Constants, and the second set of default paths takes its base
 * directory from PapConstants.
 */
package com.meizu.net.lockscreenlibrary.admin.constants;

import java.io.File;

/**
 * Declares no constructor, so the compiler adds a public default one; since all members are
 * static, none of them needs an instance.
 */
public class VariedWallpaperConstants {

    //超时次数
    public static final int REQUEST_VARIED_WALLPAPER_MAX_TIME = 3;

    /**
     * 锁屏英文界面的广告WEEX模板
     */
    public static final int LOCK_WEEX_SDK_TYPE = 1;

    /**
     * DB版本更新
     */
    public static final String DB_VERSION_UPDATED = "db_version_updated";

    /////////////////////// 上报数据时的常量 start //////////////////////////////////////
    public static final int UN_CHECK = 0;
    /**
     * Forms a two-state flag with UN_CHECK: 1 means checked and 0 means unchecked, the usual int
     * encoding of a boolean.
     */
    public static final int CHECK = 1;
    ///////////////////////上报数据时的常量 end ////////////////////////////////////////

    ///////////////////////intent跳转常量 start////////////////////////////////////////
    public static final String KEY_RECOMMEND_URL = "key_recommed_url";
    /**
     * Extra keys are plain strings, so sender and receiver must use the same constant; on a
     * mismatch the Android extra getters return their default value instead of failing.
     */
    public static final String KEY_CATEGORY_URL = "key_category_url";
    public static final String KEY_DISPLAY_URL = "key_display_url";
    /**
     * Category and display ids have their own keys, separate from the URL keys above, so an intent
     * can carry an id, a URL or both.
     */
    public static final String KEY_CATEGORY_ID = "key_category_id";
    public static final String KEY_DISPLAY_ID = "key_display_id";

    /**
     * 是否为锁屏进入
     */
    public static final String KEY_UNLOCK_SCREEN = "key_unlock_screen";
    public static final String KEY_NEED_NATIVE_AD = "key_need_native_ad";
    /**
     * The value has no key_ prefix, unlike the keys around it, so it cannot be rebuilt from a
     * naming pattern; always refer to it through this constant.
     */
    public static final String KEY_FROM_WALLPAPER_INFO = "from_wallpaper_info";
    /**
     * 返回的结果 id
     */
    public static final String KEY_FRAGMENT_RESULT = "key_fragment_result";
    public static final String KEY_TRANSITION_NAME = "key_transition_name";
    /**
     * 预览的最后时间
     */
    public static final String KEY_PREVIEW_LAST_TIME = "preview_last_time";
    /**
     * 预览的延时值
     */
    public static final String RATE = "rate";

    public static final String IS_START_AFTER_CLEAR_DATA = "is_start_after_clear_data";

    /**
     * Intent action matching compares the whole string, so a receiver must register the exact
     * value held here.
     */
    public static final String ACTION_VARIED_STARTED = "com.meizu.net.nativelockscreen.ACTION_START";
    public static final String ACTION_START_FROM_RIGHT = "com.meizu.net.nativelockscreen.variedpage.right";
    public static final String DO_NOT_START_CUSTOMIZECENTER = "not_start_activity";
    public static final String ACTION_START_WEB_FROM_KEYGUARD = "com.meizu.net.nativelockscreen.startWebActivity";
    public static final String IS_FROM_LOCK_WEEX_VIEW = "is_from_lock_weex_view";
    public static final String IS_FROM_LOCK_SCREEN_ENTER_CC_H5 = "is_lock_screen_enter_cc_h5";
    /**
     * Category sentinels are distinct negative values: FESTIVAL_CATEGORY -1, DEFAULT_CATEGORY -2,
     * LOCAL_WALLPAPER_CATEGORY -3 and POSTER_CATEGORY -4. A new sentinel needs a value outside
     * this set.
     */
    public static final int DEFAULT_CATEGORY = -2;

    /**
     * Request modes take the consecutive values 0 to 5, one per constant, so each mode maps to
     * exactly one int; a new mode needs 6 or higher to stay distinct.
     */
    public static final int REQUEST_NO_AD = 0;
    public static final int REQUEST_ONLY_AD = 1;
    public static final int REQUEST_AD_AND_PAPER = 2;
    public static final int REQUEST_FORCE_ALL_AD = 3;
    public static final int REQUEST_UPDATE_AD = 4;
    public static final int REQUEST_ONLY_NEWS = 5;

    public static final String CODE_BACK_FROM_CATEGORY = "code_back_from_category";
    public static final String IS_CHANGE_CATEGORY = "is_change_category";

    /**
     * 无 WiFi 时切换类目失败的标记
     */
    public static final String CHANGE_CATEGORY_FAIL_WITHOUT_WIFI = "change_category_fail_without_wifi";

    // 从引导页进入
    public static final String IS_FROM_GUIDE_PAGE = "is_from_guidepage";

    /**
     * 第一次开启变化壁纸设置页面
     */
    public static final String IS_FIRST_TIME_OPEN_VARIED_WALLPAPER_GUIDE = "is_first_time_open_variedwallpaper_guide";

    /**
     * 是否检查本地壁纸
     */
    public static final String IS_CHECK_LOCAL_WALLPAPER = "is_check_local_wallpaper";

    /**
     * Remote counterpart of IS_CHECK_LOCAL_WALLPAPER. The two keys are separate, so the local and
     * remote checks are flagged independently.
     */
    public static final String IS_CHECK_REMOTE_WALLPAPER = "is_check_remote_wallpaper";

    /**
     * 第一次从public_lock进入变化壁纸设置页面
     */
    public static final String IS_FIRST_TIME_OPEN_VARIED_IN_LOCK_SCREEN = "is_first_time_open_varied_in_lock_screen";
    /**
     * The stored key is varied_wallpaper_setting_source, which does not follow from the constant's
     * name, so a search for the stored entry must use that value.
     */
    public static final String IS_FROM_LOCK_IN_VARIED_WALLPAPER = "varied_wallpaper_setting_source";

    /**
     * 当前的节日壁纸
     */
    public static final String IS_CURRENT_FESTIVAL_WALLPAPER = "is_current_festival_wallpaper";

    /**
     * 是否已经使用过节日主题壁纸
     */
    public static final String IS_APPLIED_FESTIVAL_WALLPAPER = "is_applied_festival_wallpaper";

    ///////////////////////intent跳转常量 end////////////////////////////////////////

    ///////////////////////wallpaper常量 start ////////////////////////////////////////
    public static final int POSTER_CATEGORY = -4;
    public static final int LOCAL_WALLPAPER_CATEGORY = -3;
    public static final int FESTIVAL_CATEGORY = -1;
    /**
     * Item-id sentinels are distinct negatives: FAKE_ITEM_ID -5, PERMISSION_ITEM_ID -10,
     * FREESTYLE_ITEM_ID -15 and INVALID_ITEM_ID -100. None of them equals a category sentinel
     * above.
     */
    public static final int PERMISSION_ITEM_ID = -10;
    public static final int FREESTYLE_ITEM_ID = -15;
    public static final int INVALID_ITEM_ID = -100;
    public static final int FAKE_ITEM_ID = -5;
    /**
     * Shares the value -1 with FESTIVAL_CATEGORY, so a bare int of -1 cannot be told apart without
     * knowing which kind of id it holds.
     */
    public static final int USER_BEFORE_WALLPAPER = -1;

    /**
     * MAX_VARIED_WALLPAPER_SUM is 80 and MAX_LIMIT_VARIED_WALLPAPER_SUM is 85, which leaves a
     * margin of 5 between them; raising one without the other changes that margin.
     */
    public static final int MAX_VARIED_WALLPAPER_SUM = 80;
    public static final int MAX_LIMIT_VARIED_WALLPAPER_SUM = 85;

    public static final int FORCE_DOWNLOAD_UNEXPOSED_COUNT = 10;

    public static final int SHOULD_DOWNLOAD_WALLPAPER_AGAIN_NUMBER = 5;

    /**
     * Equal to REQUEST_VARIED_WALLPAPER_MAX_TIME (3), but the two are separate constants and can
     * be tuned apart.
     */
    public static final int DOWNLOAD_FESTIVAL_WALLPAPER_AGAIN_MAX = 3;

    /**
     * RECOMMEND_CATEGORY_ID and LOCAL_CATEGORY_ID are both 0, so a category id of 0 matches either
     * constant in a comparison.
     */
    public static final int RECOMMEND_CATEGORY_ID = 0;

    public static final int DEFAULT_UPDATE_FRQUENCY_POSITION = 0;

    public static final int RECENT_SAVE_LOCK_WALLPAPER_MAX = 60;

    public static final int ENDLESS_VIEWPAPER_TIME = 20;
    /**
     * Aliases MAX_VARIED_WALLPAPER_SUM, so it is also 80 and follows any change to it. As a
     * constant expression it is folded into callers at compile time.
     */
    public static final int ONCE_VARIED_WALLPAPER_COUNT = MAX_VARIED_WALLPAPER_SUM;

    // 目前最大留SIZE.
    public static final int MAX_DEL_WALLPAPERS_COUNT = 80;

    public static final int LOCAL_CATEGORY_ID = 0;

    public static final int LOCAL_VARIED_WALLPAPER_SUM = 5;

    public static final int RECOMMENDED_CP_PICTURE = 50;

    // 从未曝光过的 壁纸数目 少于 该数目，则 下载壁纸
    public static final int MIN_UNEXPOSED_COUNT = 30;
    ////////////////////////wallpaper 常量 end ////////////////////////////////////////

    ////////////////////////wallpaper Type 常量 start ////////////////////////////////////////
    public static final int EXPOSED = 1;
    /**
     * EXPOSED 1 and UNEXPOSED 0 use the same 1/0 encoding as CHECK and UN_CHECK.
     */
    public static final int UNEXPOSED = 0;
    ////////////////////////wallpaper Type 常量 ////////////////////////////////////////

    public static final int SWITCH_STATUS_CHANGE = 1;

    ////////////////////////sharePreference 常量 start ////////////////////////////////////////
    public static final String PREFERENCES_VARIED_WALLPAPER = "varied_wallpaper";

    // 最后访问服务器的时间
    public static final String PREFERENCES_LAST_REQUEST_TIME = "last_request_time";
    // 最后同步自由风格信息的时间
    public static final String PREFERENCES_LAST_FREESTYLE_INFO = "last_freestyle_info_insert_time";
    // 最后变化壁纸图片的时间
    public static final String PREFERENCES_LAST_DOWNLOAD_TIME = "last_download_wallpaper_time";

    /**
     * 10 * 60 * 1000 is evaluated in int arithmetic to 600,000 milliseconds and then widened to
     * long, far below the int limit, so nothing overflows. FIVE_MINUTES_TIME works the same way
     * and gives 300,000.
     */
    public static final long TEN_MINUTES_TIME = 10 * 60 * 1000;
    public static final long FIVE_MINUTES_TIME = 5 * 60 * 1000;
    /**
     * Holds 0 as a long, so it has the same type as the millisecond intervals above it.
     */
    public static final long EVERY_SCREEN_OFF = 0;

    /**
     * 壁纸高清接口建议壁纸更新频率 demo: ^3,6
     */
    public static final String UPDATE_VARIED_WALLPAPER_LIST_TIME = "update_variedwallpaper_list_time";
    public static final String UPDATE_WALLPAPER_FREQUENCY_POSITION = "update_wallpaper_frequency_position";
    public static final String UPDATE_VARIED_WALLPAPER_TIME = "update_varied_wallpaper_time";
    public static final String OPEN_AUTO_CHANGE_LOCK_WALLPAPER_FLAG = "open_auto_change_lock_wallpaper_flag";
    public static final String POSTER_PAPER_ID = "poster_paper_id";
    public static final String UPDATE_VARIED_WALLPAPER_INTERVAL = "update_wallpaper_interval";

    // 设置打开自动变换开关时间
    public static final String PREFERENCES_REQUEST_AUTO_SWITCH_TIME = "request_auto_switch_time";
    // 请求壁纸分类类目时间
    public static final String PREFERENCES_REQUEST_CATEGORY_URL_TIME = "request_category_url_time";
    /**
     * Separate from PREFERENCES_REQUEST_CATEGORY_URL_TIME, so the time of the category request and
     * the time of the category update are stored under different keys.
     */
    public static final String PREFERENCES_UPDATE_CATEGORY_TIME = "update_category_time";
    // 初始化自动变换壁纸开关
    public static final String PREFERENCES_INIT_AUTO_CHANGE_SWITCH = "init_auto_change_switch";
    // 检查数据库软删除壁纸数量
    public static final String PREFERENCES_CHECK_NULL_TIME = "check_null_time";
    // 启动进程时间
    public static final String PREFERENCES_FIRST_START_PROCESS = "first_start_process";

    /**
     * Shares the first_start_process stem with PREFERENCES_FIRST_START_PROCESS, but the _time
     * suffix makes it a different key.
     */
    public static final String SETTING_FIRST_START_PROCESS_TIME = "first_start_process_time";

    //点击left或者right是否使用anim
    public static final int ANIM_LINK_SEAGULL = 1;
    /**
     * ANIM_LINK_SEAGULL 1 and ANIM_LINK_HK 2 are separate from the CP_ provider codes below even
     * where the names overlap; for example, CP_SEAGULL is 8.
     */
    public static final int ANIM_LINK_HK = 2;

    //一小时
    public static long ONE_HOUR = Constants.HOUR_INTERVAL;
    //半小时
    public static long HALF_HOUR = 30 * Constants.MINUTE_INTERVAL;
    //三小时
    public static long THREE_HOUR = 3 * Constants.HOUR_INTERVAL;
    //六小时
    public static long SIX_HOUR = 6 * Constants.HOUR_INTERVAL;
    //一天
    public static long ONE_DAY = 24 * Constants.HOUR_INTERVAL;
    //七天
    public static long SEVEN_DAYS = 7 * ONE_DAY;
    //一刻钟
    public static long QUARTER_HOUR = 15 * Constants.MINUTE_INTERVAL;
    //五分钟
    public static long FIVE_MINUTE = 5 * Constants.MINUTE_INTERVAL;

    //下载变化壁纸的间隔
    public static long DOWNLOAD_VARIED_WALLPAPER_INTERVAL = 3 * Constants.HOUR_INTERVAL;

    //wifi 下手动并且自动换壁纸的时候 使用随机更新
    public static long RANDOM_UPDATE_TIME = 2 * Constants.HOUR_INTERVAL;
    //内容提供方
    public static final int CP_FESTIVAL = 1001;
    /**
     * Provider codes are distinct ints: 1001, 7, 10, 8, 9, 3 and 4. A new code must avoid all of
     * them.
     */
    public static final int CP_ZK = 7;
    public static final int CP_ZK_ANIM = 10;
    public static final int CP_SEAGULL = 8;
    public static final int CP_MZAD = 9;
    //锁屏英文版海报
    public static final int CP_GOOD_LOOK = 3;
    public static final int CP_VISION_CHINA = 4;

    public static final int PRIORITY_CP_NAME_BOTTOM_PADDING = 38;
    public static final int PRIORITY_CP_NAME_RIGHT_PADDING = 48;
    public static final int PRIORITY_CP_NAME_TEXT_SIZE = 20;

    public static final int ZK_GUIDE_CATEGORY_ID = 101;

    /**
     * Command codes are neither contiguous nor in declaration order: 1 to 5, then 7, 8, 10 and 9,
     * with 6 unused in this set. A new command must avoid every value taken here.
     */
    public static final int CMD_SAVE_WALLPAPER = 1;
    public static final int CMD_DISLIKE_WALLPAPER = 2;
    public static final int CMD_SET_LOCKSCREEN = 3;
    public static final int CMD_JUMP_SETTING = 4;
    public static final int CMD_JUMP_WEB_DETAIL = 5;
    public static final int CMD_PERMISSION_NEVENR = 7;
    public static final int CMD_CLOSE_AD = 8;
    public static final int CMD_MORE_WALLPAPERS = 10;
    public static final int CMD_PERMISSION_DIALOG_GRAND = 9;

    //点识以后曝光的次数小于该值的时候 marqueeView进行滚动
    public static final int EXPOSED_SUM = 15;

    /**
     * Festival and poster display state is spread over five separate preference keys, so each
     * value is read and written on its own.
     */
    public static final String FESTIVAL_WALLPAPER_DISPLAY_INFO_KEY = "festival_lock_wallpaper_display_info_key";
    public static final String FESTIVAL_WALLPAPER_DISPLAY_NEXT_INFO_KEY = "festival_wallpaper_display_next_info_key";
    public static final String POSTER_INFO_DISPLAY_KEY = "poster_info_display_key";
    public static final String POSTER_INFO_DISPLAY_FREQUENCY_KEY = "poster_info_display_frequency_key";
    public static final String POSTER_INFO_DISPLAY_EXPOSED_COUNT_KEY = "poster_info_display_exposed_count_key";

    //权限获取相关
    public static final String PREFERENCES_IS_GOT_PERMISSION = "key_is_got_permission";
    /**
     * Differs from PREFERENCES_IS_GOT_PERMISSION only by the set_ segment, which gives two
     * independent keys for closely related permission flags.
     */
    public static final String PREFERENCES_SET_IS_GOT_PERMISSION = "key_set_is_got_permission";
    public static final String PREFERENCES_APPLY_LAUNCHER_WALLPAPER = "apply_launcher_wallpaper";
    //设置的时时间 用来判断当前是fake还是真实的自由风格
    public static final String PREFERENCES_ALLOW_FREESTYLE_WALLPAPER_SHOW = "all_allow_freestyle_wallpaper_show";
    //判断是否manifest显示系统自带的 免得有brother显示重复
    public static final String PREFERENCES_ALL_SYSTEM_WALLPAPER_SHOW = "all_system_wallpaper_show";
    //设置的时候使用具体的path
    public static final String PREFERENCES_APPLY_FREESTYLE_FILE_PATH = "apply_freestyle_file_path";
    //一个开关说明是否需要进行新的path提供
    public static final String PREFERENCES_SHOULD_APPLY_FREESTYLE = "should_apply_freestyle";
    public static final String PREFERENCES_TRANS_FREE_STYLE_WALL_PAPER_PATH_COMPLETE = "trans_free_style_wall_paper_path_complete";
    public static final String PREFERENCES_SHOULD_GET_PERMISSION = "key_should_get_permission";
    //内置slider模块启用开关
    public static final String PREFERENCES_ZK_MODULE_ENABLE = "zk_module_enable";

    /**
     * USER_ALLOW_DOWNLOAD_IN_MOBILE_NETWORK and PREFERENCES_DOWNLOAD_ONLY_IN_WIFI are separate
     * keys, so both are stored and nothing here keeps them consistent.
     */
    public static final String USER_ALLOW_DOWNLOAD_IN_MOBILE_NETWORK = "user_allow_download_in_mobile_network";
    public static final String PREFERENCES_DOWNLOAD_ONLY_IN_WIFI = "download_only_in_wifi";

    /**
     * 自动更新网络状态
     */
    public static final String PREFERENCES_AUTO_CHANGE_STATUS_FROM_NET = "net_auto_change_status";
    public static final String SETTINGS_AUTO_CHANGE_VERSION_FROM_NET = "settings_net_auto_change_version";

    public static final String PREFERENCES_LAST_AUTO_CHANGE_STATUS_FROM_USER = "user_last_auto_change_status";

    public static final String PREFERENCES_AUTO_CHANGE_WALLPAPER = "auto_change_wallpaper";
    public static final String SETTINGS_AUTO_CHANGE_WALLPAPER_SWITCH = "settings_auto_change_wallpaper_switch";
    /**
     * Unlike the snake_case keys around it, the value is the mixed-case "Wallpaper ID" with a
     * space. Key lookups are case-sensitive, so it must be used exactly as written.
     */
    public static final String WALLPAPER_ID = "Wallpaper ID";

    public static final String PREFERENCES_CATEGORY_TAB_INFO = "preferences_category_tab_info";

    public static final String PREFERENCES_CONTENT_RECOMMEND = "content_recommend";
    public static final String PREFERENCES_AD_RECOMMEND = "ad_recommend";

    /**
     * 壁纸高清接口广告开关
     */
    public static final String PREFERENCES_AD_WALLPAPER_SWITCH = "ad_wallpaper_switch";
    public static final String PREFERENCES_AD_LASTSTATUSINFO = "ad_laststatusinfo";

    public static final String PREFERENCES_MZAD_LAST_LOADID_TIME = "mzad_last_loadid_time";
    public static final String PREFERENCES_MZAD_LAST_REQUEST_TIME = "mzad_last_request_time";
    public static final String PREFERENCES_REQUEST_DEVICE_FILTER_TIME = "request_device_filter_time";

    /**
     * The stored key is the upper-case SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON, which differs from
     * the constant's own name; only that exact case-sensitive value reaches the same settings
     * entry.
     */
    public static final String SETTINGS_IS_START_LOCK_SCREEN_POSTER = "SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON";
    public static final String SETTINGS_IS_USER_OPERATED_VARIED_SWITCH = "settings_is_user_operated_varied_switch";
    public static final String SETTINGS_LOCK_SCREEN_POSTER_TITLE = "settings_lockscreen_poster_title";
    public static final String SETTINGS_LOCK_SCREEN_POSTER_DESCRIPTION = "settings_lockscreen_poster_description";
    public static final String SETTINGS_LOCK_SCREEN_POSTER_LINK = "settings_lockscreen_poster_link";
    /**
     * The value ends in poster_shutdown while the constant's name ends in NEVER; the value is what
     * gets stored.
     */
    public static final String SETTINGS_LOCK_SCREEN_POSTER_NEVER = "settings_lock_screen_poster_shutdown";
    public static final String SETTINGS_NOT_CHANGE_LOCK_TIMES = "not_change_lock_times";
    public static final String SETTINGS_LOCK_SCREEN_SUPPORT_LONG_PRESS = "settings_lock_support_long_press";
    public static final String SETTINGS_NEXT_LOCK_SCREEN_POSTER_URL = "settings_next_lock_screen_poster_url";
    public static final String SETTINGS_NEXT_LOCK_SCREEN_POSTER_TITLE = "settings_next_lock_screen_poster_title";
    public static final String SETTINGS_NEXT_LOCK_SCREEN_POSTER_DESCRIPTION = "settings_next_lock_screen_poster_description";
    public static final String SETTINGS_VARIED_WALLPAPER_SWITCH = "settings_varied_wallpaper_switch";
    public static final String SETTINGS_FESTIVAL_WALLPAPER_SWITCH = "settings_festival_wallpaper_switch";
    public static final String SETTINGS_IS_ALLOW_SHOW_TEXT_IN_LOCK_SCREEN = "settings_is_allow_show_text_in_lockscreen";
    /**
     * SETTING_LOCKSCREEN_SHOW_AD_COPY holds lock_ad_switch_zk, not the lockscreen_show_ad of the
     * key it is named after, so the two constants address different entries.
     */
    public static final String SETTINGS_SHOW_ADLOCKSCREEN = "show_adlockscreen";
    public static final String SETTING_LOCKSCREEN_SHOW_AD = "lockscreen_show_ad";
    public static final String SETTING_LOCKSCREEN_SHOW_AD_COPY = "lock_ad_switch_zk";
    public static final String SETTING_SHOW_FESTIVAL_WALLPAPER = "show_festival_wallpaper";
    public static final String SETTINGS_SEND_CC_SCREEN_OFF_BROADCAST_MIN_TIME_INTERVAL = "send_cc_screen_off_broadcast_min_time_interval";
    public static final String SETTINGS_IS_NEED_SEND_CC_SCREEN_OFF_BROADCAST = "is_need_send_cc_screen_off_broadcast";
    public static final String PREFERENCES_LOCK_SCREEN_POSTER_SHOW_TEXT = "lockscreenposter_show_text";
    public static final String SETTINGS_LOCKSCREEN_AD_PAPER_SWITCH = "lockscreen_ad_paper_switch";
    public static final String PREFERENCES_LOCKSCREENAD_LAST_REQUEST_TIME = "lockscreenad_last_request_time";
    public static final String SETTINGS_SYSTEM_GUIDE_CLOSE_PERMISSION = "system_guide_close_lockscreenposter";

    /**
     * 免打扰模式是否有小红点
     */
    public static final String PREFERENCES_NEED_SHOW_RED_DOT = "need_show_red_dot";

    /**
     * 是否打开过变化壁纸开关，为了锁屏底带变化开关的入口按钮 第一次进行判断
     */
    public static final String PREFERENCES_HAS_EVER_OPENED_VARIED_WALLPAPER_SWITCH = "has_ever_opened_varied_wallpaper_switch";


    public static final String PREFERENCES_SHOW_POSTER_TIME = "preferences_show_poster_time";
    public static final String PREFERENCES_REQUEST_POSTER_URL_TIME = "preferences_request_poster_url_time";
    public static final String PREF_NEXT_LOCK_SCREEN_POSTER_ID = "next_lock_screen_poster_id";


    /**
     * Each part of the saved request state has its own key: category ids, today's ids, an old
     * index and a number, so each one is read and written separately.
     */
    public static final String REQUEST_VARIED_WALLPAPER_CATEGORY_IDS = "request_varied_wallpaper_category_ids";
    public static final String REQUEST_VARIED_WALLPAPER_TODAY_IDS = "request_varied_wallpaper_today_ids";
    public static final String REQUEST_VARIED_WALLPAPER_OLD_INDEX = "request_varied_wallpaper_old_index";
    public static final String REQUEST_VARIED_WALLPAPER_NUMBER = "request_varied_wallpaper_number";
    public static final String SETTINGS_APPLY_VARIED_WALLPAPER_ID = "settings_apply_varied_wallpaper_id";

    //变化后，用户应用壁纸的次数，弹入引导的判定等
    public static final String APPLY_VARIED_WALLPAPER_NUM = "applyVariedWallpaperNum";
    public static final String PREFERENCES_DEVICE_BUSINESS_ENABLE = "device_business_enable";
    public static final String PREFERENCES_NEWS_LITE_ENABLE = "news_lite_enable";
    public static final String PREFERENCES_NEWS_LAST_REQUEST_TIME = "news_last_request_time";

    ////////////////////////sharePreference 常量 end ////////////////////////////////////////

    /////////////////////系统默认壁纸路径/////////////////////////////
    public static final String DEFAULT_SYSTEM_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "b.jpg";
    /**
     * File.separator is "/" on Android, so this resolves to
     * /system/customizecenter/wallpapers/h.png. The directory literal is repeated in each constant
     * of this set, so moving the directory means editing every one of them.
     */
    public static final String FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "h.png";
    public static final String SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "i.png";
    /**
     * The ordinal names do not follow the letters: THIRD is k.png and FOURTH is j.png, and SEVENTH
     * skips from m to o. Keep the file names as listed and do not derive them from the ordinal.
     */
    public static final String THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "k.png";
    public static final String FOURTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator
            + "j.png";
    public static final String FIFTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator
            + "l.png";
    public static final String SIXTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "m.png";
    public static final String SEVENTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "o.png";
    public static final String EIGHTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "p.png";
    public static final String NINTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "q.png";
    /**
     * Last path of the first set, which holds ten files from h to r; DEFAULT_SYSTEM_WALLPAPER_PATH
     * with b.jpg is outside this numbering.
     */
    public static final String TENTH_SYSTEM_DEFAULT_WALLPAPER_PATH = "/system/customizecenter/wallpapers"
            + File.separator + "r.png";

    /**
     * Repeats the ten file names of the set above in the same order but joins them onto a base
     * directory from PapConstants instead of the literal, so each ordinal in one set matches the
     * same ordinal in the other.
     */
    public static final String FLYME6_FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "h.png";
    public static final String FLYME6_SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "i.png";
    public static final String FLYME6_THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "k.png";
    public static final String FLYME6_FOURTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator
            + "j.png";
    public static final String FLYME6_FIFTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator
            + "l.png";
    public static final String FLYME6_SIXTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "m.png";
    public static final String FLYME6_SEVENTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "o.png";
    public static final String FLYME6_EIGHTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "p.png";
    public static final String FLYME6_NINTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "q.png";
    /**
     * Last entry of the second set, r.png, which pairs with TENTH_SYSTEM_DEFAULT_WALLPAPER_PATH.
     */
    public static final String FLYME6_TENTH_SYSTEM_DEFAULT_WALLPAPER_PATH = PapConstants.FLYME6_SYSTEM_WALLPAPER_PATH
            + File.separator + "r.png";

}
