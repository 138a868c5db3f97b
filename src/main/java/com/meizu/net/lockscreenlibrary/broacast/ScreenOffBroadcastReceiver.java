/*
 * Reacts to each screen-off broadcast by marking the screen off, skipping repeats no more than 500
 * ms apart, closing opened activities, and stopping the process when policy consent is still
 * needed. The rest runs on the shared thread pool: ad, poster and auto-change status requests,
 * then festival restore and display under a class-wide lock, with the outcome stored in the
 * settings cache. If key_unlock_screen is set, the task also fetches wallpaper content and may
 * rotate the lock-screen wallpaper, alternating freestyle and poster picks via the
 * should_apply_freestyle preference, before pruning wallpapers and refreshing categories.
 */
package com.meizu.net.lockscreenlibrary.broacast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.CategoryManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.FreestyleModel;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenOffBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "ScreenOffReceiver";

    /**
     * Minimum gap in milliseconds between handled broadcasts; the difference must exceed it, so
     * one arriving exactly 500 ms later is also skipped.
     */
    private static final long sScreenOffGapMin = 500;

    /**
     * Freestyle is tried only when both preferences are true, and its flag is cleared first; a
     * successful freestyle apply returns with the flag still false, while every other path ends by
     * setting it true, so a freestyle run makes the next one use the poster list, which re-enables
     * freestyle.
     */
    private void applyLockScreenPosterWallpaper(Context context) {
        Log.d(TAG, "applyLockScreenPoster in ScreenOff");
        boolean shouldApplyFreestyle = SharedPreferenceUtils.readSthPreferenceBoolean(
                context, "should_apply_freestyle", false);
        boolean isAllowed = SharedPreferenceUtils.readSthPreferenceBoolean(context,
                "all_allow_freestyle_wallpaper_show", false);
        if (isAllowed && shouldApplyFreestyle) {
            FreestyleModel freestyleModel = FreestyleModel.Companion.getInstance();
            FreestyleWallpaperInfo nextFreestyleInfo = freestyleModel.getNextFreestyleWallpaperInfo();
            SharedPreferenceUtils.writeSthPreference(context, "should_apply_freestyle", false);
            if (nextFreestyleInfo != null) {
                freestyleModel.applyFreestyleWallpaper(nextFreestyleInfo);
                return;
            }
        }
        List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper()
                .getLockScreenPosterInfoListFromDB();
        // The database list must be non-null; when it is empty nothing is applied and only the
        // freestyle flag is reset.
        if (lockScreenPosterInfoList.size() > 0) {
            // The id saved by the last varied-wallpaper apply, 0 if none, is where the next-pick
            // lookups start from.
            int lastImageId = SharedPreferenceUtils.readSthPreferenceInt(context, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, 0);
            LockScreenPosterInfo lockScreenPosterInfo = LockScreenPosterManager
                    .getInstance().getNextApplyLockScreenInfo(lastImageId, lockScreenPosterInfoList);
            LockScreenPosterManager manager = LockScreenApplicationInit.getLockScreenPosterManager();
            boolean fileExists;
            int checkTimes = 0;
            // 最多检查 5 次，跳过本地文件已不存在的壁纸
            do {
                checkTimes++;
                if (lockScreenPosterInfo == null) {
                    break;
                }
                fileExists = FileUtils.isFileExists(lockScreenPosterInfo.getLocalPath());
                if (!fileExists) {
                    manager.deleteVariedWallpaper(lockScreenPosterInfo);
                    // A list that cannot be modified throws here; the catch lets the search
                    // continue with the record already deleted through the manager.
                    try {
                        lockScreenPosterInfoList.remove(lockScreenPosterInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lockScreenPosterInfo = manager.getNextAndCheckNullPath(lastImageId);
                    fileExists = FileUtils.isFileExists(lockScreenPosterInfo.getLocalPath());
                    if (!fileExists) {
                        lockScreenPosterInfo = LockScreenPosterManager
                                .getInstance().getNextApplyLockScreenInfo(lastImageId, lockScreenPosterInfoList);
                    }
                }
            } while (!fileExists && checkTimes < 5);
            // The chosen wallpaper is applied, reported as a lock-page exposure, and its id and cp
            // id are saved so later code can tell where the display came from.
            if (lockScreenPosterInfo != null) {
                LockScreenPosterManager manager1 = LockScreenApplicationInit.getLockScreenPosterManager();
                manager1.applyVariedWallpaper(lockScreenPosterInfo, null, false);

                Map<String, String> map = new HashMap<>();
                map.put("type", "lock_screen_page");
                map.put("source", "0");
                LockScreenApplicationInit.getUsageStatsHelper()
                        .onEvent("expose_lock_wallpaper", "Keyguard", map, lockScreenPosterInfo);

                Map<String, Object> objectMap = new ArrayMap<>();
                objectMap.put("from_paper_id", String.valueOf(lockScreenPosterInfo.getId()));
                objectMap.put("from_cp_id", lockScreenPosterInfo.getCpId());
                SharedPreferenceUtils.writePreferencesMap(context, objectMap, true);
                Log2FileUtil.appendLog(TAG, "applyLockScreenPoster in ScreenOff " + lockScreenPosterInfo.getLocalPath(), false);
            } else {
                Log2FileUtil.appendLog(TAG, "applyLockScreenPosterWallpaper: lockScreenPosterInfo is null, can not change lockScreen.", true);
            }
        }
        // Reached after any poster attempt, or when freestyle was not allowed or had nothing to
        // apply.
        SharedPreferenceUtils.writeSthPreference(context, "should_apply_freestyle", true);
    }

    /**
     * Runs only when the user allows varied wallpapers. Requests stop at the first that reports
     * one was made: business and news-lite first, then, only with the business model enabled, news
     * wallpapers and then requestZkWallpaperList.
     */
    private void applyVariedWallpaperIfNeed(Context context, boolean isShowingFestival) {
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()) {

            // 先请求业务内容
            boolean hasRequestWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().submitBusinessAndNewsLiteRequest();
            if (LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel()) {
                // 领取业务内容成功，跳过其它内容领取
                if (!hasRequestWallpaper) {
                    // 新闻壁纸请求
                    hasRequestWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().requestNewsWallpaperList();
                }
                if (!hasRequestWallpaper) {
                    hasRequestWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().requestZkWallpaperList();
                }
            }
            // Festival display returns after the content requests but before any list download or
            // wallpaper switch.
            if (isShowingFestival) {//节日壁纸，不切换壁纸。
                Log2FileUtil.appendLog(TAG, "is showing FestivalWallpaper", false);
                return;
            }

            // The full wallpaper list is fetched only when nothing above made a request and a
            // download is due.
            if (!hasRequestWallpaper) {
                boolean shouldDownloadWallpaper = LockScreenApplicationInit
                        .getLockScreenPosterManager().isShouldDownloadWallpaper();
                if (shouldDownloadWallpaper) {
                    requestLockWallpaperList(context);
                }
            }

            // Rotation needs auto change allowed, an update due and isHoldFiveTimes all true.
            if (LockScreenApplicationInit
                    .getLockScreenPosterManager().isUserAllowAutoChangeWallpaper()) {
                boolean needUpdateNewWallpaper =
                        LockScreenApplicationInit.getLockScreenPosterManager().isShouldUpdateWallpaper();
                if (needUpdateNewWallpaper && LockScreenApplicationInit.getLockScreenPosterManager().isHoldFiveTimes()) {
                    applyLockScreenPosterWallpaper(context);
                }
            }
        }
    }

    /**
     * The remote flag defaults to true and wins; the local-only path runs only when it is false
     * and the local flag is true.
     */
    private void requestLockWallpaperList(Context context) {
        boolean isCheckRemoteWallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(
                context,
                "is_check_remote_wallpaper", true);
        boolean isCheckLocalWallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(
                context,
                "is_check_local_wallpaper");
        if (isCheckRemoteWallpaper) {
            LockScreenApplicationInit.getLockScreenPosterManager().requestVariedWallpaperInfo(2);
        } else if (isCheckLocalWallpaper) {
            LockScreenApplicationInit.getLockScreenPosterManager().getLocalWallpaperAndApplyFirstOnlyCheckLocal();
        }
    }

    /**
     * E.g. previous 10000 ms and now 10400 ms gives 400, not above 500, so false. The timestamp is
     * updated even on rejection, so broadcasts every 400 ms are all skipped after the first; the
     * first call compares against 0 and passes.
     */
    private boolean shouldDealScreenOffAgain() {
        long currentTime = System.currentTimeMillis();
        boolean shouldDeal = currentTime - mLastScreenOffTime > sScreenOffGapMin;
        mLastScreenOffTime = currentTime;
        return shouldDeal;
    }

    /**
     * Per-instance time of the latest screen-off seen, accepted or not.
     */
    private long mLastScreenOffTime = 0;

    /**
     * Does nothing without stored festival display info. Both restores can run in one call: the
     * first when festival wallpapers are disallowed or timed out, the second when the server info
     * is disabled while the festival wallpaper is applied and showing.
     */
    private void restoreFestivalWallpaperIfNeed() {
        if (!LockScreenApplicationInit.getLockScreenPosterManager().hasFestivalDisplayInfo()) {
            Log2FileUtil.appendLog(TAG, "festival info is clean.", false);
            return;
        }
        if (!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper()
                || LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperTimeOut()) {

            LockScreenApplicationInit.getLockScreenPosterManager().restoreUserBeforeWallpaperFromFestival();
        }
        if (FestivalInfoHelper.getFestivalWallpaperInfo() != null
                && FestivalInfoHelper.getFestivalWallpaperInfo().isDisable()
                && LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper()
                && LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper()) {//服务器置空壁纸时，如果锁屏壁纸是设置成节日壁纸的，那么久同步恢复锁屏壁纸。

            LockScreenApplicationInit.getLockScreenPosterManager().syncRestoreUserLockWallpaperAfterFestival();
        }
    }

    /**
     * 检测并显示节日壁纸
     *
     * @return 是否正在显示节日壁纸
     */
    private boolean showFestivalWallpaperIfNeed() {
        // Disallowed festival wallpapers return false before any download is requested.
        if (!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper()) {
            return false;
        }

        // 需要时下载今日节日壁纸
        if (LockScreenApplicationInit.getLockScreenPosterManager().isNeedDownloadFestivalWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().requestTodayFestivalWallpaper();
        }
        final boolean shouldShowFestivalWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperShouldShow();
        if (shouldShowFestivalWallpaper) {
            // An applied festival reports whether it is actually on screen; otherwise the apply is
            // started through applyFestivalWallpaperInThread and true is returned at once, so the
            // caller skips wallpaper switching meanwhile.
            if (LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper()) {
                boolean isShowingFestival = LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper();
                Log2FileUtil.appendLog(TAG, "festival has applied.isShowingFestival=" + isShowingFestival, false);
                LogUtility.d(TAG, "festival wallpaper has applied. isShowingFestival = " + isShowingFestival);
                return isShowingFestival;
            } else {
                LockScreenApplicationInit.getLockScreenPosterManager().applyFestivalWallpaperInThread();
                Log2FileUtil.appendLog(TAG, "applying festival wallpaper", false);
                LogUtility.d(TAG, "applying festival wallpaper.");
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i(TAG, "receive screen off broadcast receiver");
        // Both flags are reset on every broadcast, before the debounce, so skipped repeats still
        // mark the screen off.
        LockScreenApplicationInit.applyPaperSleeping.set(false);
        LockScreenApplicationInit.isScreenOn = false;
        if (shouldDealScreenOffAgain()) {
            ActivityManagerUtils.killAllOpenedActivitySaveNextUrlFirst();
            // first_start_process defaults to true, so until it is stored as false nothing past
            // activity cleanup happens.
            boolean isBoot = SharedPreferenceUtils.readSthPreferenceBoolean(context,
                    "first_start_process", true);
            if (isBoot) {
                return;
            }

            // Without the required consent the receiver is disabled and the process kills itself,
            // so no wallpaper work follows.
            if (PolicySdkManager.needPolicyOrReGrantCategory(context)) {
                Log.i(TAG, "接收到灭屏广播 --> 未同意隐私合规  stop --> 关闭自启");
                LockScreenApplicationInit.getInstance().setEnableScreenOffBroadcastReceiver(false);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
                return;//不处理接收灭屏Intent
            }

            // Read before queuing and captured as final, so the pooled task uses the value seen at
            // broadcast time.
            final boolean userAllowVariedWallpaper = LockScreenPosterManager.isUserAllowDisplayVariedWallpaper(context);
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (userAllowVariedWallpaper) {
                        //检测是否有系统广告
                        LockScreenPosterManager.getInstance().requestSystemAdInfo();
                    }
                    //更新海报信息
                    LockScreenPosterManager.getInstance().requestPosterInfo();
                    //更新壁纸自动切换的两个开关
                    LockScreenPosterManager.getInstance().requestAutoChangeStatus();
                    int showFestivalOrNot;

                    // Class-wide lock: two screen-off tasks running at once cannot interleave
                    // festival restore, category fetch and festival show, and the stored flag
                    // matches the show result of the same pass.
                    synchronized (ScreenOffBroadcastReceiver.class) {
                        restoreFestivalWallpaperIfNeed();
                        if (userAllowVariedWallpaper) {
                            CategoryManager.getInstance().fetchCategoryIfNeed();
                        }
                        boolean showFestivalWallpaper = showFestivalWallpaperIfNeed();
                        showFestivalOrNot = showFestivalWallpaper ? 1 : 0;
                        // Stores 1 or 0 under show_festival_wallpaper through the content
                        // resolver.
                        SettingsCacheUtils.INSTANCE.putInt(context.getContentResolver(),
                                "show_festival_wallpaper", showFestivalOrNot);
                    }

                    boolean isUnlockScreen = SharedPreferenceUtils.readSthPreferenceBoolean(
                            context, "key_unlock_screen");
                    // Wallpaper content and rotation happen only while key_unlock_screen is true;
                    // clearing it afterwards makes later screen-offs skip this step until it is
                    // set again.
                    if (isUnlockScreen) {
                        applyVariedWallpaperIfNeed(context, showFestivalOrNot != 0);
                        SharedPreferenceUtils.writeSthPreference(context,
                                "key_unlock_screen", false);
                    }
                    // Pruning and requestCategoryDataEvery7Day run on every handled screen-off,
                    // unlocked or not.
                    LockScreenApplicationInit.getLockScreenPosterManager().deleteRedundantWallpapers();
                    LockScreenApplicationInit.getLockScreenPosterManager().requestCategoryDataEvery7Day();
                }
            });
        }
    }
}
