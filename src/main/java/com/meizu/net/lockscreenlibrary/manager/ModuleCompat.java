/*
 * Switches lock-screen behavior between two hosting modes chosen by the host package name: the
 * native lock-screen app, and a second mode that uses the Flyme6 wallpaper set, its own preference
 * names and customized provider matchers. initAppStatus must run before the other init methods,
 * because the mode flag starts as true and every branch reads it. In native mode the code starts
 * push, ads and usage statistics. In the second mode it checks which Flyme6 wallpapers exist on
 * disk, limits preview animations per day and finishes keyguard activities after a short delay.
 */
package com.meizu.net.lockscreenlibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.MyAdManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.LockScreenPushManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DislikeWallpaperContentProvider;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperContentProvider;

import java.util.ArrayList;
import java.util.List;

import usagestats.PackageType;
import usagestats.UsageStatsConfig;
import usagestats.UsageStatsInit;

public class ModuleCompat {
    private static final String TAG = "ModuleCompat";

    /**
     * Defaults to true, so any call made before initAppStatus takes the native branch.
     */
    private static boolean mIsNativeLockScreenApp = true;

    public static String getPermissionImageUrl() {
        // In the second mode the answer depends on whether getSystemWallpapers has already run,
        // since only that call replaces the default first Flyme6 path.
        if(mIsNativeLockScreenApp){
            return VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH;
        }
        return sFirstValidSystemWallPaper;
    }

    private static final String[] sSystemWallpapers = {
            VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FOURTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FIFTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.SIXTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.SEVENTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.EIGHTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.NINTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.TENTH_SYSTEM_DEFAULT_WALLPAPER_PATH
    };

    private static final String[] sFlyme6SystemWallpapers = {
            VariedWallpaperConstants.FLYME6_FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_FOURTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_FIFTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_SIXTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_SEVENTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_EIGHTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_NINTH_SYSTEM_DEFAULT_WALLPAPER_PATH,
            VariedWallpaperConstants.FLYME6_TENTH_SYSTEM_DEFAULT_WALLPAPER_PATH
    };

    /**
     * Starts as the first Flyme6 path and is replaced only by the first path found on disk; if
     * none exists it keeps this default.
     */
    private static String sFirstValidSystemWallPaper = sFlyme6SystemWallpapers[0];

    public static String[] getSystemWallpapers(){
        if(mIsNativeLockScreenApp){
            return sSystemWallpapers;
        }else {
            // Keeps array order and skips missing files: with only the third and fifth paths
            // present, the result has two entries and the cached first valid path becomes the
            // third.
            List<String> paths = new ArrayList<>();
            String firstSystemPath = null;
            for(String path : sFlyme6SystemWallpapers){
                if(FileUtils.isFileExists(path)){
                    if(firstSystemPath == null){
                        firstSystemPath = path;
                    }
                    paths.add(path);
                }
            }
            if(firstSystemPath != null){
                sFirstValidSystemWallPaper = firstSystemPath;
            }
            return paths.toArray(new String[paths.size()]);
        }
    }

    public static boolean isNativeLockScreenApp() {
        return mIsNativeLockScreenApp;
    }

    public static void initAppStatus(Application application) {
        // Only an exact match on the package name selects native mode; any other host package
        // selects the second mode.
        mIsNativeLockScreenApp = application.getPackageName().equals("com.meizu.net.nativelockscreen");
    }

    public static void initPreferencesPath() {
        if (!mIsNativeLockScreenApp) {
            // Overwrites shared constants, so this must run before anything reads the preference
            // names.
            Constants.PREFERENCES_CLIENT_NAME = "com.meizu.lockscreenlibrary.client";
            Constants.PREFERENCES_SERVER_NAME = "com.meizu.lockscreenlibrary.service";
        }
    }

    public static void initProviderMatchers(){
        if (!mIsNativeLockScreenApp) {
            VariedWallpaperContentProvider.initURIMatcherByCustomize();
            DislikeWallpaperContentProvider.initURIMatcherByCustomize();
            AdContentProvider.initURIMatcherByCustomize();
        }
    }


    public static void initSDKCompat(Context context) {
        // Push and ads start only when the network and location permission check passes and the
        // app is native; the second mode never starts them here.
        if(Utility.isGotNetworkAndLocationPermission(context)){
            if(mIsNativeLockScreenApp){
                // 初始化推送
                LockScreenPushManager.setSwitchPushStatus();
                LockScreenPushManager.setPushRegisterStatus();
                // 初始化广告
                MyAdManager.getInstance().initAd();
            }
        }
    }

    public static void initUsageStatsCompat(UsageStatsConfig usageStatsConfig) {
        if(mIsNativeLockScreenApp){
            // 初始化使用统计
            UsageStatsInit.init(LockScreenApplicationInit.getAppContext(),
                    PackageType.APP,
                    "YOUR_USAGE_STATS_APP_KEY",
                    usageStatsConfig);
        }
    }

