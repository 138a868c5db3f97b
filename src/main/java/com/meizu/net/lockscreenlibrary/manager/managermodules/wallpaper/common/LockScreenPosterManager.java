/*
 * Rotates lock-screen wallpapers. It requests wallpaper lists, ads, poster entries, category
 * layouts, festival wallpapers and server switches through NetManager. It stores the results in
 * the database, shared preferences and SettingsCacheUtils, downloads the images, and applies a
 * chosen entry through SystemUiEditorManager when that is installed or through
 * WallpaperManagerUtils streams otherwise. The single instance from getInstance holds the shared
 * state: the static application context, the static isDownloadingWallpaper flag, the ad maps and
 * the pending list the varied-wallpaper callback fills. Network callbacks are inner classes that
 * record request times and hand database and file work to LockScreenApplicationInit.mThreadPool.
 * Festival wallpapers are tracked by a saved bitmap fingerprint, and the user's previous wallpaper
 * or live-wallpaper component is saved first so the restore methods can bring it back.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.ArrayMap;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetRequest;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.ISaveWallpaperListener;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.download.WallpaperDownloadManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.BuilderHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentSkipPageHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.MyAdManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.PosterInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.LockScreenNotificationManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.TimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.threadutils.GetBitmapColorRunnable;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.PosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.internet.LockCategoryValue;
import com.meizu.net.lockscreenlibrary.model.internet.MzAdValue;
import com.meizu.net.lockscreenlibrary.model.internet.VariedWallpaperValue;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.AdEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.DaoSession;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.FreestyleWallpaperEntity;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;

import com.bumptech.glide.request.FutureTarget;
import keyvalue.KeyValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 锁屏图片 管理者
 * 维护锁屏图片 , 包括  下载 本地管理及显示
 * Function: 壁纸控制层
 * Requests poster wallpapers, ads, categories, festival wallpapers and server switches, and stores
 * the results. Most callbacks move database work onto LockScreenApplicationInit.mThreadPool.
 */
public class LockScreenPosterManager {
    private static final String TAG = "LockScreenPosterManager";

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, the same span that
     * isEnoughToRunPreview compares against as a literal.
     */
    private static final long sSevenDays = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 前后壁纸应用的最小间隔时间
     */
    private static final long APPLY_VARIED_WALLPAPER_INTERVAL = 300L;
    /**
     * Titles paired by index with sLocalDescArray and sLocalH5Url. saveSystemWallpaperFirst reads
     * the entry at each system wallpaper's index when ModuleCompat.isNativeLockScreenApp is true,
     * so the three arrays must stay the same length and hold at least as many entries as there are
     * system wallpapers.
     */
    private static final String[] sLocalTitleArray = {
            "5G结合汽车有多牛",
            "荷尔蒙爆棚的海上运动",
            "宇航员在太空“错觉”",
            "炫目多彩沪上夜景风云",
            "昆仑山现“神秘天象”",
            "饭后是养生的黄金期",
            "这城市竟以猫命名",
            "鹦鹉靠一张嘴救小主人",
            "静物摄影的巧妙技巧",
            "宇宙边缘终极景象如何？"
    };

    /**
     * Descriptions for the built-in entries, read at the same index as sLocalTitleArray.
     */
    private static final String[] sLocalDescArray = {
            "5G汽车竟能飞机维修，看“黑科技”如何改变未来。",
            "这几项海上运动让男人魅力四射，肾上腺素飙升实在太刺激了。",
            "宇航员在宇宙的奇妙感受，地球人是感受不到的！",
            "醉美夜上海，霓虹闪烁忙，美到让人窒息的上海夜景。",
            "国家派重兵保护, 专家给出这样的科学解释。",
            "做好5件事，不做4件事，身体健康易长寿！",
            "被称“水上之都”，还专门建了猫博物馆。",
            "鹦鹉被授予“救人动物奖章”，只因为它说了这句话！",
            "如何拍出一幅独一无二的精美静物，这些条件需考虑！",
            "凝视宇宙边缘类似回首“时间长廊”，竟是如此神奇！"
    };

    /**
     * Link stored on the built-in entry at the same index as its title and description.
     */
    private static final String[] sLocalH5Url = {
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=1",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=2",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=3",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=4",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=5",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=6",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=7",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=8",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=9",
            "https://news.example/resources/cc/h5/cc-image-news/index.html?solidId=10"
    };

    /**
     * Pending server list, rebuilt on each varied-wallpaper response in the order ads, images,
     * news. The worker that drops disliked ids and starts downloads reads this same list object
     * rather than a copy.
     */
    private List<LockScreenPosterInfo> lockScreenPosterInfos = new ArrayList<>();
    /**
     * Created lazily by showFestivalWallpaper on the first editor-path apply and then reused, so
     * the delayed fingerprint saves share one looper thread.
     */
    private HandlerThread mFestivalHandlerThread;
    /**
     * Posts the delayed festival fingerprint save; non-null only after mFestivalHandlerThread has
     * been started.
     */
    private Handler mFestivalHandler;
    /**
     * The one download listener; setOnDownloadListener replaces it, and each notify call checks it
     * for null first.
     */
    private OnWallpaperDownloadListener mDownloadListener;

    private List<LockScreenPosterInfo> mDownloadLockWallpapers = new ArrayList<>();
    /**
     * Set to true by recordApplyLockScreenPosterInfo and read-and-reset by
     * checkIfShowLockScreenPosterTitle, so that check can tell whether a poster was applied since
     * its previous call.
     */
    private boolean mIsApplyLockScreenPosterInfo;

    /**
     * Static flag meaning a wallpaper download batch is in progress. requestVariedWallpaperInfo
     * sets it, and it is cleared on batch completion, on request failure, on an empty response, or
     * by isDownloadingWallpaper() once the last download started more than five minutes ago.
     */
    private static boolean isDownloadingWallpaper;

    /**
     * Application context taken in the private constructor. Being static, it is shared with every
     * inner callback and anonymous runnable.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * Download callbacks. An instance holds one listener at a time, set through
     * setOnDownloadListener.
     * onPreDownload is fired from requestVariedWallpaperInfo only when images will be downloaded.
     */
    public interface OnWallpaperDownloadListener {
        /**
         * Called on the thread that runs requestVariedWallpaperInfo, just before the list request
         * is sent and before any image is fetched.
         */
        void onPreDownload();

        /**
         * Fired once the count of finished downloads (successes and failures both) reaches the
         * expected number, immediately when there is nothing to download, or when a downloading
         * list request fails.
         */
        void notifyDownloadComplete();

        /**
         * 保存一张壁纸信息后回调
         *
         * @param info 已保存的壁纸信息
         */
        void notifyOneWallpapersDownloaded(LockScreenPosterInfo info);
    }

    /**
     * Deletes every file in LOCK_WALLPAPER_PATH except one named userLockWallpaper.png; a missing
     * directory or a null listing deletes nothing.
     */
    private void deleteAllFestivalWallpaper() {
        File dirPath = new File(PapConstants.LOCK_WALLPAPER_PATH);

        if (dirPath.exists() && dirPath.isDirectory()) {
            String[] files = dirPath.list(getNoUserLockWallpaperFileFilter());
            deleteFileArray(PapConstants.LOCK_WALLPAPER_PATH, files);
        }
    }

    /**
     * Removes earlier festival images before a new one is fetched. The filter keeps names that
     * start with the new id, so for id 12 the file 12.jpg stays and 7.jpg is deleted.
     */
    private void deleteOldFestivalWallpaper(long newWallpaperId) {
        File dirPath = new File(PapConstants.LOCK_WALLPAPER_PATH);
        if (dirPath.exists() && dirPath.isDirectory()) {
            String[] files = dirPath.list(
                    getOldFestivalWallpaperFileFilter(newWallpaperId));

            deleteFileArray(PapConstants.LOCK_WALLPAPER_PATH, files);
        }
    }

    /**
     * Appends the stored festival wallpaper, converted to a poster entry with FESTIVAL_CATEGORY,
     * only when festival info with a detail block exists.
     */
    private void addFestivalWallpaperIfNecessary(List<LockScreenPosterInfo> wallpapers) {
        FestivalWallpaperDetailInfo detailInfo = getFestivalWallpaperDetailInfo();
        if (detailInfo != null) {
            wallpapers.add(convertFestivalToLockScreenInfo(detailInfo));
        }
    }

    /**
     * Builds the download request for a festival image from the detail's id, big-image URL and
     * size. The caller derives the local path afterwards from the same id.
     */
    private WallpaperInfo convertFestivalDetailInfoToWallpaperInfo(FestivalWallpaperDetailInfo
                                                                           detailInfo) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo();

        wallpaperInfo.setId(detailInfo.getWallpaperId());
        wallpaperInfo.setBigImageUrl(detailInfo.getBigWallpaperUrl());
        wallpaperInfo.setWidth(detailInfo.getWallpaperWidth());
        wallpaperInfo.setHeigth(detailInfo.getWallpaperHeight());

