package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.Log;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdEntity;

import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 锁屏图片 管理者
 * 维护锁屏图片 , 包括  下载 本地管理及显示
 */
public class LockScreenPosterManager {

    /**
     * Shared by all instances. Every method except applyWallpaperDisableLive dereferences it
     * without a null check, so it must be set before those methods are called.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Created lazily on the first SUE festival apply and reused afterwards. The Handler is built
     * only after start(), so getLooper() has a looper to return.
     */
    private Handler mFestivalHandler;
    private HandlerThread mFestivalHandlerThread;
    /**
     * While true, deleteRedundantWallpapers returns without deleting anything.
     */
    private static boolean isDownloadingWallpaper=false;

    /**
     * 应用广告数据
     */
    private ArrayList<LockScreenPosterInfo> mAdDatas = new ArrayList<>();

    /**
     * 清除数据 集合
     */
    public void clearAdDatas() {
        if (mAdDatas != null) {
            mAdDatas.clear();
        }
    }

    /**
     * 开启了锁屏画报但没有开启自动切屏时,打开自动切屏
     */
    public void checkAndOpenAutoChangeWallpaper() {
        // Only ever turns the switch on; an auto-change switch that is already on is left as is.
        if (isUserAllowDisplayVariedWallpaper() && !isUserAllowAutoChangeWallpaper()) {
            setAutoChangeWallpaperSwitch(true);
        }
    }

    /**
     * 打开控制中心发送灭屏广播的开关
     */
    public void checkAndOpenScreenOffBroadcast() {
        // Writes 1 only while the value reads 0, which is also the default when the key is absent.
        if (Settings.System.getInt(mContext.getContentResolver(), "is_need_send_cc_screen_off_broadcast", 0) == 0) {
            Settings.System.putInt(mContext.getContentResolver(), "is_need_send_cc_screen_off_broadcast", 1);
        }
    }

    /**
     * 开启了自动切屏且正在使用动态壁纸时,关掉自动切屏
     */
    public void checkDynamicAutoChangeSwitch() {
        if (isUserAllowAutoChangeWallpaper() && isUsingDynamicWallpaper()) {
            switchAutoChangeStatus(false, false);
        }
    }

    /**
     * 锁屏画报开关或自动切屏开关尚未设置过时返回 true
     */
    public boolean checkNeedOpenSwitchByBusiness() {
        SettingsCacheUtils utils = SettingsCacheUtils.INSTANCE;
        // -1 is the default for an unset key, so any negative value means the switch was never
        // written.
        int variedSwitch = utils.getInt(mContext.getContentResolver(), "settings_varied_wallpaper_switch", -1);
        int autoChangeSwitch = utils.getInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", -1);
        return variedSwitch < 0 || autoChangeSwitch < 0;
    }

    public void checkSendPreviewNextBroadcast() {
        // The broadcast goes out only with varied display on, auto-change off, no dynamic
        // wallpaper, and the compat check requiring it.
        if (isUserAllowDisplayVariedWallpaper() && !isUserAllowAutoChangeWallpaper() && !isUsingDynamicWallpaper()
                && ModuleCompat.isNeedRunPreviewCompat()) {
            Intent intent = new Intent("com.meizu.net.nativelockscreen.ACTION_START");
            intent.putExtra("isNextTime", true);
            mContext.sendBroadcast(intent);
            LogUtility.d("LockScreenPosterManager", "send broadcast Next Time run preview.");
        }
    }

