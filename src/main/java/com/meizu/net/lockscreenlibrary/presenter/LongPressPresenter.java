/*
 * Backs the long-press panel on the lock screen: it builds the slide-and-fade animations for the
 * bottom and cancel views and runs the panel's actions on the wallpaper currently applied. The
 * current wallpaper id is read from shared preferences and falls back to the system settings
 * cache, with -999 meaning none; unlike and getCurrentLockScreenPosterInfo both start from that
 * id. Saving first checks whether the file already exists: if so it opens the local wallpaper
 * screen, otherwise it asks the poster manager to save and tells the view on success.
 */
package com.meizu.net.lockscreenlibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.ISaveWallpaperListener;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.ILongPressInterface;

import java.io.File;

public class LongPressPresenter {
    /**
     * Default for both id lookups, kept apart from the -1 that isWallpaperSaved uses for a null
     * info.
     */
    private static final int INVAILD_ID = -999;
    private Context appContext;
    private ILongPressInterface mLongPressInterface;
    private LockScreenPosterManager mLockManager;

    public LongPressPresenter(ILongPressInterface longPressInterface) {
        mLongPressInterface = longPressInterface;
        mLockManager = LockScreenPosterManager.getInstance();
        // Only the application context is kept, for preference reads and the settings content
        // resolver.
        appContext = mLongPressInterface.getViewContext().getApplicationContext();
    }


    /**
     * 长按进入动画
     */

    public AnimationSet getBottomViewInAnimationSet() {

        // The shared interpolator flag is true. The view rises from 30 px below its place while
        // fading in, both over 300 ms, so the two parts finish together.
        AnimationSet animationSet = new AnimationSet(true);
        Animation translateAnimation1 = new TranslateAnimation(0, 0, 30.0f, 0);
        translateAnimation1.setInterpolator(new LinearInterpolator());
        translateAnimation1.setDuration(300);
        animationSet.addAnimation(translateAnimation1);
        Animation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setInterpolator(new LinearInterpolator());
        alphaAnimation1.setDuration(300);
        animationSet.addAnimation(alphaAnimation1);
        return animationSet;
    }

    /**
     * 长按退出动画
     *
     */

    public AnimationSet getBottomViewOutAnimationSet() {

        AnimationSet animationSet = new AnimationSet(true);
        // Fill-after keeps the faded, shifted end state, so the view does not snap back into sight
        // when the animation ends.
        animationSet.setFillAfter(true);
        Animation alphaAnimation0 = new AlphaAnimation(1, 0);
        alphaAnimation0.setInterpolator(new LinearInterpolator());
        alphaAnimation0.setDuration(300);
        animationSet.addAnimation(alphaAnimation0);

        Animation translateAnimation0 = new TranslateAnimation(0, 0, 0, 30.0f);
        translateAnimation0.setInterpolator(new LinearInterpolator());
        translateAnimation0.setDuration(300);
        animationSet.addAnimation(translateAnimation0);
        return animationSet;
    }

    /**
     * 设置取消view进入动画效果
     */

    public AnimationSet getCancelViewInAnimationSet() {

        AnimationSet animationSet = new AnimationSet(true);
        // Mirrors the bottom-in animation: it starts 30 px above, since a negative y delta is
        // upward.
        Animation translateAnimation1 = new TranslateAnimation(0, 0, -30.0f, 0);
        translateAnimation1.setInterpolator(new LinearInterpolator());
        translateAnimation1.setDuration(300);
        animationSet.addAnimation(translateAnimation1);
        Animation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setInterpolator(new LinearInterpolator());
        alphaAnimation1.setDuration(300);
        animationSet.addAnimation(alphaAnimation1);
        return animationSet;
    }


    /**
     * 设置取消view退出动画效果
     */

    public AnimationSet getCancelViewOutAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        Animation alphaAnimation1 = new AlphaAnimation(1, 0);
        alphaAnimation1.setInterpolator(new LinearInterpolator());
        alphaAnimation1.setDuration(300);
        animationSet.addAnimation(alphaAnimation1);

