/*
 * Shared constants for wallpaper and lock-screen poster handling. They cover intent and broadcast
 * actions, preference keys, Handler message codes, result and flag codes, and storage paths built
 * from Constants home paths with File.separator. They also hold size units and time intervals
 * derived from Constants.HOUR_INTERVAL.
 */
package com.meizu.net.lockscreenlibrary.admin.constants;

import java.io.File;

public class PapConstants {
    //apply wallpaper intent action
    public static final String CUSTOMIZE_CENTER_SET_LOCK_WALLPAPER = "com.meizu.net.nativelockscreen.APPLY_LOCK_WALLPAPER";
    public static final String CUSTOMIZE_CENTER_SET_LIVE_LOCK = "com.meizu.net.nativelockscreen.APPLY_LIVE_LOCK";
    public static final String ACTION_LOCK_SCREEN_POSTER_SHOW = "meizu.intent.action.ACTION_LOCK_SCREEN_POSTER_SHOW";

    //设置动态锁屏时需要的包名和类名
    final static public String APPLY_LIVEPAPER_PACKAGE_NAME = "festival_apply_livepaper_package_name";
    final static public String APPLY_LIVEPAPER_SERVICE_NAME = "festival_apply_livepaper_service_name";

    //brodcast action
    public static final String APPLY_FESTIVAL_LOCK_WALLPAPER_ACTION = "com.meizu.net.nativelockscreen.apply_festival_lock_wallpaper";
    public static final String RESTORE_USER_LOCK_WALLPAPER_ACTION = "com.meizu.net.nativelockscreen.restore_user_lock_wallpaper";

    //value
    public static final String WALLPAPER_HISTORY_PREF = "wallpaper_history_preference";

    public static final String USER_LOCK_WALLPAPER_FILE_NAME = "userLockWallpaper.png";

    //message what
    public static final int BIG_WALLPAPER_LOADED_COMPLETED = 101;
    /**
     * The message codes 10 to 13, 101 and 102 are all distinct, so one Handler can tell them
     * apart.
     */
    public static final int GET_WALLPAPER_COLOR_COMPLETED = 102;
    public static final int LOAD_CATEGORY_WALLPAPER_PATH_GROUP_LIST = 10;
    public static final int LOAD_CATEGORY_WALLPAPER_INFO_LIST = 11;
    public static final int MSG_BLUR_CHECKED = 12;
    public static final int MSG_DOWNLOAD_WALLPAPER_SUCCESS = 13;

    /**
     * key
     */
    public static final String LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT = "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT";
    public static final String CATEGORY_WALLPAPER_NAME = "CATEGORY_WALLPAPER_NAME";
    public static final String TEXT_COLOR = "TEXT_COLOR";

    /**
     * return result
     */
    public static final int SET_WALLPAPER_SUCCESS = 1;
    /**
     * These results use 0 for failure, while the RETURN_ codes below use 0 for success, so a
     * result must be compared only against its own group.
     */
    public static final int SET_WALLPAPER_FAIL = 0;
    public static final int SET_WALLPAPER_UNSUPPORT = 2;

    public static final int RETURN_SUCCESS = 0;
    public static final int RETURN_FAIL = -1;
    /**
     * Same value as RETURN_FAIL, so a -1 result does not say whether the download or something
     * else failed.
     */
    public static final int DOWNLOAD_WALLPAPER_FAIL = -1;
    public static final int DATA_SOURCE_IS_NOT_FINISHED = -2;
    public static final int CUSTOMIZE_EXCEPTION_FILE_SAVE_FAIL = -3;
    public static final int IO_EXCEPTION_FILE_SAVE_FAIL = -4;
    /**
     * This and STATE_STORAGE_NOT_ENOUGH (10) are positive, unlike the negative failure codes
     * around them, so a test for a result below 0 alone does not cover them.
     */
    public static final int WALLPAPER_HAS_EXISTED = 1;
    public static final int STATE_STORAGE_NOT_ENOUGH = 10;
    public static final int WALLPAPER_URL_IS_EMPTY = -5;

    /**
     * flag
     */
    public static final int SET_AS_LOCK_SCREEN = 0;
    /**
     * Screen targets 0 to 2 and blur flags 0 to 1 overlap in value, so each value has meaning only
     * in its own parameter.
     */
    public static final int SET_AS_LAUNCHER_SCREEN = 1;
    public static final int SET_AS_BOTH_SCREEN = 2;
    public static final int SET_AS_WALLPAPER_NO_BLUR = 0;
    public static final int SET_AS_WALLPAPER_BLUR = 1;

    public static final int APPLY_WALLPAPER = 0;
    /**
     * The maximum space size of all category images.
     */
    public static final long CATEGORY_WALLPAPERS_MAX_FILE_SPACE_SIZE = 150 * 1024 * 1024;//1Mb = 1024 * 1024

