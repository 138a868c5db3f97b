package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.PosterInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoSession;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntity;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class LockScreenPosterManager {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private final int NOTIFY_ID_CLOSE_VARIED_WALLPAPER = 0;

    /**
     * The instance is built when getInstance first touches this holder. Class loading runs it
     * once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LockScreenPosterManager instance = new LockScreenPosterManager();
    }

    class INetPosterInfoCallbackImpl extends INetCallBack<PosterInfo> {

        @Override
        public void success(PosterInfo mess, boolean canStop) {
            // The request time is stored on the caller's thread before any check, so it is stamped
            // even when the payload is null or unchanged.
            SharedPreferenceUtils.writeSthPreference(mContext, "preferences_request_poster_url_time",
                    System.currentTimeMillis());
            LockScreenApplicationInit.mThreadPool.execute(() -> {
                // An identical payload skips all work, and a null payload resets the poster
                // wallpaper. A non-null payload with an empty or null ads list only updates the
                // stored info.
                if (mess != null && !PosterInfoHelper.INSTANCE.checkPosterInfoIsSame(mess)) {
                    PosterInfoHelper.INSTANCE.updatePosterInfo(mess);
                    if (mess.getAdsList() != null && mess.getAdsList().size() > 0) {
                        // 转换数据结构
                        List<LockScreenPosterInfo> currentPosterList =
                                convertPosterToLockScreenInfo(mess.getAdsList());
                        List<String> currentPosterIdStringList = new ArrayList<>();
                        for (LockScreenPosterInfo posterInfo : currentPosterList) {
                            downloadPosterWallpaper(posterInfo);
                            currentPosterIdStringList.add("" + posterInfo.getId());
                            // The id JSON is rewritten after each poster, so it holds the ids
                            // handled so far. With ids 7 and 9, it is ["7"] after the first
                            // download and ["7","9"] after the second.
                            SharedPreferenceUtils.writeSthPreference(mContext, "poster_paper_id",
                                    GsonUtils.toJson(currentPosterIdStringList));
                        }
                    }

                } else if (mess == null) {
                    resetPosterWallpaper();
                }
            });
        }

        @Override
        public void fail(NetError error) {
            LogUtility.d("LockScreenPosterManager", "INetPosterInfoCallbackImpl fail ");
        }
    }

    public void switchAutoChangeStatus(boolean status, boolean rereadStatusFromDB) {
        SharedPreferenceUtils.writeSthPreference(mContext, "auto_change_wallpaper", status);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", status ? 1 : 0);
        // When the status comes from stored state, the user's last explicit choice is left as it
        // was. It is kept as 1L or 0L.
        if (!rereadStatusFromDB) {
            SharedPreferenceUtils.writeSthPreference(mContext, "user_last_auto_change_status", status ? 1L : 0L);
        }
    }

    /**
     * A live wallpaper named in Settings is restored first. Otherwise the saved user file is
     * applied through the editor or through the wallpaper manager.
     */
    public void syncRestoreUserBeforeLockWallpaper(int transitionType) {
        FileInputStream is = null;
        try {
            Log.d("LockScreenPosterManager", "Restoring user before wallpaper...");
            String packageName = Settings.System.getString(mContext.getContentResolver(), "festival_apply_livepaper_package_name");
            String className = Settings.System.getString(mContext.getContentResolver(), "festival_apply_livepaper_service_name");
            if (isDynamicWallpaper(packageName, className)) {
                if (checkIfNeedRestoreLivePaper(packageName, className)) {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "restore livepaper:" + className, false);
                    WallpaperManagerUtils.applyLivePaper(mContext, packageName, className, transitionType);
                    // Both keys are cleared after the live wallpaper is applied, so the same live
                    // wallpaper is restored only once.
                    Settings.System.putString(mContext.getContentResolver(), "festival_apply_livepaper_package_name", "");
                    Settings.System.putString(mContext.getContentResolver(), "festival_apply_livepaper_service_name", "");
                }
            } else {
                String saveFilePath = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
                Log2FileUtil.appendLog("LockScreenPosterManager", "sue-" + "syncRestoreUserBeforeLockWallpaper:"
                        + saveFilePath, false);
                if (SystemUiEditorManager.installed(mContext)) {
                    SystemUiEditorManager.resetWallpaperBySUE(mContext, saveFilePath,
                            transitionType);
                } else {
                    is = new FileInputStream(saveFilePath);
                    WallpaperManagerUtils.setStreamToLockWallpaper(is, saveFilePath);
                    applyLauncherWallpaperIfNeed(saveFilePath);
                }
            }
            // These resets run after both restore branches, even when no live wallpaper needed
            // restoring. An exception skips them, since it is only printed.
            SharedPreferenceUtils.writeSthPreference(mContext, "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", 0L);
            SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
            settingsCacheUtils.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_title", "");
            settingsCacheUtils.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_description", "");
            settingsCacheUtils.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link", "");
            settingsCacheUtils.putInt(mContext.getContentResolver(), "settings_apply_varied_wallpaper_id", -1);
        } catch (LockScreenException | IOException e) {
            e.printStackTrace();
        } finally {
            Utility.closeIOStream(is);
        }
    }

    /**
     * This restores with transition type 4.
     */
    public void syncRestoreUserLockWallpaper() {
        syncRestoreUserBeforeLockWallpaper(4);
    }

    /**
     * This restores with transition type 5.
     */
    public void syncRestoreUserLockWallpaperAfterFestival() {
        syncRestoreUserBeforeLockWallpaper(5);
    }

    /**
     * This is a one-time migration guarded by a preference flag. It returns without work when
     * there is no application context.
     */
    public void transferFreestyleWallPagerUriPath2FilePath() {
        Application context = LockScreenApplicationInit.getAppContext();
        if (null == context) return;

        boolean transferCompleted = SharedPreferenceUtils.readSthPreferenceBoolean(context,
                "trans_free_style_wall_paper_path_complete");
        if (transferCompleted) return;

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenDatabaseHelper lockScreenDatabaseHelper = LockScreenDatabaseHelper.getInstance();

                List<FreestyleWallpaperEntity> entityList;
                entityList = lockScreenDatabaseHelper.getFreestyleEntityByAsc();
                List<FreestyleWallpaperEntity> realUpdateList = new ArrayList<>();
                for (FreestyleWallpaperEntity currentItem : entityList) {
                    String oldPath = currentItem.getFilePath();
                    // Only content: URIs are copied to files. An item is updated only if its save
                    // reports success, and failed items keep their URI.
                    if (!StringUtils.isEmpty(oldPath) && "content".equals(Uri.parse(oldPath).getScheme())) {
                        LockScreenPosterManager.getInstance().saveFreestyleWallpaper(oldPath,
                                new SaveWallpaaperListener() {
                                    @Override
                                    public void onSuccess(String saveFilePath) {
                                        currentItem.setFilePath(saveFilePath);
                                        realUpdateList.add(currentItem);
                                    }
                                });
                    }
                }

                if (!realUpdateList.isEmpty()) {
                    DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
                    // Returning here leaves the completion flag unset, so the migration runs again
                    // on the next call.
                    if (null == daoSession) return;

                    AbstractDao<FreestyleWallpaperEntity, ?> freestyleDao =
                            daoSession.getFreestyleWallpaperEntityDao();
                    if (null == freestyleDao) return;

                    freestyleDao.updateInTx(realUpdateList);
                }

                // The flag is also set when no item needed converting, so an empty table is
                // migrated only once.
                Application applicationContext = LockScreenApplicationInit.getAppContext();
                if (applicationContext != null) {
                    SharedPreferenceUtils.writeSthPreference(applicationContext,
                            "trans_free_style_wall_paper_path_complete", true);
                }

                Log2FileUtil.appendLog("LockScreenPosterManager", "transfer FreestyleWallPager UriPath to FilePath Complete",
                        true);
            }
        });
    }

    public String updateCategoryCheckedStatus(List<CategoryEntity> categoryList) {
        // The ids are computed and returned at once, while the stored state is updated later on a
        // pool thread.
        String curSelectedIds = getCategoryIdParameter(categoryList);
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String oldIdsStr = SharedPreferenceUtils.readSthPreference(mContext,
                        "request_varied_wallpaper_category_ids");
                // Unchanged selections skip both the database and the preference. The preference
                // is written only after the database update returns.
                if (StringUtils.equals(curSelectedIds, oldIdsStr)) return;

                LockScreenApplicationInit.getDatabaseHelper().updateCategoryListInDb(categoryList);
                SharedPreferenceUtils.writeSthPreference(mContext, "request_varied_wallpaper_category_ids",
                        curSelectedIds);
            }
        });

        return curSelectedIds;
    }

    public void updateLockScreenPosterStatus() {
        checkIfShowLockScreenPosterTitle();
    }

    private LockScreenPosterManager() {
        // The static context is set once, when the holder class first creates the instance.
        mContext = LockScreenApplicationInit.getAppContext();
    }

    public interface SaveWallpaaperListener {
        void onSuccess(String saveFilePath);
    }

    public interface IApplyCallBack {
        void applyState(boolean state);
    }


    /**
     * 应用变化壁纸
     *
     * @param posterInfo 壁纸内容信息
     * @param callback   应用成功或者失败回调
     */
    public void applyVariedWallpaper(LockScreenPosterInfo posterInfo,
                                     IApplyCallBack callback, boolean needCheckPowerOnged) {
        // In this case the callback gets false at once on the caller's thread. Past this point
        // every result is reported from the pool thread.
        if (!isUserAllowDisplayVariedWallpaper() || posterInfo == null) {
            if (null != callback) {
                callback.applyState(false);
            }
            return;
        }

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Both checks and the apply run under this lock, on a pool thread. So the callback
                // runs on that thread, not on the caller's.
                synchronized (this) {
                    if (isApplyVariedWallpaperTooFrequently()) {
                        if (null != callback) callback.applyState(false);
                        return;
                    }

                    try {
                        String wallpaperPath = getLockScreenPosterWallpaperPath(posterInfo);
                        if (needCheckPowerOnged) {
                            LockScreenApplicationInit.applyPaperSleeping.set(true);
                            // The flag is set and then read again, so the apply goes ahead only
                            // while the screen is off and nothing has cleared the flag in between.
                            if (LockScreenApplicationInit.isScreenOn || !LockScreenApplicationInit.applyPaperSleeping.get()) {
                                if (null != callback) callback.applyState(false);
                                return;
                            }
                        }
                        // The path is posted before the apply starts, so listeners get it even
                        // when the apply then fails.
                        LiveEventBus.get("key_event_set_lock_wallpaper").post(wallpaperPath);

                        Log2FileUtil.appendLog("LockScreenPosterManager", "sue-" + "applyVariedWallpaper:"
                                + wallpaperPath, false);
                        if (SystemUiEditorManager.installed(mContext)) {
                            recordApplyLockScreenPosterInfo(posterInfo);
                            SystemUiEditorManager.applyNativeLockScreenWallpaperBySUE(mContext, wallpaperPath);
                            LockScreenApplicationInit.getUsageStatsHelper().onEvent("apply_change_wallpaper",
                                    "", "Wallpaper ID", String.valueOf(posterInfo.getId()));
                        } else {
                            applyLockScreenPoster(wallpaperPath, posterInfo);
                            applyLauncherWallpaperIfNeed(wallpaperPath);
                        }

                        if (null != callback) callback.applyState(true);
                    } catch (LockScreenException | IOException e) {
                        LogUtility.e("LockScreenPosterManager", "applyVariedWallpaper Fail :" + e.getMessage());
                        Log2FileUtil.appendLog("LockScreenPosterManager", "applyVariedWallpaper Fail :" + e.getMessage(), false);
                        // A poster that fails with a LockScreenException or IOException is removed
                        // from the database. Any other exception only reports false and keeps the
                        // poster.
                        LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(posterInfo.getId());
                        e.printStackTrace();
                        if (null != callback) callback.applyState(false);
                    } catch (Exception ex) {
                        if (null != callback) callback.applyState(false);
                    }
                }
            }
        });
    }

    /**
     * 打开锁屏壁纸和动态壁纸开关及其他对应状态
     */
    public void openVariedWallpaperSwitchStatus(boolean allowUpdateAutoChange) {
        SharedPreferenceUtils.writeSthPreference(mContext, "is_permission_always_allow", true);
        SharedPreferenceUtils.writeSthPreference(mContext, "varied_wallpaper", true);

        if (allowUpdateAutoChange) {
            switchAutoChangeStatus(true, false);// 开启自动切换开关
        }

        SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
        // This settings switch is set to 1 even when allowUpdateAutoChange is false. The flag only
        // decides whether the preference and the user's last choice change.
        settingsCacheUtils.putInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_is_allow_show_text_in_lockscreen", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_lock_screen_poster_shutdown", 0);
        Settings.System.putInt(mContext.getContentResolver(),
                "is_need_send_cc_screen_off_broadcast", 1);
        // The broadcast interval is copied from the wallpaper update interval, and is 0 when none
        // has been stored.
        Settings.System.putLong(mContext.getContentResolver(),
                "send_cc_screen_off_broadcast_min_time_interval",
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_wallpaper_interval", 0L));
    }

    /**
     * 保存用户当前锁屏壁纸并应用变化壁纸
     */
    public void saveUserCurrentLockScreenAndApplyVariedWallpaper(final boolean notSaveWallpaper) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is applied while a festival wallpaper is showing.
                if (checkShowingFestivalWallpaper()) {
                    return;
                }

                List<LockScreenPosterInfo> curLockScreenPosterList = LockScreenApplicationInit.getDatabaseHelper().
                        getLockScreenPosterInfoListFromDB();
                // With no posters in the database nothing happens, and the user's current
                // wallpaper is not saved either.
                if (curLockScreenPosterList.size() > 0) {
                    LockScreenPosterInfo curShowLockScreenPosterInfo =
                            LockScreenPosterManager.getInstance()
                                    .getNormalLockScreenPosterInfo(curLockScreenPosterList);

                    // The user's wallpaper is saved before the poster is applied, so a later
                    // restore has it.
                    if (!notSaveWallpaper) {
                        saveUserCurrentLockScreenWallpaper();
                    }
                    if (curShowLockScreenPosterInfo != null) {
                        LockScreenPosterManager.getInstance().applyVariedWallpaper(curShowLockScreenPosterInfo, null);
                        // The poster is marked exposed right after the apply is queued. This
                        // happens whatever that asynchronous apply later reports.
                        curShowLockScreenPosterInfo.setIsExposed(1);
                    }
                    saveNextImageUrlWhenStart(curLockScreenPosterList);
                }
            }
        });
    }

    public static boolean isUserAllowDisplayVariedWallpaper(Context context) {
        // This is true when the preference was never written, but only if the device feature is
        // present.
        return SharedPreferenceUtils.readSthPreferenceBoolean(context, "varied_wallpaper", true)
                && Feature.getInstance().hasFeatureVariedWallpaper;
    }

    private void applyLockScreenPoster(Context context, File sharedWallpaperFile, LockScreenPosterInfo posterInfo)
            throws LockScreenException, IOException {
        // The poster is recorded before the apply, so it stays recorded when the apply throws.
        recordApplyLockScreenPosterInfo(posterInfo);
        FileInputStream fis = null;
        try {
            Log2FileUtil.appendLog("LockScreenPosterManager", "notify-sue-" + "applyLockScreenPoster:"
                    + sharedWallpaperFile.getAbsolutePath(), false);

            if (SystemUiEditorManager.installed(context)) {
                SystemUiEditorManager.setLockScreenBySUE(mContext, sharedWallpaperFile.getAbsolutePath());
            } else {
                fis = new FileInputStream(sharedWallpaperFile);
                WallpaperManagerUtils.setStreamToLockWallpaper(fis, sharedWallpaperFile.getAbsolutePath());
            }
        } catch (LockScreenException e) {
            // A LockScreenException is rethrown wrapped, and an IOException passes through
            // unchanged. In both cases the stream is still closed and no usage event is sent.
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            Utility.closeIOStream(fis);
        }
        // The usage event is sent only after the wallpaper was set without an exception.
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("apply_change_wallpaper", "",
                "Wallpaper ID", String.valueOf(posterInfo.getId()));
    }

    public interface OnWallpaperDownloadListener {
        void onPreDownload();

        void notifyOneWallpapersDownloaded(LockScreenPosterInfo downloadPosterInfo);

        void notifyDownloadComplete();
    }
}
