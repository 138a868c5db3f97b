/*
 * Holds the shared keys, intent action names, package names, numeric limits, time intervals and
 * storage paths for the lock screen library and its host app, with no methods, so all of its
 * behavior happens during static initialization. Fields are initialized in textual order the first
 * time the class is used. Final fields set from literals are compile-time constants copied into
 * every class that reads them, so changing one means recompiling those callers. Fields built from
 * Environment, Build, Uri.parse or Utility.getAppOsVersionCode() are computed once at class load,
 * and a failure there fails class initialization. The non-final statics can be reassigned by any
 * code, and every later reader sees the new value.
 */
package com.meizu.net.lockscreenlibrary.admin.constants;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

import java.io.File;

/**
 * Final, so it can't be subclassed; it extends SyncVarConstants, so that class's fields can also
 * be reached through Constants.
 */
public final class Constants extends SyncVarConstants {

    /**
     * Preference key names; each must match exactly the key used when the value was stored, or
     * earlier saved settings stop being found.
     */
    public static final String PREFERENCES_ABOUT_APP = "aboutApp";
    public static final String PREFERENCES_CHECK_APP_UPDATE = "check_app_update";
    public static final String PREFERENCES_NOTIFY_UPDATES = "notify_updates";
    public static final String PREFERENCES_WIFI_AUTO_UPDATE = "wifi_auto_update";
    public static final String PREFERENCES_LAST_CHECKUPDATE_TIME
            = "last_checkupdate_time";
    public static final String PREFERENCES_ACTIVITY_PUSH = "activity_push";
    public static final String PREFERENCES_SYNC_PUSH_SWITCH_STATUS = "sync_push_switch_status";
    public static final String PREFERENCES_DOWNLOAD_MANAGER = "download_manager";
    /**
     * These four hold the same kind of names as the mutable PREFERENCES_SERVER_NAME and
     * PREFERENCES_CLIENT_NAME further down, but being final they can't be redirected at runtime.
     */
    public static final String PREFERENCES_PROJECT_CLIENT_NAME = "com.meizu.customizecenter.client";
    public static final String PREFERENCES_PROJECT_SERVER_NAME = "com.meizu.customizecenter.service";
    public static final String PREFERENCES_LIBRARY_CLIENT_NAME = "com.meizu.lockscreenlibrary.client";
    public static final String PREFERENCES_LIBRARY_SERVER_NAME = "com.meizu.lockscreenlibrary.service";
    public static final String PREFERENCES_IS_PERMISSION_ALWAYS_ALLOW = "is_permission_always_allow";

    /**
     * Upper bound of 2 for the count of token attempts.
     */
    public static final int TRY_TOKEN_MAX = 2;
    public static final String FLYME_POSTFIX = "@flyme.cn";
    public static final String ACCOUNT_TOKEN_KEY = "account_token";
    public static final String ACTION = "action";
    /**
     * Intent action strings are matched by exact string comparison, so a typo here silently stops
     * the matching receiver or activity from being found.
     */
    public static final String ACTION_CHECK_UPDATE_ALARM = "com.meizu.customizecenterservice.download.CHECK_UPDATE";
    public static final String ACTION_THEME_ONLINE = "com.meizu.customizecenter.theme.online";
    public static final String ACTION_THEME_NATIVE = "com.meizu.customizecenter.theme.native";
    public static final String ACTION_THEME_PREVIEW = "com.meizu.customizecenter.theme.preview";
    public static final String ACTION_WALLPAPER_ONLINE = "com.meizu.customizecenter.wallpaper.online";
    public static final String ACTION_WALLPAPER_NATIVE = "com.meizu.customizecenter.wallpaper.native";
    /**
     * Unlike most actions above it, this one doesn't start with the app's own package prefix.
     */
    public static final String ACTION_SET_LOCK_WALLPAPER =
            "com.flyme.ACTION_AUTO_CHANGE_LOCK_WALLPAPER";

    public static final String ACTION_RINGTONE_NATIVE = "com.meizu.customizecenter.ringtone.native";
    public static final String ACTION_RINGTONE_ONLINE = "com.meizu.customizecenter.ringtone.online";
    public static final String ACTION_MEIZU_COMPAIGN_EXECUTE = "sdk.meizu.compaign.EXECUTOR";

    /**
     * Intent extra key, used as a plain flag name.
     */
    public static final String ONLY_GET_RINGTONE_URI = "only_get_ringtone_uri";

