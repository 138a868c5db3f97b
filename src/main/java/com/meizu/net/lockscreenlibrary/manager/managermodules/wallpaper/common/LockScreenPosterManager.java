package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import com.google.gson.reflect.TypeToken;
import com.meizu.advertise.api.AdData;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.BuilderHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentSkipPageHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.LockScreenNotificationManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LockScreenPosterManager {
    private static final String TAG = "LockScreenPosterManager";

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The 1000L makes the final multiply long.
     */
    private static final long sSevenDays = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 前后壁纸应用的最小间隔时间
     */
    private static final long APPLY_VARIED_WALLPAPER_INTERVAL = 300L;
    /**
     * Entries at the same index in the titles, descriptions and H5 links describe one item. Keep
     * all three arrays at ten entries in the same order.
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

    private List<LockScreenPosterInfo> lockScreenPosterInfos = new ArrayList<>();
    private HandlerThread mFestivalHandlerThread;
    private Handler mFestivalHandler;
    private OnWallpaperDownloadListener mDownloadListener;

    private List<LockScreenPosterInfo> mDownloadLockWallpapers = new ArrayList<>();
    private boolean mIsApplyLockScreenPosterInfo;

    /**
     * This flag is static, so it is shared by every instance of this manager.
     */
    private static boolean isDownloadingWallpaper;

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    public interface OnWallpaperDownloadListener {
        void onPreDownload();

        void notifyDownloadComplete();

        void notifyOneWallpapersDownloaded(LockScreenPosterInfo info);
    }

    private void deleteAllFestivalWallpaper() {
        File dirPath = new File(PapConstants.LOCK_WALLPAPER_PATH);

        if (dirPath.exists() && dirPath.isDirectory()) {
            String[] files = dirPath.list(getNoUserLockWallpaperFileFilter());
            deleteFileArray(PapConstants.LOCK_WALLPAPER_PATH, files);
        }
    }

    private void deleteOldFestivalWallpaper(long newWallpaperId) {
        File dirPath = new File(PapConstants.LOCK_WALLPAPER_PATH);
        if (dirPath.exists() && dirPath.isDirectory()) {
            String[] files = dirPath.list(
                    getOldFestivalWallpaperFileFilter(newWallpaperId));

            deleteFileArray(PapConstants.LOCK_WALLPAPER_PATH, files);
        }
    }

    /**
     * This adds at most one entry, and only when festival detail info is available.
     */
    private void addFestivalWallpaperIfNecessary(List<LockScreenPosterInfo> wallpapers) {
        FestivalWallpaperDetailInfo detailInfo = getFestivalWallpaperDetailInfo();
        if (detailInfo != null) {
            wallpapers.add(convertFestivalToLockScreenInfo(detailInfo));
        }
    }

    private WallpaperInfo convertFestivalDetailInfoToWallpaperInfo(FestivalWallpaperDetailInfo
                                                                           detailInfo) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo();

        wallpaperInfo.setId(detailInfo.getWallpaperId());
        wallpaperInfo.setBigImageUrl(detailInfo.getBigWallpaperUrl());
        wallpaperInfo.setWidth(detailInfo.getWallpaperWidth());
        wallpaperInfo.setHeigth(detailInfo.getWallpaperHeight());

        return wallpaperInfo;
    }

    private WallpaperInfo convertLockScreenInfoToWallpaperInfo(LockScreenPosterInfo info) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        wallpaperInfo.setId(info.getId());
        wallpaperInfo.setBigImageUrl(info.getUrl());
        wallpaperInfo.setLocalAbsolutePath(PapConstants.SDCARD_WALLPAPER_PATH
                + File.separator
                + info.getId() + ".jpg");
        return wallpaperInfo;
    }

    private void checkAndRemoveNullPathOnceDay(List<LockScreenPosterInfo> wallpapers) {
        long lastCheckNullTime = SharedPreferenceUtils.readSthPreferenceLong(
                mContext,
                "check_null_time", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckNullTime < VariedWallpaperConstants.ONE_DAY) {
            return;
        }

        // The timestamp is written before scanning, so the check runs at most once per day even if
        // the scan below fails. The default of 0 makes the first call always run.
        SharedPreferenceUtils.writeSthPreference(mContext,
                "check_null_time",
                currentTime);

        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. The caller's list is changed in place.
        List<LockScreenPosterInfo> deletedInfoList = new ArrayList<>();
        for (LockScreenPosterInfo info : wallpapers) {
            if (!FileUtils.isFileExists(info.getLocalPath())) {
                deletedInfoList.add(info);
            }
        }
        LogUtility.d(TAG, "checkAndRemoveNullPath: remove size = " + deletedInfoList.size());
        wallpapers.removeAll(deletedInfoList);
        deleteVariedWallpapers(deletedInfoList);
    }


    /**
     * 设置锁屏壁纸
     */
    private void applyLockScreenPoster(String wallpaperPath,
                                       LockScreenPosterInfo info)
            throws LockScreenException, IOException {
        // The info is recorded before the stream is opened, so it stays recorded even when opening
        // or applying fails.
        recordApplyLockScreenPosterInfo(info);
        FileInputStream imageInputStream = new FileInputStream(wallpaperPath);

        // The stream is closed in finally on both paths. The usage event below is sent only after
        // a successful apply.
        try {
            WallpaperManagerUtils.setStreamToLockWallpaper(imageInputStream, wallpaperPath);
        } catch (LockScreenException e) {
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            Utility.closeIOStream(imageInputStream);
        }

        LockScreenApplicationInit.getUsageStatsHelper().onEvent("apply_change_wallpaper",
                "",
                "Wallpaper ID",
                String.valueOf(info.getId()));

    }

    /**
     * This consumes a one-shot flag. Unless an apply has set it since the last call, the poster
     * id, title, description and link in settings are cleared. The flag is reset either way, so
     * each apply must set it again.
     */
    private void checkIfShowLockScreenPosterTitle() {
        if (!mIsApplyLockScreenPosterInfo) {
            SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                    "settings_apply_varied_wallpaper_id", 0);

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

    private void checkNeedSaveNextImageUrl(LockScreenPosterInfo info) {
        if (info != null) {
            int nextLockScreenPoster = SharedPreferenceUtils.
                    readSthPreferenceInt(mContext, "next_lock_screen_poster_id", 0);
            // A value of 0 means no next poster is stored. An existing pending id is never
            // overwritten here.
            if (nextLockScreenPoster == 0) {
                saveNextImageUrl(info);
                LogUtility.d(TAG, "checkNeedSaveNextImageUrl save next id = " + info.getId());
            }
        }
    }


    private boolean checkIfNeedRestoreLivePaper(String packageName, String className) {
        // With the editor installed, this returns true without looking at the current live
        // wallpaper.
        if (SystemUiEditorManager.installed(mContext)) {
            return true;
        }

        ComponentName componentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
        return componentName != null && StringUtils.equals(packageName, componentName.getPackageName())
                && StringUtils.equals(className, componentName.getClassName())
                && !WallpaperManagerUtils.isApplyOriginLivePaperBoth();
    }

    /**
     * This returns true whenever the origin live paper is applied to both screens, even if no
     * component name could be read. When it returns false, nothing is saved or changed.
     */
    private boolean checkIfSaveCurrentLiveWallpaper() {
        if (WallpaperManagerUtils.isApplyOriginLivePaperBoth()) {
            ComponentName componentName = WallpaperManagerUtils.getCurrentLivePaperComponentName();
            if (componentName != null) {
                Log2FileUtil.appendLog(TAG, "saveCurrentLive:" + componentName.getClassName(), false);
                // A normal live wallpaper is kept as a PNG preview and the stored component is
                // cleared. Any other live wallpaper is remembered by package and class in system
                // settings.
                if (isNormalLiveWallpaper(componentName)) {
                    Bitmap drawable = WallpaperManagerUtils.getAliveWallpaperPreView();
                    int success = PapUtils.saveBitmapToFile(drawable, PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH, Bitmap.CompressFormat.PNG);
                    // A result of -1 means the save failed, so any partial file at the save path
                    // is removed.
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

    private void clearLastLiveWallpaperComponent() {
        Settings.System.putString(mContext.getContentResolver(),
                "festival_apply_livepaper_package_name",
                "");

        Settings.System.putString(mContext.getContentResolver(),
                "festival_apply_livepaper_service_name",
                "");
    }

    private void clearFestivalWallpaperInfo(boolean isLocalOrDelete) {
        // This runs when the caller asks for it or the festival wallpaper has timed out. It resets
        // the saved fingerprint to 0, turns off long press and clears the applied flag.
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
        Bitmap lockWallpaper;
        try {
            // A failure to read the lock wallpaper is treated as the festival wallpaper not being
            // applied.
            lockWallpaper = WallpaperManagerUtils.getLockWallpaperBitmap();
        } catch (LockScreenException e) {
            e.printStackTrace();
            lockWallpaper = null;
        }
        if (lockWallpaper == null) {
            return false;
        }
        boolean isSimilar = SimilarBitmapUtils.isSimilarBitmap(savedFingerprint,
                SimilarBitmapUtils.calculateFingerPrint(lockWallpaper));
        Log2FileUtil.appendLog(TAG, "checkFestivalApplySuccess: " + isSimilar, false);
        return isSimilar;
    }

    private synchronized void deleteTempCategoryDir() {
        SystemUiEditorManager.deleteCategoryTempFiles(mContext);
    }

    private void deleteFileArray(String dirPath, String[] files) {
        // File.list returns null when the directory cannot be read. A null or empty array deletes
        // nothing.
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
        LogUtility.d(TAG, "deleteEarliestWallpaperIfNecessary");
        File[] files = new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH).listFiles();
        if (files != null && files.length >= 85) {
            // If sorting throws, for example because files change while being compared, deletion
            // still goes on with the array in whatever order it was left.
            try {
                // 不存在的文件排在最前，其余按修改时间从早到晚排序
                Arrays.sort(files, (first, second) -> {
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
            // This trims down to exactly 85 files. 90 files give a deleteCount of 5, and exactly
            // 85 files give 0, so nothing is removed.
            int deleteCount = files.length - 85;
            Log2FileUtil.appendLog(TAG, "deleteEarliestWallpaperIfNecessary: deleteCount = " + deleteCount,
                    false);
            // An unset preference reads as 0 and becomes "0", which only protects a file named 0.
            String nextPosterId = String.valueOf(SharedPreferenceUtils.readSthPreferenceInt(mContext,
                    "next_lock_screen_poster_id", 0));
            List<String> posterPaperIds = (List<String>) GsonUtils.fromJson(
                    SharedPreferenceUtils.readSthPreference(mContext, "poster_paper_id"),
                    new TypeToken<ArrayList<String>>() {}.getType());
            int index = 0;
            // Protected files (ads, the pending next poster and recorded poster ids) do not reduce
            // deleteCount, so the scan moves past them into newer files. With 90 files and two
            // protected files among the oldest seven, indexes 0 to 6 are visited to delete five.
            while (deleteCount > 0) {
                // Names are compared without their extension, so "1234.jpg" is matched as id
                // "1234" against ad keys, the next poster id and the poster list.
                String fileName = getFileNameNoEx(files[index].getName());
                boolean isAd = mAdLists.containsKey(fileName);
                boolean isNextPoster = StringUtils.equals(nextPosterId, fileName);
                boolean isPosterPaper = posterPaperIds != null && posterPaperIds.contains(fileName);
                if (!isAd && !isNextPoster && !isPosterPaper) {
                    // The database row is removed before the file. The path without an extension
                    // is tried first, then the same name with ".jpg".
                    LockScreenApplicationInit.getDatabaseHelper().deleteOneLockScreenPosterInfo(fileName);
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
        // This path must match the local path built in convertLockScreenInfoToWallpaperInfo, which
        // is <id>.jpg under the wallpaper directory.
        String imagePath = PapConstants.SDCARD_WALLPAPER_PATH
                + File.separator + wallpaperInfo.getId() + ".jpg";
        String cpName = getCpName(wallpaperInfo);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // This is the height for a width of 720 with the aspect ratio kept. It multiplies before
        // dividing so integer truncation happens only once: 1080x2340 gives 2340*720/1080 = 1560.
        int scaledNewHeight = bitmap.getHeight() * 720 / bitmap.getWidth();

        // Only cp id 4 is scaled to 720 wide. Other sources keep their decoded size and pass
        // false.
        if (wallpaperInfo.getCpId() == 4) {
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, 720, scaledNewHeight, false);
            setCpNamePositionAndSaveToLocalWallpaper(wallpaperInfo, bottomOrTop, cpName, scaleBitmap, true);
        } else {
            setCpNamePositionAndSaveToLocalWallpaper(wallpaperInfo, bottomOrTop, cpName, bitmap, false);
        }
    }

    private void createNotification(int titleId, int textId) {
        Context context = mContext;
        Intent intentSettings = IntentSkipPageHelper.getStartIntentLockScreenPosterSettingActivity(
                context);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            Notification.Builder wrapNotification
                    = new Notification.Builder(context);
            // FLAG_IMMUTABLE is required when targeting Android 12 or later. FLAG_UPDATE_CURRENT
            // lets the latest intent replace an existing pending intent with request code 0.
            wrapNotification.setContentTitle(context.getString(titleId))
                    .setContentText(context.getString(textId))
                    .setSmallIcon(R.drawable.mz_stat_sys_data_succ)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intentSettings,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true);

            LockScreenNotificationManager.wrapNotificationBuilder(wrapNotification);
            BuilderHelper.setNotificationIcon(wrapNotification, R.mipmap.ic_lock_screen);
            // The fixed id of 0 makes each new notification from here replace the previous one.
            notificationManager.notify(0, wrapNotification.build());
        }
    }

    private boolean mHaveLocalPaper;
    private ArrayList<LockScreenPosterInfo> mAdDatas = new ArrayList<>();
    private HashMap<String, LockScreenPosterInfo> mAdLists = new HashMap<>();
    private HashMap<String, AdData> mAdDataMap = new HashMap<>();
    private boolean isAppliedFirstVaried;

    private long mLastApplyVariedWallpaperTime;

    private final int NOTIFY_ID_CLOSE_VARIED_WALLPAPER;

    private boolean isRequestOnlyAd = false;
}
