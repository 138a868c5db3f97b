package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LockScreenPosterManager {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private ArrayList<LockScreenPosterInfo> mAdDatas = new ArrayList<>();
    private HashMap<String, AdData> mAdDataMap = new HashMap<>();
    /**
     * Shared by every instance. It is set false after the local list is saved and when the timeout
     * check in isDownloadingWallpaper passes.
     */
    private static boolean isDownloadingWallpaper = false;

    /**
     * Expose variedWallpaper event
     */
    public void exposeVariedWallpaperInThread(final int id) {
        // Runs on the shared pool so the caller is not blocked by the exposure work.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                exposeVariedWallpaper(id);
            }
        });
    }

    public ArrayList<LockScreenPosterInfo> getAdDatas() {
        // Returns the field itself, so changes made by callers show up in the manager.
        return mAdDatas;
    }

    /**
     * Database read; keep it off the main thread.
     */
    @WorkerThread
    public List<CategoryEntity> getCategoryListFromDb() {
        return LockScreenApplicationInit.getDatabaseHelper().getAllWallpaperCategory();
    }

    /**
     * Get current lock screen posterInfo by applyVariedWallpaperId.
     *
     * @return currentLockScreenPosterInfo.
     */
    public String getCurrentLockPosterInfo() {
        String currentLockWallpaper;
        if (isShowingFestivalWallpaperById()) {
            FestivalWallpaperDetailInfo festivalDetailInfo = getFestivalWallpaperDetailInfo();
            currentLockWallpaper = GsonUtils.toJson(convertFestivalToLockScreenInfo(festivalDetailInfo));
        } else {
            int applyVariedWallpaperId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                "settings_apply_varied_wallpaper_id");
            LockScreenPosterInfo lockScreenPosterInfo = LockScreenApplicationInit
                .getDatabaseHelper().getLockScreenPosterInfo(applyVariedWallpaperId);
            currentLockWallpaper = GsonUtils.toJson(lockScreenPosterInfo);
        }
        return currentLockWallpaper;
    }

    public CategoryEntity getDefaultCategory() {
        CategoryEntity defaultEntity = new CategoryEntity();
        defaultEntity.setIdentity(0);
        defaultEntity.setName("\u63a8\u8350");
        defaultEntity.setIs_checked(1);
        return defaultEntity;
    }

    /**
     * Get default lock screen info (system lock wallpaper)
     * @return non-null wallpaper info
     */
    @NonNull
    public LockScreenPosterInfo getDefaultLockScreenPosterInfo() {
        LockScreenPosterInfo info = new LockScreenPosterInfo();
        info.setUrl(VariedWallpaperConstants.SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info.setId(-1);
        // Category -2 makes getLockScreenPosterWallpaperPath resolve this entry to
        // USER_LOCK_WALLPAPER_SAVE_PATH rather than to its url.
        info.setCategoryId(-2);
        return info;
    }

    public FestivalWallpaperDetailInfo getFestivalWallpaperDetailInfo() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        FestivalWallpaperDetailInfo festivalDetailInfo =
                festivalWallpaperInfo != null ? festivalWallpaperInfo.getFestivalDetail() : null;
        return festivalDetailInfo;
    }

    public LockScreenPosterInfo getFestivalWallpaperInfo() {
        FestivalWallpaperDetailInfo festivalDetailInfo = getFestivalWallpaperDetailInfo();
        return convertFestivalToLockScreenInfo(festivalDetailInfo);
    }

    public void getLocalWallpaperAndApplyFirstOnlyCheckLocal() {
        List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper()
            .getRandomLocalWallpaperFromDB(80);
        // Disliked entries are removed before saving, so they are neither stored nor applied.
        LockScreenApplicationInit.getLockScreenPosterManager().removeUserDislikeWallpaper(lockScreenPosterInfoList);
        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperListInfo(lockScreenPosterInfoList);
        // The flag and the update time are written even when the list is empty.
        isDownloadingWallpaper = false;
        SharedPreferenceUtils.writeSthPreference(mContext,
            "update_variedwallpaper_list_time", System.currentTimeMillis());
        // Only the first entry is applied, and only when auto change is allowed.
        if (lockScreenPosterInfoList.size() > 0 && isUserAllowAutoChangeWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().applyVariedWallpaper(lockScreenPosterInfoList.get(0), null);
        }
    }

    @NonNull
    public List<LockScreenPosterInfo> getLockScreenPosterInfoList() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()) {
            infoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider();
            LogUtility.d("LockScreenPosterManager", "getLockScreenList size = " + infoList.size());
        }
        // Runs before the empty check, so entries it removes can trigger the system fallback.
        checkAndRemoveNullPathOnceDay(infoList);
        // When display is off or the provider returns nothing, the list falls back to all system
        // wallpapers.
        if (infoList.size() == 0) {
            List<LockScreenPosterInfo> systemDefaultInfoList = getAllSystemWallpaper();
            infoList.addAll(systemDefaultInfoList);
        }
        return infoList;
    }

    public String getLockScreenPosterWallpaperPath(LockScreenPosterInfo posterInfo) {
        if (posterInfo == null) {
            return "";
        }
        int wallpaperId = posterInfo.getId();
        int categoryId = posterInfo.getCategoryId();
        // -1 is system wallpaper, -2 is user modify lock wallpaper.
        String wallpaperPath;
        if (categoryId == -2) {
            wallpaperPath = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
        } else if (categoryId == -1) {
            wallpaperPath = PapConstants.LOCK_WALLPAPER_PATH + File.separator + wallpaperId + ".jpg";
        } else {
            String localPath = posterInfo.getLocalPath();
            if(TextUtils.isEmpty(localPath)) {
                String sdcardWallpaper = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + wallpaperId + ".jpg";
                if (!FileUtils.isFileExists(sdcardWallpaper)) {
                    wallpaperPath = posterInfo.getUrl().replace("file://", "");
                } else {
                    wallpaperPath = sdcardWallpaper;
                }
            } else {
                wallpaperPath = localPath;
            }
        }
        return wallpaperPath;
    }

    public AdData getMzAdData(String url) {
        // Keyed by url. Returns null for a url with no cached ad.
        if (mAdDataMap != null) {
            return mAdDataMap.get(url);
        }
        return null;
    }

    public LockScreenPosterInfo getNextAndCheckNullPath(int currentWpId) {
        List<LockScreenPosterInfo> infoList = getLockScreenPosterInfoList();
        return getNextApplyLockScreenInfo(currentWpId, infoList);
    }

    /**
     * Picks the wallpaper to apply after currentWpId. The entry whose id matches the stored
     * "next_lock_screen_poster_id" wins if its category is 0. Otherwise the first entry that is
     * not the current one is used. If none is found, the search falls back to
     * getNextLockScreenPosterInfo.
     */
    public LockScreenPosterInfo getNextApplyLockScreenInfo(
            int currentWpId, List<LockScreenPosterInfo> infoList) {
        boolean isValidId = false;
        LockScreenPosterInfo info = null;
        int dislikeWpId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                "next_lock_screen_poster_id", 0);
        for (LockScreenPosterInfo temp : infoList) {

            // Scanning stops at the first exposed entry or category -4 entry, so nothing after it
            // is chosen here. The list order decides the result.
            if (temp.getIsExposed() == 1 || temp.getCategoryId() == -4) {
                break;
            }

            // Reached on the entry right after the preferred one: that entry goes to
            // saveNextImageUrl and the preferred one is returned. If the preferred entry is the
            // last one scanned, it is returned without a next url being saved.
            if (isValidId) {
                saveNextImageUrl(temp);
                return info;
            }

            if (temp.getId() == currentWpId) continue;

            // A matching id in any category other than 0 is skipped entirely and is not taken as a
            // first candidate either.
            if (temp.getId() == dislikeWpId) {
                if (temp.getCategoryId() == 0) {
                    info = temp;
                    isValidId = true;
                }
                continue;
            }

            if (info == null) {
                info = temp;
            }
        }

        if (info != null) {
            return info;
        } else {
            return getNextLockScreenPosterInfo(currentWpId, infoList);
        }
    }

    /**
     * Returns the first entry after the current one whose weight is not 50 and whose category is
     * not -4, skipping the stored next id. It then wraps to the entries before the current one,
     * and returns null when nothing qualifies.
     */
    public LockScreenPosterInfo getNextLockScreenPosterInfo(
            int currentWpId, List<LockScreenPosterInfo> infoList) {
        int dislikeWpId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                "next_lock_screen_poster_id", 0);
        int currentWpIndex = -1;
        boolean isApplied = false;
        for (int i = 0; i < infoList.size(); i++) {
            int index = infoList.get(i).getId();
            // With no current id, the first entry whose id differs from the stored one is treated
            // as current. Example: ids [7, 3, 9], stored id 7, currentWpId 0: 3 becomes current at
            // index 1, and 9 is returned if its weight is not 50.
            if (currentWpId == 0 && index != dislikeWpId) {
                currentWpId = index; // Init when current wp id is 0.
            }
            if (index == currentWpId) {
                isApplied = true;
                currentWpIndex = i;
            } else if (index != dislikeWpId) {
                LockScreenPosterInfo temp = infoList.get(i);
                if (isApplied && temp.getWeight() != 50 && temp.getCategoryId() != -4) {
                    return temp;
                }
            }
        }

        // The current id is not in the list, so there is no position to continue from.
        if (currentWpIndex == -1) {
            return getNormalLockScreenPosterInfo(infoList);
        }
        // Wrap-around pass. Unlike the first pass, it does not skip the stored next id.
        for (int i = 0; i < currentWpIndex; i++) {
            LockScreenPosterInfo temp = infoList.get(i);
            if (temp.getWeight() != 50 && temp.getCategoryId() != -4) {
                return temp;
            }
        }
        return null;
    }

    public LockScreenPosterInfo getNormalLockScreenPosterInfo(List<LockScreenPosterInfo> infoList) {
        LockScreenPosterInfo info = getFirstUnexposedItem(infoList);
        return info;
    }

    public String getWeexLockPosterInfosInGson() {
        List<LockScreenWallpaperInfo> lockScreenWallpaperInfoList =
                getWeexLockWallpaperInfoList(getLockScreenPosterInfoList());
        return GsonUtils.toJson(lockScreenWallpaperInfoList);
    }

    public boolean hasEverOpenedVariedWallpaperSwitch() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "has_ever_opened_varied_wallpaper_switch");
    }

    public boolean hasFestivalDisplayInfo() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        return festivalWallpaperInfo != null;
    }

    public void initVariedWallpaperSwitchStatus(Boolean enable) {
        // A null argument is treated as false.
        if (enable == null) {
            enable = false; // Default.
        }
        SharedPreferenceUtils.writeSthPreference(mContext,
            "is_permission_always_allow", true);
        SharedPreferenceUtils.writeSthPreference(mContext, "varied_wallpaper", false);
        switchAutoChangeStatus(enable, false);

        SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_varied_wallpaper_switch", 0);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON", 0);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_is_allow_show_text_in_lockscreen", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_lock_screen_poster_shutdown", 0);
        // Settings.System writes need the WRITE_SETTINGS permission and throw SecurityException
        // without it.
        Settings.System.putInt(mContext.getContentResolver(),
            "is_need_send_cc_screen_off_broadcast",
            1);
        // Copies the stored update interval into system settings. The value is 0 when none has
        // been stored.
        long time = SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_wallpaper_interval", 0L);
        Settings.System.putLong(mContext.getContentResolver(),
            "send_cc_screen_off_broadcast_min_time_interval",
            time);
    }

    public boolean isAllSystemWallpaperShow() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "all_system_wallpaper_show", false);
    }

    /**
     * Check allow free style wallpaper settings open status.
     * Default false.
     * @return allow status.
     */
    public boolean isAllowFreeStyleWallpaperShow() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "all_allow_freestyle_wallpaper_show", false);
    }

    public boolean isAllowLockScreenDisplayText() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "lockscreenposter_show_text", true);
    }

    /**
     * Mark applied festival wallpaper.
     * @return isApplied festival.
     */
    public boolean isAppliedFestivalWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "is_applied_festival_wallpaper");
    }

    public boolean isApplyDynamicLivePaper() {
        boolean isInstalled = SystemUiEditorManager.installed(mContext);
        boolean applyOriginBoth = WallpaperManagerUtils.isApplyOriginLivePaperBoth();
        // With the editor installed, a current live component is required and it must not be a
        // normal live wallpaper. Without the editor, only the origin-both state decides.
        if (isInstalled) {
            ComponentName currentComponentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
            return currentComponentName != null && applyOriginBoth
                    && !isNormalLiveWallpaper(currentComponentName);
        } else {
            return applyOriginBoth;
        }
    }

    public boolean isCurrentNormalLiveWallpaper() {
        ComponentName currentLivePaperComponentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
        if (currentLivePaperComponentName != null) {
            return isNormalLiveWallpaper(currentLivePaperComponentName);
        }
        return false;
    }

    public boolean isDownloadingWallpaper() {
        // The flag is dropped once isDownloadingFiveMinutes() reports true, so a download that
        // never clears it cannot block later downloads indefinitely.
        if (isDownloadingWallpaper && isDownloadingFiveMinutes()) {
            isDownloadingWallpaper = false;
        }
        return isDownloadingWallpaper;
    }

    public boolean isDynamicWallpaper(String packageName, String liveWallpaperName) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(liveWallpaperName)) {
            return false;
        }
        // Without the editor, every named live wallpaper counts as dynamic.
        if (!SystemUiEditorManager.installed(mContext)) {
            return true;
        }
        // Alive photo is not dynamic wallpaper.
        boolean isDynamic = !(packageName.equals("com.flyme.alivewallpaper")
                && liveWallpaperName.equals("com.meizu.flyme.sdkstage.wallpaper.photo.AlivePhotoWallpaper"));
        return isDynamic;
    }

    public boolean isEnableBusinessModel() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "device_business_enable", false);
    }

    public boolean isEnableNewsLite() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "news_lite_enable", false);
    }

    public boolean isEnableZkModule() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "zk_module_enable", false);
    }

    /**
     * Check is running preview enough time.
     * @return true:If running more than 7 days, do preview.
     *         false:Less than 7 days
     */
    public boolean isEnoughToRunPreview() {
        long cacheTime = SharedPreferenceUtils.readSthPreferenceLong(mContext, "preview_last_time", 0L);
        long currentTime = System.currentTimeMillis();
        // 604800000 ms is 7 days. The time is stored only when returning true, so the next window
        // starts from this run. With nothing stored, the first call returns true.
        if (currentTime - cacheTime > 604800000L) {
            SharedPreferenceUtils.writeSthPreference(mContext, "preview_last_time", currentTime);
            return true;
        }
        return false;
    }

    public boolean isFestivalWallpaperShouldShow() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        // Shows only when the detail is present, the info is not disabled, its local file is on
        // disk and the current time lies between begin and end, both ends inclusive.
        if (festivalWallpaperInfo == null || festivalWallpaperInfo.getFestivalDetail() == null
            || festivalWallpaperInfo.isDisable() || !FileUtils.isFileExists(festivalWallpaperInfo.getFestivalDetail().getLocalPath())) {
            return false;
        }

        long start = getTargetTimeMillis(festivalWallpaperInfo.getBeginTime());
        long end = getTargetTimeMillis(festivalWallpaperInfo.getEndTime());
        long current = System.currentTimeMillis();
        return !festivalWallpaperInfo.isDisable() && start <= current && current <= end;
    }

    public boolean isFestivalWallpaperTimeOut() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        if (festivalWallpaperInfo != null) {
            long end = getTargetTimeMillis(festivalWallpaperInfo.getEndTime());
            long current = System.currentTimeMillis();
            // No festival info counts as timed out, and so does an end equal to now.
            return end <= current;
        }
        return true;
    }

    /**
     * Counts the times the lock wallpaper was not changed.
     * @return true once the count has reached 5.
     */
    public boolean isHoldFiveTimes() {
        SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
        int count = settingsCacheUtils.getInt(mContext.getContentResolver(),
                "not_change_lock_times", 0);
        // Counts up from 0: calls that read 0 to 4 store the next value and return false. On a
        // fresh count the sixth call is the first to return true, and every later call returns
        // true without writing.
        if (count >= 5) {
            return true;
        } else {
            count++;
            settingsCacheUtils.putInt(mContext.getContentResolver(),
                "not_change_lock_times", count);
            return false;
        }
    }

    public boolean isMzAd(LockScreenPosterInfo info) {
        return info != null && info.getCpId() == 9; // 9 is mz cp id.
    }

    /**
     * 判断是否需要同步桌面壁纸。
     * @return 是否同步。
     */
    public boolean isNeedApplyLauncherWallpaper() {
        boolean allowAutoChange = isUserAllowAutoChangeWallpaper();
        boolean applyLauncherWallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "apply_launcher_wallpaper", false);
        Log.d("LockScreenPosterManager", "isNeedApplyLauncherWallpaper: isUserAllowAutoChangeWallpaper()[" + allowAutoChange + "]  sp:" + applyLauncherWallpaper);
        // Both the auto change permission and the "apply_launcher_wallpaper" preference, false by
        // default, must be true.
        return allowAutoChange && applyLauncherWallpaper;
    }

    public boolean isNeedDownloadFestivalWallpaper() {
        // After a failed request, retries while the retry window is open and fewer than 3 retries
        // have been counted; each retry increments the count. When no retry is made, the 3-hour
        // and new-day checks still apply.
        if (FestivalInfoHelper.hasRequestFestivalError()) {
            if (isTimeToRequestFestivalAgain() && FestivalInfoHelper.getErrorCount() < 3) {
                FestivalInfoHelper.incErrorCount();
                return true;
            }
        }

        if (FestivalInfoHelper.isRequest3HoursLater()) {
            return true;
        }

        if (FestivalInfoHelper.isAnotherDay()) {
            return true;
        }
        return false;
    }

    public boolean isOnlyAllowDownloadWallpaperInWifi() {
        // Defaults to true when the preference has never been written.
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "download_only_in_wifi", true);
    }

    public boolean isOpenLockScreenAdWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "ad_wallpaper_switch", true);
    }

    public synchronized boolean isShouldDownloadWallpaper() {
        return !isDownloadingWallpaper() && isUpToDownloadCondition();
    }

    public boolean isShouldUpdateWallpaper() {
        long beforeTime = getBeforeUpdateVariedWallpaperTime();
        long currentTime = System.currentTimeMillis();
        long interval = SharedPreferenceUtils.readSthPreferenceLong(mContext,
            "update_wallpaper_interval", 0L);
        // A negative elapsed time, as after the clock is moved back, also counts as due. With the
        // default interval of 0, any positive elapsed time is due.
        return (currentTime - beforeTime) > interval || (currentTime - beforeTime) < 0;
    }

    public boolean isShowingFestivalWallpaper() {
        try {
            FestivalWallpaperDetailInfo info = getFestivalWallpaperDetailInfo();
            if (info == null) {
                return false;
            }
            // While a dynamic live paper is applied, the festival wallpaper is reported as not
            // showing.
            if (isApplyDynamicLivePaper()) {
                return false;
            } else {
                long festivalFinger = getFestivalFingerPrint();
                Log2FileUtil.appendLog("LockScreenPosterManager", "getFestivalFingerPrint:" + (festivalFinger != 0), false);
                // With the editor installed, the -10 fingerprint is accepted as showing without
                // comparing bitmaps.
                if (SystemUiEditorManager.installed(mContext) && festivalFinger == -10L) {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "festivalFinger is FESTIVAL_FINGER_SETTING", false);
                    return true;
                }

                // 0 means no saved fingerprint, so there is nothing to compare against.
                if (festivalFinger == 0) {
                    return false;
                }

                Bitmap lockBitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
                if (lockBitmap == null) {
                    LogUtility.e("LockScreenPosterManager", "get lock wallpaper bitmap is null on method (isShowingFestivalWallpaper)");
                    return false;
                }
                long fingerPrint = SimilarBitmapUtils.calculateFingerPrint(lockBitmap);
                boolean isShowingFestival = SimilarBitmapUtils.isSimilarBitmap(fingerPrint, festivalFinger);
                Log2FileUtil.appendLog("LockScreenPosterManager", "fingerPrint:" + " current:" + fingerPrint + "" +
                    " saved:" + festivalFinger + " isShowingFestival:" + isShowingFestival + "" +
                    "   data:" + DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis()).toString(), false);
                if (isShowingFestival) {
                    return true;
                }
            }
            return false;
        } catch (LockScreenException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** judge is festivalWallpaper by the applied varied wallpaper id */
    public boolean isShowingFestivalWallpaperById() {
        int applyVariedWallpaperId = SettingsCacheUtils.INSTANCE.getInt(mContext.getContentResolver(),
                "settings_apply_varied_wallpaper_id", 0);
        FestivalWallpaperDetailInfo festivalWallpaperDetailInfo = getFestivalWallpaperDetailInfo();
        // With no stored id the value is 0, so a festival detail whose wallpaper id is 0 would
        // match.
        return festivalWallpaperDetailInfo != null
                && festivalWallpaperDetailInfo.getWallpaperId() == applyVariedWallpaperId;
    }

    public boolean isUserAllowAutoChangeWallpaper() {
        // Auto change also requires varied wallpaper display to be allowed and the feature to be
        // present.
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "auto_change_wallpaper", true)
            && isUserAllowDisplayVariedWallpaper()
            && Feature.getInstance().hasFeatureVariedWallpaper;
    }

    public boolean isUserAllowDisplayFestivalWallpaper() {
        // Checks mContext first, so a missing context returns false instead of reaching
        // enableFestivalWallpaper.
        return mContext != null && FestivalWallpaperManager.enableFestivalWallpaper(mContext)
            && Feature.getInstance().hasFeatureFestivalWallpaper;
    }

    public boolean isUserAllowDisplayVariedWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "varied_wallpaper", true)
            && Feature.getInstance().hasFeatureVariedWallpaper;
    }

}