    public static final String ACTION_FONT_NATIVE = "com.meizu.customizecenter.font.native";
    public static final String ACTION_FONT_ONLINE = "com.meizu.customizecenter.font.online";

    public static final String ACTION_KEYBOARDSKIN_NATIVE = "com.meizu.customizecenter.keyboardskin.native";
    public static final String ACTION_KEYBOARD_SKIN_ONLINE = "com.meizu.customizecenter.keyboardskin.online";

    /**
     * Package names of other apps, used to target or recognize them by exact string.
     */
    public static final String LAUNCHER_HOME_PACKAGE_NAME = "com.meizu.flyme.launcher";
    public static final String SYSTEM_UI_EDITOR_PACKAGE_NAME = "com.flyme.systemuieditor";
    public static final String SYSTEM_UI_EDITOR_WALLPAPER_RECEIVER =
            "com.flyme.systemuieditor.wallpaper.SetWallpaperReceiver";
    public static final String PACKAGE_NAME_SYSTEM_UI = "com.android.systemui";

    public static final String PACKAGE_NAME_CUSTOMIZE_CENTER = "com.meizu.customizecenter";

    public static final String TAG = "CustomizeCenter";

    public static final int REQUEST_CODE_TOKEN = 300;

    public static final String KUYING_ID_PLACEHOLDER = "{cp_ringid}";
    public static final String FRESCO_LOAD_RES = "res://com.meizu.customizecenter/";

    /**
     * extra key
     *
     */
    public static final String EXTRA_BOTH_LAUNCHER = "bothLauncher";
    /**
     * Intent extra keys; EXTRA_WALLPAPER_DYNAMIC, EXTRA_WALLPAPER_STATIC and
     * EXTRA_WALLPAPER_GALLERY are values to pair with the EXTRA_WALLPAPER_TYPE key.
     */
    public static final String EXTRA_IMAGE_PATH = "imageAbsolutePath";
    public static final String EXTRA_WALLPAPER_DYNAMIC = "dynamic";
    public static final String EXTRA_WALLPAPER_STATIC = "static";
    public static final String EXTRA_WALLPAPER_GALLERY = "GALLERY";
    public static final String EXTRA_WALLPAPER_TYPE = "wallpaperType";
    public static final String EXTRA_IMAGE_URI = "uri";
    public static final String EXTRA_PREVIEW_POSITION = "extra_preview_position";

    /**
     * Fields declared in an interface are implicitly public, static and final, so these codes are
     * compile-time constants; the values 1 to 7 are all distinct.
     */
    public interface Source {
        public static final int WALLPAPER_FROM_PHOTO = 1;         //图片壁纸
        public static final int WALLPAPER_FROM_DYNAMIC = 2;       //动态壁纸、生动壁纸、动态照片
        public static final int WALLPAPER_FROM_ALIVE = 3;         //生动照片
        public static final int WALLPAPER_FROM_NATIVE_LOCKSCREEN = 4;   //原生锁屏
        public static final int WALLPAPER_FROM_FESTIVAL = 5;      //二级页面套用原生锁屏
        public static final int WALLPAPER_FROM_THEME = 6;         //主题
        public static final int WALLPAPER_FROM_OTHER = 7;         //其它（二级页面）
        /**
         * Extra key under which one of the Source codes above is passed.
         */
        public static final String KEY = "wallpaperFrom";
    }

    /**
     * A package name plus a fully qualified class name, enough to build a ComponentName for that
     * wallpaper service.
     */
    public static final String NORMAL_LIVE_WALLPAPER_PACKAGE = "com.flyme.alivewallpaper";
    public static final String NORMAL_LIVE_WALLPAPER_CLASSNAME = "com.meizu.flyme.sdkstage.wallpaper.photo.AlivePhotoWallpaper";


    public static final String NATIVE_LOCKSCREEN_PACKAGE_NAME = "com.meizu.net.nativelockscreen";

    public static final String SYSTEM_UI_EDITOR_SET_LOCK_SCREEN = "com.flyme.systemuieditor.wallpaper.half_screen";

    /**
     * Fixed absolute paths under /data, independent of the external storage location used further
     * down.
     */
    public static final String ALIVE_SYSTEM_SETTING_LOCK_BG_PATH = "/data/customizecenter/wallpaper_preview/keyguard.png";
    public static final String ALIVE_SYSTEM_SETTING_DARK_LOCK_BG_PATH = "/data/customizecenter/wallpaper_preview/dark_keyguard.png";