        return wallpaperInfo;
    }

    /**
     * Builds the download request for a list entry. The local path it carries is id + ".jpg" under
     * SDCARD_WALLPAPER_PATH, while the success callbacks record the file under
     * SDCARD_VARIED_WALLPAPER_PATH.
     */
    private WallpaperInfo convertLockScreenInfoToWallpaperInfo(LockScreenPosterInfo info) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        wallpaperInfo.setId(info.getId());
        wallpaperInfo.setBigImageUrl(info.getUrl());
        wallpaperInfo.setLocalAbsolutePath(PapConstants.SDCARD_WALLPAPER_PATH
                + File.separator
                + info.getId() + ".jpg");
        return wallpaperInfo;
    }

    /**
     * Drops entries whose local file is gone, at most once per VariedWallpaperConstants.ONE_DAY.
     * The list is edited in place, and the matching rows and files are removed on the thread pool.
     */
    private void checkAndRemoveNullPathOnceDay(List<LockScreenPosterInfo> wallpapers) {
        long lastCheckNullTime = SharedPreferenceUtils.readSthPreferenceLong(
                mContext,
                "check_null_time", 0L);
        long currentTime = System.currentTimeMillis();
        // A check less than a day ago, or a stored time in the future after a clock change (giving
        // a negative difference), skips the scan.
        if (currentTime - lastCheckNullTime < VariedWallpaperConstants.ONE_DAY) {
            return;
        }

        // The timestamp is written before scanning, so the next scan waits a full day even if this
        // one finds nothing.
        SharedPreferenceUtils.writeSthPreference(mContext,
                "check_null_time",
                currentTime);

        List<LockScreenPosterInfo> deletedInfoList = new ArrayList<>();
        for (LockScreenPosterInfo info : wallpapers) {
            if (!FileUtils.isFileExists(info.getLocalPath())) {
                deletedInfoList.add(info);
            }
        }
        LogUtility.d(TAG, "checkAndRemoveNullPath: remove size = " + deletedInfoList.size());
        // Removes from the caller's list first; deleteVariedWallpapers then works on its own copy
        // in the background.
        wallpapers.removeAll(deletedInfoList);
        deleteVariedWallpapers(deletedInfoList);
    }


    /**
     * 设置锁屏壁纸
     */
    private void applyLockScreenPoster(String wallpaperPath,
                                       LockScreenPosterInfo info)
            throws LockScreenException, IOException {
        // Recording happens before the stream is opened, so the entry is marked exposed and its
        // title, description and link are published even if setting the wallpaper then throws.
        recordApplyLockScreenPosterInfo(info);
        // A missing file throws FileNotFoundException here, which reaches the caller as an
        // IOException before any wallpaper call is made.
        FileInputStream imageInputStream = new FileInputStream(wallpaperPath);

        try {
            WallpaperManagerUtils.setStreamToLockWallpaper(imageInputStream, wallpaperPath);
        } catch (LockScreenException e) {
            // Rewraps with the same message so callers receive a LockScreenException with the
            // original as its cause.
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            // Closes the stream on both success and failure.
            Utility.closeIOStream(imageInputStream);
        }

        // The stats event is sent only after the wallpaper call returned without throwing.
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("apply_change_wallpaper",
                "",
                "Wallpaper ID",
                String.valueOf(info.getId()));

    }

    /**
     * Runs through updateLockScreenPosterStatus. If no poster was applied since the previous call,
     * it zeroes the applied id and blanks the title, description and link settings; either way the
     * flag is then reset, so two calls with no apply between them clear the text on the second
     * call.
     */
    private void checkIfShowLockScreenPosterTitle() {
        if (!mIsApplyLockScreenPosterInfo) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                    VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, 0);

            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_title",
                    "");

            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_description",
                    "");

            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_link",
                    "");
        }

        mIsApplyLockScreenPosterInfo = false;
    }

    /**
     * Publishes the entry as the next wallpaper only while next_lock_screen_poster_id is still 0,
     * that is unset or cleared by clearNextImageUrlWhenClose; an existing choice is kept. A null
     * entry does nothing.
     */
    private void checkNeedSaveNextImageUrl(LockScreenPosterInfo info) {
        if (info != null) {
            int nextLockScreenPoster = SharedPreferenceUtils.
                    readSthPreferenceInt(mContext, "next_lock_screen_poster_id", 0);
            if (nextLockScreenPoster == 0) {
                saveNextImageUrl(info);
                LogUtility.d(TAG, "checkNeedSaveNextImageUrl save next id = " + info.getId());
            }
        }
    }


    /**
     * With SystemUiEditorManager installed this returns true. Otherwise it needs the current live
     * wallpaper to match the saved package and class exactly and isApplyOriginLivePaperBoth to be
     * false.
     */
    private boolean checkIfNeedRestoreLivePaper(String packageName, String className) {
        if (SystemUiEditorManager.installed(mContext)) {
            return true;
        }

        ComponentName componentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
        return componentName != null && StringUtils.equals(packageName, componentName.getPackageName())
                && StringUtils.equals(className, componentName.getClassName())
                && !WallpaperManagerUtils.isApplyOriginLivePaperBoth();
    }

    /**
     * Returns true whenever a live wallpaper covers both screens, even when its component cannot
     * be read, so callers skip saving a static bitmap. For the photo-type live wallpaper it saves
     * a PNG preview as the user wallpaper and clears the saved component; for other live
     * wallpapers it stores the package and class for a later restore.
     */
    private boolean checkIfSaveCurrentLiveWallpaper() {
        if (WallpaperManagerUtils.isApplyOriginLivePaperBoth()) {
            ComponentName componentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
            if (componentName != null) {
                Log2FileUtil.appendLog(TAG, "saveCurrentLive:" + componentName.getClassName(), false);
                if (isNormalLiveWallpaper(componentName)) {
                    Bitmap drawable = WallpaperManagerUtils.getAliveWallpaperPreView();
                    int success = PapUtils.saveBitmapToFile(drawable, PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH, Bitmap.CompressFormat.PNG);
                    // -1 from saveBitmapToFile means the write failed, so the partial file is
                    // removed and restore code does not find a broken image.
                    if (success == -1) {
                        FileUtils.delete(PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH);
                    }

                    clearLastLiveWallpaperComponent();
                } else {
                    Settings.System.putString(mContext.getContentResolver(),
                            "festival_apply_livepaper_package_name",
                            componentName.getPackageName());

                    Settings.System.putString(mContext.getContentResolver(),
                            "festival_apply_livepaper_service_name",
                            componentName.getClassName());
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Empty values make isDynamicWallpaper return false, which sends later restores down the
     * static image path.
     */
    private void clearLastLiveWallpaperComponent() {
        Settings.System.putString(mContext.getContentResolver(),
                "festival_apply_livepaper_package_name",
                "");

        Settings.System.putString(mContext.getContentResolver(),
                "festival_apply_livepaper_service_name",
                "");
    }

    /**
     * Clears the festival state when forced, or when isFestivalWallpaperTimeOut reports the end
     * time passed or no festival info exists. Zeroing the fingerprint makes
     * isShowingFestivalWallpaper return false afterwards, and long-press support is turned off.
     */
    private void clearFestivalWallpaperInfo(boolean isLocalOrDelete) {
        if (isLocalOrDelete || isFestivalWallpaperTimeOut()) {
            SharedPreferenceUtils.writeSthPreference(mContext,
                    "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", 0L);
            FestivalInfoHelper.clearFestivalInfo();
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                    "settings_lock_support_long_press",
                    0);

            SharedPreferenceUtils.writeSthPreference(mContext,
                    "is_applied_festival_wallpaper", false);

            Log2FileUtil.appendLog(TAG, "clear Festival Wallpaper Info", false);
        }
    }

    /**
     * 比较当前锁屏壁纸与保存的指纹，判断节日壁纸是否应用成功
     */
    private boolean checkFestivalApplySuccess(long savedFingerprint) {
        // Reads the current lock wallpaper; any LockScreenException is logged and treated like a
        // missing bitmap, which gives false.
        Bitmap lockWallpaper;
        try {
            lockWallpaper = WallpaperManagerUtils.getLockWallpaperBitmap();
        } catch (LockScreenException e) {
            e.printStackTrace();
            lockWallpaper = null;
        }
        if (lockWallpaper == null) {
            return false;
        }
        // Fingerprints the live lock wallpaper and asks SimilarBitmapUtils whether it matches the
        // saved one.
        boolean isSimilar = SimilarBitmapUtils.isSimilarBitmap(savedFingerprint,
                SimilarBitmapUtils.calculateFingerPrint(lockWallpaper));
        Log2FileUtil.appendLog(TAG, "checkFestivalApplySuccess: " + isSimilar, false);
        return isSimilar;
    }

    /**
     * Synchronized on the instance, like deleteEarliestWallpaperIfNecessary, so the two cleanups
     * never run at the same time.
     */
    private synchronized void deleteTempCategoryDir() {
        SystemUiEditorManager.deleteCategoryTempFiles(mContext);
    }

    /**
     * A null or empty name array deletes nothing; each name is joined to the directory with
     * File.separator.
     */
    private void deleteFileArray(String dirPath, String[] files) {
        if (files != null && files.length > 0) {
            for (String file : files) {
                String filePath = dirPath + File.separator + file;
                FileUtils.delete(filePath);
            }
        }
    }

    /**
     * 本地壁纸超过85张时，按修改时间删除最早的壁纸；
     * 广告、下一张待应用及已记录的海报壁纸不删除
     */
    private synchronized void deleteEarliestWallpaperIfNecessary() {
        // Keeps the varied-wallpaper folder at 85 files. For example, with 90 files the 5 oldest
        // unprotected files go; files that are ads, the queued next wallpaper or a current poster
        // are passed over and the next oldest is taken instead.
        LogUtility.d(TAG, "deleteEarliestWallpaperIfNecessary");
        // A missing directory gives null from listFiles, and the method does nothing.
        File[] files = new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH).listFiles();
        if (files != null && files.length >= 85) {
            try {
                // 不存在的文件排在最前，其余按修改时间从早到晚排序
                Arrays.sort(files, (first, second) -> {
                    // The comparator reports missing files as earliest so they are deleted first,
                    // then sorts by lastModified ascending. A sort exception is logged and
                    // deletion goes on with whatever order resulted.
                    boolean firstExists = first != null && first.exists();
                    boolean secondExists = second != null && second.exists();
                    if (!firstExists && !secondExists) {
                        return 0;
                    }
                    if (!firstExists) {
                        return -1;
                    }
                    if (!secondExists) {
                        return 1;
                    }
                    long diff = first.lastModified() - second.lastModified();
                    if (diff > 0L) {
                        return 1;
                    }
                    if (diff == 0L) {
                        return 0;
                    }
                    return -1;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Number of files over the limit; 87 files give 2 deletions.
            int deleteCount = files.length - 85;
            Log2FileUtil.appendLog(TAG, "deleteEarliestWallpaperIfNecessary: deleteCount = " + deleteCount,
                    false);
            // The next id is read as an int and turned into text so it can be compared with a file
            // name; an unset preference gives "0".
            String nextPosterId = String.valueOf(SharedPreferenceUtils.readSthPreferenceInt(mContext,
                    "next_lock_screen_poster_id", 0));
            // Poster ids are stored as a JSON string list; a null result simply protects nothing.
            List<String> posterPaperIds = (List<String>) GsonUtils.fromJson(
                    SharedPreferenceUtils.readSthPreference(mContext, "poster_paper_id"),
                    new TypeToken<ArrayList<String>>() {}.getType());
            int index = 0;
            while (deleteCount > 0) {
                // Names are compared without their extension, so "1234.jpg" is matched as "1234".
                String fileName = getFileNameNoEx(files[index].getName());
                boolean isAd = mAdLists.containsKey(fileName);
                boolean isNextPoster = StringUtils.equals(nextPosterId, fileName);
                boolean isPosterPaper = posterPaperIds != null && posterPaperIds.contains(fileName);
                // Only files that are not protected are deleted and counted; protected files still
                // advance the index.
                if (!isAd && !isNextPoster && !isPosterPaper) {
                    // The database row is removed by the extension-less name so the list no longer
                    // points at the file.
                    LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(fileName);
                    // The path is built without an extension. If no file exists under that bare
                    // name, the .jpg variant is deleted instead.
                    String filePath = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + fileName;
                    Log2FileUtil.appendLog(TAG,
                            "deleteEarliestWallpaperIfNecessary: id = " + fileName + " success? = "
                            + (FileUtils.isFileExists(filePath) ? FileUtils.delete(filePath)
                            : FileUtils.delete(filePath + ".jpg")),
                            false);
                    deleteCount--;
                }
                index++;
            }
        }
    }

    /**
     * 对于缩放裁剪和cp对齐的处理逻辑
     *
     * @param bottomOrTop   居下或者居上
     */
    private void createBitmapCpWatermark(LockScreenPosterInfo wallpaperInfo, int bottomOrTop) {
        // Reads the plain copy that saveWallpaper left under SDCARD_WALLPAPER_PATH. The second
        // argument is forwarded as the text color: saveWallpaperWithCp passes the color it
        // computed from the image.
        String imagePath = PapConstants.SDCARD_WALLPAPER_PATH
                + File.separator + wallpaperInfo.getId() + ".jpg";
        String cpName = getCpName(wallpaperInfo);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // Height that keeps the aspect ratio at width 720; a 1080×2340 image gives 2340 × 720 /
        // 1080 = 1560.
        int scaledNewHeight = bitmap.getHeight() * 720 / bitmap.getWidth();

        // Only cp id 4 is rescaled to width 720, and that flag also selects the fixed text size
        // and pixel offsets; other images keep their size and use dimension resources.
        if (wallpaperInfo.getCpId() == 4) {
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, 720, scaledNewHeight, false);
            setCpNamePositionAndSaveToLocalWallpaper(wallpaperInfo, bottomOrTop, cpName, scaleBitmap, true);
        } else {
            setCpNamePositionAndSaveToLocalWallpaper(wallpaperInfo, bottomOrTop, cpName, bitmap, false);
        }
    }

    /**
     * The notification opens the poster settings page. notify with id 0 means a new notification
     * replaces the previous one, and cancelCloseVariedWallpaperNotificationIfHas removes it by the
     * same id.
     */
    private void createNotification(int titleId, int textId) {
        Context context = mContext;
        Intent intentSettings = IntentSkipPageHelper.getStartIntentLockScreenPosterSettingActivity(
                context);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            Notification.Builder wrapNotification
                    = new Notification.Builder(context);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent, and
            // FLAG_IMMUTABLE stops other apps from changing it.
            wrapNotification.setContentTitle(context.getString(titleId))
                    .setContentText(context.getString(textId))
                    .setSmallIcon(R.drawable.mz_stat_sys_data_succ)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intentSettings,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true);

            LockScreenNotificationManager.wrapNotificationBuilder(wrapNotification);
            BuilderHelper.setNotificationIcon(wrapNotification, R.mipmap.ic_lock_screen);
            notificationManager.notify(0, wrapNotification.build());
        }
    }

    //是否本地有可显示的图片
    private boolean mHaveLocalPaper;
    /**
     * 应用广告数据
     */
    private ArrayList<LockScreenPosterInfo> mAdDatas = new ArrayList<>();
    /**
     * Entries keyed by id string. deleteEarliestWallpaperIfNecessary treats any file whose
     * extension-less name is a key here as an ad and does not delete it.
     */
    private HashMap<String, LockScreenPosterInfo> mAdLists = new HashMap<>();
    /**
     * Ad data keyed by the value of AdData.getMzid. It is filled by loadMzAd, cleared before each
     * reload or when the server returns no ads, and read by getMzAdData.
     */
    private HashMap<String, AdData> mAdDataMap = new HashMap<>();
    /**
     * Reset at the start of each download batch, so that at most one newly downloaded wallpaper
     * per batch is applied automatically.
     */
    private boolean isAppliedFirstVaried;

    /**
     * Time of the last apply that passed the throttle in isApplyVariedWallpaperTooFrequently.
     */
    private long mLastApplyVariedWallpaperTime;

    /**
     * Same value as the literal notification id 0 used by createNotification and
     * cancelCloseVariedWallpaperNotificationIfHas.
     */
    private final int NOTIFY_ID_CLOSE_VARIED_WALLPAPER = 0;

    /**
     * Written by each varied-wallpaper response: true when the request type was 1 or 3.
     */
    private boolean isRequestOnlyAd = false;

    /**
     * Handles one entry of a batch. Local-category entries are saved directly and do not go
     * through saveRecentWallpaperInDB. Other entries are downloaded, and both the success and the
     * failure callback count toward the batch total, so completion fires even when some downloads
     * fail.
     */
    private void downloadVariedWallpaper(final LockScreenPosterInfo lockScreenPosterInfo, int index,
                                         final List<LockScreenPosterInfo> wallpaperDownloadDoneIDList,
                                         final int needToDownloadNum) {

        if (lockScreenPosterInfo.getCategoryId() == VariedWallpaperConstants.LOCAL_WALLPAPER_CATEGORY) {
            LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDBWithTime(lockScreenPosterInfo);
            // For a local entry, only the first position of the list is applied, and only when
            // automatic changing is allowed.
            if (index == 0 && isUserAllowAutoChangeWallpaper()) {
                applyVariedWallpaper(lockScreenPosterInfo,null);
            }
        } else {
            WallpaperDownloadManager.DownloadWallpaperListener downloadWallpaperListener = new WallpaperDownloadManager.DownloadWallpaperListener() {
                @Override
                public void onSuccess(String filePath) {
                    LogUtility.i("LockScreenPosterManager", "download varied wallpaper success");
                    // Successful downloads are recorded under SDCARD_VARIED_WALLPAPER_PATH as id +
                    // ".jpg", which getLockScreenPosterWallpaperPath also uses as its fallback
                    // path.
                    String resultFileName = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + lockScreenPosterInfo.getId() + ".jpg";
                    lockScreenPosterInfo.setLocalPath(resultFileName);
                    Log.d("LockScreenPosterManager", "downloadVariedWallpaper   localPath = " + resultFileName
                            + "  id = " + lockScreenPosterInfo.getId());
                    // The row is stored with a timestamp, which the time-ordered cleanup in
                    // removeOldVariedWallpapersBeforeDownload relies on.
                    LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDBWithTime(lockScreenPosterInfo);

                    // Once a wallpaper from this batch was applied, later downloads only fill the
                    // next slot if none is set yet.
                    if (isAppliedFirstVaried) {
                        checkNeedSaveNextImageUrl(lockScreenPosterInfo);
                    }

                    // When no unexposed local category-0 entry existed before this batch, a news
                    // entry at insert position 1 is forced into the next slot.
                    if (!mHaveLocalPaper) {
                        if (lockScreenPosterInfo.isNeedJumpNews() && lockScreenPosterInfo.getInsertPosition() == 1) {
                            saveNextImageUrl(lockScreenPosterInfo);
                        }

                    }

                    // Weight-50 entries are never auto-applied here, matching
                    // getNextLockScreenPosterInfo, which also passes over weight 50.
                    if (lockScreenPosterInfo.getWeight() != 50){
                        if (!isAppliedFirstVaried && isUserAllowAutoChangeWallpaper()) {
                            isAppliedFirstVaried = true;
                            applyVariedWallpaper(lockScreenPosterInfo, null);
                        }
                    }

                    // Counts the item toward the batch; the listener gets a per-item callback and,
                    // on the last one, the completion callback.
                    saveRecentWallpaperInDB(wallpaperDownloadDoneIDList,
                            lockScreenPosterInfo, needToDownloadNum);
                }

                @Override
                public void onFail(int errorCode) {
                    // Removes any partial file so a failed download is not taken for a usable
                    // image later.
                    FileUtils.delete(
                            PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + lockScreenPosterInfo.getId() + ".jpg");
                    LogUtility.d("LockScreenPosterManager", "download varied wallpaper fail url = " + lockScreenPosterInfo.getUrl(),false);
                    Log2FileUtil.appendLog("LockScreenPosterManager", "download varied wallpaper fail errorCodec = " + errorCode,false);
                    saveRecentWallpaperInDB(wallpaperDownloadDoneIDList,
                            lockScreenPosterInfo, needToDownloadNum);
                }

                @Override
                public void onProgress(float progress) {
                }
            };
            LockScreenApplicationInit.getDownloadWallpapermanager()
                    .dowloadVariedWallpaper(lockScreenPosterInfo,
                            convertLockScreenInfoToWallpaperInfo(lockScreenPosterInfo), downloadWallpaperListener);
        }
    }

    /**
     * Fetches the festival image. On success it checks the file decodes, switches the screen-off
     * broadcast interval to 0, records the local path and stores the festival info. On failure it
     * sets the error flag that isNeedDownloadFestivalWallpaper uses to schedule a retry.
     */
    private void downloadFestivalWallpaper(final FestivalWallpaperInfo festivalWallpaperInfo) {
        Log2FileUtil.appendLog("LockScreenPosterManager", "downloadFestivalWallpaper", false);

        WallpaperDownloadManager.DownloadWallpaperListener downloadWallpaperListener = new WallpaperDownloadManager.DownloadWallpaperListener() {
            @Override
            public void onSuccess(String filePath) {
                // Checks the path derived from the wallpaper id rather than the filePath argument;
                // both are expected to name the same file.
                String resultFileName = PapConstants.LOCK_WALLPAPER_PATH + File.separator + festivalWallpaperInfo.getFestivalDetail().getWallpaperId() + ".jpg";
                if (SimilarBitmapUtils.checkBitmapValid(resultFileName)) {
                    // Sets the minimum screen-off broadcast interval to 0;
                    // restoreScreenOffBroadcastInterval later writes update_wallpaper_interval
                    // back.
                    setBroadCastEveryScreenOff();
                    // Must run before updateFestivalInfo so the stored festival info already
                    // carries the local path that later apply and fingerprint code read.
                    setFestivalWallpaperSavePath(festivalWallpaperInfo);

                    FestivalInfoHelper.updateFestivalInfo(festivalWallpaperInfo);
                    Log2FileUtil.appendLog("LockScreenPosterManager", "download festival wallpaper success", false);
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("download_wallpaper_success", "");

                } else {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "download festival wallpaper fail: invalid bitmap", false);
                    // An undecodable file is deleted, then treated as a failure with error code 1
                    // so the retry logic applies.
                    FileUtils.delete(resultFileName);
                    onFail(1);
                }

            }

            @Override
            public void onFail(int errorCode) {
                // Marks the request as failed; isNeedDownloadFestivalWallpaper allows a retry
                // after a quarter hour while fewer than three errors have been counted.
                FestivalInfoHelper.setIsRequestFestivalError(true);
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("download_wallpaper_fail", "",  "download_error_code", String.valueOf(errorCode));
                Log2FileUtil.appendLog("LockScreenPosterManager", "download festival wallpaper fail errorCodec = " + errorCode,false);
            }

            @Override
            public void onProgress(float progress) {
            }
        };

        LockScreenApplicationInit.getDownloadWallpapermanager()
                .downloadLockScreenPosterWallpaper(convertFestivalDetailInfoToWallpaperInfo(festivalWallpaperInfo.getFestivalDetail()), downloadWallpaperListener);
    }


    /**
     * Starts every download of a batch at once. The expected count is the list size minus size
     * (callers pass 0), so an empty list reports completion immediately.
     */
    private void downloadVariedWallpaperList(List<LockScreenPosterInfo> lockScreenPosterInfoList, int size) {
        final List<LockScreenPosterInfo> wallpaperDownloadDoneIDList = new ArrayList<>();
        final int needToDownloadNum = lockScreenPosterInfoList.size() - size;
        // With nothing to fetch, the flag is cleared and the listener told right away, because no
        // download callback will ever arrive to do it.
        if (needToDownloadNum == 0) {
            isDownloadingWallpaper = false;
            if (mDownloadListener != null) {
                mDownloadListener.notifyDownloadComplete();
            }
        }
        // Reset before the loop so the first suitable download in this batch may be applied.
        isAppliedFirstVaried = false;
        for (int i = 0; i < lockScreenPosterInfoList.size(); i++) {
            LockScreenPosterInfo lockScreenPosterInfo = lockScreenPosterInfoList.get(i);
            downloadVariedWallpaper(lockScreenPosterInfo, i, wallpaperDownloadDoneIDList, needToDownloadNum);
        }
    }

    /**
     * Poster images are downloaded without counting toward a batch or notifying the listener; on
     * success the file path is stored with the row, and on failure only a log line is written.
     */
    private void downloadPosterWallpaper(final LockScreenPosterInfo lockScreenPosterInfo) {
        WallpaperDownloadManager.DownloadWallpaperListener downloadWallpaperListener = new WallpaperDownloadManager.DownloadWallpaperListener() {
            @Override
            public void onSuccess(String filePath) {
                LogUtility.i("LockScreenPosterManager", "download poster wallpaper success -- " + lockScreenPosterInfo.getId());
                String localPath = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + lockScreenPosterInfo.getId() + ".jpg";
                lockScreenPosterInfo.setLocalPath(localPath);
                LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDBWithTime(lockScreenPosterInfo);

            }

            @Override
            public void onFail(int errorCode) {
                LogUtility.d("LockScreenPosterManager", "download poster wallpaper fail url = " + lockScreenPosterInfo.getUrl(),false);
            }

            @Override
            public void onProgress(float progress) {
            }
        };

        LockScreenApplicationInit.getDownloadWallpapermanager()
                .dowloadVariedWallpaper(lockScreenPosterInfo,
                        convertLockScreenInfoToWallpaperInfo(lockScreenPosterInfo), downloadWallpaperListener);
    }

    // Wraps each built-in system wallpaper as an unexposed local poster (category 0), ids starting at 1
    private List<LockScreenPosterInfo> getAllSystemWallpaper() {
        // Used when the database has no rows. Each built-in path becomes an unexposed category-0
        // entry with ids 1, 2, 3 and so on, matching saveSystemWallpaperFirst.
        List<LockScreenPosterInfo> systemWallpaperList = new ArrayList<>();
        String[] systemWallpapers = ModuleCompat.getSystemWallpapers();
        for (int index = 0; index < systemWallpapers.length; index++) {
            LockScreenPosterInfo info = new LockScreenPosterInfo();
            info.setId(index + 1);
            info.setIsExposed(0);
            info.setLocalPath(systemWallpapers[index]);
            info.setCategoryId(0);
            systemWallpaperList.add(info);
        }
        return systemWallpaperList;
    }

    /**
     * Returns the first entry that is unexposed and not a poster. When no entry matches, the loop
     * ends holding the last element, which is returned; an empty list gives null.
     */
    private LockScreenPosterInfo getFirstUnexposedItem(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        LockScreenPosterInfo first = null;
        for (int k = 0; k < lockScreenPosterInfoList.size(); k++) {
            first = lockScreenPosterInfoList.get(k);
            if (first.getIsExposed() == 0 && first.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY) break;
        }
        return first;
    }

    /**
     * Returns the first unexposed entry of any category, or null if there is none; later matches
     * are ignored through findFirstFlag.
     */
    private LockScreenPosterInfo getSaveUnexposedItem(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        LockScreenPosterInfo first = null;
        boolean findFirstFlag = false;
        for (int k = 0; k < lockScreenPosterInfoList.size(); k++) {
            LockScreenPosterInfo item = lockScreenPosterInfoList.get(k);
            if (item.getIsExposed() == 0 && !findFirstFlag) {
                findFirstFlag = true;
                first = item;
            }
        }
        return first;
    }

    /**
     * Strips the last extension: "1234.jpg" becomes "1234" and "a.b.jpg" becomes "a.b". A name
     * without a dot, an empty name or null comes back unchanged.
     */
    private static String getFileNameNoEx(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Applies the isExposedEnough rule to the rows currently in the database.
     */
    private boolean isExposedToUpToStandard() {
        List<LockScreenPosterInfo> localWallpaperOnDB = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
        return isExposedEnough(localWallpaperOnDB);
    }

    /**
     * True when the list holds an unexposed entry of category 0, the category the built-in and
     * local wallpapers use; null or empty lists give false.
     */
    private boolean haveLocalPaper(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        //扫描出来的本地图片
        if (lockScreenPosterInfoList != null) {
            for (int indexOfTheWallpaper = 0; indexOfTheWallpaper < lockScreenPosterInfoList.size();
                 indexOfTheWallpaper++) {
                LockScreenPosterInfo info = lockScreenPosterInfoList.get(indexOfTheWallpaper);
                if (info != null && info.getIsExposed() == 0 && info.getCategoryId() == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Clears anything that is not a directory at the freestyle path, then tries mkdirs up to three
     * times and stops at the first success.
     */
    private void initFreestyleDir() {
        File fileSpace = new File(PapConstants.SDCARD_FREESTYLE_WALLPAPER_PATH);
        if (!fileSpace.exists() || !fileSpace.isDirectory()) {
            FileUtils.delete(fileSpace);
            for (int createTimes = 0; createTimes < 3; createTimes++) {
                if (fileSpace.mkdirs()) break;
            }
        }
    }

    /**
     * Rejects applies less than 300 ms after the last accepted one. With calls at 0, 100, 200 and
     * 300 ms, the first and last pass; the time is only updated on a pass, and abs() also
     * throttles when the clock has moved backwards.
     */
    private boolean isApplyVariedWallpaperTooFrequently() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - mLastApplyVariedWallpaperTime) < APPLY_VARIED_WALLPAPER_INTERVAL) {
            LogUtility.w("LockScreenPosterManager", "apply varied wallpaper too frequently, skip this apply!");
            return true;
        }
        mLastApplyVariedWallpaperTime = now;
        return false;
    }


    /**
     * True only for the first call ever; that call flips the preference, so later calls return
     * false.
     */
    private boolean isFirstTimeOpenVariedInLockScreen() {
        boolean isIsFirstTimeOpenVariedInLockScreen = SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "is_first_time_open_varied_in_lock_screen", true);
        if (isIsFirstTimeOpenVariedInLockScreen) {
            SharedPreferenceUtils.writeSthPreference(mContext, "is_first_time_open_varied_in_lock_screen", false);
            return true;
        }
        return false;
    }

    /**
     * Allows a new auto-switch status request six hours after the last successful one; a stored
     * value of -1 or 0 means never asked, so the request is allowed.
     */
    private boolean isEnoughTimeToGetAutoSwitch() {
        long beforeRequestAutoSwitchTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "request_auto_switch_time", -1);
        if (beforeRequestAutoSwitchTime > 0) {
            long mForceColdInterval =
                    beforeRequestAutoSwitchTime + VariedWallpaperConstants.SIX_HOUR;
            return System.currentTimeMillis() > mForceColdInterval;
        }
        return true;
    }

    //是否需要去强制请求category
    private boolean isEnoughTimeToGetCategory() {
        // Seven-day cool-down for the category request; no stored time means the request is
        // allowed.
        long mBeforeRequestCategoryTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_category_time", -1);
        if (mBeforeRequestCategoryTime > 0) {
            long mForceColdInterval =
                    mBeforeRequestCategoryTime + VariedWallpaperConstants.SEVEN_DAYS;
            return System.currentTimeMillis() > mForceColdInterval;
        }
        return true;
    }

    //是否需要强制请求海报
    private boolean isEnoughTimeToGetPoster() {
        // The request time is written only when the poster callback succeeds, so a failed request
        // can be retried on the next call.
        long mBeforeRequestTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "preferences_request_poster_url_time", -1);
        long nowTime = System.currentTimeMillis();
        // A request on a different calendar day than the last one is always allowed; within the
        // same day three HOUR_INTERVAL units must pass.
        boolean isSameDay = TimeUtils.isSameDay(nowTime, mBeforeRequestTime);
        if (!isSameDay) {
            return true; //强制请求
        }
        if (mBeforeRequestTime > 0) {
            long mForceColdInterval =
                    mBeforeRequestTime + Constants.HOUR_INTERVAL * 3;
            return System.currentTimeMillis() > mForceColdInterval;
        }
        return true;
    }

    private long getBeforeUpdateVariedWallpaperTime() {
        return SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_varied_wallpaper_time");
    }

    /**
     * Lists of 30 or fewer entries pass. Longer lists pass only while fewer than 30 entries still
     * have isExposed == 0: 40 entries with 25 such entries pass, 40 with 35 do not.
     */
    private boolean isExposedEnough(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        if (lockScreenPosterInfoList.size() <= 30) {
            return true;
        }
        int exposedNumber = 0;
        for (int indexOfTheWallpaper = 0; indexOfTheWallpaper < lockScreenPosterInfoList.size();
             indexOfTheWallpaper++) {
            LockScreenPosterInfo info = lockScreenPosterInfoList.get(indexOfTheWallpaper);
            if (lockScreenPosterInfoList.get(indexOfTheWallpaper).getIsExposed() == 0) {
                exposedNumber++;
            }
        }
        Log2FileUtil.appendLog("LockScreenPosterManager", "exposedNumber : " + exposedNumber, false);
        return exposedNumber < 30;
    }

    private boolean isChangeCategory() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "is_change_category");
    }

    private boolean isCheckLocalWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "is_check_local_wallpaper");
    }

    /**
     * The isCp flag picks a fixed 20 px text size for images rescaled to width 720; otherwise the
     * size comes from a dimension resource so it follows screen density.
     */
    @NonNull
    private Paint getPaint(int color, boolean isCp) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (isCp) {
            paint.setTextSize(20);
        } else {
            int dimension = mContext.getResources().getDimensionPixelOffset(R.dimen.cp_name_text_size);
            paint.setTextSize(dimension);
        }
        return paint;
    }

    /**
     * Adds a separator only when one is missing: "a/" + "b" and "a" + "b" both become "a/b".
     */
    private String getCompletePath(String dir, String name) {
        return dir + (dir.endsWith(File.separator) ? "" : File.separator) + name;
    }

    /**
     * Joins the identities of checked categories with commas: categories 0 (checked), 3
     * (unchecked) and 7 (checked) give "0,7"; no checked category gives "".
     */
    private String getCategoryIdParameter(List<CategoryEntity> allCategories) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < allCategories.size(); i++) {
            CategoryEntity categoryEntity = allCategories.get(i);
            if (categoryEntity.getIs_checked() == 1) { //选中状态才会添加到请求上去
                if (first) {
                    sb.append(categoryEntity.getIdentity());
                    first = false;
                } else {
                    sb.append(",");
                    sb.append(categoryEntity.getIdentity());
                }
            }
        }
        return sb.toString();
    }

    /**
     * True when more than 300,000 ms (five minutes) have passed since the last download started;
     * an unset time of 0 gives true.
     */
    private boolean isDownloadingFiveMinutes() {
        long lastDownloadWallpaperTime =
                SharedPreferenceUtils.readSthPreferenceLong(
                        mContext,
                        "last_download_wallpaper_time", 0);
        long duringTime = System.currentTimeMillis() - lastDownloadWallpaperTime;

        return duringTime > 300000L;
    }

    //是否需要强制请求设备过滤信息
    private boolean isEnoughTimeToGetDeviceFilter() {
        // Six-hour cool-down for the device filter request; the time is written only when that
        // request succeeds.
        long lastDownloadDeviceFilterFileTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "request_device_filter_time", -1);
        if (lastDownloadDeviceFilterFileTime > 0) {
            long forceColdInterval =
                    lastDownloadDeviceFilterFileTime + VariedWallpaperConstants.SIX_HOUR;
            return System.currentTimeMillis() > forceColdInterval;
        }
        return true;
    }

    /**
     * Filter used when a new festival wallpaper arrives: it never accepts the saved user wallpaper
     * file and accepts any name not starting with the current festival id.
     */
    @NonNull
    private FilenameFilter getOldFestivalWallpaperFileFilter(final long currentFestivalWallpaperId) {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (TextUtils.isEmpty(filename) || TextUtils.equals(filename, "userLockWallpaper.png")) {
                    return false;
                }
                return !filename.startsWith(String.valueOf(currentFestivalWallpaperId));
            }
        };
    }

    /**
     * Accepts every non-empty name except the saved user wallpaper file.
     */
    private FilenameFilter getNoUserLockWallpaperFileFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (TextUtils.isEmpty(filename) || TextUtils.equals(filename, "userLockWallpaper.png")) {
                    return false;
                }
                return true;
            }
        };
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Empty or unparseable input
     * yields 0, which puts a begin time in the past and an end time already passed.
     */
    private long getTargetTimeMillis(String timestamp) {
        if (StringUtils.isEmpty(timestamp)) return 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date date;
        long millionSeconds = 0;
        try {
            date = simpleDateFormat.parse(timestamp);
            millionSeconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * The stored fingerprint is returned as is, including the -10 value written on the editor
     * path. When nothing is stored, it is computed from the festival file without being saved, so
     * the file is decoded again on each call until a fingerprint is written.
     */
    private long getFestivalFingerPrint() {
        long fingerPrint = SharedPreferenceUtils.readSthPreferenceLong(mContext, "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", 0);
        FestivalWallpaperDetailInfo festivalWallpaperDetailInfo = getFestivalWallpaperDetailInfo();
        // No fingerprint saved yet: compute it from the festival wallpaper file if it exists
        if (fingerPrint == 0 && festivalWallpaperDetailInfo != null && FileUtils.isFileExists(festivalWallpaperDetailInfo.getLocalPath())) {
            Bitmap bitmap = BitmapFactory.decodeFile(festivalWallpaperDetailInfo.getLocalPath());
            if (bitmap != null) {
                fingerPrint = SimilarBitmapUtils.calculateFingerPrint(bitmap);
            } else {
                LogUtility.e("LockScreenPosterManager", "get festival wallpaper bitmap is null on method (getFestivalFingerPrint)");
            }
        }
        return fingerPrint;
    }


    /**
     * Get festival bitmap to save festival bitmap's finger print
     *
     * @return festival bitmap, or null if neither the lock screen nor the festival source bitmap could be read
     */
    private Bitmap getFestivalBitmap(FestivalWallpaperDetailInfo festivalInfo) throws LockScreenException {

        Bitmap savedBitmap;
        // The lock screen as actually shown is preferred, because later comparisons are made
        // against what WallpaperManagerUtils returns.
        savedBitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
        if (savedBitmap == null) {
            // Falls back to decoding the downloaded festival file when the lock wallpaper cannot
            // be read.
            savedBitmap = BitmapFactory.decodeFile(festivalInfo.getLocalPath());
            if (savedBitmap != null) {
                Log2FileUtil.appendLog("LockScreenPosterManager", "using festival source bitmap to save festival bitmap's finger print, because get festival bitmap from lock screen failed", false);
            } else {
                Log2FileUtil.appendLog("LockScreenPosterManager", "can not save festival bitmap's finger print, because get festival bitmap failed", false);
            }
        }
        return savedBitmap;
    }

    /**
     * Converts each entry with getWeexLockWallpaperInfo, keeping the list order.
     */
    private List<LockScreenWallpaperInfo> getWeexLockWallpaperInfoList(List<LockScreenPosterInfo> mLockScreenPosterInfoList) {
        List<LockScreenWallpaperInfo> list = new ArrayList<>();
        for (LockScreenPosterInfo info : mLockScreenPosterInfoList) {
            list.add(getWeexLockWallpaperInfo(info));
        }
        return list;
    }

    private LockScreenWallpaperInfo getWeexLockWallpaperInfo(LockScreenPosterInfo info) {
        LockScreenWallpaperInfo infoInWeex = new LockScreenWallpaperInfo();
        infoInWeex.setId(info.getId());
        infoInWeex.setCategoryId(info.getCategoryId());
        infoInWeex.setLink(info.getLink());
        // The local path is resolved through getLockScreenPosterWallpaperPath, so entries without
        // a stored path still get a usable file or URL.
        infoInWeex.setLocalPath(getLockScreenPosterWallpaperPath(info));
        infoInWeex.setCpId(info.getCpId());
        infoInWeex.setCp_name(info.getCpName());
        infoInWeex.setTitle(info.getTitle());
        infoInWeex.setDescription(info.getDescription());
        infoInWeex.setIsExposed(info.getIsExposed());
        infoInWeex.setWeight(info.getWeight());
        return infoInWeex;
    }

    /**
     * Both bounds are inclusive; null info, or dates that fail to parse and so give an end time of
     * 0, yield false.
     */
    private boolean isFestivalWallpaperInValidPeriod(FestivalWallpaperInfo wallpaperInfo) {
        if (wallpaperInfo != null) {
            long startTime = getTargetTimeMillis(wallpaperInfo.getBeginTime());
            long endTime = getTargetTimeMillis(wallpaperInfo.getEndTime());
            long nowTime = System.currentTimeMillis();
            return startTime <= nowTime && nowTime <= endTime;
        }
        return false;
    }

    private String getCpName(LockScreenPosterInfo lockScreenPosterInfo) {
        // Keeps at most the first 14 characters: a 20-character name is cut to 14, while 14 or
        // fewer characters stay unchanged.
        if (lockScreenPosterInfo.getCpName().length() >= 14) {
            return lockScreenPosterInfo.getCpName().substring(0, 14);
        }
        return lockScreenPosterInfo.getCpName();
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LockScreenPosterManager instance = new LockScreenPosterManager();
    }

    public static LockScreenPosterManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * True only with SystemUiEditorManager installed and the component matching the photo-type
     * live wallpaper; empty package or class names give false.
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

    /**
     * True when the varied-wallpaper folder exists and holds five files or fewer; a missing folder
     * gives false.
     */
    private boolean isShouldDownloadAgain() {
        File file = new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && (listFiles.length <= 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once a quarter hour has passed since the last recorded festival request error.
     */
    private boolean isTimeToRequestFestivalAgain() {
        long now = System.currentTimeMillis();
        long lastErrorTime = FestivalInfoHelper.getLastRequestErrorTime();
        return (now - lastErrorTime) >= VariedWallpaperConstants.QUARTER_HOUR;
    }


    /**
     * Two routes allow a download. When auto change is on and isExposedToUpToStandard holds, the
     * retry counter is reset and only the network rule applies. When five files or fewer remain,
     * the counter allows up to three extra attempts: a stored count of 3 becomes 4 and is refused.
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
                // The increased count is stored only when the network rule also passes, so
                // refusals caused by the network do not use up an attempt.
                SharedPreferenceUtils.writeSthPreferenceInt(mContext, "request_varied_wallpaper_number", number);
                return true;
            }
        }
        return false;
    }


    /**
     * A one-time mobile-network permission is used up here: the flag is reset to false and true is
     * returned. Otherwise, when downloads are limited to Wi-Fi, Wi-Fi must be working.
     */
    private boolean isUpToDownloadInNetWorkStandard() {
        Log2FileUtil.appendLog("LockScreenPosterManager", "isWifiWorking :" + NetworkUtility.isWiFiWorking(mContext), false);
        Log2FileUtil.appendLog("LockScreenPosterManager", "isOnlyAllowDownloadWallpaperInWifi :" + isOnlyAllowDownloadWallpaperInWifi(), false);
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
     * When the local-check flag is on, up to five random local wallpapers from the database are
     * added to the list, and their count is returned so callers can exclude them from the download
     * total.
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

    /**
     * If festival wallpapers are allowed and one is on screen, the user's wallpaper is restored
     * first; otherwise the festival state is cleared outright before the new festival is handled.
     */
    private void needRestoreFestivalWallpaperFirst() {
        if (LockScreenPosterManager.getInstance().isUserAllowDisplayFestivalWallpaper() &&
                LockScreenPosterManager.getInstance().isShowingFestivalWallpaper()) {
            restoreFestivalWallpaper();
        } else {
            clearFestivalWallpaperInfo(true);
        }
    }

    /**
     * Everything the lock screen reads about the applied entry: exposed flag in the database,
     * apply time, applied id in preferences and settings, and the text shown with it.
     */
    private void recordApplyLockScreenPosterInfo(LockScreenPosterInfo lockScreenPosterInfo) {
        LockScreenApplicationInit.getDatabaseHelper().setLockScreenWallpaperExposed(lockScreenPosterInfo.getId());
        //记录每次锁屏壁纸应用时间
        SharedPreferenceUtils.writeSthPreference(mContext, "update_varied_wallpaper_time", System.currentTimeMillis());
        SharedPreferenceUtils.writeSthPreferenceInt(mContext, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, lockScreenPosterInfo.getId());
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, lockScreenPosterInfo.getId());

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_title",
                lockScreenPosterInfo.getTitle());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_description",
                lockScreenPosterInfo.getDescription());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link",
                lockScreenPosterInfo.getLink());
        mIsApplyLockScreenPosterInfo = true;
    }

    /**
     * Runs in the background before each list request. When more than 80 rows exist, it scans the
     * first 80 in time order and removes the exposed ones, keeping the queued next id and poster
     * entries.
     */
    private void removeOldVariedWallpapersBeforeDownload() {

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<LockScreenPosterInfo> allVariedWallpaperInfoList = LockScreenApplicationInit.
                        getDatabaseHelper().getLockScreenPosterInfoListOrderByTime();
                // At 80 rows or fewer nothing is removed.
                if (allVariedWallpaperInfoList.size() > 80) {
                    //当前精选图与正在使用一致 不删除
                    List<LockScreenPosterInfo> saveList = new ArrayList<>();
                    // The protected id is the one queued as next.
                    int currentUsedId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                            "next_lock_screen_poster_id", 0);
                    for (int i = 0; i < 80; i++) {
                        LockScreenPosterInfo posterInfo = allVariedWallpaperInfoList.get(i);
                        if (posterInfo.getIsExposed() == 1 && posterInfo.getId() != currentUsedId && posterInfo.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY) {
                            saveList.add(posterInfo);
                        }
                    }
                    Log.d("LockScreenPosterManager", "to be delete list size = " + saveList.size());

                    for (LockScreenPosterInfo posterInfo : saveList) {
                        LockScreenApplicationInit.getDatabaseHelper().
                                deleteOneLockScreenPosterInfo(posterInfo.getId());
                    }
                    for (LockScreenPosterInfo posterInfo : saveList) {
                        // Category-0 rows point at built-in or user images, so only their rows are
                        // dropped and the files are left in place.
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

    /**
     * Removes from the given list, in place, every entry whose id is in the dislike table; each
     * disliked id removes its first match only.
     */
    private void removeUserDislikeWallpaper(List<LockScreenPosterInfo> finalLockScreenPosterInfoList) {
        List<LockScreenPosterInfo> list = LockScreenApplicationInit.getDatabaseHelper().getUserDislikeWallpaper();
        List<LockScreenPosterInfo> deleteList = new ArrayList<>();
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

    /**
     * Asks the server for the pure or business configuration; INetDeviceFilterResultCallbackImpl
     * records the time and stores the flags.
     */
    private void requestBusinessFilter() {
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                .buildUrl("/cc/public/lockpaper/pureVersion/config")
                .buildCache(true)
                .buildParams(Utility.getHttpCommonParamter())
                .build(), new INetDeviceFilterResultCallbackImpl()).request();
    }

    /**
     * Asks the server whether the news-lite feature is on; the result is stored under
     * news_lite_enable.
     */
    private void requestNewsLiteSwitch() {
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                .buildUrl("/cc/public/lockpaper/newsConfig")
                .buildCache(true)
                .buildParams(Utility.getHttpCommonParamter())
                .build(), new INetNewsLiteSwitchResultCallbackImpl()).request();
    }


    /**
     * Turns automatic changing off without touching the user's last-choice preference, sets the
     * applied id to -1 and blanks the poster text.
     */
    private void resetAutoChangeWallpaperData() {
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("auto_close_auto_paper", "");
        switchAutoChangeStatus(false, false);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, -1);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_description", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link", "");
    }

    /**
     * Without SystemUiEditorManager and with no festival wallpaper showing, this only turns long
     * press off and clears expired festival state. Otherwise it restores the user's wallpaper,
     * which also clears the festival state.
     */
    private void restoreFestivalWallpaperIfNeed() {
        if (mContext == null) {
            return;
        }
        if (!isShowingFestivalWallpaper() && !SystemUiEditorManager.installed(mContext)) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_lock_support_long_press", 0);
            Log2FileUtil.appendLog("LockScreenPosterManager", "restoreFestivalWallpaperIfNeed: not showing FestivalWallpaper", false);
            clearFestivalWallpaperInfo(false);
        } else {
            Log2FileUtil.appendLog("LockScreenPosterManager", "restoreFestivalWallpaperIfNeed: restore user lock wallpaper", true);
            restoreFestivalWallpaper();
        }
    }

    /**
     * Restores the screen-off broadcast interval from update_wallpaper_interval after a festival
     * download set it to 0.
     */
    private void restoreScreenOffBroadcastInterval() {
        Settings.System.putLong(mContext.getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval",
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_wallpaper_interval"));
    }

    /**
     * Writes the bitmap as JPEG at quality 100. The listener is called only after the file was
     * written and closed, and the bitmap is recycled in every case, so callers must not use it
     * afterwards.
     */
    private void saveBitmapToSDCard(String localPath, Bitmap bitmap, SaveWallpaaperListener mSaveWallpaaperListener) {
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(localPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                mSaveWallpaaperListener.onSuccess(localPath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Publishes the festival's text and id as the applied wallpaper, enables long press, and marks
     * the festival as applied in preferences.
     */
    private void saveFestivalWallpaperApplyInfo(FestivalWallpaperDetailInfo info) {
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_title", info.getTitle());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_description",
                info.getPosterDescription());
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_link", info.getLink());
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, info.getWallpaperId());
        // Long press is enabled for festival wallpapers; clearFestivalWallpaperInfo and the
        // restore paths turn it off again.
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_lock_support_long_press", 1);
        SharedPreferenceUtils.writeSthPreferenceInt(mContext,
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, info.getWallpaperId());
        SharedPreferenceUtils.writeSthPreference(mContext,
                "is_applied_festival_wallpaper", true);
    }

    /**
     * Stores and returns the fingerprint of the lock wallpaper, or of the festival file when the
     * lock wallpaper cannot be read. It returns 0 without storing anything when neither bitmap is
     * available.
     */
    private long saveFestivalWallpaperBitmapFinger(FestivalWallpaperDetailInfo currentFestivalDetail) throws LockScreenException {
        Bitmap bitmap = getFestivalBitmap(currentFestivalDetail);
        if (bitmap != null) {
            long fingerPrint = SimilarBitmapUtils.calculateFingerPrint(bitmap);
            SharedPreferenceUtils.writeSthPreference(mContext, "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", fingerPrint);
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveFestivalBitmapFinger:" + fingerPrint, false);
            return fingerPrint;
        }
        return 0;
    }

    /**
     * Synchronized because download callbacks of one batch may arrive at the same time. Completion
     * fires when the list size equals limitNumber exactly: with a limit of 6, the sixth call fires
     * it.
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
        // Registers four built-in wallpapers as already exposed, category-0 rows; their ids come
        // from PapUtils.getPaperIdStr and must parse as integers.
        LockScreenPosterInfo info1;
        LockScreenPosterInfo info2;
        LockScreenPosterInfo info3;
        LockScreenPosterInfo info4;

        info1 = new LockScreenPosterInfo();
        info2 = new LockScreenPosterInfo();
        info3 = new LockScreenPosterInfo();
        info4 = new LockScreenPosterInfo();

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
        // Saving the current wallpaper while a festival image is showing would overwrite the
        // user's copy with the festival image, so it is saved only when none is showing.
        if (!isShowingFestivalWallpaper()) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveUserCurrentLock", false);
            saveUserCurrentLockScreenWallpaper();
        }
    }

    //保存精选图请求参数

    private void saveVariedWallpaperParameter(String idsStr, String oldIndex) {
        // Both values come from the last list response and are sent back with the next list
        // request by requestVariedWallpaperInfo.
        SharedPreferenceUtils.writeSthPreference(mContext,
                "request_varied_wallpaper_today_ids", idsStr);
        SharedPreferenceUtils.writeSthPreference(mContext,
                "request_varied_wallpaper_old_index", oldIndex);
    }


    /**
     * Computes a text color from the image on the thread pool, then draws the watermark and
     * reports success to the listener from that thread.
     */
    private void saveWallpaperWithCp(final LockScreenPosterInfo lockScreenPosterInfo, final ISaveWallpaperListener iSaveWallpaperListener) {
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
     * An interval of 0 lets the screen-off broadcast be sent at each screen off;
     * restoreScreenOffBroadcastInterval undoes it.
     */
    private void setBroadCastEveryScreenOff() {
        Settings.System.putLong(mContext.getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval",
                0);
    }

    private void setCpNamePositionAndSaveToLocalWallpaper(LockScreenPosterInfo lockScreenPosterInfo, int color, String cpName,
                                                          Bitmap bitmapToStartUp,boolean  isResizeImage) {
        // Draws onto a fresh mutable bitmap with the same size and config, because a decoded
        // bitmap may not be drawable.
        Bitmap destImg = Bitmap.createBitmap(bitmapToStartUp.getWidth(), bitmapToStartUp.getHeight(), bitmapToStartUp.getConfig());
        Canvas canvas = new Canvas(destImg);
        canvas.drawBitmap(bitmapToStartUp, new Matrix(), null);
        Paint textPaint = getPaint(color, isResizeImage);
        setTextPositionInCanvas(cpName, bitmapToStartUp, canvas, textPaint, isResizeImage);
        String savePath = PapConstants.SDCARD_WALLPAPER_PATH;
        String wallpaperFileName = lockScreenPosterInfo.getId() + ".jpg";
        // Overwrites the plain copy id + ".jpg" in SDCARD_WALLPAPER_PATH with the watermarked
        // image.
        Utility.saveBitmapToFilePath(destImg, savePath,
                wallpaperFileName, 100, true);
        Utility.recycleBitmap(bitmapToStartUp);
    }

    private void setFestivalWallpaperSavePath(FestivalWallpaperInfo info) {
        FestivalWallpaperDetailInfo detailInfo = info.getFestivalDetail();
        detailInfo.setLocalPath(PapConstants.LOCK_WALLPAPER_PATH + File.separator + detailInfo.getWallpaperId() + ".jpg");
    }


    private void setTextPositionInCanvas(String cpStr, Bitmap bitmapToStartUp, Canvas canvas, Paint textPaint, boolean isResizeImage) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(cpStr, 0, cpStr.length(), textBounds);

        Rect sysIconRect = new Rect();
        textPaint.getTextBounds("\u00a9", 0, 1, sysIconRect);

        int textX = 0;
        int textY = 0;
        if (isResizeImage) {
            // Rescaled images use fixed pixels: at width 720 and a text width of 100, x = 720 − 48
            // − 100 = 572, and y sits 38 px above the bottom edge.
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

    /**
     * 清除数据 集合
     */
    public void clearAdDatas() {
        // Empties the shared list in place; getAdDatas returns that same object, so holders of it
        // see the change.
        if (mAdDatas != null) {
            mAdDatas.clear();
        }
    }

    /**
     * 开启了锁屏画报但没有开启自动切屏时,打开自动切屏
     */
    public void checkAndOpenAutoChangeWallpaper() {
        // Turns automatic changing on when the poster feature is on but auto change is off.
        if (isUserAllowDisplayVariedWallpaper() && !isUserAllowAutoChangeWallpaper()) {
            setAutoChangeWallpaperSwitch(true);
        }
    }

    /**
     * 打开控制中心发送灭屏广播的开关
     */
    public void checkAndOpenScreenOffBroadcast() {
        // Written only when the value is 0 or unset, to avoid a needless settings write.
        if (Settings.System.getInt(mContext.getContentResolver(), "is_need_send_cc_screen_off_broadcast", 0) == 0) {
            Settings.System.putInt(mContext.getContentResolver(), "is_need_send_cc_screen_off_broadcast", 1);
        }
    }

    /**
     * 开启了自动切屏且正在使用动态壁纸时,关掉自动切屏
     */
    public void checkDynamicAutoChangeSwitch() {
        // Automatic changing is switched off while a dynamic lock-screen theme is in use; the
        // user's last-choice preference is updated too.
        if (isUserAllowAutoChangeWallpaper() && isUsingDynamicWallpaper()) {
            switchAutoChangeStatus(false, false);
        }
    }

    /**
     * 锁屏画报开关或自动切屏开关尚未设置过时返回 true
     */
    public boolean checkNeedOpenSwitchByBusiness() {
        // -1 as the default marks a switch never written, so true means at least one of the two
        // switches has no value yet.
        SettingsCacheUtils utils = SettingsCacheUtils.INSTANCE;
        int variedSwitch = utils.getInt(mContext.getContentResolver(), "settings_varied_wallpaper_switch", -1);
        int autoChangeSwitch = utils.getInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", -1);
        return variedSwitch < 0 || autoChangeSwitch < 0;
    }

    public void checkSendPreviewNextBroadcast() {
        // The preview broadcast is sent only when posters are on, auto change is off, no dynamic
        // theme is in use and ModuleCompat says the preview is needed.
        if (isUserAllowDisplayVariedWallpaper() && !isUserAllowAutoChangeWallpaper() && !isUsingDynamicWallpaper()
                && ModuleCompat.isNeedRunPreviewCompat()) {
            Intent intent = new Intent("com.meizu.net.nativelockscreen.ACTION_START");
            intent.putExtra("isNextTime", true);
            mContext.sendBroadcast(intent);
            LogUtility.d("LockScreenPosterManager", "send broadcast Next Time run preview.");
        }
    }

    /**
     * When no festival wallpaper is showing and posters are off, long press is also turned off as
     * a side effect.
     */
    public boolean checkShowingFestivalWallpaper() {
        boolean showingFestivalWallpaper = isShowingFestivalWallpaper();
        if (!showingFestivalWallpaper && !isUserAllowDisplayVariedWallpaper()) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_lock_support_long_press", 0);
        }
        return showingFestivalWallpaper;
    }

    public void cancelCloseVariedWallpaperNotificationIfHas() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
    }

    /**
     * Runs only when a live wallpaper covers both screens; checkIfSaveCurrentLiveWallpaper stores
     * its component first. The runnable then runs on the calling thread, and the next wallpaper
     * after the applied id is picked and applied in the background.
     */
    public void applyWallpaperDisableLive(Runnable currentRunnable) {
        if (mContext != null) {
            if (checkIfSaveCurrentLiveWallpaper()) {
                currentRunnable.run();
                LockScreenApplicationInit.mThreadPool.execute(() -> {
                    final List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                    if (lockScreenPosterInfoList.size() > 0) {
                        int applyId = SharedPreferenceUtils.readSthPreferenceInt(mContext, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, 0);
                        LockScreenPosterInfo lockScreenPosterInfo = getInstance().getNextApplyLockScreenInfo(applyId, lockScreenPosterInfoList);
                        if (lockScreenPosterInfo != null) {
                            // When the picked entry's file is missing, the list is rebuilt with
                            // getNextAndCheckNullPath, which also prunes missing files once a day.
                            if (!FileUtils.isFileExists(lockScreenPosterInfo.getLocalPath())) {
                                lockScreenPosterInfo = LockScreenApplicationInit.getLockScreenPosterManager().getNextAndCheckNullPath(applyId);
                            }
                            // Passes false so the screen-state check in applyVariedWallpaper is
                            // skipped.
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
        // Does nothing without stored festival info. With automatic changing off, the user's
        // current wallpaper is saved first so it can be restored later.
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
                    // -10 marks "applied through SystemUiEditorManager":
                    // isShowingFestivalWallpaper returns true on that value without comparing
                    // bitmaps.
                    SharedPreferenceUtils.writeSthPreference(mContext,
                            "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", -10L);
                    SystemUiEditorManager.applyFestivalWallpaperBySUE(mContext, path);
                    //存储 展示 时间
                    saveFestivalWallpaperApplyInfo(festivalWallpaperDetailInfo);
                    // 延时存储一份 bitmap 指纹
                    if (mFestivalHandlerThread == null) {
                        // The handler thread is started once and kept, so later festival applies
                        // reuse it.
                        mFestivalHandlerThread = new HandlerThread("Festival");
                        mFestivalHandlerThread.start();
                        mFestivalHandler = new Handler(mFestivalHandlerThread.getLooper());
                    }
                    // After 30,000 ms (30 seconds) the real fingerprint replaces the -10 value,
                    // leaving the editor time to change the wallpaper.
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
                    is.close();
                    //存储 展示 时间
                    saveFestivalWallpaperApplyInfo(festivalWallpaperDetailInfo);
                    //判断壁纸是否设置成功,不成功则再设置一次
                    if (!checkFestivalApplySuccess(saveFestivalWallpaperBitmapFinger(festivalWallpaperDetailInfo))) {
                        is = new FileInputStream(path);
                        // Runs only when the fingerprint taken right after the first apply does
                        // not match the current lock wallpaper, so the festival image is set one
                        // more time.
                        WallpaperManagerUtils.setStreamToLockWallpaper(is, path);
                        is.close();
                    }
                }
                LockScreenApplicationInit.getUsageStatsHelper().onEvent(
                        "apply_festival_wallpaper", "",
                        "paper_id", String.valueOf(wallpaperId));
                Log2FileUtil.appendLog("LockScreenPosterManager", "show festival wallpaper", false);
                // Records the festival wallpaper id and cp id 1001 as the source of later events.
                Map<String, Object> preferencesMap = new ArrayMap<>();
                preferencesMap.put("from_paper_id", String.valueOf(wallpaperId));
                preferencesMap.put("from_cp_id", 1001);
                SharedPreferenceUtils.writePreferencesMap(mContext, preferencesMap, true);
            } catch (LockScreenException | IOException e) {
                e.printStackTrace();
                // On the editor path a failure resets the fingerprint to 0, so the -10 value does
                // not keep reporting a festival wallpaper that was never applied.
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

    public void applyLauncherWallpaperIfNeed(String path) throws IOException, LockScreenException {
        // Also sets the launcher wallpaper, but only when automatic changing is on and
        // apply_launcher_wallpaper is true.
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
        // -1 selects getDefaultLockScreenPosterInfo; other ids come from the database, and a
        // missing row gives null, which applyVariedWallpaper ignores.
        if (id == -1) {
            lockScreenPosterInfo = getDefaultLockScreenPosterInfo();
        } else {
            lockScreenPosterInfo = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfo(id);
        }
        applyVariedWallpaper(lockScreenPosterInfo, null);
    }

    /**
     * Wraps a path as an id-0, category-0 entry; getLockScreenPosterWallpaperPath then returns
     * that path unchanged.
     */
    public void applyLocalWallpaper(String localPath) {
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        lockScreenPosterInfo.setLocalPath(localPath);
        lockScreenPosterInfo.setCategoryId(0);
        applyVariedWallpaper(lockScreenPosterInfo, null);
    }

    public void applyVariedWallpaper(LockScreenPosterInfo lockScreenPosterInfo, IApplyCallBack callBackSync) {
        applyVariedWallpaper(lockScreenPosterInfo, callBackSync, false);
    }

    /**
     * Downloads through Glide at screen size; submit returns at once on the caller's thread, and
     * the blocking get runs on the thread pool.
     */
    public void applyVariedWallpaperOnline(Context context, LockScreenPosterInfo lockScreenPosterInfo) {
        // 判断开关状态
        if (isUserAllowDisplayVariedWallpaper()) {
            String imageUrl = lockScreenPosterInfo.getUrl();
            if (imageUrl != null && !imageUrl.isEmpty()) {
                FutureTarget<File> future = com.bumptech.glide.Glide.with(
                        context)
                        .download(imageUrl)
                        .submit(Utility.getScreenWidth(), Utility.getScreenHeight());
                LockScreenApplicationInit.mThreadPool.execute(() -> {
                    try {
                        File file = future.get();
                        if (file != null && file.exists()) {
                            // With SystemUiEditorManager installed, the cached image is copied
                            // into the category temp folder first, and nothing is applied if that
                            // folder cannot be created; deleteTempCategoryDir clears the folder
                            // later.
                            if (SystemUiEditorManager.installed(mContext)) {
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

    /**
     * Empties the varied-wallpaper folder and removes the matching database list, so files and
     * rows stay in step.
     */
    public void clearAllWallpaperFiles() {
        FileUtils.clearDir(PapConstants.SDCARD_VARIED_WALLPAPER_PATH);
        LockScreenApplicationInit.getDatabaseHelper().deleteVariedWallpaperListInfo();
    }

    /**
     * Blanks the next-wallpaper settings and resets the next id to 0, which lets
     * checkNeedSaveNextImageUrl choose a new one.
     */
    public void clearNextImageUrlWhenClose() {
        SettingsCacheUtils utils = SettingsCacheUtils.INSTANCE;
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
                // Ad files are deleted by the bare id, without an extension.
                FileUtils.delete(PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + id);
            }
        });
    }

    public LockScreenPosterInfo convertAdToLockScreenInfo(AdEntity adEntity) {
        LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
        // A null entity gives an empty info instead of null.
        if (adEntity == null) {
            return lockScreenPosterInfo;
        }
        lockScreenPosterInfo.setIsExposed(adEntity.getIsExposed());
        lockScreenPosterInfo.setCpId(adEntity.getCpId());
        lockScreenPosterInfo.setId(adEntity.getId());
        lockScreenPosterInfo.setAdType(adEntity.getAdType());
        lockScreenPosterInfo.setAdId(adEntity.getAdId());
        lockScreenPosterInfo.setInsertPosition(adEntity.getInsertPosition());
        // Insert positions are stored as a JSON array and decoded back into int[].
        lockScreenPosterInfo.setInsertPositions((int[]) GsonUtils.fromJson(adEntity.getInsertPositions(),
                new TypeToken<int[]>() {}.getType()));
        lockScreenPosterInfo.setCpdFrequency(adEntity.getCpdFrequency());
        lockScreenPosterInfo.setStatus(adEntity.getStatus());
        return lockScreenPosterInfo;
    }

    /**
     * A null detail gives an empty info; otherwise the entry is tagged FESTIVAL_CATEGORY so the
     * lists can tell it apart.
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
        lockScreenPosterInfo.setCategoryId(VariedWallpaperConstants.FESTIVAL_CATEGORY);
        lockScreenPosterInfo.setLocalPath(festivalWallpaperDetailInfo.getLocalPath());
        return lockScreenPosterInfo;
    }

    /**
     * Each poster becomes a POSTER_CATEGORY entry, which the next-wallpaper selection passes over
     * and cleanup keeps.
     */
    public List<LockScreenPosterInfo> convertPosterToLockScreenInfo(List<PosterInfo.PosterDetailInfo> posterDetailInfos) {
        List<LockScreenPosterInfo> lockScreenPosterInfos = new ArrayList<>();
        for (PosterInfo.PosterDetailInfo posterDetailInfo : posterDetailInfos) {
            LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
            lockScreenPosterInfo.setId(posterDetailInfo.getId());
            lockScreenPosterInfo.setUrl(posterDetailInfo.getPosterUrl());
            lockScreenPosterInfo.setCategoryId(VariedWallpaperConstants.POSTER_CATEGORY);
            lockScreenPosterInfo.setTitle(posterDetailInfo.getTitle());
            lockScreenPosterInfo.setDescription(posterDetailInfo.getDesc());
            lockScreenPosterInfo.setLink(posterDetailInfo.getJumpUrl());
            lockScreenPosterInfo.setStoreUrl(posterDetailInfo.getStoreUrl());
            lockScreenPosterInfos.add(lockScreenPosterInfo);
        }
        return lockScreenPosterInfos;
    }

    @WorkerThread
    public void deleteRedundantWallpapers() {
        // Cleanup waits while a batch is downloading, so files still being written are not
        // deleted.
        if (isDownloadingWallpaper) {
            return;
        }
        // Runs only when LockScreenApplicationInit has flagged a cleanup; the flag is reset once
        // cleanup has finished.
        if (!LockScreenApplicationInit.isCheckedDeleteWallpaper()) {
            return;
        }
        deleteEarliestWallpaperIfNecessary();
        deleteTempCategoryDir();
        LockScreenApplicationInit.resetCheckedDeleteWallpaperStatus();
        LogUtility.d("LockScreenPosterManager", "deleteRedundantWallpapersInThread");
    }

    public void deleteVariedWallpaper(LockScreenPosterInfo lockScreenPosterInfo) {
        if (lockScreenPosterInfo != null) {
            int id = lockScreenPosterInfo.getId();
            String localPath = lockScreenPosterInfo.getLocalPath();
            LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(id);
            // Id 0 is used for entries that only wrap a path, so only the row is removed and the
            // file is kept.
            if (id != 0) {
                Log.d("LockScreenPosterManager",
                        "deleteVariedWallpapers: id = " + id + " success = " + FileUtils.delete(localPath));
            }
        }
    }

    public void deleteVariedWallpapers(List<LockScreenPosterInfo> lockScreenPosterInfos) {
        if (lockScreenPosterInfos != null && lockScreenPosterInfos.size() > 0) {
            // The list is copied before the background task starts, so later changes by the caller
            // do not affect what is deleted.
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

    public void deleteWallpaperAndApplyNextWallpaper(int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 正在显示节日壁纸时,先停用节日壁纸
                if (hasFestivalDisplayInfo() && isShowingFestivalWallpaper()) {
                    // A festival wallpaper on screen is disabled first so it does not come back
                    // after the dislike.
                    FestivalInfoHelper.disableFestivalInfo();
                }
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper()
                        .getLockScreenPosterInfoListFromDB();
                LockScreenPosterInfo nextLockScreenPosterInfo = getNextLockScreenPosterInfo(id, lockScreenPosterInfoList);
                // With no suitable next entry, the default system wallpaper info is used.
                LockScreenPosterInfo lockScreenPosterInfo = nextLockScreenPosterInfo == null
                        ? getDefaultLockScreenPosterInfo() : nextLockScreenPosterInfo;
                applyVariedWallpaper(lockScreenPosterInfo, null);
                // The dislike is recorded after the replacement has been queued.
                dislikeWallpaper(id);
            }
        });
    }

    /**
     * Removes the row, records the id so future server lists drop it through
     * removeUserDislikeWallpaper, and deletes id + ".jpg".
     */
    public void dislikeWallpaper(int id) {
        LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(id);
        LockScreenApplicationInit.getDatabaseHelper().saveUserDislikeWallpaper(id);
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
                LockScreenApplicationInit.getDatabaseHelper().updateAdExposed(String.valueOf(id));
            }
        });
    }

    /**
     * Marks the row as exposed; callers that must stay off the main thread use
     * exposeVariedWallpaperInThread.
     */
    public void exposeVariedWallpaper(int id) {
        LockScreenApplicationInit.getDatabaseHelper().setLockScreenWallpaperExposed(id);
    }

    /**
     * Called on the thread-pool thread for applies that get past the first checks; a switch-off or
     * null entry is reported on the caller's thread.
     */
    public interface IApplyCallBack {
        void applyState(boolean isSuccess);
    }

    /**
     * Expose variedWallpaper event
     */
    public void exposeVariedWallpaperInThread(final int id) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                exposeVariedWallpaper(id);
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<LockScreenPosterInfo> getAdDatas() {
        return mAdDatas;
    }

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
        // A festival id that matches the applied id returns the festival as JSON; otherwise the
        // database row for the applied id is serialized, which may be the JSON for null if the row
        // is gone.
        String currentLockWallpaper;
        if (isShowingFestivalWallpaperById()) {
            FestivalWallpaperDetailInfo festivalDetailInfo = getFestivalWallpaperDetailInfo();
            currentLockWallpaper = GsonUtils.toJson(convertFestivalToLockScreenInfo(festivalDetailInfo));
        } else {
            int applyVariedWallpaperId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID);
            LockScreenPosterInfo lockScreenPosterInfo = LockScreenApplicationInit
                .getDatabaseHelper().getLockScreenPosterInfo(applyVariedWallpaperId);
            currentLockWallpaper = GsonUtils.toJson(lockScreenPosterInfo);
        }
        return currentLockWallpaper;
    }

    /**
     * Category 0, always checked, added at the head of each saved category list.
     */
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
        // Category -2 makes getLockScreenPosterWallpaperPath return USER_LOCK_WALLPAPER_SAVE_PATH,
        // so the URL set here is not used as the file path.
        LockScreenPosterInfo info = new LockScreenPosterInfo();
        info.setUrl(VariedWallpaperConstants.SECOND_SYSTEM_DEFAULT_WALLPAPER_PATH);
        info.setId(-1);
        info.setCategoryId(-2);
        return info;
    }

    /**
     * Returns null when no festival info is stored.
     */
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

    /**
     * Replaces the list with up to 80 random local wallpapers, minus disliked ones, marks the
     * update time and, with automatic changing on, applies the first.
     */
    public void getLocalWallpaperAndApplyFirstOnlyCheckLocal() {
        List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper()
            .getRandomLocalWallpaperFromDB(80);
        LockScreenApplicationInit.getLockScreenPosterManager().removeUserDislikeWallpaper(lockScreenPosterInfoList);
        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperListInfo(lockScreenPosterInfoList);
        isDownloadingWallpaper = false;
        SharedPreferenceUtils.writeSthPreference(mContext,
            "update_variedwallpaper_list_time", System.currentTimeMillis());
        if (lockScreenPosterInfoList.size() > 0 && isUserAllowAutoChangeWallpaper()) {
            LockScreenApplicationInit.getLockScreenPosterManager().applyVariedWallpaper(lockScreenPosterInfoList.get(0), null);
        }
    }

    @NonNull
    public List<LockScreenPosterInfo> getLockScreenPosterInfoList() {
        List<LockScreenPosterInfo> infoList = new ArrayList<>();
        // With posters off, the database is not read, and the list falls back to built-in
        // wallpapers below.
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()) {
            infoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider();
            LogUtility.d("LockScreenPosterManager", "getLockScreenList size = " + infoList.size());
        }
        // Runs the once-a-day pruning before the empty check, so a list pruned to nothing is also
        // replaced by built-in wallpapers.
        checkAndRemoveNullPathOnceDay(infoList);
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
        if (mAdDataMap != null) {
            return mAdDataMap.get(url);
        }
        return null;
    }

    /**
     * Same selection as getNextApplyLockScreenInfo, but on the list from
     * getLockScreenPosterInfoList, which prunes missing files.
     */
    public LockScreenPosterInfo getNextAndCheckNullPath(int currentWpId) {
        List<LockScreenPosterInfo> infoList = getLockScreenPosterInfoList();
        return getNextApplyLockScreenInfo(currentWpId, infoList);
    }

    /**
     * Scans in order and stops at the first exposed or poster entry. It skips the current id and
     * remembers the first other entry; if it meets the queued next id in category 0 it takes that
     * one instead and, on the following step, queues the entry after it. For ids 10, 20 (queued,
     * category 0), 30 with current 10, it returns 20 and queues 30.
     */
    public LockScreenPosterInfo getNextApplyLockScreenInfo(
            int currentWpId, List<LockScreenPosterInfo> infoList) {
        boolean isValidId = false;
        LockScreenPosterInfo info = null;
        int dislikeWpId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                "next_lock_screen_poster_id", 0);
        for (LockScreenPosterInfo temp : infoList) {

            if (temp.getIsExposed() == 1 || temp.getCategoryId() == VariedWallpaperConstants.POSTER_CATEGORY) {
                break;
            }

            // Runs one step after the queued entry was taken, so the entry just after it becomes
            // the new next wallpaper.
            if (isValidId) {
                saveNextImageUrl(temp);
                return info;
            }

            if (temp.getId() == currentWpId) continue;

            // A queued entry outside category 0 is skipped and cannot be chosen.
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

        // When nothing unexposed was found before the first exposed entry, the wrap-around search
        // of getNextLockScreenPosterInfo decides.
        if (info != null) {
            return info;
        } else {
            return getNextLockScreenPosterInfo(currentWpId, infoList);
        }
    }

    /**
     * Returns the first entry after the current id that is not weight 50, not a poster and not the
     * queued next id; failing that, the first non-weight-50, non-poster entry before it. For ids
     * 1, 2, 3 with current 2 and nothing queued, it returns 3; with current 3 it wraps around to
     * 1.
     */
    public LockScreenPosterInfo getNextLockScreenPosterInfo(
            int currentWpId, List<LockScreenPosterInfo> infoList) {
        int dislikeWpId = SharedPreferenceUtils.readSthPreferenceInt(mContext,
                "next_lock_screen_poster_id", 0);
        int currentWpIndex = -1;
        boolean isApplied = false;
        for (int i = 0; i < infoList.size(); i++) {
            int index = infoList.get(i).getId();
            // With a current id of 0, the first entry that is not the queued one is treated as
            // current.
            if (currentWpId == 0 && index != dislikeWpId) {
                currentWpId = index; // Init when current wp id is 0.
            }
            if (index == currentWpId) {
                isApplied = true;
                currentWpIndex = i;
            } else if (index != dislikeWpId) {
                LockScreenPosterInfo temp = infoList.get(i);
                if (isApplied && temp.getWeight() != 50 && temp.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY) {
                    return temp;
                }
            }
        }

        // If the current id is not in the list at all, the first unexposed non-poster entry is
        // used.
        if (currentWpIndex == -1) {
            return getNormalLockScreenPosterInfo(infoList);
        }
        // The wrap-around part does not skip the queued next id.
        for (int i = 0; i < currentWpIndex; i++) {
            LockScreenPosterInfo temp = infoList.get(i);
            if (temp.getWeight() != 50 && temp.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY) {
                return temp;
            }
        }
        return null;
    }

    public LockScreenPosterInfo getNormalLockScreenPosterInfo(List<LockScreenPosterInfo> infoList) {
        LockScreenPosterInfo info = getFirstUnexposedItem(infoList);
        return info;
    }

    /**
     * Serializes the display list, converted for the page, as a JSON string.
     */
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

    /**
     * Null is treated as false. The poster preference and switch settings are turned off, while
     * automatic changing is set to the given value.
     */
    public void initVariedWallpaperSwitchStatus(Boolean enable) {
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
        Settings.System.putInt(mContext.getContentResolver(),
            "is_need_send_cc_screen_off_broadcast",
            1);
        // Copies the stored update interval into the system setting; 0 is used when none is
        // stored.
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

    /**
     * With SystemUiEditorManager installed, the photo-type live wallpaper does not count; without
     * it, any live wallpaper on both screens does.
     */
    public boolean isApplyDynamicLivePaper() {
        boolean isInstalled = SystemUiEditorManager.installed(mContext);
        boolean applyOriginBoth = WallpaperManagerUtils.isApplyOriginLivePaperBoth();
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

    /**
     * Clears a flag left set for more than five minutes, so a download callback that never arrived
     * does not block new downloads for good.
     */
    public boolean isDownloadingWallpaper() {
        if (isDownloadingWallpaper && isDownloadingFiveMinutes()) {
            isDownloadingWallpaper = false;
        }
        return isDownloadingWallpaper;
    }

    /**
     * Missing names give false. Without SystemUiEditorManager any saved component counts as
     * dynamic; with it, the photo-type live wallpaper does not.
     */
    public boolean isDynamicWallpaper(String packageName, String liveWallpaperName) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(liveWallpaperName)) {
            return false;
        }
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
        // Allows a preview once every 604,800,000 ms (seven days) and stores the time when it
        // does, so the next true comes a week later.
        long cacheTime = SharedPreferenceUtils.readSthPreferenceLong(mContext, "preview_last_time", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - cacheTime > 604800000L) {
            SharedPreferenceUtils.writeSthPreference(mContext, "preview_last_time", currentTime);
            return true;
        }
        return false;
    }

    public boolean isFestivalWallpaperShouldShow() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        // A missing or disabled festival, or a missing local file, rules out showing it.
        if (festivalWallpaperInfo == null || festivalWallpaperInfo.getFestivalDetail() == null
            || festivalWallpaperInfo.isDisable() || !FileUtils.isFileExists(festivalWallpaperInfo.getFestivalDetail().getLocalPath())) {
            return false;
        }

        // Inclusive date window; unparseable dates become 0, which makes the window empty.
        long start = getTargetTimeMillis(festivalWallpaperInfo.getBeginTime());
        long end = getTargetTimeMillis(festivalWallpaperInfo.getEndTime());
        long current = System.currentTimeMillis();
        return !festivalWallpaperInfo.isDisable() && start <= current && current <= end;
    }

    /**
     * No stored festival counts as timed out, and an end time that fails to parse gives 0, which
     * is also in the past.
     */
    public boolean isFestivalWallpaperTimeOut() {
        FestivalWallpaperInfo festivalWallpaperInfo = FestivalInfoHelper.getFestivalWallpaperInfo();
        if (festivalWallpaperInfo != null) {
            long end = getTargetTimeMillis(festivalWallpaperInfo.getEndTime());
            long current = System.currentTimeMillis();
            return end <= current;
        }
        return true;
    }

    /**
     * Counts the times the lock wallpaper was not changed.
     * @return true once the count has reached 5.
     */
    public boolean isHoldFiveTimes() {
        // Counts calls in a setting: the first five calls see 0 to 4, increment, and return false;
        // from the sixth call on it returns true. startVariedWallpaper sets the count to 5
        // directly.
        SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
        int count = settingsCacheUtils.getInt(mContext.getContentResolver(),
                "not_change_lock_times", 0);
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
        // Both automatic changing and the apply_launcher_wallpaper preference must be on.
        boolean allowAutoChange = isUserAllowAutoChangeWallpaper();
        boolean applyLauncherWallpaper = SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "apply_launcher_wallpaper", false);
        Log.d("LockScreenPosterManager", "isNeedApplyLauncherWallpaper: isUserAllowAutoChangeWallpaper()[" + allowAutoChange + "]  sp:" + applyLauncherWallpaper);
        return allowAutoChange && applyLauncherWallpaper;
    }

    public boolean isNeedDownloadFestivalWallpaper() {
        // After a failed request, a retry is allowed every quarter hour while fewer than three
        // errors have been counted, and the count is raised here.
        if (FestivalInfoHelper.hasRequestFestivalError()) {
            if (isTimeToRequestFestivalAgain() && FestivalInfoHelper.getErrorCount() < 3) {
                FestivalInfoHelper.incErrorCount();
                return true;
            }
        }

        // Independently, the timing rules in FestivalInfoHelper allow a request three hours later
        // or on a new day.
        if (FestivalInfoHelper.isRequest3HoursLater()) {
            return true;
        }

        if (FestivalInfoHelper.isAnotherDay()) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to true: without a saved choice, downloads are limited to Wi-Fi.
     */
    public boolean isOnlyAllowDownloadWallpaperInWifi() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "download_only_in_wifi", true);
    }

    public boolean isOpenLockScreenAdWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "ad_wallpaper_switch", true);
    }

    /**
     * Synchronized so two callers cannot both see "not downloading" and start a download at the
     * same time.
     */
    public synchronized boolean isShouldDownloadWallpaper() {
        return !isDownloadingWallpaper() && isUpToDownloadCondition();
    }

    /**
     * True when more time than update_wallpaper_interval has passed since the last apply, or when
     * the stored time is in the future after a clock change; an interval of 0 gives true once any
     * time has passed.
     */
    public boolean isShouldUpdateWallpaper() {
        long beforeTime = getBeforeUpdateVariedWallpaperTime();
        long currentTime = System.currentTimeMillis();
        long interval = SharedPreferenceUtils.readSthPreferenceLong(mContext,
            "update_wallpaper_interval", 0L);
        return (currentTime - beforeTime) > interval || (currentTime - beforeTime) < 0;
    }

    /**
     * Decides whether a festival wallpaper is on screen. A live wallpaper means no; with the
     * editor, the -10 value means yes; with no fingerprint the answer is no; otherwise the current
     * lock bitmap is compared with the saved fingerprint. Any LockScreenException gives false.
     */
    public boolean isShowingFestivalWallpaper() {
        try {
            FestivalWallpaperDetailInfo info = getFestivalWallpaperDetailInfo();
            if (info == null) {
                return false;
            }
            if (isApplyDynamicLivePaper()) {
                return false;
            } else {
                long festivalFinger = getFestivalFingerPrint();
                Log2FileUtil.appendLog("LockScreenPosterManager", "getFestivalFingerPrint:" + (festivalFinger != 0), false);
                if (SystemUiEditorManager.installed(mContext) && festivalFinger == -10L) {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "festivalFinger is FESTIVAL_FINGER_SETTING", false);
                    return true;
                }

                // A fingerprint of 0, never stored or cleared by restore, means no festival image
                // is known to be showing.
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
        // Id check only, with no bitmap comparison: the applied id setting must equal the stored
        // festival wallpaper id.
        int applyVariedWallpaperId = SettingsCacheUtils.INSTANCE.getInt(mContext.getContentResolver(),
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, 0);
        FestivalWallpaperDetailInfo festivalWallpaperDetailInfo = getFestivalWallpaperDetailInfo();
        return festivalWallpaperDetailInfo != null
                && festivalWallpaperDetailInfo.getWallpaperId() == applyVariedWallpaperId;
    }

    /**
     * Auto change needs its own preference (default on), the poster switch and the feature flag.
     */
    public boolean isUserAllowAutoChangeWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "auto_change_wallpaper", true)
            && isUserAllowDisplayVariedWallpaper()
            && Feature.getInstance().hasFeatureVariedWallpaper;
    }

    /**
     * Requires a context, the festival setting from FestivalWallpaperManager, and the feature
     * flag.
     */
    public boolean isUserAllowDisplayFestivalWallpaper() {
        return mContext != null && FestivalWallpaperManager.enableFestivalWallpaper(mContext)
            && Feature.getInstance().hasFeatureFestivalWallpaper;
    }

    /**
     * The poster switch preference defaults to true, and the feature flag must also be set.
     */
    public boolean isUserAllowDisplayVariedWallpaper() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "varied_wallpaper", true)
            && Feature.getInstance().hasFeatureVariedWallpaper;
    }

    public void notifyCloseAutoChangeWallpaper() {
        // Returns at once unless both posters and auto change are on, so the notification is not
        // shown twice.
        if (!isUserAllowDisplayVariedWallpaper() || !isUserAllowAutoChangeWallpaper()) {
            return;
        }
        createNotification(R.string.close_variedwallpaper,
                R.string.close_variedwallpaper_description);
        resetAutoChangeWallpaperData();
        Log.d("Javine","resetAutoChangeWallpaperData");
    }

    public void notifyCloseLockScreenPosterIfNeed(boolean isShowPoster) {
        if (isUserAllowDisplayVariedWallpaper()) {
            // Turns posters off, optionally notifies the user, then resets auto change and the
            // poster text.
            SharedPreferenceUtils.writeSthPreference(mContext, "varied_wallpaper", false);

            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                    "settings_varied_wallpaper_switch", 0);
            LockScreenApplicationInit.getUsageStatsHelper().onEvent(
                    "auto_close_lock_poster", "");

            if (isShowPoster) {
                createNotification(R.string.close_lock_screen_poster,
                        R.string.close_lock_screen_poster_description);
            }
            resetAutoChangeWallpaperData();
        }
    }

    /**
     * Also turns automatic changing on.
     */
    public void openVariedWallpaperSwitchStatus() {
        openVariedWallpaperSwitchStatus(true);
    }

    /**
     * 判断当前是否使用了动态锁屏主题
     */
    public boolean isUsingDynamicWallpaper() {
        // API 28 uses Constants.SET_THEME_PATH_P, newer APIs a fixed data path, and older ones
        // Constants.SET_THEME_PATH; any of the three lock-screen files existing counts as a
        // dynamic theme.
        int sdkInt = Build.VERSION.SDK_INT;
        String themePath;
        if (28 == sdkInt) {
            themePath = Constants.SET_THEME_PATH_P;
        } else if (sdkInt > 28) {
            themePath = "data/media/customizecenter/theme/";
        } else {
            themePath = Constants.SET_THEME_PATH;
        }
        File zkLockScreenFile = new File(themePath + File.separator + "zklockscreen");
        File vlifeLockScreenFile = new File(themePath + File.separator + "vlifelockscreen");
        File mzLockScreenFile = new File(themePath + File.separator + "mzlockscreen");
        return zkLockScreenFile.exists() || vlifeLockScreenFile.exists() || mzLockScreenFile.exists();
    }

    /**
     * Loads ad content for stored ads. It reloads when the map is empty and the call is not from
     * the background, or when MZAD_LOADID_INTERVAL has passed since the last load.
     */
    public void loadMzAd(final boolean isBackgroundRequest) {
        final List<LockScreenPosterInfo> infoList = LockScreenDatabaseHelper.getInstance()
                .getAdInfoList();
        LogUtility.d("LockScreenPosterManager", "loadMzAd infoList = " + infoList);
        if (infoList.size() > 0) {
            final long lastLoadid = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                    "mzad_last_loadid_time", 0L);
            final long nowTime = System.currentTimeMillis();
            if ((mAdDataMap.size() == 0 && !isBackgroundRequest)
                    || nowTime - lastLoadid >= Constants.MZAD_LOADID_INTERVAL) {
                // The map is cleared before the network checks below, so a reload blocked by
                // permission or network leaves it empty.
                mAdDataMap.clear();
                // Requires permission and an available network, and, when downloads are limited to
                // Wi-Fi, working Wi-Fi.
                if (Utility.isGotNetworkAndLocationPermission(mContext)
                        && !(isOnlyAllowDownloadWallpaperInWifi() && !NetworkUtility
                        .isWiFiWorking(mContext)) && NetworkUtility.isNetworkAvailable(mContext)) {
                    // Only unexposed ads are requested; ads sharing an ad id collapse to one key.
                    HashMap<String, LockScreenPosterInfo> infoMap = new HashMap<>();
                    for (int i = 0; i < infoList.size(); i++) {
                        LockScreenPosterInfo info = infoList.get(i);
                        if (info.getIsExposed() == 0) {
                            infoMap.put(info.getAdId(), info);
                        }
                    }
                    if (infoMap.size() > 0) {
                        String[] adIds = infoMap.keySet().toArray(new String[0]);
                        LogUtility.d("LockScreenPosterManager", "loadMzAd adIds = " + Arrays.toString(adIds));
                        MyAdManager.getInstance().getAdDataFromNet(adIds, new
                                MyAdManager.LoadAdDataListener() {
                                    @Override
                                    public void onFailed() {
                                        LogUtility.d("LockScreenPosterManager", "loadMzAd onFailed");
                                    }

                                    @Override
                                    public void onSuccess(AdData adData) {
                                        LogUtility.d("LockScreenPosterManager", "loadMzAd onSuccess");
                                        // The load time is written per ad that loads, so a run in
                                        // which every ad fails is retried on the next call.
                                        SharedPreferenceUtils
                                                .writeSthPreference(mContext,
                                                        "mzad_last_loadid_time", nowTime);
                                        String mzid = adData.getMzid();
                                        mAdDataMap.put(mzid, adData);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * 从网络请求MZAdValue信息
     *
     * @param isBackgroundRequest 是否为后台服务发起的请求
     */
    public void requestMzAdInfo(final boolean isBackgroundRequest) {

        // Sends the ad list request once per MZAD_REQUEST_INTERVAL; between requests it loads ad
        // content for what is already stored.
        if (mContext == null) {
            return;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "mzad_last_request_time", 0L);
        final long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The request time is saved before sending, so a failed request also waits a full interval
        // before the next attempt.
        if (timeOffset >= Constants.MZAD_REQUEST_INTERVAL) {
            SharedPreferenceUtils
                    .writeSthPreference(mContext, "mzad_last_request_time", nowTime);
            // The callback is told whether the previous request was on the same day; a new day
            // replaces stored ads instead of updating them.
            final LinkedList<KeyValuePair> params = PapUtility.getAdListParameter(mContext);
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/loop/ad");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request mzAd url ："
                    + url, false);
            Log.d("LockScreenPosterManager", url+"parames url:"+params.toString());
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetAdCallBackImpl(
                            TimeUtils.isSameDay(lastRequestTime, nowTime),
                            isBackgroundRequest)
            );
            if (request != null) {
                request.request();
            }
        } else {
            // Inside the interval, the stored ads are loaded on the thread pool instead of asking
            // the server again.
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    loadMzAd(isBackgroundRequest);
                }
            });
        }
    }

    /**
     * 间隔时间足够时请求新的壁纸列表
     *
     * @return true:已发起请求，false：未发起请求
     */
    public boolean requestNewsWallpaperList() {
        // Sends list request type 5 at most once per NEWS_REQUEST_INTERVAL, and not while a batch
        // is downloading or without a network; true means it was sent.
        if (mContext == null) {
            return false;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "news_last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (timeOffset >= Constants.NEWS_REQUEST_INTERVAL) {
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                return false;
            }

            if (isDownloadingWallpaper()) {
                return false;
            }

            if (!NetworkUtility.isNetworkAvailable(mContext)) {
                return false;
            }
            SharedPreferenceUtils.writeSthPreference(mContext, "news_last_request_time",
                    nowTime);

            // Type 5 is not 1 or 3, so the response is not treated as ad-only and its list
            // parameters are saved.
            int autoUpdateType = 5;
            requestVariedWallpaperInfo(autoUpdateType);
            return true;
        }
        return false;
    }

    public boolean requestPosterInfo() {
        {
            // 请求海报信息
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                // The extra braces below only form a block; true means the request was sent.
                return false;
            }
            // The request time is written by the poster callback on success, so failed requests
            // stay eligible.
            if (!isEnoughTimeToGetPoster()) {
                return false;
            }
            NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl("/cc/public/lockpaper/loop/poster")
                            .buildCache(false)
                            .buildParams(Utility.getHttpCommonParamter(mContext))
                            .build(),
                    new INetPosterInfoCallbackImpl()
            ).request();
            return true;
        }
    }

    /**
     * 获取当天节日信息
     */
    public void requestTodayFestivalWallpaper() {
        // Sends the festival request with no cool-down of its own; callers gate it with
        // isNeedDownloadFestivalWallpaper.
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/festival_lockpaper")
                        .buildCache(false)
                        .buildParams(Utility.getHttpCommonParamter(mContext))
                        .build(),
                new INetFestivalInfoCallbackImpl()
        ).request();
        // Records the send time, which FestivalInfoHelper uses for its three-hour and new-day
        // rules.
        FestivalInfoHelper.setLastRequestTime(System.currentTimeMillis());
        Log2FileUtil.appendLog("LockScreenPosterManager",
                "start request festival wallpaper device model："+ Build.MODEL, false);
    }

    /**
     * True means the status request was sent; permission, network and the six-hour cool-down must
     * all pass.
     */
    public boolean requestAutoChangeStatus() {
        boolean isRequestAutoChangeStatus = false;
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return isRequestAutoChangeStatus;
        }
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            return isRequestAutoChangeStatus;
        }
        if (!isEnoughTimeToGetAutoSwitch()) {
            return isRequestAutoChangeStatus;
        }
        isRequestAutoChangeStatus = true;
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/autoChange/status")
                        .buildCache(true)
                        .buildParams(Utility.getHttpCommonParamter())
                        .build(),
                new INetAutoSwitchStatusResultCallback()
        ).request();
        return isRequestAutoChangeStatus;
    }

    /**
     * 每7天定时去请求一次壁纸分类列表
     */
    public void requestCategoryDataEvery7Day() {
        // Category data is refreshed only while posters are on and seven days have passed since
        // the last stored layout.
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        if (!isUserAllowDisplayVariedWallpaper()) {
            return;
        }

        if (!isEnoughTimeToGetCategory()) {
            return;
        }
        Log.d("LockScreenPosterManager", "request category data every 7 days");
        NetManager.getRequest(
                NetManager.buildINetParamsBuilder()
                        .buildUrl("/cc/public/lockpaper/category/layout")
                        .buildCache(true)
                        .buildParams(Utility.getHttpCommonParameterWithScale(mContext, 0, 50))
                        .build(),
                new INetCategoryDataResultCallBackImpl()
        ).request();
    }

    /**
     * Sends the system-ad status request at most once per LOCKSCREENAD_REQUEST_INTERVAL; the time
     * is saved before sending.
     */
    public void requestSystemAdInfo() {
        if (mContext == null || !Utility.isGotNetworkAndLocationPermission(mContext)) {
            return;
        }

        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "lockscreenad_last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (NetworkUtility.isNetworkAvailable(mContext)
                && timeOffset >= Constants.LOCKSCREENAD_REQUEST_INTERVAL) {
            SharedPreferenceUtils.writeSthPreference(mContext, "lockscreenad_last_request_time", nowTime);
            final LinkedList<KeyValuePair> params =
                    PapUtility.getLockScreenAdListParameter(mContext);
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/loop/systemAd/status");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request requestSystemAdInfo url ：" + url, false);
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetLkAdCallBackImpl()
            );
            if (request != null) {
                request.request();
            }
        }
    }

    /**
     * Sends one list request per ZK_REQUEST_INTERVAL. The very first request on a Wi-Fi-only
     * device without Wi-Fi is refused without saving a time.
     */
    public boolean requestZkWallpaperList() {
        if (mContext == null) {
            return false;
        }
        long lastRequestTime = SharedPreferenceUtils.readSthPreferenceLong(mContext,
                "last_request_time", 0L);
        long nowTime = System.currentTimeMillis();
        long timeOffset = nowTime - lastRequestTime;
        if (timeOffset >= Constants.ZK_REQUEST_INTERVAL) {
            if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
                return false;
            }
            // Only the very first request (stored time 0) is refused this way; later ones go on as
            // type 4.
            if (isOnlyAllowDownloadWallpaperInWifi()
                    && !NetworkUtility.isWiFiWorking(mContext)
                    && lastRequestTime == 0) {
                return false;
            }
            if (NetworkUtility.isNetworkAvailable(mContext)) {
                SharedPreferenceUtils.writeSthPreference(mContext,
                        "last_request_time", nowTime);

                int autoUpdateType;
                // Type 4 asks for the list without downloading, used on Wi-Fi-only devices without
                // Wi-Fi. Type 3 is the first request with a download allowed, and type 1 the
                // regular one; 1 and 3 are treated as ad-only in the callback.
                if (isOnlyAllowDownloadWallpaperInWifi()
                        && !NetworkUtility.isWiFiWorking(mContext)) {
                    autoUpdateType = 4;
                } else if (lastRequestTime == 0 && isShouldDownloadWallpaper()) {
                    autoUpdateType = 3;
                } else {
                    autoUpdateType = 1;
                }
                requestVariedWallpaperInfo(autoUpdateType);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes default values for the poster switches, applied id and next-wallpaper text, then lets
     * FestivalWallpaperManager restore its own state.
     */
    public void resetDefaultLockPosterSwitch() {
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_varied_wallpaper_switch",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_is_user_operated_varied_switch",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_lock_screen_poster_shutdown",
                0);

        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "lockscreen_ad_paper_switch", 0);

        Settings.System.putInt(mContext.getContentResolver(),
                "is_need_send_cc_screen_off_broadcast",
                1);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, -1);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_description", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_lockscreen_poster_link", "");

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_url", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_title", "");
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                "settings_next_lock_screen_poster_description", "");
        FestivalWallpaperManager.restore(mContext);
    }

    /**
     * Deletes the files of the stored poster ids, the poster rows and all poster preferences. It
     * returns early when no id list can be read.
     */
    public synchronized void resetPosterWallpaper() {
        List<String>  paperIdList = (List<String>) GsonUtils.fromJson(SharedPreferenceUtils.readSthPreference(
                mContext, "poster_paper_id"),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (paperIdList == null){
            return;
        }
        for (String wallpaperId : paperIdList) {
            String jpgPath = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator
                    + wallpaperId + ".jpg";
            if (FileUtils.isFileExists(jpgPath)) {
                FileUtils.delete(jpgPath);
            }
        }
        LockScreenDatabaseHelper.getInstance().deletePosterListInfo();
        SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                "poster_info_display_key", "");
        SharedPreferenceUtils.writeSthPreference(mContext,
                "poster_paper_id", "");
        SharedPreferenceUtils.writeSthPreferenceInt(mContext,
                "poster_info_display_exposed_count_key", 0);
        SharedPreferenceUtils.writeSthPreference
                (mContext, "preferences_show_poster_time", -1L);
    }

    /**
     * Requests the wallpaper list. Off Wi-Fi with Wi-Fi-only downloads, type 4 continues without
     * downloading and every other type stops and clears the flag; without any network, nothing is
     * sent.
     */
    public void requestVariedWallpaperInfo(int type) {
        if (!Utility.isGotNetworkAndLocationPermission(mContext)) {
            isDownloadingWallpaper = false;
            return;
        }
        boolean isDownloadWallPaper;
        if (isOnlyAllowDownloadWallpaperInWifi() && !NetworkUtility.isWiFiWorking(mContext)) {
            switch (type) {
                case 4:
                    isDownloadWallPaper = false;
                    break;
                default: {
                    isDownloadingWallpaper = false;
                    return;
                }
            }
        } else {
            isDownloadWallPaper = true;
        }
        if (NetworkUtility.isNetworkAvailable(mContext)) {
            // Old rows are pruned in the background while the request is in flight.
            removeOldVariedWallpapersBeforeDownload();
            SharedPreferenceUtils.writeSthPreference(mContext,
                    "last_download_wallpaper_time",
                    System.currentTimeMillis());
            String lastCategoryId = SharedPreferenceUtils.readSthPreference(
                    mContext,
                    "request_varied_wallpaper_category_ids");
            String categoryIds;
            // With no saved category choice, category "0", the default category, is requested.
            if (TextUtils.isEmpty(lastCategoryId)) {
                categoryIds = String.valueOf(0);
            } else {
                categoryIds = lastCategoryId;
            }
            String todayIdSet = SharedPreferenceUtils.readSthPreference(mContext,
                    "request_varied_wallpaper_today_ids");
            String oldIndex = SharedPreferenceUtils.readSthPreference(mContext,
                    "request_varied_wallpaper_old_index");
            final LinkedList<KeyValuePair> params =
                    PapUtility.getVariedWallpaperListParameter(mContext,
                            categoryIds, todayIdSet, oldIndex, String.valueOf(type));
            String url = HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/category/content/loop");
            Log2FileUtil.appendLog("LockScreenPosterManager", "request varied wallpaper url ：" + url, false);
            // onPreDownload is sent only when images will actually be downloaded.
            if (mDownloadListener != null && isDownloadWallPaper) {
                mDownloadListener.onPreDownload();
            }
            // The flag is set just before sending; the callback clears it when the batch
            // completes, fails or comes back empty.
            isDownloadingWallpaper = isDownloadWallPaper;
            INetRequest request = NetManager.getRequest(
                    NetManager.buildINetParamsBuilder()
                            .buildUrl(url)
                            .buildParams(params)
                            .buildPublic(true)
                            .buildPost()
                            .build(),
                    new INetVariedWallpaperCallBackImpl(isDownloadWallPaper, type)
            );
            if (request != null) {
                request.request();
            }
        }
    }

    public void restoreFestivalWallpaper() {
        //没有开启自动切换，重启时需要看是否是灵动锁屏的壁纸，然后有则恢复
        if (mContext == null) {
            return;
        }
        // With automatic changing off, the saved live wallpaper or static image is put back; with
        // it on, only the editor is reset, and the next automatic change replaces the festival
        // image.
        if (!isUserAllowAutoChangeWallpaper()) {
            FileInputStream fis = null;
            try {
                String livePaperPackageName = Settings.System.getString(mContext.getContentResolver(),
                        "festival_apply_livepaper_package_name");
                String liveServiceName = Settings.System.getString(mContext.getContentResolver(),
                        "festival_apply_livepaper_service_name");
                // A saved live wallpaper is reapplied only if checkIfNeedRestoreLivePaper agrees,
                // and its saved component is then cleared.
                if (isDynamicWallpaper(livePaperPackageName, liveServiceName)) {
                    boolean needApplyLivePaper = checkIfNeedRestoreLivePaper(livePaperPackageName, liveServiceName);
                    if (needApplyLivePaper) {
                        Log2FileUtil.appendLog("LockScreenPosterManager", "restore livePaper:" + liveServiceName, false);
                        WallpaperManagerUtils.applyLivePaper(mContext, livePaperPackageName, liveServiceName, 5);
                        Settings.System.putString(mContext.getContentResolver(),
                                "festival_apply_livepaper_package_name", "");
                        Settings.System.putString(mContext.getContentResolver(),
                                "festival_apply_livepaper_service_name", "");
                    }
                } else {
                    String path = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
                    Log2FileUtil.appendLog("LockScreenPosterManager", "sue-restoreFestivalWallpaper:" + path, false);
                    // SystemUiEditorManager restores the saved file itself; otherwise the file is
                    // streamed directly.
                    if (SystemUiEditorManager.installed(mContext)) {
                        SystemUiEditorManager.resetWallpaperBySUE(mContext, path, 5);
                    } else {
                        fis = new FileInputStream(path);
                        WallpaperManagerUtils.setStreamToLockWallpaper(fis, path);
                        fis.close();
                        // After restoring, if the lock screen still matches the festival
                        // fingerprint, the saved image is set once more.
                        long fingerPrint = getFestivalFingerPrint();
                        //节日壁纸校验通过时，再设置一次
                        if (checkFestivalApplySuccess(fingerPrint)) {
                            fis = new FileInputStream(path);
                            WallpaperManagerUtils.setStreamToLockWallpaper(fis, path);
                        }
                    }
                }
            } catch (LockScreenException | IOException e) {
                e.printStackTrace();
            } finally {
                Utility.closeIOStream(fis);
            }

            // Poster text is cleared because the restored wallpaper is not a poster.
            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_title", "");
            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_description", "");
            SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_link", "");
        } else {
            Log2FileUtil.appendLog("LockScreenPosterManager", "sue-restoreFestivalWallpaper: isUserAllowAutoChangeWallpaper = true: path = null", false);
            if (SystemUiEditorManager.installed(mContext)) {
                SystemUiEditorManager.resetWallpaperBySUE(mContext, null, 5);
            }
        }
        // The festival state is cleared and the applied id set to -1 whichever path ran.
        clearFestivalWallpaperInfo(true);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, -1);
    }

    /**
     * 恢复用户之前的壁纸
     */
    public void restoreUserBeforeLockWallpaperInThread() {
        // Runs syncRestoreUserBeforeLockWallpaper with transition type 4 on the thread pool.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                syncRestoreUserLockWallpaper();
            }
        });
    }

    /**
     * 恢复用户之前的壁纸前的操作
     */
    public void restoreUserBeforeWallpaperFromFestival() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // With auto change on, the screen-off broadcast interval set to 0 by the festival
                // download is put back first.
                if (isUserAllowAutoChangeWallpaper()) {
                    restoreScreenOffBroadcastInterval();
                }
                restoreFestivalWallpaperIfNeed();
            }
        });
    }

    public void restoreUserLockAndDisableFestivalData() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The festival is disabled before restoring so that it is not applied again
                // afterwards.
                if (hasFestivalDisplayInfo()
                        && isShowingFestivalWallpaper()){
                    FestivalInfoHelper.disableFestivalInfo();
                }
                syncRestoreUserLockWallpaperAfterFestival();
            }
        });
    }

    /**
     * Saves a category list holding only the default category.
     */
    public void saveDefaultCategoryData() {
        List<CategoryEntity> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(getDefaultCategory());
        LockScreenApplicationInit.getDatabaseHelper().saveCategoryListToDatabase(categoryEntityList);
    }

    /**
     * Copies a content URI into the freestyle folder and reports the file path through the
     * listener. Any exception is logged and the listener is not called.
     */
    public void saveFreestyleWallpaper(String imageUri, final SaveWallpaaperListener listener) {
        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri uri = Uri.parse(imageUri);
            InputStream inputStream = contentResolver.openInputStream(uri);
            Bitmap bitmap;
            try {
                // The URI is decoded once to check that it can be read; an image that fails to
                // decode ends the method quietly.
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                Utility.closeIOStream(inputStream);
            }
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            // The target file name comes from the URI, so the same image maps to the same file.
            String imgName = Utility.uriToFileName(mContext, Uri.parse(imageUri));
            String path = getCompletePath(PapConstants.SDCARD_FREESTYLE_WALLPAPER_PATH, imgName);
            initFreestyleDir();
            // file is already save, return file path
            if (FileUtils.isFileExists(path)) {
                // An existing file is reported without writing again.
                listener.onSuccess(path);
            } else {
                // Glide's blocking get must be called off the main thread; the image is loaded at
                // screen size before it is written as JPEG.
                bitmap = com.bumptech.glide.Glide.with(mContext)
                        .asBitmap()
                        .load(imageUri)
                        .submit(Utility.getScreenWidth(), Utility.getScreenHeight())
                        .get();

                saveBitmapToSDCard(path, bitmap, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the entry as the next wallpaper. Posters and ads are never queued, and nothing
     * happens while posters are off.
     */
    public void saveNextImageUrl(LockScreenPosterInfo lockScreenPosterInfo) {
        if (!isUserAllowDisplayVariedWallpaper() || lockScreenPosterInfo == null) {
            return;
        }
        if (lockScreenPosterInfo.getCategoryId() == VariedWallpaperConstants.POSTER_CATEGORY || !TextUtils.isEmpty(lockScreenPosterInfo.getAdId())) {
            return;
        }
        // The next-wallpaper URL setting carries the local file path, not the download URL.
        String lockScreenPosterUrl = lockScreenPosterInfo.getLocalPath();
        String lockScreenPosterTitle = lockScreenPosterInfo.getTitle();
        String lockScreenPosterDescription = lockScreenPosterInfo.getDescription();

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_url", lockScreenPosterUrl);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_title", lockScreenPosterTitle);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_description", lockScreenPosterDescription);

        // The id is kept so getNextApplyLockScreenInfo and the cleanups can find the queued entry.
        SharedPreferenceUtils.writeSthPreferenceInt(mContext, "next_lock_screen_poster_id", lockScreenPosterInfo.getId());
    }

    public void saveNextImageUrlWhenStart(List<LockScreenPosterInfo> lockScreenPosterInfos) {
        // Queues the first unexposed entry, only when nothing is queued yet.
        LockScreenPosterInfo localPath = getSaveUnexposedItem(lockScreenPosterInfos);
        checkNeedSaveNextImageUrl(localPath);
    }

    /**
     * Saves each built-in wallpaper as an unexposed category-0 entry with ids starting at 1, and
     * queues the second one (id 2) as next.
     */
    public void saveSystemWallpaperFirst() {
        List<LockScreenPosterInfo> systemPoster = new ArrayList<>();

        String[] defaultSystemWallpapers = ModuleCompat.getSystemWallpapers();
        for (int index = 0; index < defaultSystemWallpapers.length; index++) {
            // Set inside the loop, so it becomes true only if at least one built-in wallpaper
            // exists.
            mHaveLocalPaper = true;
            LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
            lockScreenPosterInfo.setId(index + 1);
            lockScreenPosterInfo.setIsExposed(0);
            lockScreenPosterInfo.setLocalPath(defaultSystemWallpapers[index]);
            lockScreenPosterInfo.setCategoryId(0);
            // Text and links are attached only for the native lock-screen app; otherwise the
            // entries have none.
            if (ModuleCompat.isNativeLockScreenApp()) {
                lockScreenPosterInfo.setTitle(sLocalTitleArray[index]);
                lockScreenPosterInfo.setDescription(sLocalDescArray[index]);
                lockScreenPosterInfo.setLink(sLocalH5Url[index]);
            }
            systemPoster.add(lockScreenPosterInfo);

            // The second built-in wallpaper is published as next, its settings written directly
            // instead of through saveNextImageUrl.
            if (index == 1) {
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_url", lockScreenPosterInfo.getLocalPath());
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_title", lockScreenPosterInfo.getTitle());
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_description", lockScreenPosterInfo.getDescription());
                SharedPreferenceUtils.writeSthPreferenceInt(mContext, "next_lock_screen_poster_id", lockScreenPosterInfo.getId());
            }
        }

        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperListInfo(systemPoster);
    }

    /**
     * Saves the user's wallpaper first, then applies a poster.
     */
    public void saveUserCurrentLockScreenAndApplyVariedWallpaper() {
        saveUserCurrentLockScreenAndApplyVariedWallpaper(false);
    }

    /**
     * save lock wallpaper after main thread completed
     */
    public void saveUserCurrentLockScreenWallpaper() {
        //如果是动态壁纸，记录壁纸信息
        if (checkIfSaveCurrentLiveWallpaper()) {
            return;
        }

        //清除动态壁纸数据
        clearLastLiveWallpaperComponent();
        // Saves the current lock wallpaper as a PNG at USER_LOCK_WALLPAPER_SAVE_PATH so the
        // restore methods can put it back. A live wallpaper on both screens is handled by
        // checkIfSaveCurrentLiveWallpaper instead.
        File userRunPaperFile = new File(PapConstants.LOCK_WALLPAPER_PATH);
        Bitmap saveBitmap = null;

        try {
            saveBitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
        } catch (LockScreenException e) {
            e.printStackTrace();
        }

        // mkdir creates only the last folder level, so the parent must already exist.
        if (!userRunPaperFile.exists()) {
            userRunPaperFile.mkdir();
        }

        // If the lock wallpaper cannot be read, the system default lock image is saved instead.
        if (saveBitmap == null) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveBitmap is null", false);
            //读取系统默认锁屏图
            saveBitmap = BitmapFactory.decodeFile(PapConstants.SYSTEM_LOCK_VIEW);
        }
        String path = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
        // -1 means the write failed, and the partial file is deleted.
        int result = PapUtils.saveBitmapToFile(saveBitmap, path, Bitmap.CompressFormat.PNG);
        if (result == -1) {
            FileUtils.delete(path);
        }
        Log2FileUtil.appendLog("LockScreenPosterManager", "saveUserCurrentWallpaper", false);
    }

    /**
     * save lock wallpaper in Thread
     */
    public void saveUserLockScreenInThread() {
        // Runs saveUserCurrentLockScreenWallpaper on the thread pool.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                saveUserCurrentLockScreenWallpaper();
            }
        });
    }

    public interface SaveWallpaaperListener{
        void onSuccess(String path);
    }

    /**
     * Copies the wallpaper into the public wallpaper folder as id + ".jpg", tells the media
     * scanner and the database, and adds a watermark when the entry has a cp name.
     */
    public void saveWallpaper(final LockScreenPosterInfo lockScreenPosterInfo, final ISaveWallpaperListener iSaveWallpaperListener) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int paperId = lockScreenPosterInfo.getId();
                // The source is resolved like the display path, so default, festival and URL-only
                // entries can be saved too.
                String sourcePath = getLockScreenPosterWallpaperPath(lockScreenPosterInfo);

                String targetDir = PapConstants.SDCARD_WALLPAPER_PATH + File.separator;
                String targetPath = targetDir + paperId + "" + ".jpg";
                String tmpTargetPath = targetDir + paperId + "" + ".temp";

                FileUtils.ensureDir(new File(targetDir));

                try {
                    // Copying to a .temp name first and renaming keeps a half-written .jpg from
                    // ever being visible.
                    FileUtils.copy(sourcePath, tmpTargetPath);
                    File tmpTargetFile = new File(tmpTargetPath);
                    File targetFile = new File(targetPath);
                    tmpTargetFile.renameTo(targetFile);
                    // The media scanner is told so the saved image shows up in galleries.
                    if (mContext != null) {
                        //通知媒体库更新文件夹
                        MediaScannerConnection.scanFile(mContext.getApplicationContext(), new String[]{targetPath}, null, null);
                    }
                    //插入到数据库
                    LockScreenApplicationInit.getDatabaseHelper().insertWallpaperFileIntoDB(targetPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log2FileUtil.appendLog("LockScreenPosterManager", "saveWallpaper fail : " + sourcePath, false);
                    return;
                }

                //需要将壁纸文件夹复制过去
                if (!TextUtils.isEmpty(lockScreenPosterInfo.getCpName())) {
                    // The watermark step then overwrites the copy and calls the listener itself;
                    // without a cp name the listener is called right away.
                    saveWallpaperWithCp(lockScreenPosterInfo, iSaveWallpaperListener);
                } else {
                    if(iSaveWallpaperListener != null) {
                        iSaveWallpaperListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * set setting in MainActivity as wallpaper
     *
     * @param context        mContext
     * @param id setting id
     */
    public void setAsWallpaper(final Context context, final int id) {
        // Does nothing while posters are off; otherwise loads the entry in the background and
        // applies it through the file-based applyLockScreenPoster.
        if (isUserAllowDisplayVariedWallpaper() == false) {
            return;
        }
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenPosterInfo lockScreenPosterInfo;
                if (id == -1) {
                    lockScreenPosterInfo = getDefaultLockScreenPosterInfo();
                } else {
                    lockScreenPosterInfo = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfo(id);
                }

                String sourcePath = getLockScreenPosterWallpaperPath(lockScreenPosterInfo);
                try {
                    File resource = new File(sourcePath);
                    applyLockScreenPoster(context, resource, lockScreenPosterInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setAutoChangeWallpaperSwitch(boolean status) {
        //如果不是打开状态，就发送通知
        if (status == false && isUserAllowAutoChangeWallpaper()) {
            createNotification(R.string.close_variedwallpaper, R.string.close_variedwallpaper_description);
        }
        // Turning auto change off while it was on also shows the notification; the user's
        // last-choice preference is updated too.
        switchAutoChangeStatus(status, false);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnDownloadListener(OnWallpaperDownloadListener listener) {
        this.mDownloadListener = listener;
    }

    /**
     * Applies the first unexposed non-poster entry from the database. The exposed flag is set on
     * the in-memory object only, because recordApplyLockScreenPosterInfo updates the database when
     * the apply runs.
     */
    public void setVariedWallpaper() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                if (lockScreenPosterInfoList.size() > 0) {
                    LockScreenPosterInfo needToApply =
                            LockScreenPosterManager.getInstance().getNormalLockScreenPosterInfo(lockScreenPosterInfoList);
                    // A null result, possible with an empty list, skips the apply and the event.
                    if (needToApply != null) {
                        LockScreenPosterManager.getInstance().applyVariedWallpaper(needToApply, null);
                        needToApply.setIsExposed(1);
                        LiveEventBus.get("key_event_set_lock_wallpaper")
                                .post(needToApply.getLocalPath());
                    }
                }
            }
        });
    }

    /**
     * Turns posters on. With no rows it seeds built-in wallpapers and requests a first batch;
     * otherwise it applies the first unexposed entry and queues the next. The user's wallpaper is
     * saved first unless a festival image is showing or this is a re-grant.
     */
    public void startVariedWallpaper(final boolean isFromSetting, final boolean reGrant) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                /*
                 * 如果正在显示节日壁纸，此种情况不保存当前壁纸，否则保存的是节日壁纸
                 */
                boolean isSDFailStill = isShowingFestivalWallpaper();
                // A festival image on screen is not saved as the user's wallpaper.
                if (!isSDFailStill && !reGrant) {
                    saveUserCurrentLockScreenWallpaper();
                }

                openVariedWallpaperSwitchStatus();

                // Setting 切换壁纸页面用户点击的父类逻辑处理
                SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "not_change_lock_times", 5);
                // Setting the count to 5 makes isHoldFiveTimes return true from now on.
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider();
                // An empty table gets the four built-in wallpapers first.
                if (lockScreenPosterInfoList.size() == 0) {
                    // 如果一张都没有，则先设置系统默认锁屏壁纸
                    saveSystemDefaultWallpaper();
                    // 因为在设置当中已经换过相应的壁纸，因此这里设置系统默认锁屏壁纸
                    if (!isFromSetting && !isSDFailStill) {
                        // FIXME 不要传入字符串，可以先行变为int保存，然后可以直接传入int
                        applyLockWallpaper(Integer.parseInt(PapUtils.getPaperIdStr("k.png")));
                    }
                    //在没有资源的状态下，切换到自动更换壁纸，默认下载一波预热缓存
                    if ((NetworkUtility.isMobileNet(mContext) && isFirstTimeOpenVariedInLockScreen())
                            || isUpToDownloadInNetWorkStandard()) {
                        // The flag is set before the request; requestVariedWallpaperInfo sets it
                        // again from its own checks.
                        isDownloadingWallpaper = true;
                        requestVariedWallpaperInfo(2);
                    }
                } else {
                    // Coming from settings, or with a festival on screen, nothing is applied now;
                    // only the next wallpaper is queued.
                    if (!isFromSetting && !isSDFailStill) {
                        LockScreenPosterInfo lockScreenPosterInfo = getFirstUnexposedItem(lockScreenPosterInfoList);
                        if (lockScreenPosterInfo != null) {
                            lockScreenPosterInfo.setIsExposed(1);
                            applyVariedWallpaper(lockScreenPosterInfo, null);
                        }
                    }
                    saveNextImageUrlWhenStart(lockScreenPosterInfoList);
                }
                UsageStatsHelper.instance().onEvent("real_start_lock_poster", "main_activity","from_paper_id",String.valueOf(-10));
            }
        });
    }

    public void startVariedWallpaperFromPush(final boolean updateAutoChangePaper, final boolean reGrant) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Opens the switches, changing auto change only when asked, and applies a poster
                // unless a festival image is showing.
                openVariedWallpaperSwitchStatus(updateAutoChangePaper);
                // Setting 切换壁纸页面用户点击的父类逻辑处理
                SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "not_change_lock_times", 5);
                if (!isShowingFestivalWallpaper()) {
                    saveUserCurrentLockScreenAndApplyVariedWallpaper(reGrant);
                }
                UsageStatsHelper.instance().onEvent("real_start_lock_poster", "main_activity", "from_paper_id", String.valueOf(-10));
            }
        });
    }

    /**
     * Sends the device filter and news-lite requests together, at most once per six hours; the
     * time is saved only when the filter request succeeds.
     */
    public boolean submitBusinessAndNewsLiteRequest() {
        //首先判断时间间隔，还有PHONE权限
        boolean hasPhonePers = Utility.isGotNetworkAndLocationPermission(mContext);
        if (!hasPhonePers
                || !NetworkUtility.isNetworkAvailable(mContext)) {
            return false;
        }
        boolean enough = isEnoughTimeToGetDeviceFilter();
        if (!enough) {
            return false;
        }
        requestBusinessFilter();

        //同步一波简洁新闻的开关状态
        requestNewsLiteSwitch();
        return true;
    }

    /**
     * Handles the poster list. The request time is saved on any success; on the thread pool, a
     * list that differs from the stored one is saved and each poster is downloaded, while a null
     * result clears all poster data.
     */
    class INetPosterInfoCallbackImpl extends INetCallBack<PosterInfo> {

        @Override
        public void success(PosterInfo mess, boolean canStop) {
            SharedPreferenceUtils.writeSthPreference(mContext, "preferences_request_poster_url_time",
                    System.currentTimeMillis());
            LockScreenApplicationInit.mThreadPool.execute(() -> {
                // An unchanged poster list is not downloaded again.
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
                            // The id list is rewritten after each poster, so once the loop ends it
                            // holds every poster id in order.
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

    /**
     * Writes the preference and the settings value together. rereadStatusFromDB set to true leaves
     * user_last_auto_change_status as it was, for callers that are only syncing the current value.
     */
    public void switchAutoChangeStatus(boolean status, boolean rereadStatusFromDB) {
        SharedPreferenceUtils.writeSthPreference(mContext, "auto_change_wallpaper", status);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", status ? 1 : 0);
        if (!rereadStatusFromDB) {
            SharedPreferenceUtils.writeSthPreference(mContext, "user_last_auto_change_status", status ? 1L : 0L);
        }
    }

    /**
     * Puts back what was saved before a festival or poster was applied: a saved dynamic live
     * wallpaper if allowed, otherwise the saved image through SystemUiEditorManager or a stream.
     * The fingerprint and poster settings are then cleared.
     */
    public void syncRestoreUserBeforeLockWallpaper(int transitionType) {
        FileInputStream is = null;
        try {
            Log.d("LockScreenPosterManager", "Restoring user before wallpaper...");
            String packageName = Settings.System.getString(mContext.getContentResolver(), "festival_apply_livepaper_package_name");
            String className = Settings.System.getString(mContext.getContentResolver(), "festival_apply_livepaper_service_name");
            // Empty saved names fail isDynamicWallpaper and lead to the static image path.
            if (isDynamicWallpaper(packageName, className)) {
                if (checkIfNeedRestoreLivePaper(packageName, className)) {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "restore livepaper:" + className, false);
                    WallpaperManagerUtils.applyLivePaper(mContext, packageName, className, transitionType);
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
                    // The launcher wallpaper is updated as well when that option is on.
                    applyLauncherWallpaperIfNeed(saveFilePath);
                }
            }
            // A fingerprint of 0 means no festival image is known to be showing.
            SharedPreferenceUtils.writeSthPreference(mContext, "LOCK_WALLPAPER_SAVED_BITMAP_FINGERPRINT", 0L);
            SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
            settingsCacheUtils.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_title", "");
            settingsCacheUtils.putString(mContext.getContentResolver(),
                    "settings_lockscreen_poster_description", "");
            settingsCacheUtils.putString(mContext.getContentResolver(), "settings_lockscreen_poster_link", "");
            settingsCacheUtils.putInt(mContext.getContentResolver(), VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, -1);
        } catch (LockScreenException | IOException e) {
            e.printStackTrace();
        } finally {
            Utility.closeIOStream(is);
        }
    }

    /**
     * Uses transition type 4.
     */
    public void syncRestoreUserLockWallpaper() {
        syncRestoreUserBeforeLockWallpaper(4);
    }

    /**
     * Uses transition type 5, the same value restoreFestivalWallpaper passes.
     */
    public void syncRestoreUserLockWallpaperAfterFestival() {
        syncRestoreUserBeforeLockWallpaper(5);
    }

    /**
     * One-time conversion of stored content: URIs into files in the freestyle folder; it is
     * skipped once the completion preference is set.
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
                    // Only content: URIs are converted; file paths are left unchanged.
                    if (!StringUtils.isEmpty(oldPath) && "content".equals(Uri.parse(oldPath).getScheme())) {
                        LockScreenPosterManager.getInstance().saveFreestyleWallpaper(oldPath,
                                new SaveWallpaaperListener() {
                                    @Override
                                    public void onSuccess(String saveFilePath) {
                                        // saveFreestyleWallpaper calls the listener on this same
                                        // thread before it returns, so realUpdateList is complete
                                        // when the loop ends.
                                        currentItem.setFilePath(saveFilePath);
                                        realUpdateList.add(currentItem);
                                    }
                                });
                    }
                }

                // Updated rows are written in one transaction; without a session or DAO the method
                // returns before marking completion.
                if (!realUpdateList.isEmpty()) {
                    DaoSession daoSession = LockScreenDatabaseHelper.getDaoSession();
                    if (null == daoSession) return;

                    AbstractDao<FreestyleWallpaperEntity, ?> freestyleDao =
                            daoSession.getFreestyleWallpaperEntityDao();
                    if (null == freestyleDao) return;

                    freestyleDao.updateInTx(realUpdateList);
                }

                Application applicationContext = LockScreenApplicationInit.getAppContext();
                if (applicationContext != null) {
                    // Marked complete even if some URIs could not be converted, so those are not
                    // retried.
                    SharedPreferenceUtils.writeSthPreference(applicationContext,
                            "trans_free_style_wall_paper_path_complete", true);
                }

                Log2FileUtil.appendLog("LockScreenPosterManager", "transfer FreestyleWallPager UriPath to FilePath Complete",
                        true);
            }
        });
    }

    /**
     * Returns the new checked ids at once. The database and the saved ids are updated in the
     * background, and only when the ids differ from the saved ones.
     */
    public String updateCategoryCheckedStatus(List<CategoryEntity> categoryList) {
        String curSelectedIds = getCategoryIdParameter(categoryList);
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String oldIdsStr = SharedPreferenceUtils.readSthPreference(mContext,
                        "request_varied_wallpaper_category_ids");
                // Unchanged ids leave the database and preferences as they are.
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

    /**
     * Private so that getInstance is the only way to obtain the instance; it captures the
     * application context.
     */
    private LockScreenPosterManager() {
        mContext = LockScreenApplicationInit.getAppContext();
    }

    /**
     * 应用变化壁纸
     *
     * @param posterInfo 壁纸内容信息
     * @param callback   应用成功或者失败回调
     */
    public void applyVariedWallpaper(LockScreenPosterInfo posterInfo,
                                     IApplyCallBack callback, boolean needCheckPowerOnged) {
        // A switch that is off or a null entry is reported to the callback at once, on the
        // caller's thread.
        if (!isUserAllowDisplayVariedWallpaper() || posterInfo == null) {
            if (null != callback) {
                callback.applyState(false);
            }
            return;
        }

        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The instance lock orders applies against each other and against the other
                // synchronized methods such as the cleanups.
                synchronized (LockScreenPosterManager.this) {
                    // Applies within 300 ms of the last accepted one are dropped with a false
                    // result.
                    if (isApplyVariedWallpaperTooFrequently()) {
                        if (null != callback) callback.applyState(false);
                        return;
                    }

                    try {
                        String wallpaperPath = getLockScreenPosterWallpaperPath(posterInfo);
                        // When requested, the sleeping flag is set first, and the apply is dropped
                        // if the screen is on or another thread has already cleared the flag.
                        if (needCheckPowerOnged) {
                            LockScreenApplicationInit.applyPaperSleeping.set(true);
                            if (LockScreenApplicationInit.isScreenOn || !LockScreenApplicationInit.applyPaperSleeping.get()) {
                                if (null != callback) callback.applyState(false);
                                return;
                            }
                        }
                        // Listeners hear about the path before the wallpaper is set.
                        LiveEventBus.get("key_event_set_lock_wallpaper").post(wallpaperPath);

                        Log2FileUtil.appendLog("LockScreenPosterManager", "sue-" + "applyVariedWallpaper:"
                                + wallpaperPath, false);
                        // With SystemUiEditorManager installed the apply is recorded first and the
                        // editor sets the wallpaper; otherwise the file is streamed, which also
                        // records it, and the launcher wallpaper may follow.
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
                        // An entry whose apply failed with a wallpaper or I/O error is removed
                        // from the database so it is not chosen again.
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
        // Turns the poster preference on, optionally turns auto change on, and writes the matching
        // settings and screen-off broadcast values.
        SharedPreferenceUtils.writeSthPreference(mContext, "is_permission_always_allow", true);
        SharedPreferenceUtils.writeSthPreference(mContext, "varied_wallpaper", true);

        if (allowUpdateAutoChange) {
            switchAutoChangeStatus(true, false);// 开启自动切换开关
        }

        SettingsCacheUtils settingsCacheUtils = SettingsCacheUtils.INSTANCE;
        settingsCacheUtils.putInt(mContext.getContentResolver(), "settings_auto_change_wallpaper_switch", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_is_allow_show_text_in_lockscreen", 1);
        settingsCacheUtils.putInt(mContext.getContentResolver(),
                "settings_lock_screen_poster_shutdown", 0);
        Settings.System.putInt(mContext.getContentResolver(),
                "is_need_send_cc_screen_off_broadcast", 1);
        Settings.System.putLong(mContext.getContentResolver(),
                "send_cc_screen_off_broadcast_min_time_interval",
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "update_wallpaper_interval", 0L));
    }

    /**
     * 保存用户当前锁屏壁纸并应用变化壁纸
     */
    public void saveUserCurrentLockScreenAndApplyVariedWallpaper(final boolean notSaveWallpaper) {
        // Stops if a festival image is showing. Otherwise it applies the first unexposed entry and
        // queues the next one, saving the user's wallpaper first unless told not to.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (checkShowingFestivalWallpaper()) {
                    return;
                }

                List<LockScreenPosterInfo> curLockScreenPosterList = LockScreenApplicationInit.getDatabaseHelper().
                        getLockScreenPosterInfoListFromDB();
                if (curLockScreenPosterList.size() > 0) {
                    LockScreenPosterInfo curShowLockScreenPosterInfo =
                            LockScreenPosterManager.getInstance()
                                    .getNormalLockScreenPosterInfo(curLockScreenPosterList);

                    // The user's wallpaper is saved before a poster replaces it, so it can be
                    // restored later.
                    if (!notSaveWallpaper) {
                        saveUserCurrentLockScreenWallpaper();
                    }
                    if (curShowLockScreenPosterInfo != null) {
                        LockScreenPosterManager.getInstance().applyVariedWallpaper(curShowLockScreenPosterInfo, null);
                        curShowLockScreenPosterInfo.setIsExposed(1);
                    }
                    saveNextImageUrlWhenStart(curLockScreenPosterList);
                }
            }
        });
    }

    /**
     * Static version of the instance check, for callers that have their own context.
     */
    public static boolean isUserAllowDisplayVariedWallpaper(Context context) {
        return SharedPreferenceUtils.readSthPreferenceBoolean(context, "varied_wallpaper", true)
                && Feature.getInstance().hasFeatureVariedWallpaper;
    }

    /**
     * File-based apply used by the online and setAsWallpaper paths. Recording happens first, then
     * SystemUiEditorManager or a stream sets the wallpaper; the stats event follows only if no
     * exception was thrown.
     */
    private void applyLockScreenPoster(Context context, File sharedWallpaperFile, LockScreenPosterInfo posterInfo)
            throws LockScreenException, IOException {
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
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            Utility.closeIOStream(fis);
        }
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("apply_change_wallpaper", "",
                "Wallpaper ID", String.valueOf(posterInfo.getId()));
    }

    /**
     * Handles a list response. Failures clear the download flag when a download was planned; a
     * successful list is rebuilt, stripped of disliked ids and downloaded in the background.
     */
    class INetVariedWallpaperCallBackImpl extends INetCallBack<List<VariedWallpaperValue>> {

        private int mRequestType;
        private boolean mNeedDownload;

        /**
         * The download decision and request type are fixed when the request is sent.
         */
        public INetVariedWallpaperCallBackImpl(boolean needDownload, int requestType){
            mNeedDownload = needDownload;
            mRequestType = requestType;
        }

        /**
         * Types 1 and 3 count as ad-only; their responses do not overwrite the saved list
         * parameters.
         */
        private boolean isRequestOnlyAd() {
            return mRequestType == 1 || mRequestType == 3;
        }

        @Override
        public void fail(NetError e) {
            // Server errors log code and URL; other errors log only the message.
            if (e.isServerError()) {
                LogUtility.printStackTrace("LockScreenPosterManager", "download varied wallpaperinfo fail;\n"
                        + "ERROR_CODE = " + e.getCode() + "\n"
                        + "ERROR_URL = " + e.getUrl() + "\n"
                        + "ERROR_MESSAGE = " + e.getMessage() + "\n");
            } else {
                LogUtility.printStackTrace("LockScreenPosterManager", "download varied wallpaper fail error msg == " + e.getMessage());
            }
            // The flag is cleared and the listener told only when a download was planned, matching
            // onPreDownload.
            if (mNeedDownload) {
                isDownloadingWallpaper = false;
                if (mDownloadListener != null) {
                    mDownloadListener.notifyDownloadComplete();
                }
            }
        }

        @Override
        public void success(List<VariedWallpaperValue> variedWallpaperValues, boolean isSuccess) {
            LogUtility.d("LockScreenPosterManager", "varied wallpaper result :" + GsonUtils.toJson(variedWallpaperValues), false);
            // An empty response clears the flag without telling the listener.
            if (variedWallpaperValues== null || variedWallpaperValues.size() == 0) {
                isDownloadingWallpaper = false;
                return;
            }

            VariedWallpaperValue variedWallpaperValue = variedWallpaperValues.get(0);
            final String oldId = variedWallpaperValue.getOldIndex();
            final String todayIds = variedWallpaperValue.getTodayIds();

            // The shared field is updated from this response's type.
            isRequestOnlyAd = isRequestOnlyAd();
            // The ids and index are saved only for downloading, non-ad-only requests, so ad-only
            // responses do not change what is requested next time.
            if (!isRequestOnlyAd && mNeedDownload) {
                saveVariedWallpaperParameter(todayIds, oldId);
            }

            final List<LockScreenPosterInfo> imageInfoList = variedWallpaperValue.getLockScreenPosterInfoList();
            final List<LockScreenPosterInfo> adInfoList = variedWallpaperValue.getAdInfoList();
            final List<LockScreenPosterInfo> newsInfoList = variedWallpaperValue.getNewsInfoList();

            // The shared list is cleared and refilled in the order ads, images, news.
            lockScreenPosterInfos.clear();
            if (adInfoList != null && adInfoList.size() > 0) {
                lockScreenPosterInfos.addAll(adInfoList);
            }

            if (imageInfoList != null && imageInfoList.size() > 0) {
                lockScreenPosterInfos.addAll(imageInfoList);
            }

            // News entries are marked so the download step may queue one as next.
            if (newsInfoList != null && newsInfoList.size() > 0) {
                for (LockScreenPosterInfo newsInfo : newsInfoList) {
                    newsInfo.setNeedJumpNews(true);
                    lockScreenPosterInfos.add(newsInfo);
                }
            }
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    List<LockScreenPosterInfo> localVariedWallpaperList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                    // Computed before downloads start, so downloads know whether local wallpapers
                    // exist.
                    mHaveLocalPaper = haveLocalPaper(localVariedWallpaperList);
                    SharedPreferenceUtils.writeSthPreference(mContext, "is_change_category", false);
                    List<LockScreenPosterInfo> pendingVariedWallpaper = LockScreenPosterManager.this.lockScreenPosterInfos;
                    LogUtility.d("LockScreenPosterManager", "before remove dislike varied wallpaper list size:" + pendingVariedWallpaper.size(), false);
                    // Disliked ids are removed from the shared list before any download.
                    removeUserDislikeWallpaper(pendingVariedWallpaper);
                    LogUtility.d("LockScreenPosterManager", "varied wallpaper list size:" + pendingVariedWallpaper.size(), false);
                    // A list-only response still records the update time but fetches nothing.
                    if (mNeedDownload) {
                        downloadVariedWallpaperList(pendingVariedWallpaper, 0);
                    }
                    //记录成功请求壁纸列表的时间
                    SharedPreferenceUtils.writeSthPreference(mContext, "update_variedwallpaper_list_time", System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * Applies the server's auto-switch decision once per new version: 1 opens posters and auto
     * change, 2 opens posters and closes auto change, and 3 closes posters with a notice; -1
     * changes nothing.
     */
    class INetAutoSwitchStatusResultCallback extends INetCallBack<String> {

        final int OPEN_LOCK_OPEN_AUTO = 1;
        final int OPEN_LOCK_CLOSE_AUTO = 2;
        final int CLOSE_LOCK_CLOSE_AUTO = 3;
        final int STATE_LESS = -1;

        @Override
        public void fail(NetError mzAppError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request autoSwitch status: error = " + mzAppError.getMessage(),true);
        }

        @Override
        public void success(String value, boolean isSuccess) {
            // The time is saved on any success, starting the six-hour cool-down even if the body
            // cannot be parsed.
            SharedPreferenceUtils.writeSthPreference(mContext,"request_auto_switch_time", System.currentTimeMillis());
            int status = 0;
            String version = "";
            // A parse failure leaves status 0 and version "", and the empty version skips every
            // change below.
            try {
                status = new JSONObject(value).getInt("status");
                version = new JSONObject(value).getString("version");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtility.d("LockScreenPosterManager", "new Status:" + status + "  new Version:" + version);
            // Changes are applied only when the version differs from the stored one, so the same
            // decision is not applied twice.
            String currentVersion = Settings.Global.getString(mContext.getContentResolver(), "settings_net_auto_change_version");
            if(!TextUtils.isEmpty(version) && !version.equals(currentVersion)){
                Settings.Global.putString(mContext.getContentResolver(), "settings_net_auto_change_version", version);
                if(status != STATE_LESS){
                    boolean isOpenVariedWallpaperSwitch = isUserAllowDisplayVariedWallpaper();
                    if(OPEN_LOCK_OPEN_AUTO == status){
                        if(!isOpenVariedWallpaperSwitch){
                            LockScreenPosterManager.this.openVariedWallpaperSwitchStatus();
                        }else{
                            LockScreenPosterManager.this.checkAndOpenAutoChangeWallpaper();
                        }
                    }else if(OPEN_LOCK_CLOSE_AUTO == status){
                        // Posters are opened without touching auto change, which is then turned
                        // off explicitly.
                        if(!isOpenVariedWallpaperSwitch){
                            LockScreenPosterManager.this.openVariedWallpaperSwitchStatus(false);
                        }
                        //如果服务器要求关闭分周更新，手动关闭
                        LockScreenPosterManager.this.switchAutoChangeStatus(false,false);
                    }else if(CLOSE_LOCK_CLOSE_AUTO == status){
                        // true also shows the close notification.
                        LockScreenPosterManager.this.notifyCloseLockScreenPosterIfNeed(true);
                    }
                }
                Log2FileUtil.appendLog("LockScreenPosterManager", "request autoSwitch version: value = " + version + ", status = " + status, true);
            }


        }
    }


    class INetDeviceFilterResultCallbackImpl extends INetCallBack<String> {

        @Override
        //网络请求通讯失败
        public void fail(NetError netError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request device filter: failed = " + netError.toString(), true);
        }

        @Override
        //网络请求通讯成功
        public void success(String value, boolean isSuccess) {
            //记录请求的时间
            SharedPreferenceUtils.writeSthPreference(mContext, "request_device_filter_time", System.currentTimeMillis());

            // If parsing fails, the defaults mean pure mode with the zk module hidden.
            int isPure = 1;
            int bossSwitch = 0;
            try {
                isPure = new JSONObject(value).getInt("isPure");
                bossSwitch = new JSONObject(value).getInt("bossSwitch");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //boss业务, isPure 0为boss 1为pure
            if(isPure == 0){
                // Switching into business mode happens once: ads are initialised in the native app
                // and the switches reopened, keeping the current auto-change state.
                if(!isEnableBusinessModel()) {
                    SharedPreferenceUtils.writeSthPreference(mContext, "device_business_enable", true);
                    //true:处理广告模式后续初始化一些变量、用户开关状态等等
                    Log.d("LockScreenPosterManager", "init ad sdk...");
                    if(ModuleCompat.isNativeLockScreenApp()) {
                        MyAdManager.getInstance().initAd();
                    }
                    Log2FileUtil.appendLog("LockScreenPosterManager", "Enable Business Mode, open SwitchStatus", true);
                    boolean isOpenVariedWallpaperSwitch = LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper();
                    LockScreenPosterManager.this.openVariedWallpaperSwitchStatus(isOpenVariedWallpaperSwitch);
                }
            }else{
                SharedPreferenceUtils.writeSthPreference(mContext, "device_business_enable", false);
            }

            //boss业务等级, zk 1开启 0隐藏
            if(bossSwitch == 1){
                // The zk flag is written only when it changes from false to true, and turned off
                // otherwise.
                if(!isEnableZkModule()){
                    SharedPreferenceUtils.writeSthPreference(mContext, "zk_module_enable", true);
                }
            }else{
                SharedPreferenceUtils.writeSthPreference(mContext, "zk_module_enable", false);
            }

            //同时保存到log文件中
            Log2FileUtil.appendLog("LockScreenPosterManager", "request device filter: value = " + value, true);
        }
    }

    class INetNewsLiteSwitchResultCallbackImpl extends INetCallBack<String> {

        @Override
        //网络请求通讯失败
        public void fail(NetError netError) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "request news_lite switch: failed = " + netError.toString(), true);
        }

        @Override
        //网络请求通讯成功
        public void success(String value, boolean isSuccess) {
            Log.d("LockScreenPosterManager","news lite switch value:" +value);
            // A parse failure stores false.
            boolean isOpenNewsLite = false;
            try {
                isOpenNewsLite = new JSONObject(value).getBoolean("isOpenNews");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SharedPreferenceUtils.writeSthPreference(mContext, "news_lite_enable", isOpenNewsLite);
        }
    }

    /**
     * Handles the ad list. A failure loads stored ads; an empty success deletes all stored ads;
     * otherwise ads are updated or replaced in the background and then loaded.
     */
    class INetAdCallBackImpl extends INetCallBack<List<MzAdValue>> {

        /**
         * Whether the previous ad request was on the same day, and whether this one came from the
         * background service; loadMzAd receives the latter.
         */
        private boolean sIsSameDay;
        private boolean sIsBackgroundRequest;

        public INetAdCallBackImpl(boolean isSameDay, boolean isBackgroundRequest) {
            super();
            this.sIsSameDay = isSameDay;
            this.sIsBackgroundRequest = isBackgroundRequest;
        }

        @Override
        public void fail(NetError e) {
            LogUtility.d("LockScreenPosterManager", "netError = " + e);
            // The stored ad content is still loaded after a failed request.
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    LockScreenPosterManager.this.loadMzAd(sIsBackgroundRequest);
                }
            });
        }

        @Override
        public void success(List<MzAdValue> valueList, boolean isSuccess) {
            // An empty answer clears the loaded data and the stored ads.
            if (valueList == null || valueList.size() == 0) {
                mAdDataMap.clear();
                LockScreenDatabaseHelper.getInstance().deleteAdListInfo();
                return;
            }
            //这个地方是保存到数据库的
            LogUtility.d("LockScreenPosterManager", "INetAdCallBackImpl valueList :" + GsonUtils.toJson(valueList), false);
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < valueList.size(); i++) {
                        MzAdValue mzAdValue = valueList.get(i);
                        int adType = mzAdValue.getAdType();
                        int status = mzAdValue.getStatus();
                        int id = mzAdValue.getId();
                        // Ad type 0 or status 0 marks an ad to remove.
                        if (adType == 0 || status == 0) {
                            LockScreenDatabaseHelper.getInstance().deleteOneAdInfo(String.valueOf(id));
                            continue;
                        }
                        // Same day: existing rows are updated in place, keeping their exposed
                        // state. New day: rows are deleted and saved again as unexposed.
                        if (sIsSameDay) {
                            updateAdDb(mzAdValue);
                        } else {
                            LockScreenDatabaseHelper.getInstance().deleteOneAdInfo(String.valueOf(id));
                            saveAdInDb(mzAdValue);
                        }
                    }
                    // The content of the now-current ads is loaded after the database writes are
                    // done.
                    LockScreenPosterManager.this.loadMzAd(sIsBackgroundRequest);
                }
            });
        }

        /**
         * Updates the row if this ad id is stored, otherwise inserts it.
         */
        private void updateAdDb(MzAdValue mzAdValue) {
            if (LockScreenDatabaseHelper.getInstance().isAdInFoInDB(mzAdValue.getId())) {
                LockScreenDatabaseHelper.getInstance().updateAdInfoDb(String.valueOf(mzAdValue.getId()), mzAdValue);
            } else {
                saveAdInDb(mzAdValue);
            }
        }

        /**
         * New ads are saved unexposed and tagged with cp id 9.
         */
        private void saveAdInDb(MzAdValue mzAdValue) {
            if (mzAdValue == null) {
                return;
            }
            LogUtility.d("LockScreenPosterManager", "saveAdInDb mzAdValue = " + mzAdValue);
            LockScreenPosterInfo info = new LockScreenPosterInfo();
            info.setIsExposed(0);
            info.setCpId(9);
            info.setId(mzAdValue.getId());
            info.setAdType(mzAdValue.getAdType());
            info.setCpdFrequency(mzAdValue.getCpdFrequency());
            info.setAdId(mzAdValue.getAdId());
            info.setInsertPositions(mzAdValue.getInsertPositions());
            info.setInsertPosition(mzAdValue.getInsertPosition());
            info.setStatus(mzAdValue.getStatus());
            LockScreenDatabaseHelper.getInstance().saveAdInDb(info);
        }

    }

    /**
     * Stores the system-ad switch as two settings; the body must be an integer string, and
     * anything else throws NumberFormatException.
     */
    class INetLkAdCallBackImpl extends INetCallBack<String> {
        @Override
        public void fail(NetError e) {
            LogUtility.d("LockScreenPosterManager", "netError = " + e);
        }

        @Override
        public void success(String value, boolean isSuccess) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "INetLkAdCallBackImpl  result :" + value, false);
            if (value == null) {
                return;
            }
            // The same value goes to both settings.
            int zk = Integer.parseInt(value);
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),"lockscreen_show_ad", zk);
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),"lock_ad_switch_zk", zk);
        }
    }


    class INetCategoryDataResultCallBackImpl extends INetCallBack<LockCategoryValue> {
        @Override
        public void success(LockCategoryValue categoryValue, boolean isSuccess) {
            // An empty category list leaves the stored categories and the seven-day timer as they
            // are.
            if (categoryValue.getData().size() == 0) {
                return;
            }
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Saved checked ids are reapplied so a refreshed layout keeps the user's
                    // choices.
                    String categoryCodes = SharedPreferenceUtils.readSthPreference(mContext, "request_varied_wallpaper_category_ids");
                    List<CategoryEntity> entities = categoryValue.getData();
                    if (!StringUtils.isEmpty(categoryCodes)) {
                        for (CategoryEntity categoryEntity : entities) {
                            // Ids are matched as strings after splitting on commas.
                            if (Arrays.asList(categoryCodes.split(",")).contains(String.valueOf(categoryEntity.getIdentity()))) {
                                categoryEntity.setIs_checked(1);
                            }
                        }
                    }
                    // The default category goes first, so each saved list starts with it.
                    entities.add(0, getDefaultCategory());
                    LockScreenApplicationInit.getDatabaseHelper().saveCategoryListToDatabase(entities);
                    // The seven-day timer restarts only after the list is saved.
                    SharedPreferenceUtils.writeSthPreference(mContext, "update_category_time", System.currentTimeMillis());
                }
            });
        }

        @Override
        public void fail(NetError e) {

        }
    }

    /**
     * Handles the daily festival request. Failures set the error flag and send a stats event; a
     * new festival restores or clears the old state, deletes old files and downloads the new
     * image; no festival disables the stored one.
     */
    class INetFestivalInfoCallbackImpl extends INetCallBack<FestivalWallpaperInfo> {

        @Override
        public void fail(NetError e) {
            //标记节日壁纸请求出错
            FestivalInfoHelper.setIsRequestFestivalError(true);
            if (e.isServerError()) {
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("wallpaper_response_error", "",
                        "response_error_code", String.valueOf(e.getCode()));
            } else {
                // Non-server errors without a code are reported as -1.
                if (e.getCode() != 0) {
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("request_wallpaper_fail", "",
                            "request_error_code", String.valueOf(e.getCode()));
                } else {
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("request_wallpaper_fail", "",
                            "request_error_code", String.valueOf(-1));
                }
            }
            Log2FileUtil.appendLog("LockScreenPosterManager", "request festival wallpaper fail error msg == " + e.getMessage()
                    + ", errCode = " + e.getCode(), false);

        }

        @Override
        public void success(FestivalWallpaperInfo wallpaperInfo, boolean isSuccess) {
            // Festival handling involves file and database work, so it runs on the thread pool.
            LockScreenApplicationInit.mThreadPool.execute(() -> {
                if (wallpaperInfo.isHasFestival()) {
                    // Identical festival info is not downloaded again.
                    if (!FestivalInfoHelper.checkFestivalInfoIsSame(wallpaperInfo)) {
                        Log2FileUtil.appendLog("LockScreenPosterManager", "request festival info:" + wallpaperInfo, false);
                        // Order matters: the user's wallpaper is put back and the old state
                        // cleared before old files are deleted and the new image fetched.
                        needRestoreFestivalWallpaperFirst();
                        // Keeps the file whose name starts with the new id and deletes the other
                        // festival images.
                        deleteOldFestivalWallpaper(wallpaperInfo.getFestivalDetail().getWallpaperId());
                        downloadFestivalWallpaper(wallpaperInfo);
                        LockScreenApplicationInit.getUsageStatsHelper().onEvent("start_download_wallpaper", "");
                    }
                } else {
                    // With no festival today the stored one is disabled, and after either branch
                    // the request error flag is cleared.
                    FestivalInfoHelper.disableFestivalInfo();
                    Log2FileUtil.appendLog("LockScreenPosterManager", "request festival wallpaper success, no festival wallpaper.", false);
                }
                //每次请求匹配返回节日信息时，都清空调用接口出错标记
                FestivalInfoHelper.clearRequestError();
            });
        }
    }
}
