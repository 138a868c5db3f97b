/*
 * Keeps the current festival wallpaper info in a static field backed by a JSON string in shared
 * preferences. Request timing and error state for festival requests live in static fields that
 * last only as long as the process. getFestivalWallpaperInfo loads the info lazily from the
 * preference, while updateFestivalInfo and clearFestivalInfo write both the field and the
 * preference. The enable and disable methods flip the stored disable flag and persist it through
 * updateFestivalInfo.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;

/**
 * Festival Info protected helper class, including cache settings, get settings and disable settings
 */
public class FestivalInfoHelper {

    private static final String TAG = "FestivalInfoHelper";

    /**
     * In-memory copy of the persisted info; it is null until first loaded and again after
     * clearFestivalInfo.
     */
    private static FestivalWallpaperInfo sFestivalInfo;

    /**
     * Starts at 0, so isAnotherDay and isRequest3HoursLater both return true until
     * setLastRequestTime is called.
     */
    private static long lastRequestTime = 0L;
    private static boolean isRequestFestivalError;
    private static long lastRequestErrorTime = 0L;

    private static int errorCount;

    /**
     * When the preference is empty the field stays null, so the preference is read again on the
     * next call.
     */
    public static FestivalWallpaperInfo getFestivalWallpaperInfo() {
        if (sFestivalInfo == null) {
            String festivalInfoStr = SharedPreferenceUtils.readSthPreference(LockScreenApplicationInit.getAppContext(), "festival_lock_wallpaper_display_info_key");
            if (!StringUtils.isEmpty(festivalInfoStr)) {
                sFestivalInfo = GsonUtils.fromJson(festivalInfoStr, FestivalWallpaperInfo.class);
            }
        }

        return sFestivalInfo;
    }

    public static void updateFestivalInfo(FestivalWallpaperInfo info) {
        if (info == null) {
            return;
        }

        // the same instance may have been modified in place, so it is always saved
        if (info != sFestivalInfo && info.equalsWidthDisableStatus(sFestivalInfo)) {
            return;
        }

        sFestivalInfo = info;
        SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(), "festival_lock_wallpaper_display_info_key", GsonUtils.toJson(info));
    }

    public static boolean isAnotherDay() {
        boolean ret = !Utility.isSameDay(System.currentTimeMillis(), lastRequestTime);
        return ret;
    }

    public static boolean isRequest3HoursLater() {
        return System.currentTimeMillis() - lastRequestTime > VariedWallpaperConstants.THREE_HOUR;
    }

    public static void setLastRequestTime(long time) {
        lastRequestTime = time;
    }

    public static boolean hasRequestFestivalError() {
        return isRequestFestivalError;
    }

    /**
     * The error time is stamped only when the flag is set; clearing the flag keeps the previous
     * time.
     */
    public static void setIsRequestFestivalError(boolean isError) {
        isRequestFestivalError = isError;
        if (isError) {
            lastRequestErrorTime = System.currentTimeMillis();
        }
        LogUtility.d(TAG,"setIsRequestFestivalError: isRequestError = " + isError);
    }

    public static long getLastRequestErrorTime() {
        return lastRequestErrorTime;
    }

    public static long getLastRequestTime() {
        return lastRequestTime;
    }

    /**
     * Counts one more failure and drops the pending-error flag, but keeps lastRequestErrorTime;
     * only clearRequestError resets the count.
     */
    public static void incErrorCount() {
        errorCount++;
        isRequestFestivalError = false;
        LogUtility.d(TAG,"incErrorCount: errorCount = " + errorCount);
    }

    public static void clearRequestError() {
        isRequestFestivalError = false;
        lastRequestErrorTime = 0L;
        errorCount = 0;
        LogUtility.d(TAG,"clearRequestError");
    }

    public static int getErrorCount() {
        return errorCount;
    }

    /**
     * Writes an empty string, which the getter treats as absent, and also resets all request error
     * state.
     */
    public static void clearFestivalInfo() {
        sFestivalInfo = null;
        SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(), "festival_lock_wallpaper_display_info_key", "");
        clearRequestError();
    }

    /**
     * Compares with plain equals against the loaded info, unlike updateFestivalInfo, whose
     * comparison includes the disable status.
     */
    public static boolean checkFestivalInfoIsSame(FestivalWallpaperInfo info) {
        if (info == null) {
            return false;
        }
        return info.equals(getFestivalWallpaperInfo());
    }

    /**
     * Writes 0 to the long-press setting, then sets and persists the disabled flag only when info
     * exists and is not already disabled.
     */
    public static void disableFestivalInfo() {
        SettingsCacheUtils.INSTANCE.putInt(LockScreenApplicationInit.getAppContext().getContentResolver(), "settings_lock_support_long_press", 0);
        FestivalWallpaperInfo festivalWallpaperInfo = getFestivalWallpaperInfo();
        if (festivalWallpaperInfo != null && !festivalWallpaperInfo.isDisable()) {
            festivalWallpaperInfo.setDisable(true);
            updateFestivalInfo(festivalWallpaperInfo);
        }
    }

    /**
     * Writes the same 0 as disableFestivalInfo; the flag is cleared only when stored info exists
     * and is currently disabled.
     */
    public static void enableFestivalInfo() {

        SettingsCacheUtils.INSTANCE.putInt(LockScreenApplicationInit.getAppContext().getContentResolver(), "settings_lock_support_long_press", 0);

        FestivalWallpaperInfo festivalWallpaperInfo = getFestivalWallpaperInfo();
        if (festivalWallpaperInfo != null && festivalWallpaperInfo.isDisable()) {
            festivalWallpaperInfo.setDisable(false);
            updateFestivalInfo(festivalWallpaperInfo);
        }
    }
}