    //来自壁纸资源界、主题或者我的壁纸的跳转
    public static final String IS_FROM_SETTING_WALLPAPER_KEY = "is_from_setting_wallpaper_key";
    /**
     * Despite the constant's name, the stored key string is "wallpaper_download_callback".
     */
    public static final String WALLPAPER_DOWNLOAD_CALLBACK_FAIL_KEY = "wallpaper_download_callback";

    public static final String IS_FROM_NOTIFICATION_KEY = "is_from_notification_key";
    public static final String IS_FROM_EXPORT_MODULE = "is_from_export_module";


     /**
     * number 常量
     */
    public static final int NO_SIGN_STATUS = 1;
    /**
     * Not final, so this is not a compile-time constant; MINUTE_INTERVAL and HOUR_INTERVAL read it
     * during class initialization, giving 60,000 and 3,600,000 ms.
     */
    public static int SECOND_INTERVAL = 1000;
    /**
     * Derived at class load as 60 × 1,000 = 60,000; reassigning SECOND_INTERVAL later does not
     * change it.
     */
    public static int MINUTE_INTERVAL = 60 * SECOND_INTERVAL;
    public static int HOUR_INTERVAL = 60 * MINUTE_INTERVAL;
    /**
     * 24 × 60 × 60 × 1,000 = 86,400,000 ms, which fits in an int whose maximum is 2,147,483,647.
     */
    public static final int DAY = 24 * 60 * 60 * 1000;
    /**
     * These finals copy HOUR_INTERVAL once at class load, so a later reassignment of HOUR_INTERVAL
     * leaves them unchanged.
     */
    public static final int MZAD_LOADID_INTERVAL = HOUR_INTERVAL;
    /**
     * 3 × 3,600,000 = 10,800,000 ms, three hours; the two intervals below have the same value.
     */
    public static final int MZAD_REQUEST_INTERVAL = 3 * HOUR_INTERVAL;
    public static final int ZK_REQUEST_INTERVAL = 3 * HOUR_INTERVAL;
    public static final int NEWS_REQUEST_INTERVAL = 3 * HOUR_INTERVAL;
    /**
     * Integer division: 3,600,000 / 2 = 1,800,000 ms, thirty minutes.
     */
    public static final int LOCKSCREENAD_REQUEST_INTERVAL = HOUR_INTERVAL / 2;

    /**
     * Evaluated left to right: 12 × 60 × 60 = 43,200 in int, then × 1000l promotes to long, giving
     * 43,200,000 ms.
     */
    public static final long PROMOTION_COUNTER_MAX = 12 * 60 * 60 * 1000l;
    /**
     * 7 × 24 × 60 × 60 = 604,800 in int, then × 1000l gives 604,800,000 ms as a long.
     */
    public static final long LAST_SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000l;
    /**
     * Error codes 1, -1, -2 and 0 are distinct from each other, but ERROR_RESPOMSE_IS_NULL below
     * is also -1, so it cannot be told apart from ERROR_CODE_NET by value.
     */
    public static final int ERROR_CODE_AUTH = 1;
    public static final int ERROR_CODE_NET = -1;
    public static final int ERROR_CODE_IMEI_NULL = -2;
    public static final int ERROR_CODE_UNKNOW = 0;
    public static final int CLOUD_DATA_MAX = 150;
    public static final int REQEUST_LOAD_DATA = 1;
    public static final int REQEUST_LOAD_MORE_DATA = 2;
    /**
     * Lower and upper bounds of a version-code range, 6,000,000 to 999,999,999.
     */
    public static final int SUPPORT_MIN_VC = 6000000;
    public static final int SUPPORT_MAX_VC = 999999999;
    public static final int DOWNLOAD_STORAGE_SCALE_MIN = 200;
    public static final int INTEGRATION_REQUEST_CODE = 0;
    public static final int CHECK_ORDER_MAX_TIMES = 5;
    public static final int COUPON_FEE_YUAN_TYPE = 1;
    public static final int COUPON_FEE_DISCOUNT_TYPE = 2;   //折扣券
    public static final int HOME_PAGE_MAX = 5;
    public static final int HOME_PAGE_THEME_MAX = 30;
    public static final int SPECIAL_PAGE_MAX = 100;
    public static final int STARS_COUNT_MAX = 5;
    public static final int SEARCH_RESULT_MAX = 30;
    public static final int ONLINE_COMMENT_LIST_MAX = 5;
    public static final int ONLINE_PAGE_PAP_MAX = 30;
    public static final int FESTIVAL_FINGER_SETTING = -10;
    public static final int FLYME9 = 9;
    /**
     * Integer.MAX_VALUE serves as an unlimited page size; adding anything to it in int arithmetic
     * wraps to a negative number.
     */
    public static final int THEME_WALLPAPER_MAX_EACH_PAGE = Integer.MAX_VALUE;
    public static final int SYSTEM_IS_ROOT = 1;
    public static final int SYSTEM_IS_UNROOT = 0;
    public static final int THREAD_POOL_SIZE = 5;
    public static final int ERROR_RESPOMSE_IS_NULL = -1;