    public boolean checkShowingFestivalWallpaper() {
        boolean showingFestivalWallpaper = isShowingFestivalWallpaper();
        // Side effect only: long press is turned off when neither a festival wallpaper is shown
        // nor the varied-wallpaper display is on. The return value is not affected.
        if (!showingFestivalWallpaper && !isUserAllowDisplayVariedWallpaper()) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_lock_support_long_press", 0);
        }
        return showingFestivalWallpaper;
    }

    public void cancelCloseVariedWallpaperNotificationIfHas() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService("notification");
        if (notificationManager != null) {
            // Cancels only the notification with id 0 and no tag.
            notificationManager.cancel(0);
        }
    }

    /**
     * currentRunnable runs on the caller thread, and only when checkIfSaveCurrentLiveWallpaper
     * returns true. Choosing and applying the next poster happens on the pool. Nothing runs at all
     * while mContext is null.
     */
    public void applyWallpaperDisableLive(Runnable currentRunnable) {
        if (mContext != null) {
            if (checkIfSaveCurrentLiveWallpaper()) {
                currentRunnable.run();
                LockScreenApplicationInit.mThreadPool.execute(() -> {
                    final List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                    if (lockScreenPosterInfoList.size() > 0) {
                        // applyId is 0 when the preference was never written.
                        int applyId = SharedPreferenceUtils.readSthPreferenceInt(mContext, "settings_apply_varied_wallpaper_id", 0);
                        LockScreenPosterInfo lockScreenPosterInfo = getInstance().getNextApplyLockScreenInfo(applyId, lockScreenPosterInfoList);
                        if (lockScreenPosterInfo != null) {
                            // When the chosen poster's file is gone, it falls back to
                            // getNextAndCheckNullPath for the same applyId.
                            if (!FileUtils.isFileExists(lockScreenPosterInfo.getLocalPath())) {
                                lockScreenPosterInfo = LockScreenApplicationInit.getLockScreenPosterManager().getNextAndCheckNullPath(applyId);
                            }
                            LockScreenApplicationInit.getLockScreenPosterManager().applyVariedWallpaper(lockScreenPosterInfo, null, false);
                        }
                    }
                });
            }
        }
    }

    /*
     * 显示节日壁纸 - 入口
     */
    @WorkerThread
    private synchronized void showFestivalWallpaper() {
        FestivalWallpaperDetailInfo festivalWallpaperDetailInfo = getFestivalWallpaperDetailInfo();
        if (festivalWallpaperDetailInfo != null) {
            InputStream is = null;
            try {
                // 如果不是自动切换壁纸,存储一下老的锁屏信息
                if (!isUserAllowAutoChangeWallpaper()) {
                    saveUserLockWallpaperWhenApplyFestival();
                }
                final long wallpaperId = festivalWallpaperDetailInfo.getWallpaperId();
                String path = festivalWallpaperDetailInfo.getLocalPath();
                Log2FileUtil.appendLog("LockScreenPosterManager", "sue-showFestivalWallpaper:" + path, false);
                if (SystemUiEditorManager.installed(mContext)) {
                    // A placeholder fingerprint of -10 is written before the SUE apply. The
                    // delayed task below replaces it with the real fingerprint, and the catch
                    // block sets it to 0 if any step throws.
                    SharedPreferenceUtils.writeSthPreference(mContext,
                            "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", -10L);
                    SystemUiEditorManager.applyFestivalWallpaperBySUE(mContext, path);
                    //存储 展示 时间
                    saveFestivalWallpaperApplyInfo(festivalWallpaperDetailInfo);
                    // 延时存储一份 bitmap 指纹
                    if (mFestivalHandlerThread == null) {
                        mFestivalHandlerThread = new HandlerThread("Festival");
                        mFestivalHandlerThread.start();
                        mFestivalHandler = new Handler(mFestivalHandlerThread.getLooper());
                    }
                    // Runs 30000 ms (30 s) after the apply on the Festival thread. A
                    // LockScreenException here is only printed; the preference keeps the -10
                    // placeholder.
                    mFestivalHandler.postDelayed(() -> {
                        try {
                            saveFestivalWallpaperBitmapFinger(festivalWallpaperDetailInfo);
                        } catch (LockScreenException e) {
                            e.printStackTrace();
                        }
                    }, 30000);
                } else {
                    is = new FileInputStream(path);
                    WallpaperManagerUtils.setStreamToLockWallpaper(is, path);
                    // Closed right away because is is reassigned for the retry; finally only
                    // closes the last stream it holds.
                    is.close();
                    //存储 展示 时间
                    saveFestivalWallpaperApplyInfo(festivalWallpaperDetailInfo);
                    //判断壁纸是否设置成功,不成功则再设置一次
                    if (!checkFestivalApplySuccess(saveFestivalWallpaperBitmapFinger(festivalWallpaperDetailInfo))) {
                        is = new FileInputStream(path);
                        WallpaperManagerUtils.setStreamToLockWallpaper(is, path);
                        is.close();
                    }
                }
                // Usage stats and source preferences are written only when every step above
                // succeeded; any exception skips them.
                LockScreenApplicationInit.getUsageStatsHelper().onEvent(
                        "apply_festival_wallpaper", "",
                        "paper_id", String.valueOf(wallpaperId));
                Log2FileUtil.appendLog("LockScreenPosterManager", "show festival wallpaper", false);
                Map<String, Object> preferencesMap = new ArrayMap<>();
                preferencesMap.put("from_paper_id", String.valueOf(wallpaperId));
                preferencesMap.put("from_cp_id", 1001);
                SharedPreferenceUtils.writePreferencesMap(mContext, preferencesMap, true);
            } catch (LockScreenException | IOException e) {
                e.printStackTrace();
                if (SystemUiEditorManager.installed(mContext)) {
                    SharedPreferenceUtils.writeSthPreference(mContext,
                            "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT",
                            0L);
                }
                Log2FileUtil.appendLog("LockScreenPosterManager", "show festival wallpaper fail == " + e.getMessage(), false);

            } finally {
                Utility.closeIOStream(is);
            }
        }
    }

    public void applyFestivalWallpaperInThread() {

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                showFestivalWallpaper();
            }
        });
    }

    /**
     * IOException propagates unchanged, while a LockScreenException is rewrapped with the same
     * message. The stream is closed in finally on every path.
     */
    public void applyLauncherWallpaperIfNeed(String path) throws IOException, LockScreenException {
        if (isNeedApplyLauncherWallpaper()) {
            InputStream is = null;
            try {
                is = WallpaperManagerUtils.getInputStream(path);
                WallpaperManagerUtils.setStreamToLauncherWallpaper(is, path);
            } catch (LockScreenException e) {
                throw new LockScreenException(e.getMessage(), e);
            } finally {
                Utility.closeIOStream(is);
            }
        }
    }

    /**
     * 应用壁纸
     *
     * @param id 壁纸的 id, -1 时应用默认壁纸
     */
    public void applyLockWallpaper(int id) {
        LockScreenPosterInfo lockScreenPosterInfo;
        // -1 selects the default poster; any other id is looked up in the database.
        if (id == -1) {
            lockScreenPosterInfo = getDefaultLockScreenPosterInfo();
        } else {
            lockScreenPosterInfo = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfo(id);
        }
        applyVariedWallpaper(lockScreenPosterInfo, null);
    }

    public void applyLocalWallpaper(String localPath) {
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        lockScreenPosterInfo.setLocalPath(localPath);
        // Category ids set in this class: 0 for local files, -1 for festival entries, -4 for
        // posters.
        lockScreenPosterInfo.setCategoryId(0);
        applyVariedWallpaper(lockScreenPosterInfo, null);
    }

    public void applyVariedWallpaper(LockScreenPosterInfo lockScreenPosterInfo, IApplyCallBack callBackSync) {
        applyVariedWallpaper(lockScreenPosterInfo, callBackSync, false);
    }

    public void applyVariedWallpaperOnline(Context context, LockScreenPosterInfo lockScreenPosterInfo) {
        // 判断开关状态
        if (isUserAllowDisplayVariedWallpaper()) {
            String imageUrl = lockScreenPosterInfo.getUrl();
            if (imageUrl != null && !imageUrl.isEmpty()) {
                // Only the request is built here. Retrieving the file and applying it run on the
                // pool thread; exceptions there are printed, not rethrown.
                FutureTarget<File> future = com.bumptech.glide.Glide.with(
                        context)
                        .download(imageUrl)
                        .submit(Utility.getScreenWidth(), Utility.getScreenHeight());
                LockScreenApplicationInit.mThreadPool.execute(() -> {
                    try {
                        File file = (File) future.get();
                        if (file != null && file.exists()) {
                            if (SystemUiEditorManager.installed(mContext)) {
                                // With SUE installed, the file is copied into the category temp
                                // directory first. If that directory cannot be created, the apply
                                // is dropped silently.
                                boolean dirResult = SystemUiEditorManager.createCategoryTempDir();
                                if (!dirResult) {
                                    return;
                                }
                                file = SystemUiEditorManager.copyFileToCategoryTempDir(file);
                            }
                            applyLockScreenPoster(context, file, lockScreenPosterInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    public void clearAllWallpaperFiles() {
        FileUtils.clearDir(PapConstants.SDCARD_VARIED_WALLPAPER_PATH);
        LockScreenApplicationInit.getDatabaseHelper().deleteVariedWallpaperListInfo();
    }

    public void clearNextImageUrlWhenClose() {
        SettingsCacheUtils utils = SettingsCacheUtils.INSTANCE;
        // Clears the next poster's URL, title and description to null and resets its id to 0.
        utils.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_url", null);
        utils.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_title", null);
        utils.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_description", null);
        SharedPreferenceUtils.writeSthPreferenceInt(mContext, "next_lock_screen_poster_id", 0);
    }

    public void closeAdInThread(int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(id);
                // Deletes PapConstants.SDCARD_VARIED_WALLPAPER_PATH/<id> with no extension, e.g.
                // id 42 gives .../42.
                FileUtils.delete(PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + id);
            }
        });
    }

    /**
     * A null adEntity yields an empty info object, never null. insertPositions is parsed from a
     * JSON string into int[].
     */
    public LockScreenPosterInfo convertAdToLockScreenInfo(AdEntity adEntity) {
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        if (adEntity == null) {
            return lockScreenPosterInfo;
        }
        lockScreenPosterInfo.setIsExposed(adEntity.getIsExposed());
        lockScreenPosterInfo.setCpId(adEntity.getCpId());
        lockScreenPosterInfo.setId(adEntity.getId());
        lockScreenPosterInfo.setAdType(adEntity.getAdType());
        lockScreenPosterInfo.setAdId(adEntity.getAdId());
        lockScreenPosterInfo.setInsertPosition(adEntity.getInsertPosition());
        lockScreenPosterInfo.setInsertPositions((int[]) GsonUtils.fromJson(adEntity.getInsertPositions(),
                new TypeToken<int[]>() {}.getType()));
        lockScreenPosterInfo.setCpdFrequency(adEntity.getCpdFrequency());
        lockScreenPosterInfo.setStatus(adEntity.getStatus());
        return lockScreenPosterInfo;
    }

    /**
     * A null input yields an empty info object, never null.
     */
    public LockScreenPosterInfo convertFestivalToLockScreenInfo(FestivalWallpaperDetailInfo festivalWallpaperDetailInfo) {
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        if (festivalWallpaperDetailInfo == null) {
            return lockScreenPosterInfo;
        }
        lockScreenPosterInfo.setUrl(festivalWallpaperDetailInfo.getBigWallpaperUrl());
        lockScreenPosterInfo.setTitle(festivalWallpaperDetailInfo.getTitle());
        lockScreenPosterInfo.setId(festivalWallpaperDetailInfo.getWallpaperId());
        lockScreenPosterInfo.setDescription(festivalWallpaperDetailInfo.getPosterDescription());
        lockScreenPosterInfo.setLink(festivalWallpaperDetailInfo.getLink());
        lockScreenPosterInfo.setCategoryId(-1);
        lockScreenPosterInfo.setLocalPath(festivalWallpaperDetailInfo.getLocalPath());
        return lockScreenPosterInfo;
    }

    /**
     * posterDetailInfos must not be null. localPath is left unset on every result.
     */
    public List<LockScreenPosterInfo> convertPosterToLockScreenInfo(List<PosterInfo.PosterDetailInfo> posterDetailInfos) {
        List<LockScreenPosterInfo> lockScreenPosterInfos = new ArrayList<>();
        for (PosterInfo.PosterDetailInfo posterDetailInfo : posterDetailInfos) {
            LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
            lockScreenPosterInfo.setId(posterDetailInfo.getId());
            lockScreenPosterInfo.setUrl(posterDetailInfo.getPosterUrl());
            lockScreenPosterInfo.setCategoryId(-4);
            lockScreenPosterInfo.setTitle(posterDetailInfo.getTitle());
            lockScreenPosterInfo.setDescription(posterDetailInfo.getDesc());
            lockScreenPosterInfo.setLink(posterDetailInfo.getJumpUrl());
            lockScreenPosterInfo.setStoreUrl(posterDetailInfo.getStoreUrl());
            lockScreenPosterInfos.add(lockScreenPosterInfo);
        }
        return lockScreenPosterInfos;
    }

    /**
     * Cleans up at most once per pending request: it does nothing while downloading or when no
     * check is pending, and resets the pending flag after both deletions.
     */
    @WorkerThread
    public void deleteRedundantWallpapers() {
        if (isDownloadingWallpaper) {
            return;
        }
        if (!LockScreenApplicationInit.isCheckedDeleteWallpaper()) {
            return;
        }
        deleteEarliestWallpaperIfNecessary();
        deleteTempCategoryDir();
        LockScreenApplicationInit.resetCheckedDeleteWallpaperStatus();
        LogUtility.d("LockScreenPosterManager", "deleteRedundantWallpapersInThread");
    }

    /**
     * The database row is always deleted. An entry with id 0 keeps its file on disk.
     */
    public void deleteVariedWallpaper(LockScreenPosterInfo lockScreenPosterInfo) {
        if (lockScreenPosterInfo != null) {
            int id = lockScreenPosterInfo.getId();
            String localPath = lockScreenPosterInfo.getLocalPath();
            LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(id);
            if (id != 0) {
                Log.d("LockScreenPosterManager",
                        "deleteVariedWallpapers: id = " + id + " success = " + FileUtils.delete(localPath));
            }
        }
    }

    /**
     * Copied so that changes the caller makes to the list after this returns do not affect the
     * background loop.
     */
    public void deleteVariedWallpapers(List<LockScreenPosterInfo> lockScreenPosterInfos) {
        if (lockScreenPosterInfos != null && lockScreenPosterInfos.size() > 0) {
            List<LockScreenPosterInfo> tobeDelete = new ArrayList<>(lockScreenPosterInfos);
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (LockScreenPosterInfo lockScreenPosterInfo : tobeDelete) {
                        LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(lockScreenPosterInfo.getId());
                        if (lockScreenPosterInfo.getId() != 0) {
                            boolean delete = FileUtils.delete(lockScreenPosterInfo.getLocalPath());
                            Log.d("LockScreenPosterManager",
                                    "deleteVariedWallpapers: id = " + lockScreenPosterInfo.getId() + " success = " + delete);
                        }
                    }
                }
            });
        }
    }

    /**
     * Order matters: the festival display is disabled first, then the next wallpaper is looked up
     * while id is still in the database, and the row and file for id are removed only after the
     * next one is applied. When there is no next entry, the default wallpaper is used.
     */
    public void deleteWallpaperAndApplyNextWallpaper(int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 正在显示节日壁纸时,先停用节日壁纸
                if (hasFestivalDisplayInfo() && isShowingFestivalWallpaper()) {
                    FestivalInfoHelper.disableFestivalInfo();
                }
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper()
                        .getLockScreenPosterInfoListFromDB();
                LockScreenPosterInfo nextLockScreenPosterInfo = getNextLockScreenPosterInfo(id, lockScreenPosterInfoList);
                LockScreenPosterInfo lockScreenPosterInfo = nextLockScreenPosterInfo == null
                        ? getDefaultLockScreenPosterInfo() : nextLockScreenPosterInfo;
                applyVariedWallpaper(lockScreenPosterInfo, null);
                dislikeWallpaper(id);
            }
        });
    }

    public void dislikeWallpaper(int id) {
        LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(id);
        LockScreenApplicationInit.getDatabaseHelper().saveUserDislikeWallpaper(id);
        // Path is <id>.jpg, e.g. id 42 gives .../42.jpg. The dislike is also recorded in the
        // database.
        FileUtils.delete(PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + id + ".jpg");
    }

    public void dislikeWallpaperInThread(int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                dislikeWallpaper(id);
            }
        });
    }

    public void exposeAdInThread(int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The id is passed as a String.
                LockScreenApplicationInit.getDatabaseHelper().updateAdExposed(String.valueOf(id));
            }
        });
    }

    /**
     * Runs on the caller thread, unlike exposeAdInThread.
     */
    public void exposeVariedWallpaper(int id) {
        LockScreenApplicationInit.getDatabaseHelper().setLockScreenWallpaperExposed(id);
    }

    public interface IApplyCallBack {
        void applyState(boolean isSuccess);
    }
}