        // Moves up 30 px while fading, the reverse of the cancel-in animation.
        Animation translateAnimation1 = new TranslateAnimation(0, 0, 0, -30.0f);
        translateAnimation1.setInterpolator(new LinearInterpolator());
        translateAnimation1.setDuration(300);
        animationSet.addAnimation(translateAnimation1);
        return animationSet;
    }

    /**
     * 删除壁纸并且 获取下一壁纸信息，替换壁纸
     */
    public void unlike() {

        int wallpaperId = getCurrentWallpaperId();

        // With no wallpaper recorded in either store, nothing is deleted.
        if (wallpaperId != INVAILD_ID) {
            mLockManager.deleteWallpaperAndApplyNextWallpaper(wallpaperId);
        }

    }


    /**
     * 判断壁纸是否保存了
     */
    public boolean isWallpaperSaved(LockScreenPosterInfo info) {

        // A null info leaves the id at -1, so the file checked is -1.jpg.
        int wallpaperId = -1;
        if (info != null)
            wallpaperId = info.getId();

        // Example: id 42 checks SDCARD_WALLPAPER_PATH/42.jpg; only if that is missing is the
        // info's url itself tested as a file path.
        String wallpaperPath = PapConstants.SDCARD_WALLPAPER_PATH + File.separator + wallpaperId + ".jpg";
        boolean isFileExists = FileUtils.isFileExists(wallpaperPath);
        if (!isFileExists && info != null) {
            wallpaperPath = info.getUrl();
            isFileExists = FileUtils.isFileExists(wallpaperPath);
        }


        return isFileExists;
    }


    /**
     * 获取当前的壁纸Id
     */
    private int getCurrentWallpaperId() {

        int currentWallpaperId = SharedPreferenceUtils.readSthPreferenceInt(appContext,
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, INVAILD_ID);
        // Preferences are read first; the settings cache is consulted only when they hold no
        // value.
        if (currentWallpaperId == INVAILD_ID) {
            currentWallpaperId = SettingsCacheUtils.INSTANCE.getInt(appContext.getContentResolver(),
                    VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, INVAILD_ID);

        }

        return currentWallpaperId;
    }


    public LockScreenPosterInfo getCurrentLockScreenPosterInfo() {

        int currentId = getCurrentWallpaperId();
        // The freestyle item has no database poster, so it returns null just like a missing id.
        if (currentId != INVAILD_ID&&currentId != VariedWallpaperConstants.FREESTYLE_ITEM_ID) {
            LockScreenPosterInfo lockScreenPosterInfo = LockScreenApplicationInit.getDatabaseHelper()
                    .getLockScreenPosterInfo(currentId);
            // A poster with id 0 is treated as no matching row, and the festival wallpaper info is
            // returned in its place.
            if (lockScreenPosterInfo.getId() == 0) {
                lockScreenPosterInfo = mLockManager.getFestivalWallpaperInfo();
            }
            return lockScreenPosterInfo;

        }
        return null;
    }

    public void saveWallpaper(final Context context, final LockScreenPosterInfo info) {
        if (isWallpaperSaved(info)) {
            IntentHelper.startNativePapActivity(context);
            // The context is cast to Activity here, so callers outside the native lock screen app
            // must pass an activity.
            if (!ModuleCompat.isNativeLockScreenApp()) {
                ((Activity) context).overridePendingTransition(R.anim.mz_activity_to_next_open_enter, -1);
            }
            UsageStatsHelper.instance().onEvent(
                    "click_turn_local_pap",
                    "main_activity",
                    "type",
                    "lock_screen_page",info);

        } else {
            // save lock wallpaper into local storage;
            mLockManager.saveWallpaper(info, new ISaveWallpaperListener() {
                @Override
                public void onSuccess() {
                    // The view learns of the save only on success; no failure path is handled
                    // here.
                    mLongPressInterface.notifySaveSuccess();
                }
            });
            UsageStatsHelper.instance().onEvent(
                    "click_save_paper",
                    "main_activity",
                    "type",
                    "lock_screen_page",info);

        }

    }

    /**
     * 恢复用户锁屏壁纸并停用节日壁纸数据
     */
    public void restoreWallpaper() {
        // Restoring the user's lock wallpaper and disabling festival data are both left to the
        // poster manager.
        mLockManager.restoreUserLockAndDisableFestivalData();

    }
}