    /**
     * 60 × 60 × 24 × 420 = 36,288,000, the number of seconds in 420 days, computed in int
     * arithmetic, which it fits.
     */
    public static final int SYNC_PERIOD = 60 * 60 * 24 * 420;
    public static final String SYNC_LAST_TIME_KEY = "sensitive_word_last_time";
    public static final String SYNC_SENSITIVE_SHARED_PREFERENCE_KEY = "sensitive_word";
    public static final String SYNC_SENSITIVE_MAX_SHARED_PREFERENCE_KEY = "sensitive_word_max";
    /**
     * The authority here must stay equal to the authority inside ACCOUNT_URI on the next line.
     */
    public static final String AUTHORITY = "com.meizu.account";
    /**
     * Parsed once at class load into a content URI for the account provider's "account" path.
     */
    public static final Uri ACCOUNT_URI = Uri.parse("content://com.meizu.account/account");
    public static final String ERROR_GET_TOKEN_ERROR = "ERROR_GET_TOKEN_ERROR";
    public static final String ERROR_GET_TOKEN_TIME_OUT = "ERROR_GET_TOKEN_TIME_OUT";
    public static final String RESPONSE_ERROR_CODE = "response_error_code";
    public static final String REQUEST_ERROR_CODE = "request_error_code";
    /**
     * These three end in " == " so a value can be appended to form a readable log fragment.
     */
    public static final String ERROR_CODE = "ERROR_CODE == ";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE == ";
    public static final String ERROR_URL = "ERROR_URL == ";
    public static final String NO_INTERNET_ERROR = "no_internet_error";
    public static final String NUMBER = "number";
    public static final String SEARCH_CONTENT = "search_content";
    public static final String SEARCH_CONTENT_TYPE = "search_content_type";
    public static final String SPECIAL_TYPE = "special_type";
    public static final String SPECIAL_ID = "special_id";
    public static final String ID = "id";
    public static final String H5_ID = "activity_id";
    public static final String POSITION = "position";
    public static final String IDENTIFIER = "identifier";
    public static final String SEARCH_ACTION = "search_action";
    public static final String ONLINE_REQUEST = "online_request";
    public static final String SEARCH_TYPE = "search_type";
    public static final String ONLINE_THEME_APPID = "ONLINE_THEME_APPID";
    public static final String ONLINE_THEME_NAME = "ONLINE_THEME_NAME";
    public static final String ONLINE_THEME_PUBLISER = "ONLINE_THEME_PUBLISER";
    public static final String ONLINE_THEME_IMAGE_URL = "ONLINE_THEME_IMAGE_URL";
    public static final String CATEGORY_LABEL_ID = "category_label_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";
    public static final String THUMB = "_thumb";
    public static final String PNG = ".png";
    public static final String JPG = ".jpg";
    /**
     * Concatenation of two constants, itself a compile-time constant: "_thumb.jpg".
     */
    public static final String THUMB_JPG = THUMB + JPG;
    public static final String TEMP = ".temp";
    public static final String ZIP = ".zip";
    /**
     * Scheme prefixes including the "://", so a path can be appended directly.
     */
    public static final String LOCAL_URL_PRE = "file://";
    public static final String CONTENT_URL_PRE = "content://";
    public static final String DRAWABLE_URL = "drawable://";
    public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
    public static final String PACKAGE_ID = "PACKAGE_ID";

    /**
     * Separator joined between parts of a title.
     */
    public static final String TITLE_SEPARATOR = " - ";
    public static final String SEARCH_ID = "search_id";

