package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.ISaveWallpaperListener;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.threadutils.GetBitmapColorRunnable;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenPosterManager {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private boolean mIsApplyLockScreenPosterInfo;
    /**
     * Static, so it is shared by every instance. It is cleared only when a download batch reaches
     * its limit.
     */
    private static boolean isDownloadingWallpaper = false;
    private OnWallpaperDownloadListener mDownloadListener;

    /**
     * Both names must be non-empty and the editor must be installed before the package and class
     * are compared.
     */
    private boolean isNormalLiveWallpaper(ComponentName componentName) {
        String packageName = componentName.getPackageName();
        String class_name = componentName.getClassName();
        //判断是否为流体云动态壁纸（图片转动态）
        return !(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(class_name))
                && SystemUiEditorManager.installed(mContext)
                && packageName.equals("com.flyme.alivewallpaper")
                && class_name.equals("com.meizu.flyme.sdkstage.wallpaper.photo.AlivePhotoWallpaper");
    }

    private boolean isShouldDownloadAgain() {
        File file = new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // A folder with 5 or fewer entries, including an empty one, counts as running low. A
            // missing folder, or one where listFiles returns null, never triggers a re-download.
            if (listFiles != null && (listFiles.length <= 5)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTimeToRequestFestivalAgain() {
        long now = System.currentTimeMillis();
        long lastErrorTime = FestivalInfoHelper.getLastRequestErrorTime();
        // Requests are allowed only 15 minutes after the last recorded error. If the clock moves
        // backwards the difference goes negative and requests stay blocked.
        return (now - lastErrorTime) >= VariedWallpaperConstants.QUARTER_HOUR;
    }


    /**
     * Meeting both user conditions resets the retry counter to 0, even if the network check then
     * fails, and the method falls through to the low-stock path. On that path the stored count is
     * bumped and saved only when the network allows. For example, stored 3 becomes 4, which is
     * over 3, so the method returns false without writing.
     */
    private boolean isUpToDownloadCondition() {
        if (isUserAllowAutoChangeWallpaper() && isExposedToUpToStandard()) {
            SharedPreferenceUtils.writeSthPreferenceInt(mContext, "request_varied_wallpaper_number", 0);
            if (isUpToDownloadInNetWorkStandard()) {
                return true;
            }
        }

        if (isShouldDownloadAgain()) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "wallpaper number less than eight", false);
            int number = SharedPreferenceUtils.readSthPreferenceInt(mContext, "request_varied_wallpaper_number");
            number++;
            if (number > 3) {
                Log2FileUtil.appendLog("LockScreenPosterManager", "update varied wallpaper frequency more than three times in 3 ~ 5 hour", false);
                return false;
            }
            if (isUpToDownloadInNetWorkStandard()) {
                SharedPreferenceUtils.writeSthPreferenceInt(mContext, "request_varied_wallpaper_number", number);
                return true;
            }
        }
        return false;
    }


    private boolean isUpToDownloadInNetWorkStandard() {
        Log2FileUtil.appendLog("LockScreenPosterManager", "isWifiWorking :" + NetworkUtility.isWiFiWorking(mContext), false);
        Log2FileUtil.appendLog("LockScreenPosterManager", "isOnlyAllowDownloadWallpaperInWifi :" + isOnlyAllowDownloadWallpaperInWifi(), false);
        // Permission to use mobile data is single-use. It is cleared here and this call succeeds
        // without checking Wi-Fi, so the next call falls back to the Wi-Fi-only rule.
        if (isUserAllowDownloadWallpaperInMobileNet()) {
            SharedPreferenceUtils.writeSthPreference(mContext, "user_allow_download_in_mobile_network",
                    false);
        } else if (isOnlyAllowDownloadWallpaperInWifi()) {
            if (!NetworkUtility.isWiFiWorking(mContext)) {
                Log2FileUtil.appendLog("LockScreenPosterManager", "Don't Up To download In NetWork Standard", false);
                return false;
            }
        }
        Log2FileUtil.appendLog("LockScreenPosterManager", "Up To download In NetWork Standard", false);
        return true;
    }


    private boolean isUserAllowDownloadWallpaperInMobileNet() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "user_allow_download_in_mobile_network");
    }

    /**
     * This asks the database for 5 random local wallpapers. The return value is how many were
     * actually appended.
     */
    private int joinLocalWallpaperIfNecessary(List<LockScreenPosterInfo> finalLockScreenPosterInfoList) {
        if (isCheckLocalWallpaper()) {
            List<LockScreenPosterInfo> wallpaperList = LockScreenApplicationInit.getDatabaseHelper().
                    getRandomLocalWallpaperFromDB(5);
            finalLockScreenPosterInfoList.addAll(wallpaperList);
            return wallpaperList.size();
        }
        return 0;
    }

    private void needRestoreFestivalWallpaperFirst() {
        if (LockScreenPosterManager.getInstance().isUserAllowDisplayFestivalWallpaper() &&
                LockScreenPosterManager.getInstance().isShowingFestivalWallpaper()) {
            restoreFestivalWallpaper();
        } else {
            clearFestivalWallpaperInfo(true);
        }
    }

    /**
     * The poster is marked exposed first. Its id then goes to both preferences and the settings
     * cache, so both readers agree on which wallpaper is applied.
     */
    private void recordApplyLockScreenPosterInfo(LockScreenPosterInfo lockScreenPosterInfo) {
        LockScreenApplicationInit.getDatabaseHelper().setLockScreenWallpaperExposed(lockScreenPosterInfo.getId());
        //记录每次锁屏壁纸应用时间
        SharedPreferenceUtils.writeSthPreference(mContext, "update_varied_wallpaper_time", System.currentTimeMillis());
        SharedPreferenceUtils.writeSthPreferenceInt(mContext, "settings_apply_varied_wallpaper_id", lockScreenPosterInfo.getId());
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_apply_varied_wallpaper_id", lockScreenPosterInfo.getId());

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_title",
                lockScreenPosterInfo.getTitle());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_description",
                lockScreenPosterInfo.getDescription());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link",
                lockScreenPosterInfo.getLink());
        mIsApplyLockScreenPosterInfo = true;
    }

    private void removeOldVariedWallpapersBeforeDownload() {

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<LockScreenPosterInfo> allVariedWallpaperInfoList = LockScreenApplicationInit.
                        getDatabaseHelper().getLockScreenPosterInfoListOrderByTime();
                // Pruning starts only above 80 rows and looks only at the first 80 of the
                // time-ordered list; rows past index 79 are never examined here. Despite its name,
                // saveList holds the rows to delete: exposed ones other than the next poster id
                // and not in category -4.
                if (allVariedWallpaperInfoList.size() > 80) {
                    //当前精选图与正在使用一致 不删除
                    List<LockScreenPosterInfo> saveList = new ArrayList<>();
                    // When the preference is absent the default is 0, so only a poster whose id is
                    // 0 would be protected as the current one.
                    int currentUsedId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                            "next_lock_screen_poster_id", 0);
                    for (int i = 0; i < 80; i++) {
                        LockScreenPosterInfo posterInfo = allVariedWallpaperInfoList.get(i);
                        if (posterInfo.getIsExposed() == 1 && posterInfo.getId() != currentUsedId && posterInfo.getCategoryId() != -4) {
                            saveList.add(posterInfo);
                        }
                    }
                    Log.d("LockScreenPosterManager", "to be delete list size = " + saveList.size());

                    for (LockScreenPosterInfo posterInfo : saveList) {
                        LockScreenApplicationInit.getDatabaseHelper().
                                deleteOneLockScreenPosterInfo(posterInfo.getId());
                    }
                    // Database rows go first and files second. Category 0 entries keep their files
                    // because the built-in defaults saved by saveSystemDefaultWallpaper use
                    // category 0 and point at fixed paths.
                    for (LockScreenPosterInfo posterInfo : saveList) {
                        if (posterInfo.getCategoryId() != 0) {
                            boolean success = FileUtils.delete(posterInfo.getLocalPath());
                            Log.d("LockScreenPosterManager", "delete wallpaper file: id = " + posterInfo.getId() +
                                    " success = " + success);
                        }
                    }

                }
            }
        });
    }

    private void removeUserDislikeWallpaper(List<LockScreenPosterInfo> finalLockScreenPosterInfoList) {
        List<LockScreenPosterInfo> list = LockScreenApplicationInit.getDatabaseHelper().getUserDislikeWallpaper();
        List<LockScreenPosterInfo> deleteList = new ArrayList<>();
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being scanned. Each disliked id takes only its first match.
        for (int i = 0; i < list.size(); i++) {
            LockScreenPosterInfo info = list.get(i);
            int deleteWallpaperId = info.getId();
            for (int j = 0; j < finalLockScreenPosterInfoList.size(); j++) {
                if (deleteWallpaperId == finalLockScreenPosterInfoList.get(j).getId()) {
                    deleteList.add(finalLockScreenPosterInfoList.get(j));
                    break;
                }
            }
        }
        finalLockScreenPosterInfoList.removeAll(deleteList);
    }

    private void requestBusinessFilter() {
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                .buildUrl("/cc/public/lockpaper/pureVersion/config")
                .buildCache(true)
                .buildParams(Utility.getHttpCommonParamter())
                .build(), new INetDeviceFilterResultCallbackImpl()).request();
    }

    private void requestNewsLiteSwitch() {
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                .buildUrl("/cc/public/lockpaper/newsConfig")
                .buildCache(true)
                .buildParams(Utility.getHttpCommonParamter())
                .build(), new INetNewsLiteSwitchResultCallbackImpl()).request();
    }


    /**
     * This writes -1 and empty strings over the same settings keys that
     * recordApplyLockScreenPosterInfo fills.
     */
    private void resetAutoChangeWallpaperData() {
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("auto_close_auto_paper", "");
        switchAutoChangeStatus(false, false);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_apply_varied_wallpaper_id", -1);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_description", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link", "");
    }

    private void restoreFestivalWallpaperIfNeed() {
        if (mContext == null) {
            return;
        }
        // Clearing happens only when no festival wallpaper is showing and the editor is not
        // installed. In every other case, including an installed editor, the user's wallpaper is
        // restored.
        if (!isShowingFestivalWallpaper() && !SystemUiEditorManager.installed(mContext)) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_lock_support_long_press", 0);
            Log2FileUtil.appendLog("LockScreenPosterManager", "restoreFestivalWallpaperIfNeed: not showing FestivalWallpaper", false);
            clearFestivalWallpaperInfo(false);
        } else {
            Log2FileUtil.appendLog("LockScreenPosterManager", "restoreFestivalWallpaperIfNeed: restore user lock wallpaper", true);
            restoreFestivalWallpaper();
        }
    }

    private void restoreScreenOffBroadcastInterval() {
        Settings.System.putLong(mContext.getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval",
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_wallpaper_interval"));
    }

    /**
     * A null bitmap is ignored and the listener is not called. On an exception only the stack
     * trace is printed and no callback runs. The bitmap is recycled in every case, so callers must
     * not use it afterwards.
     */
    private void saveBitmapToSDCard(String localPath, Bitmap bitmap, SaveWallpaaperListener mSaveWallpaaperListener) {
        if (bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(localPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                mSaveWallpaaperListener.onSuccess(localPath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
    }

    private void saveFestivalWallpaperApplyInfo(FestivalWallpaperDetailInfo info) {
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_title", info.getTitle());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_description",
                info.getPosterDescription());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_link", info.getLink());
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_apply_varied_wallpaper_id", info.getWallpaperId());
        // 1 enables long press on the lock screen for the festival wallpaper.
        // restoreFestivalWallpaperIfNeed writes 0 when clearing.
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_lock_support_long_press", 1);
        SharedPreferenceUtils.writeSthPreferenceInt(mContext,
                "settings_apply_varied_wallpaper_id", info.getWallpaperId());
        SharedPreferenceUtils.writeSthPreference(mContext,
                "is_applied_festival_wallpaper", true);
    }

    private long saveFestivalWallpaperBitmapFinger(FestivalWallpaperDetailInfo currentFestivalDetail) throws LockScreenException {
        Bitmap bitmap = getFestivalBitmap(currentFestivalDetail);
        if (bitmap != null) {
            long fingerPrint = SimilarBitmapUtils.calculateFingerPrint(bitmap);
            SharedPreferenceUtils.writeSthPreference(mContext, "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", fingerPrint);
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveFestivalBitmapFinger:" + fingerPrint, false);
            return fingerPrint;
        }
        // 0 is returned and nothing is stored when there is no festival bitmap.
        return 0;
    }

    /**
     * Synchronized so that concurrent callers cannot both add before the size check. Completion
     * fires only when the size equals limitNumber exactly, so it fires once. It never fires if the
     * list reaches that size some other way, and then isDownloadingWallpaper stays true.
     */
    private synchronized void saveRecentWallpaperInDB(List<LockScreenPosterInfo> serverPosterInfo,
                                                     LockScreenPosterInfo posterInfo, int limitNumber) {
        serverPosterInfo.add(posterInfo);
        if (mDownloadListener != null) {
            mDownloadListener.notifyOneWallpapersDownloaded(posterInfo);
        }

        if (serverPosterInfo.size() == limitNumber) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "download variedWallpaper completed!", false);
            isDownloadingWallpaper = false;
            if (mDownloadListener != null) {
                mDownloadListener.notifyDownloadComplete();
            }
        }
    }

    //把四张系统默认的精选图存入数据库
    private void saveSystemDefaultWallpaper() {
        LockScreenPosterInfo info1;
        LockScreenPosterInfo info2;
        LockScreenPosterInfo info3;
        LockScreenPosterInfo info4;

        info1 = new LockScreenPosterInfo();
        info2 = new LockScreenPosterInfo();
        info3 = new LockScreenPosterInfo();
        info4 = new LockScreenPosterInfo();

        // Ids are parsed from PapUtils; a non-numeric result makes parseInt throw
        // NumberFormatException. All four are marked exposed and given category 0.
        info1.setId(Integer.parseInt(PapUtils.getPaperIdStr("h.png")));
        info1.setIsExposed(1);
        info1.setLocalPath(VariedWallpaperConstants.FIRST_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info1.setCategoryId(0);

        info2.setId(Integer.parseInt(PapUtils.getPaperIdStr("i.png")));
        info2.setIsExposed(1);
        info2.setLocalPath(VariedWallpaperConstants.SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info2.setCategoryId(0);

        info3.setId(Integer.parseInt(PapUtils.getPaperIdStr("j.png")));
        info3.setIsExposed(1);
        info3.setLocalPath(VariedWallpaperConstants.THIRD_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info3.setCategoryId(0);

        info4.setId(Integer.parseInt(PapUtils.getPaperIdStr("k.png")));
        info4.setIsExposed(1);
        info4.setLocalPath(VariedWallpaperConstants.FOURTH_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info4.setCategoryId(0);

        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDB(info1);
        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDB(info2);
        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDB(info3);
        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDB(info4);

    }


    /**
     * 尚未展示节气壁纸时，先保存用户当前的锁屏壁纸，以便之后恢复
     */
    private void saveUserLockWallpaperWhenApplyFestival() throws LockScreenException {
        // Saving only while no festival wallpaper is showing keeps the festival image from being
        // stored as the user's own wallpaper, which is what restore brings back.
        if (!isShowingFestivalWallpaper()) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveUserCurrentLock", false);
            saveUserCurrentLockScreenWallpaper();
        }
    }

    //保存精选图请求参数

    private void saveVariedWallpaperParameter(String idsStr, String oldIndex) {
        SharedPreferenceUtils.writeSthPreference(mContext,
                "request_varied_wallpaper_today_ids", idsStr);
        SharedPreferenceUtils.writeSthPreference(mContext,
                "request_varied_wallpaper_old_index", oldIndex);
    }


    private void saveWallpaperWithCp(final LockScreenPosterInfo lockScreenPosterInfo, final ISaveWallpaperListener iSaveWallpaperListener) {
        // The dominant color is computed on the thread pool. The watermark is drawn before the
        // listener is told, and the listener may be null.
        LockScreenApplicationInit.mThreadPool.execute(new GetBitmapColorRunnable(lockScreenPosterInfo.getLocalPath()) {
            @Override
            protected void getColorCompleted(int color) {
                createBitmapCpWatermark(lockScreenPosterInfo, color);
                if (iSaveWallpaperListener != null) {
                    iSaveWallpaperListener.onSuccess();
                }
            }
        });
    }

    /**
     * An interval of 0 asks for a broadcast on every screen off. restoreScreenOffBroadcastInterval
     * puts back the interval saved in preferences.
     */
    private void setBroadCastEveryScreenOff() {
        Settings.System.putLong(mContext.getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval",
                0);
    }

    private void setCpNamePositionAndSaveToLocalWallpaper(LockScreenPosterInfo lockScreenPosterInfo, int color, String cpName,
                                                          Bitmap bitmapToStartUp,boolean  isResizeImage) {
        // The source is drawn onto a new bitmap of the same size and config so the canvas has a
        // bitmap it can write to. The source is recycled after saving, while destImg is left to
        // the save helper.
        Bitmap destImg = Bitmap.createBitmap(bitmapToStartUp.getWidth(), bitmapToStartUp.getHeight(), bitmapToStartUp.getConfig());
        Canvas canvas = new Canvas(destImg);
        canvas.drawBitmap(bitmapToStartUp, new Matrix(), null);
        Paint textPaint = getPaint(color, isResizeImage);
        setTextPositionInCanvas(cpName, bitmapToStartUp, canvas, textPaint, isResizeImage);
        String savePath = PapConstants.SDCARD_WALLPAPER_PATH;
        // The file name is the poster id plus ".jpg", so id 57 is written to 57.jpg under
        // SDCARD_WALLPAPER_PATH.
        String wallpaperFileName = lockScreenPosterInfo.getId() + ".jpg";
        Utility.saveBitmapToFilePath(destImg, savePath,
                wallpaperFileName, 100, true);
        Utility.recycleBitmap(bitmapToStartUp);
    }

    private void setFestivalWallpaperSavePath(FestivalWallpaperInfo info) {
        FestivalWallpaperDetailInfo detailInfo = info.getFestivalDetail();
        // For example, wallpaper id 12 becomes LOCK_WALLPAPER_PATH/12.jpg. This must run before
        // anything reads the detail's local path.
        detailInfo.setLocalPath(PapConstants.LOCK_WALLPAPER_PATH + File.separator + detailInfo.getWallpaperId() + ".jpg");
    }


    /**
     * The text is right-aligned: x = width - right margin - text width. For example, with a 1080
     * px image, resizing on and text 200 px wide, x = 1080 - 48 - 200 = 832, and the baseline sits
     * 38 px above the bottom. Resized images use fixed pixel offsets and others use dp resources.
     */
    private void setTextPositionInCanvas(String cpStr, Bitmap bitmapToStartUp, Canvas canvas, Paint textPaint, boolean isResizeImage) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(cpStr, 0, cpStr.length(), textBounds);

        Rect sysIconRect = new Rect();
        textPaint.getTextBounds("\u00a9", 0, 1, sysIconRect);

        int textX = 0;
        int textY = 0;
        if (isResizeImage) {
            textX = bitmapToStartUp.getWidth() - 48 - textBounds.width();
            textY = bitmapToStartUp.getHeight() - 38;
        } else {
            textX = bitmapToStartUp.getWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen.common_24dp) - textBounds.width();
            textY = bitmapToStartUp.getHeight() - mContext.getResources().getDimensionPixelOffset(R.dimen.common_19dp);
        }
        int textIconX = textX - sysIconRect.width() - mContext.getResources().getDimensionPixelOffset(R.dimen.common_1dp);

        //在文本左侧绘制版权符号
        canvas.drawText(cpStr, textX, textY, textPaint);
        canvas.drawText("\u00a9", textIconX, textY, textPaint);

    }

    public interface OnWallpaperDownloadListener {


        /**
         * 保存一张壁纸信息后回调
         *
         * @param info 已保存的壁纸信息
         */
        void notifyOneWallpapersDownloaded(LockScreenPosterInfo info);

        void notifyDownloadComplete();

        void onPreDownload();
    }

    public interface SaveWallpaaperListener {
        void onSuccess(String localPath);
    }

    class INetNewsLiteSwitchResultCallbackImpl extends INetCallBack<String> {
        @Override
        public void success(String string, boolean b) {
            Log.d("LockScreenPosterManager", "news lite switch value:" + string);
            boolean newsLiteEnable = false;
            try {
                JSONObject object = new JSONObject(string);
                newsLiteEnable = object.getBoolean("isOpenNews");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SharedPreferenceUtils.writeSthPreference(mContext, "news_lite_enable", newsLiteEnable);

        }

        @Override
        public void fail(NetError netError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request news_lite switch: failed = " + netError.toString(), true);
        }
    }
}
