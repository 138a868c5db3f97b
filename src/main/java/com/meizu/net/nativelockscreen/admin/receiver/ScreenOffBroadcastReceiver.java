/*
 * Reacts to a broadcast by ignoring repeats that come within 500 ms and calling
 * ActivityManagerUtils.killAllOpenedActivitySaveNextUrlFirst on the receiving thread; everything
 * after that runs on the shared thread pool. There it calls requestSystemAdInfo, settles the
 * festival wallpaper under a class-wide lock, records the festival outcome in the
 * "show_festival_wallpaper" setting, refreshes the varied wallpapers and then calls
 * deleteRedundantWallpapers. The festival outcome steers the refresh: while a festival wallpaper
 * is in use, wallpaper lists are still requested, but no varied wallpaper is checked or applied.
 */
package com.meizu.net.nativelockscreen.admin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;

import java.util.List;
import java.util.Map;

public class ScreenOffBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ScreenOffReceiver";

    /**
     * Holds the time of the previous broadcast in milliseconds. It is kept per receiver instance
     * and updated on every broadcast, including rejected ones.
     */
    private long lastReceiveTime = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!isIntervalElapsed()) {
            return;
        }
        ActivityManagerUtils.killAllOpenedActivitySaveNextUrlFirst();
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenPosterManager.getInstance().requestSystemAdInfo();
                boolean showFestival;
                // The class-wide lock stops two overlapping tasks from interleaving their festival
                // restore and apply steps; the list refresh and the cleanup run outside the lock.
                synchronized (ScreenOffBroadcastReceiver.class) {
                    restoreExpiredFestivalWallpaper();
                    showFestival = applyFestivalWallpaperIfNeeded();
                    // Written as 1 when a festival wallpaper is shown or being applied, and 0
                    // otherwise.
                    SettingsCacheUtils.INSTANCE.putInt(context.getContentResolver(), "show_festival_wallpaper", showFestival ? 1 : 0);
                }
                refreshWallpapers(context, showFestival);
                LockScreenApplicationInit.getLockScreenPosterManager().deleteRedundantWallpapers();
            }
        });
    }

    /**
     * Because lastReceiveTime is updated even when the check fails, a steady stream of broadcasts
     * keeps being rejected. For example, broadcasts at 1000, 1300 and 1700 ms pass, fail (gap 300)
     * and fail (gap 400), and one at 2300 ms passes again (gap 600).
     */
    private boolean isIntervalElapsed(){
        long currentTime = System.currentTimeMillis();
        boolean ret = currentTime - lastReceiveTime > 500;
        lastReceiveTime = currentTime;
        return ret;
    }

    /**
     * Returns at once when no festival display info exists. Otherwise the two checks are
     * independent, so both restores can run in one pass.
     */
    private void restoreExpiredFestivalWallpaper(){
        // 如果不是节日，不用执行此方法
        if (!LockScreenApplicationInit.getLockScreenPosterManager().hasFestivalDisplayInfo()) {
            Log2FileUtil.appendLog(TAG, "festival info is clean.", false);
            return;
        }

        /*用户不允许显示节日墙纸或节日墙纸已超时，恢复之前的墙纸*/
        if(!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper()
                ||LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperTimeOut()){
            LockScreenApplicationInit.getLockScreenPosterManager().restoreUserBeforeWallpaperFromFestival();
        }
        /*节日墙纸已禁用但仍在显示时恢复之前墙纸*/
        if(FestivalInfoHelper.getFestivalWallpaperInfo().isDisable()
                &&LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper()
                &&LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper()){
            LockScreenApplicationInit.getLockScreenPosterManager().syncRestoreUserBeforeLockWallpaper(5);
        }
    }

    /**
     * Returns whether a festival wallpaper should count as shown. That is the checked display
     * state when one is already applied, true as soon as an apply is started in its thread, and
     * false when the user disallows it or it should not show. A festival download request may be
     * started first without affecting the result.
     */
    private boolean applyFestivalWallpaperIfNeeded(){
        //如果当前为新的节日，需要下载节日墙纸
        if (LockScreenApplicationInit.getLockScreenPosterManager().isNeedDownloadFestivalWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().requestTodayFestivalWallpaper();
        }
        /* 用户允许且节日墙纸应当显示时使用节日墙纸 */
        if(LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayFestivalWallpaper()
                &&LockScreenApplicationInit.getLockScreenPosterManager().isFestivalWallpaperShouldShow()){
            if(LockScreenApplicationInit.getLockScreenPosterManager().isAppliedFestivalWallpaper()){
                //已使用节日墙纸
                boolean showingFestival = LockScreenApplicationInit.getLockScreenPosterManager().checkShowingFestivalWallpaper();
                LogUtility.d(TAG, "festival wallpaper has applied. isShowingFestival = " + showingFestival);
                return showingFestival;
            } else {
                //应用当前设置的节日墙纸
                LockScreenApplicationInit.getLockScreenPosterManager().applyFestivalWallpaperInThread();
                LogUtility.d(TAG, "applying festival wallpaper.");
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the user disallows varied wallpapers. The IG list request goes first, and
     * its result blocks the news request; either request also blocks the remote or local check.
     * For example, if IG returns true, news and the check are skipped, but the automatic switch
     * may still apply the next poster.
     */
    private void refreshWallpapers(Context context, boolean useFestival){
        if(!LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()){
            return;
        }

        /* 只有未发起 IG 壁纸请求时才请求 news 壁纸 */
        boolean downloadFromIGWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().requestZkWallpaperList();
        boolean downloadFromNewsWallpaper = false;
        if(!downloadFromIGWallpaper){
            downloadFromNewsWallpaper = LockScreenApplicationInit.getLockScreenPosterManager().requestNewsWallpaperList();
        }
        //如果当前正在使用节日墙纸，不继续进行下面的操作
        if(useFestival) {
            return;
        }
        //显示广告页时，下面的调用不需要执行
        if(LockScreenApplicationInit.getInstance().isShowAdlockscreen()){
            return;
        }

        //未请求 IG 和 news 的墙纸时，按配置检查远程或者本地的墙纸
        if (LockScreenApplicationInit.getLockScreenPosterManager().isShouldDownloadWallpaper() && !downloadFromIGWallpaper && !downloadFromNewsWallpaper) {
            checkRemoteOrLocalWallpaper(context);
        }
        //满足自动切换条件时应用下一张壁纸
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper()
                && LockScreenApplicationInit.getLockScreenPosterManager().isShouldUpdateWallpaper()
                && LockScreenApplicationInit.getLockScreenPosterManager().isHoldFiveTimes()) {
            applyNextLockScreenPoster(context);
        }
    }

    //本地或远程壁纸这里是否需要请求
    private void checkRemoteOrLocalWallpaper(Context context){
        // Remote checking defaults to true, so the local flag is only consulted when the remote
        // flag reads false.
        boolean isCheckRemote = SharedPreferenceUtils.readSthPreferenceBoolean(context, "is_check_remote_wallpaper", true);
        boolean isCheckLocal = SharedPreferenceUtils.readSthPreferenceBoolean(context, "is_check_local_wallpaper");
        if (isCheckRemote) {
            //当前配置文件指定，请求服务端的WallpaperList
            LockScreenApplicationInit.getLockScreenPosterManager().requestVariedWallpaperInfo(2);
        } else if (isCheckLocal) {
            //当前配置文件指定，使用本地的图库壁纸
            LockScreenApplicationInit.getLockScreenPosterManager().getLocalWallpaperAndApplyFirstOnlyCheckLocal();
        }
    }

    //从数据库中取下一张壁纸并应用
    private void applyNextLockScreenPoster(Context context) {
        Log.d(TAG, "applyLockScreenPoster in ScreenOff");
        List<LockScreenPosterInfo> iGLockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
        // Does nothing when the database holds no posters.
        if(iGLockScreenPosterInfoList.size() > 0) {
            //保存的墙纸编号
            int lastVariedWallpaperId = SharedPreferenceUtils.readSthPreferenceInt(context,VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID,0);

            // The saved id of the last applied varied wallpaper, which defaults to 0, decides
            // which poster comes next.
            LockScreenPosterInfo lockScreenPosterInfo = LockScreenPosterManager.getInstance().getNextApplyLockScreenInfo(lastVariedWallpaperId, iGLockScreenPosterInfoList);

            //应用壁纸
            if (lockScreenPosterInfo != null) {
                //如果图片文件不存在，顺序转到下一非空壁纸
                if (!(FileUtils.isFileExists(lockScreenPosterInfo.getLocalPath()))) {
                    // When the chosen poster's image file is missing, a replacement is fetched
                    // from the same last id and used without a further file check.
                    lockScreenPosterInfo = LockScreenApplicationInit.getLockScreenPosterManager().getNextAndCheckNullPath(lastVariedWallpaperId);
                }

                //应用新壁纸
                LockScreenApplicationInit.getLockScreenPosterManager().applyVariedWallpaper(lockScreenPosterInfo, null);

                // 上报曝光统计
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("expose_lock_wallpaper",
                        "", "type", "lock_screen_page", lockScreenPosterInfo);

                // Saves the applied poster's id as a string and its cp id in a single map write.
                Map<String, Object> mMap = new ArrayMap<>();
                // 记录此墙纸编号作为之后来源壁纸编号
                mMap.put("from_paper_id",String.valueOf(lockScreenPosterInfo.getId()));
                mMap.put("from_cp_id",lockScreenPosterInfo.getCpId());
                SharedPreferenceUtils.writePreferencesMap(context, mMap,true);
            } else {
                Log2FileUtil.appendLog(TAG, "applyLockScreenPosterWallpaper: lockScreenPosterInfo is null, can not change lockScreen.", true);
            }
        }
    }
}