    public static final String ALIVE_WALLPAPER_PREVIEW_PATH = "alive_wallpaper_apply_path";
    public static final String PACKAGE_NAME_MEIZU_STORE = "com.flyme.meizu.store";
    public static final String FONT_ID = "font_id";
    public static final String THEME_ID = "theme_id";
    public static final String RING_ID = "ring_id";
    public static final String KEYBOARD_SKIN_ID = "keyboard_skin_id";
    public static final String RANK_NAME = "rank_name";
    public static final String RANK_POSITION = "rank_position";
    public static final String RANK_TYPE = "rank_type";
    public static final String AVAILABLE_COUPON_NUMBER = "available_coupon_number";
    public static final String TYPE_THEMES = "themes";
    public static final String TYPE_WALLPAPERS = "wallpapers";
    public static final String SEARCH_RECOMMEND_COUNT = "search_recommend_count";
    public static final String SEARCH_RECOMMEND_POSITION = "search_recommend_position";
    public static final String ASSOCIATED_WORD_LIST = "associated_word_list";
    public static final String ASSOCIATED_WORD_COUNT = "associated_word_count";
    public static final String ASSOCIATED_WORD_POSITION = "associated_word_position";
    public static final String SEARCH_RECOMMEND_CONTENT = "search_recommend_content";
    public static final String TYPE_RINGTONES = "ringtones";
    public static final String TYPE_FONTS = "fonts";
    public static final String TYPE_KEYBOARD_SKINS = "keyboard_skins";
    public static final String KEY_EVENT_SET_WALLPAPER = "key_event_set_lock_wallpaper";
    public static final String KEY_EVENT_CLOSE_LOADING_DIALOG = "key_event_close_loading_dialog";
    public static final String RECOMMEND_VERSION = "recom_ver";
    public static final String RECOMMEND_ALGOVER = "recom_algover";

    /**
     * Final counterparts of SECOND_INTERVAL, MINUTE_INTERVAL and HOUR_INTERVAL with the same
     * values (1,000, 60,000 and 3,600,000 ms), but compile-time constants that are inlined into
     * callers.
     */
    public static final int MINUTE = 1000 * 60;
    public static final int HOUR = MINUTE * 60;
    public static final int SECOND = 1000;
    public static final String PACKAGE_NAME_READER = "com.meizu.media.reader";
    public static final String PACKAGE_NAME_GALLERY = "com.meizu.media.gallery";
    public static final String PAPER_ID = "paper_id";
    public static final String PAGE_NAME = "page_name";
    public static final String LAUNCHER_PREVIEW_NAME = "launcher_preview.png";
    public static final String PACKAGE_NAME_SYSTEM_WALLPAPER = "com.meizu.systemwallpaper";
    public static final String SYSTEM_UI_EDITOR_RESET_WALLPAPER_RECEIVER =
            "com.flyme.systemuieditor.wallpaper.ResetWallpaperReceiver";
    public static final String PLACE_HOLDER_FIRST = "#@0@#";
    public static final String APPLY_WALLPAPER_RANGE = "range";
    public static final String APPLY_WALLPAPER_BLUR  = "blur";
    public static final String SETTING_WALLPAPER_BLUR_STATUS = "status";
    public static final String ACTION_SYSTEM_UI_EDITOR_WALLPAPER_RECEIVER =
            "com.flyme.systemuieditor.setwallpaper.receiver";
    public static final String ACTION_SYSTEM_UI_RESET_WALLPAPER =
            "com.flyme.systemuieditor.reset.wallpaper.receiver";
    public static final String SEARCH_LABEL_ID = "search_label_id";

    /**
     * A compile-time constant false; an if statement testing it is skipped, and callers keep the
     * inlined value until they are recompiled.
     */
    public static final boolean SLIDE_NOTICE_WITHOUT_TITLE_BAR = false;


    //  平台事件跟踪所需数据  //
    public static final String NEED_TO_STATS = "need_stats";
    public static final String DOWNLOAD_ERROR_CODE = "download_error_code";

    //theme
    public static final String DETAIL_ZK_AD_POS = "980323394581";
    public static final String DETAIL_ZK_AD_POS_2 = "694088774208";

    public static final String DETAIL_SEAGULL_AD_POS = "870791319413";
    public static final String DETAIL_SEAGULL_AD_POS_2 = "820815755509";

    public static final String DETAIL_HK_ANIM_POS = "779401086740";
    public static final String DETAIL_HK_ANIM_POS_2 = "562140106206";


