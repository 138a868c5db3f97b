/*
 * Handles the screen-off callback that arrives over Binder by resetting shared screen state and,
 * at most once per burst of calls spaced less than 500 ms apart, scheduling lock-screen wallpaper
 * work. onStartedGoingToSleep stops the process outright when the privacy policy still needs
 * consent. Otherwise it posts a task to the shared thread pool that issues several requests and
 * restores or shows a festival wallpaper under a class-wide lock. Only when the key_unlock_screen
 * preference is set does that task also run the varied-wallpaper step, which chains fallback list
 * requests and may switch to the next freestyle wallpaper or downloaded poster. Preferences carry
 * state between calls, such as whether freestyle or a poster goes next.
 */
package com.meizu.net.lockscreenlibrary;

import android.content.Context;
import android.os.Process;
import android.os.RemoteException;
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

public class ScreenOffImpl extends IScreenOffInterface.Stub {
    public static final String TAG = "ScreenOffImpl";
    /**
     * Minimum gap in milliseconds between two screen-off callbacks for the second one to be
     * handled.
     */
    private static final long sScreenOffGapMin = 500;
    /**
     * Time of the previous callback, whether it was handled or not; starting at 0 lets the first
     * callback through.
     */
    private long mLastScreenOffTime = 0;

    private void applyLockScreenPosterWallpaper(Context context) {
        Log.d(TAG, "applyLockScreenPoster in ScreenOff");
        FreestyleWallpaperInfo freestyleWallpaperInfo = null;
        // Freestyle and poster wallpapers alternate through should_apply_freestyle. A freestyle
        // apply returns with the flag left false, so the next call takes the poster path, which
        // sets the flag true again at the end. For example, call one applies freestyle (true to
        // false), call two applies a poster (false to true), and call three tries freestyle again.
        boolean should_apply_freestyle = SharedPreferenceUtils.readSthPreferenceBoolean(context, "should_apply_freestyle", false);
        if (SharedPreferenceUtils.readSthPreferenceBoolean(context, "all_allow_freestyle_wallpaper_show", false) && should_apply_freestyle) {
            freestyleWallpaperInfo = FreestyleModel.Companion.getInstance().getNextFreestyleWallpaperInfo();
            // The flag is cleared before it is known whether a freestyle wallpaper exists; if none
            // is returned, control falls through to the poster path, which sets it back to true.
            SharedPreferenceUtils.writeSthPreference(context, "should_apply_freestyle", false);
            if (freestyleWallpaperInfo != null) {
                FreestyleModel.Companion.getInstance().applyFreestyleWallpaper(freestyleWallpaperInfo);
                return;
            }
        }
        List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
        // With an empty poster list nothing is applied, but the freestyle flag is still set to
        // true below.
        if (lockScreenPosterInfoList.size() > 0) {
            // The position read from SETTINGS_APPLY_VARIED_WALLPAPER_ID, default 0, is passed to
            // every next-poster lookup in this method.
            int frontPicPosition = SharedPreferenceUtils.readSthPreferenceInt(context, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, 0);
            LockScreenPosterInfo nextApplyLockScreenInfo = LockScreenPosterManager.getInstance().getNextApplyLockScreenInfo(frontPicPosition, lockScreenPosterInfoList);
            LockScreenPosterManager lockScreenManager = LockScreenApplicationInit.getLockScreenPosterManager();
            // Drop posters whose local file is missing, trying at most five times
            int attempts = 0;
            while (attempts < 5) {
                attempts++;
                if (nextApplyLockScreenInfo == null) {
                    break;
                } else if (FileUtils.isFileExists(nextApplyLockScreenInfo.getLocalPath())) {
                    continue;
                } else {
                    // A missing file means that poster is deleted through the manager and dropped
                    // from the local list, so the next lookup from the list skips it.
                    lockScreenManager.deleteVariedWallpaper(nextApplyLockScreenInfo);
                    try {
                        lockScreenPosterInfoList.remove(nextApplyLockScreenInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The manager's own lookup is tried first and ends the loop if its file
                    // exists; otherwise the pick is made again from the trimmed list.
                    nextApplyLockScreenInfo = lockScreenManager.getNextAndCheckNullPath(frontPicPosition);
                    if (FileUtils.isFileExists(nextApplyLockScreenInfo.getLocalPath())) {
                        break;
                    }
                    nextApplyLockScreenInfo = LockScreenPosterManager.getInstance().getNextApplyLockScreenInfo(frontPicPosition, lockScreenPosterInfoList);
                }
            }
            if (nextApplyLockScreenInfo != null) {
                // After the poster is applied, an exposure event is reported and the poster's id
                // and cp id are saved as from_paper_id and from_cp_id.
                LockScreenApplicationInit.getLockScreenPosterManager().applyVariedWallpaper(nextApplyLockScreenInfo, null, false);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "lock_screen_page");
                hashMap.put("source", "0");
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("expose_lock_wallpaper", "Keyguard", hashMap, nextApplyLockScreenInfo);
                Map<String, Object> map = new ArrayMap<>();
                map.put("from_paper_id", String.valueOf(nextApplyLockScreenInfo.getId()));
                map.put("from_cp_id", nextApplyLockScreenInfo.getCpId());
                SharedPreferenceUtils.writePreferencesMap(context, map, true);
                Log2FileUtil.appendLog(TAG, "applyLockScreenPoster in ScreenOff " + nextApplyLockScreenInfo.getLocalPath(), false);
            } else {
                Log2FileUtil.appendLog(TAG, "applyLockScreenPosterWallpaper: lockScreenPosterInfo is null, can not change lockScreen.", true);
            }
        }
        SharedPreferenceUtils.writeSthPreference(context, "should_apply_freestyle", true);
    }

    private void applyVariedWallpaperIfNeed(Context context, boolean isShowingFestival) {
        // Nothing happens unless the user allows varied wallpapers.
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()) {
            // Requests are tried in order, and each later one runs only when every earlier one
            // returned false: business/news-lite first, then news and Zk when the business model
            // is enabled. For example, if the first returns false and news returns true, Zk is
            // skipped and requestSubmitted stays true.
            boolean requestSubmitted = LockScreenApplicationInit.getLockScreenPosterManager().submitBusinessAndNewsLiteRequest();
            if (LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel()) {
                if (!requestSubmitted) {
                    requestSubmitted = LockScreenApplicationInit.getLockScreenPosterManager().requestNewsWallpaperList();
                }
                if (!requestSubmitted) {
                    requestSubmitted = LockScreenApplicationInit.getLockScreenPosterManager().requestZkWallpaperList();
                }
            }
            // When a festival wallpaper is showing, the method stops here, after the requests but
            // before any download or wallpaper change.
            if (isShowingFestival) {
                Log2FileUtil.appendLog(TAG, "is showing FestivalWallpaper", false);
                return;
            }
            // The wallpaper list is requested only when none of the requests above was submitted.
            if (!requestSubmitted && LockScreenApplicationInit.getLockScreenPosterManager().isShouldDownloadWallpaper()) {
                requestLockWallpaperList(context);
            }
            // A freestyle or poster wallpaper is applied only when auto change is allowed, an
            // update is due and isHoldFiveTimes holds.
            if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper() && LockScreenApplicationInit.getLockScreenPosterManager().isShouldUpdateWallpaper() && LockScreenApplicationInit.getLockScreenPosterManager().isHoldFiveTimes()) {
                applyLockScreenPosterWallpaper(context);
            }
        }
    }

    private void requestLockWallpaperList(Context context) {
        // Remote checking defaults to true; the local check is used only when remote checking is
        // off.
        boolean check_remote_wallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(context, "is_check_remote_wallpaper", true);
        boolean check_local_wallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(context, "is_check_local_wallpaper");
        if (check_remote_wallpaper) {
            LockScreenApplicationInit.getLockScreenPosterManager().requestVariedWallpaperInfo(2);
        } else if (check_local_wallpaper) {
            LockScreenApplicationInit.getLockScreenPosterManager().getLocalWallpaperAndApplyFirstOnlyCheckLocal();
        }
    }

    private void restoreFestivalWallpaperIfNeed() {
        // Without festival display info there is nothing to restore.
        if (!LockScreenApplicationInit.getLockScreenPosterManager().hasFestivalDisplayInfo()) {
            Log2FileUtil.appendLog(TAG, "festival info is clean.", false);
            return;
        }
        // The user's earlier wallpaper comes back when festival display is not allowed or the
        // festival wallpaper has timed out.
        if (!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper() || LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperTimeOut()) {
            LockScreenApplicationInit.getLockScreenPosterManager().restoreUserBeforeWallpaperFromFestival();
        }
        // Separately, when the festival info is marked disabled while a festival wallpaper is
        // applied and showing, the user's lock wallpaper is restored synchronously, so both
        // restores can run in one call.
        if (FestivalInfoHelper.getFestivalWallpaperInfo() != null && FestivalInfoHelper.getFestivalWallpaperInfo().isDisable() && LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper() && LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().syncRestoreUserLockWallpaperAfterFestival();
        }
    }

    private boolean shouldDealScreenOffAgain() {
        long now = System.currentTimeMillis();
        // The timestamp is updated even when a call is rejected, so a burst ends only after a
        // pause of more than 500 ms. Example: calls at 1000, 1300 and 1700 ms give true, false
        // (gap 300) and false (gap 400).
        boolean shouldDeal = now - this.mLastScreenOffTime > sScreenOffGapMin;
        this.mLastScreenOffTime = now;
        return shouldDeal;
    }

    /**
     * Returns whether a festival wallpaper counts as showing. It is false when festival display is
     * not allowed or no festival wallpaper should show, the check's result when one is already
     * applied, and true right after applyFestivalWallpaperInThread is called.
     */
    private boolean showFestivalWallpaperIfNeed() {
        if (!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper()) {
            return false;
        }
        // A festival download request goes out first when needed, whether or not a festival
        // wallpaper is shown now.
        if (LockScreenApplicationInit.getLockScreenPosterManager().isNeedDownloadFestivalWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().requestTodayFestivalWallpaper();
        }
        if (LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperShouldShow()) {
            if (LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper()) {
                boolean isShowingFestival = LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper();
                Log2FileUtil.appendLog(TAG, "festival has applied.isShowingFestival=" + isShowingFestival, false);
                LogUtility.d(TAG, "festival wallpaper has applied. isShowingFestival = " + isShowingFestival);
                return isShowingFestival;
            }
            LockScreenApplicationInit.getLockScreenPosterManager().applyFestivalWallpaperInThread();
            Log2FileUtil.appendLog(TAG, "applying festival wallpaper", false);
            LogUtility.d(TAG, "applying festival wallpaper.");
            return true;
        }
        return false;
    }

    @Override
    public void onStartedGoingToSleep() throws RemoteException {
        Log.e(TAG, "ScreenOffImpl  onStartedGoingToSleep");
        // Screen state is reset on every callback, before the debounce check.
        LockScreenApplicationInit.applyPaperSleeping.set(false);
        LockScreenApplicationInit.isScreenOn = false;
        if (shouldDealScreenOffAgain() && LockScreenApplicationInit.getAppContext() != null) {
            // Opened activities are closed only for callbacks that pass the debounce and have an
            // app context.
            ActivityManagerUtils.killAllOpenedActivitySaveNextUrlFirst();
            // All further work is skipped while first_start_process reads true, which is also its
            // default when it was never written.
            if (!SharedPreferenceUtils.readSthPreferenceBoolean(LockScreenApplicationInit.getAppContext(), "first_start_process", true)) {
                // When policy consent or a category regrant is still needed, the screen-off
                // receiver is disabled and the process is killed, so no wallpaper work runs.
                if (PolicySdkManager.needPolicyOrReGrantCategory(LockScreenApplicationInit.getAppContext())) {
                    Log.i(TAG, "接收到灭屏广播 --> 未同意隐私合规  stop --> 关闭自启");
                    LockScreenApplicationInit.getInstance().setEnableScreenOffBroadcastReceiver(false);
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                    return;
                }
                // Read on the calling thread and captured by the task, so both uses inside it see
                // the same value.
                boolean userAllowVariedWallpaper = LockScreenPosterManager.isUserAllowDisplayVariedWallpaper(LockScreenApplicationInit.getAppContext());
                LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (userAllowVariedWallpaper) {
                            LockScreenPosterManager.getInstance().requestSystemAdInfo();
                        }
                        LockScreenPosterManager.getInstance().requestPosterInfo();
                        LockScreenPosterManager.getInstance().requestAutoChangeStatus();
                        boolean showingFestival;
                        // The class lock stops the restore, category fetch and festival steps of
                        // overlapping screen-off tasks from interleaving, including across
                        // instances.
                        synchronized (ScreenOffImpl.class) {
                            ScreenOffImpl.this.restoreFestivalWallpaperIfNeed();
                            if (userAllowVariedWallpaper) {
                                CategoryManager.getInstance().fetchCategoryIfNeed();
                            }
                            showingFestival = ScreenOffImpl.this.showFestivalWallpaperIfNeed();
                            // The festival result is published to settings as 1 or 0 under
                            // show_festival_wallpaper.
                            SettingsCacheUtils.INSTANCE.putInt(LockScreenApplicationInit.getAppContext().getContentResolver(), "show_festival_wallpaper", showingFestival ? 1 : 0);
                        }
                        // The varied-wallpaper step runs only while key_unlock_screen is true and
                        // then clears it, so it runs at most once until the flag is set true
                        // again.
                        if (SharedPreferenceUtils.readSthPreferenceBoolean(LockScreenApplicationInit.getAppContext(), "key_unlock_screen")) {
                            ScreenOffImpl.this.applyVariedWallpaperIfNeed(LockScreenApplicationInit.getAppContext(), showingFestival);
                            SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(), "key_unlock_screen", false);
                        }
                        // Cleanup and the seven-day category request run on every handled
                        // screen-off, whatever the branches above did.
                        LockScreenApplicationInit.getLockScreenPosterManager().deleteRedundantWallpapers();
                        LockScreenApplicationInit.getLockScreenPosterManager().requestCategoryDataEvery7Day();
                    }
                });
            }
        }
    }
}