    /**
     * 在sp卡上的壁纸路径
     */
    public static final String SDCARD_WALLPAPER_PATH = Constants.CUSTOMIZECENTER_HOME_PATH + File.separator + "Wallpapers";
    /**
     * Built at class initialisation by joining a Constants home path and a dot-prefixed directory
     * name with File.separator, like the other derived paths here.
     */
    public static final String FLYME6_SYSTEM_WALLPAPER_PATH = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + ".SystemWallpaper";
    public static final String SYSTEM_WALLPAPER_PATH = "/system/customizecenter/wallpapers";
    /**
     * Matches a name of ASCII letters only, with a lower-case jpg or png extension: a.jpg and
     * b.png match, while a1.jpg and a.JPG do not.
     */
    public static final String SYSTEM_WALLPAPER_NAME_REGEX = "[a-zA-Z]+\\.(jpg|png)";
    /**
     * Where the separator is "/", this is /system/customizecenter/wallpapers/b.jpg, a name the
     * regex above accepts.
     */
    public static final String SYSTEM_LAUNCHER_WALLPAPER = SYSTEM_WALLPAPER_PATH + File.separator + "b.jpg";
    public static final String SYSTEM_LOCK_VIEW = SYSTEM_WALLPAPER_PATH + File.separator + "a.jpg";
    public static final String LOCK_WALLPAPER_PATH = Constants.CUSTOMIZECENTER_HOME_PATH + File.separator + ".LockScreenPosterWallpapers";
    public static final String SDCARD_FREESTYLE_WALLPAPER_PATH = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + ".FreestyleWallpaper";
    public static final String SDCARD_VARIED_WALLPAPER_PATH = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + ".VariedWallpaper";
    public static final String SDCARD_VARIED_ZK_TEMP_PATH = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + ".Temp";
    public static final String SDCARD_TEMP_CATEGORY_PATH = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + ".CategoryTemp";
    /**
     * Derived in two steps: CUSTOMIZECENTER_HOME_PATH, then .LockScreenPosterWallpapers, then
     * userLockWallpaper.png, so it changes if any of those three constants changes.
     */
    public static final String USER_LOCK_WALLPAPER_SAVE_PATH = LOCK_WALLPAPER_PATH + File.separator + USER_LOCK_WALLPAPER_FILE_NAME;
    public static final String DEBUG_SWITCH_FILE = Constants.NATIVELOCKSCREEN_HOME_PATH + File.separator + "lockScreen_debug";

    /**
     * 文件存储单位
     */
    public final static long B = 1L;
    public final static long KB = 1024 * B;
    /**
     * KB squared: 1024 × 1024 = 1,048,576 bytes, since B is 1.
     */
    public final static long MB = KB * KB;

    /**
     * Every category directory's image files minimum count. The min files count is 4.
     */
    public static final int EVERY_CATEGORY_WALLPAPER_MIN_FILE_COUNT = 4;

    /**
     * Intent filters match action strings exactly, so a receiver that wants both this and the
     * android-prefixed LOCK_WALLPAPER_CHANGED_ACTION must register for both.
     */
    public static final String FLYME_LOCK_WALLPAPER_CHANGED_ACTION = "flyme.intent.action.LOCK_WALLPAPER_CHANGED";

    public final static String COM_MEIZU_ACTION_INFORM_LOCKSCREEN = "com.meizu.action.ACTION_INFORM_LOCKSCREEN";
    public final static String COM_MEIZU_VOICEASSISTANT_KEYGUARD_OPENAPP = "com.meizu.voiceassistant.keyguard.openapp";
    //LOCK_WALLPAPER_CHANGED_ACTION
    public static final String LOCK_WALLPAPER_CHANGED_ACTION = "android.intent.action.LOCK_WALLPAPER_CHANGED";
    //SET_WALLPAPER_COMPLETE
    public static final String SET_WALLPAPER_COMPLETE = "com.meizu.net.nativelockscreen.APPLY_WALLPAGER_COMPLETE";

    /**
     * 锁屏海报显示设置的键
     */
    public static final String LOCK_SCREEN_WALLPAPER_DISPLAY = "lock_paper_display";

    /**
     * 1小时间隔
     */
    public static int ONE_HOUR = Constants.HOUR_INTERVAL;
    /**
     * 3小时间隔
     */
    public static int THREE_HOURS = ONE_HOUR * 3;
    /**
     * 6小时间隔
     */
    public static int SIX_HOURS = ONE_HOUR * 6;
    /**
     * 12小时间隔
     */
    public static int TWELVE_HOURS = ONE_HOUR * 12;
}