    public static final String DETAIL_HK_AD_POS = "740511778505";
    public static final String DETAIL_HK_AD_POS_2 = "705003159063";

    public static final String DETAIL_SJZG_AD_POS = "920736249973";
    public static final String DETAIL_SJZG_AD_POS_2 = "717915286211";

    public static final String AD_APP_ID = "YOUR_AD_APP_ID";

    //festival wallpaper
    public static final String PREFERENCES_FESTIVAL_WALLPAPER = "festival_wallpaper";

    public static final String MEIZU_COMPAIGN_ID = "meizu_compaign_id";
    public static final String MEIZU_COMPAIGN_TASK_ID = "meizu_compaign_task_id";
    public static final String MEIZU_COMPAIGN_TASK_DATA = "meizu_compaign_task_data";
    public static final String MEIZU_COMPAIGN_TASK_TYPE = "meizu_compaign_task_type";


    //广告
    public static final String SHOWED_DIALOG = "showed_dialog";    //是否已经弹出的标志
    public static final String SOURCE_TAG_KEY = "source_tag";      //外部tag来源，用于广告位


    /**
     * Each external storage path is resolved once at class load; if the storage directory changes
     * afterwards, these strings keep the old location.
     */
    public static final String CUSTOMIZECENTER_HOME_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Customize";
    public static final String NATIVELOCKSCREEN_HOME_PATH_OLD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "obb";
    public static final String NATIVELOCKSCREEN_HOME_PATH_R = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Customize" + File.separator + ".lockScreen";
    /**
     * Picks the path by API level: below 30 (Build.VERSION_CODES.R), for example at 29, the result
     * ends in Android/obb; from 30 on it ends in Customize/.lockScreen.
     */
    public static final String NATIVELOCKSCREEN_HOME_PATH = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? NATIVELOCKSCREEN_HOME_PATH_OLD : NATIVELOCKSCREEN_HOME_PATH_R;

    /**
     * Joins the data directory, "/data/" and PACKAGE_NAME_CUSTOMIZE_CENTER; SET_THEME_PATH below
     * is built on top of this path.
     */
    public static final String CUSTOMIZE_DATA_PATH = Environment.getDataDirectory().getAbsolutePath() + "/data/" + PACKAGE_NAME_CUSTOMIZE_CENTER;

    public static final String THEME_SEARCH_HISTORY_KEY = "theme_search_history_key";
    public static final String WALLPAPER_SEARCH_HISTORY_KEY = "wallpaper_search_history_key";
    public static final String RINGTONE_SEARCH_HISTORY_KEY = "ringtone_search_history_key";
    public static final String ONE_SEARCH_HISTORY_KEY = "one_search_history_key";
    public static final String FONT_SEARCH_HISTORY_KEY = "font_search_history_key";

    public static final String IS_ACCOUNT_LOGIN = "is_account_login";
    public static final String INDEX_DATA_SOURCE_KEY = "index_data_source";
    public static final String NEED_CREATE_SEARCH_MENU = "need_create_search_menu";
    /**
     * Non-final, with the same initial values as PREFERENCES_PROJECT_SERVER_NAME and
     * PREFERENCES_PROJECT_CLIENT_NAME; code can repoint them at runtime, and readers then see the
     * new name.
     */
    public static String PREFERENCES_SERVER_NAME = "com.meizu.customizecenter.service";
    public static String PREFERENCES_CLIENT_NAME = "com.meizu.customizecenter.client";

    /**
     * Uses getPath() rather than getAbsolutePath() and ends with a slash, so IMAGE_PATH_WITH_SD
     * can append "TempImage/" directly.
     */
    public static final String FILE_PATH_WITH_SD = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.meizu.customizecenter/";
    public static final String IMAGE_PATH_WITH_SD = FILE_PATH_WITH_SD + "TempImage/";

    public static final String INTEGRATION_SIGN_STATUS = "integration_sign_status";
    public static final String INTEGRATION_INTENT_KEY = "integration_intent_key";
    public static final String SAVE_ACCOUNT_KEY = "save_account_key";
    public static final String SAVE_CLEAR_DATE_INTEGRATION_KEY = "save_clear_date_integration_key";

    public static final String COUPON_PUSH_NOTICE_ALARM = "coupon_push_notice_alarm";

    public static final String WEB_URL = "web_url";


        /* export module */