    public static boolean isNeedRunPreviewCompat() {
        boolean needRunPreview;
        if(mIsNativeLockScreenApp){
            needRunPreview = LockScreenPosterManager.getInstance().isEnoughToRunPreview();
        }else {
            // In the second mode the preview runs at most three times a day, and only while the
            // browser page was entered fewer than two times and less than seven days have passed
            // since first start; otherwise the poster manager decides.
            int enterBrowserPageTimes = Settings.System.getInt(LockScreenApplicationInit.getAppContext().getContentResolver(),
                    SETTING_ENTER_BROWSER_PAGE_TIMES, 0);

            long currentTime = System.currentTimeMillis();
            long firstStartTime = Settings.System.getLong(LockScreenApplicationInit.getAppContext().getContentResolver(),
                    "first_start_process_time", currentTime);
            // A missing first start time defaults to now, giving a difference of 0, so
            // isOverSevenDays is true; a first start 8 days ago gives 691200000 ms, which is not
            // below SEVEN_DAYS_MS, so the flag is false.
            long days = currentTime - firstStartTime;
            boolean isOverSevenDays = days < SEVEN_DAYS_MS;

            Log2FileUtil.appendLog(TAG,"Flyme6 preview: enterTimes = " + enterBrowserPageTimes + ", isOverSevenDays = " + isOverSevenDays,true);

            if(enterBrowserPageTimes < 2 && isOverSevenDays){
                int timesToday = SharedPreferenceUtils.readSthPreferenceInt(LockScreenApplicationInit.getAppContext(),
                        KEY_PREVIEW_TIMES, 0);

                long lastDatePreview = SharedPreferenceUtils.readSthPreferenceLong(
                        LockScreenApplicationInit.getAppContext(),
                        KEY_PREVIEW_DATE_TIME,
                        -1L);

                boolean isSameDay = Utility.isSameDay(lastDatePreview,currentTime);
                // The stored count applies only to the day it was written, so a count saved on
                // another day is treated as 0.
                if(!isSameDay){
                    timesToday = 0;
                }

                Log2FileUtil.appendLog(TAG,"Flyme6 preview: dayRunTimes = " + timesToday + ", isSameDay = " + isSameDay,false);

                // Example: a stored count of 2 from today passes this check, stores 3 and returns
                // true; the next call that day reads 3 and returns false without consulting the
                // poster manager.
                if(timesToday < 3){
                    SharedPreferenceUtils.writeSthPreferenceInt(LockScreenApplicationInit.getAppContext(),
                            KEY_PREVIEW_TIMES, timesToday + 1);
                    SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                            KEY_PREVIEW_DATE_TIME,
                            currentTime);
                    Log2FileUtil.appendLog(TAG,"Flyme6 condition to send broadcast to run preview animation.",false);
                    return true;
                }
                return false;
            } else {
                needRunPreview = LockScreenPosterManager.getInstance().isEnoughToRunPreview();
            }
        }
        return needRunPreview;
    }


    private final static String ACTION_FLYME6_START_WEB_FROM_KEYGUARD = "com.meizu.net.nativelockscreen.startWebActivity.flyme6";
    @NonNull
    public static String getStartWebFromKeyguardAction() {
        // Native mode uses the base action; the second mode uses the same string with a .flyme6
        // suffix.
        return mIsNativeLockScreenApp ? "com.meizu.net.nativelockscreen.startWebActivity" : ACTION_FLYME6_START_WEB_FROM_KEYGUARD;
    }

    /**
     * Returns true when the caller should finish the activity itself, including when the activity
     * or its window is null; in the second mode the finish is scheduled here and false is
     * returned.
     */
    public static boolean needFinishActivityCompat(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return true;
        }
        if (mIsNativeLockScreenApp) {
            return true;
        } else {
            finishActivity(activity);
            return false;
        }
    }

    public static void finishActivity(final Activity activity) {
        // The show-when-locked flag is cleared at once, while finish runs 200 ms later on the
        // activity's main looper; the Handler holds the activity until then.
        Utility.clearWindowFlagShowWhenLocked(activity);
        // 延迟一段时间再关闭当前界面
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        },DELAY_FINISH_TIME);
    }

    public static boolean checkIfShowAutoSwitchGuide() {
        if(mIsNativeLockScreenApp){
            return false;
        }else {
            // The guide shows only in the second mode, and only when the init_auto_change_switch
            // preference is unset or false and the poster manager reports that automatic wallpaper
            // change is not allowed.
            return !SharedPreferenceUtils.readSthPreferenceBoolean(LockScreenApplicationInit.getAppContext(), "init_auto_change_switch", false)
                    && !LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper();
        }
    }

    private static final int MEIZU_FLAG_KEEP_SHOW_FOR_KEYGUARD = 0x00100000;

    private static final String KEY_PREVIEW_TIMES = "key_preview_times";
    // 上一次运行预览的时间
    private static final String KEY_PREVIEW_DATE_TIME = "key_preview_date_time";

    private static final int DELAY_FINISH_TIME = 200;
    /**
     * Equals 604800000 ms; isNeedRunPreviewCompat compares it with the time elapsed since first
     * start.
     */
    private static final long SEVEN_DAYS_MS = 7 * 24 * 60 * 60 * 1000L;
    /**
     * Public settings key read in isNeedRunPreviewCompat; a value of 2 or more turns off the
     * daily-limited preview path.
     */
    public static final String SETTING_ENTER_BROWSER_PAGE_TIMES = "key_enter_browser_page_times";
    // 是否更改自锁屏
    public static boolean sChangeLockWallpaper = false;
}