    public static int TRIAL_INTERVAL = 5 * MINUTE_INTERVAL;
    /**
     * Non-final intervals computed from MINUTE_INTERVAL at class load: the trial interval is 5 ×
     * 60,000 = 300,000 ms, this one 600,000 and the next 900,000.
     */
    public static int TRIAL_END_DIALOG_ACTIVITY_INTERVAL = 10 * MINUTE_INTERVAL;

    public static int TRIAL_AUTO_RESTORE_LAST_INTERVAL = 15 * MINUTE_INTERVAL;

    /**
     * A count of 30 and a spacing of 60,000 ms; both are mutable and can be changed at runtime.
     */
    public static int FLYME_TRIAL_SERVICE_WAKE_UP_COUNT = 30;
    public static int FLYME_TRIAL_SERVICE_WAKE_UP_INTERVAL = MINUTE_INTERVAL;


    public static final String DOWNLOAD_ID_SET_KEY = "DOWNLOAD_ID_SET_KEY";

    /**
     * 12 × 3,600,000 = 43,200,000 ms, twelve hours, and mutable.
     */
    public static int THEME_CHECK_CONTROL_PERIOD = 12 * HOUR_INTERVAL;

    /**
     * Mutable flag that starts as true; every reader sees the last value assigned.
     */
    public static boolean DarkStatusBarIcon = true;

    public static final String WEB_NEED_ACTION_BAR = "web_need_action_bar";
    public static final String WEB_EXTERNAL_JUMP = "web_external_jump";
    public static final String WEB_ACTION_BAR_TITLE = "web_action_bar_title";

    public static final String EVENT_PATH = "event_path";
    public static final String FRAGMENT_ARGUMENTS_TITLE = "title";
    public static final String FRAGMENT_ARGUMENTS_URL = "url";
    public static final String FRAGMENT_ARGUMENTS_EXTERNAL_JUMP = "external_jump";

    /**
     * Neither the reference nor the array is final, so both the array and its elements can be
     * replaced at runtime.
     */
    public static String[] PERMISSIONS = {
            "android.permission.INTERNET"
    };

    public static final String PUSH_TAG = "PUSH_TAG";

    public static final String DOWNLOAD_MANAGE_ACTION = "com.meizu.customizecenter.download.mange";


    /**
     * 12 × HOUR = 43,200,000 ms; it uses the final HOUR, so a reassigned HOUR_INTERVAL does not
     * affect it.
     */
    public static int SYNC_CATEGORY_PERIOD = 12 * HOUR;
    public static final String SYNC_FONT_CATEGORU_LAST_TIME = "typeface_category_last_time";
    public static final String SYNC_PAP_CATEGORY_LAST_TIME = "pap_category_last_time";
    public static final String SYNC_THEME_CATEGORY_LAST_TIME = "theme_category_last_time";
    public static final String SYNC_RING_CATEGORY_LAST_TIME = "ringtone_category_last_time";

    public static final String COUPON_LIST_REQUEST_TIME_KEY = "coupon_list_request_time_key";
    public static final String ADVERTISE_STATS_CLICK_ID = "advertise_stats_click_id";

    // index page path, versioned by the app's OS version code
    public static final String INDEX_PAGE_URL_SUFFIX = "/public/v" + Utility.getAppOsVersionCode() + ".0/index";

    /**
     * Only the reference is final; the array elements can still be overwritten by any caller.
     */
    public static final String[] LOCAL_CUSTOMIZE_ZIP_SUFFIX = {".mtpk", ".mttf", ".mbpk", ".mppk", ".mipk"};

    /**
     * Mutable status code, initially 1.
     */
    public static int NEED_UPDATE = 1;

    /**
     * Mutable extra keys; WEEX_URL holds the same string as URL and FRAGMENT_ARGUMENTS_URL.
     */
    public static String WEEX_ACTIVITY_KEY = "key";
    public static String AD_POPUP_DIALOG_ID = "adId";
    public static String WEEX_URL = "url";

    /**
     * Resolves to CUSTOMIZE_DATA_PATH followed by "/theme", with no trailing slash.
     */
    public static final String SET_THEME_PATH = CUSTOMIZE_DATA_PATH + "/theme";
    public static final String SET_THEME_PATH_P = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/theme";
    /**
     * Unlike the two paths above it, this one has no leading slash and ends with a slash, so
     * appending a file name needs no extra separator.
     */
    public static final String SET_THEME_PATH_Q = "data/media/customizecenter/theme/";
}
