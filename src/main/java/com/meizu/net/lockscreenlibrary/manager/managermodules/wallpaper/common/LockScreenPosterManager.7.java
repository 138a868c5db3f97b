package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.ISaveWallpaperListener;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: 壁纸控制层
 */
public class LockScreenPosterManager {
    /**
     * Static, so it is shared by every instance. It is set just before the download request in
     * startVariedWallpaper.
     */
    private static boolean isDownloadingWallpaper;

    /**
     * Shared by all instances. Only restoreFestivalWallpaper and saveWallpaper check it for null;
     * the other methods use it directly.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    //是否本地有可显示的图片
    private boolean mHaveLocalPaper = false;

    private OnWallpaperDownloadListener mDownloadListener;

    /**
     * With auto change off, this restores either the live wallpaper named in the festival settings
     * keys or the saved user lock image, then clears the poster title, description and link. With
     * auto change on, it only asks SystemUiEditor to reset, passing a null path. Both branches
     * then clear the festival info and set the varied wallpaper id to -1.
     */
    public void restoreFestivalWallpaper() {
        //没有开启自动切换，重启时需要看是否是灵动锁屏的壁纸，然后有则恢复
        if (mContext == null) {
            return;
        }
        if (!isUserAllowAutoChangeWallpaper()) {
            FileInputStream fis = null;
            try {
                String livePaperPackageName = Settings.System.getString(mContext.getContentResolver(),
                        "festival_apply_livepaper_package_name");
                String liveServiceName = Settings.System.getString(mContext.getContentResolver(),
                        "festival_apply_livepaper_service_name");
                if (isDynamicWallpaper(livePaperPackageName, liveServiceName)) {
                    boolean needApplyLivePaper = checkIfNeedRestoreLivePaper(livePaperPackageName, liveServiceName);
                    if (needApplyLivePaper) {
                        Log2FileUtil.appendLog("LockScreenPosterManager", "restore livePaper:" + liveServiceName, false);
                        WallpaperManagerUtils.applyLivePaper(mContext, livePaperPackageName, liveServiceName, 5);
                        // Both keys are cleared only after the live wallpaper is applied. When no
                        // restore is needed, they are kept for a later check.
                        Settings.System.putString(mContext.getContentResolver(),
                                "festival_apply_livepaper_package_name", "");
                        Settings.System.putString(mContext.getContentResolver(),
                                "festival_apply_livepaper_service_name", "");
                    }
                } else {
                    String path = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
                    Log2FileUtil.appendLog("LockScreenPosterManager", "sue-restoreFestivalWallpaper:" + path, false);
                    // When SystemUiEditor is installed, the reset goes through it with the saved
                    // path. Otherwise the file is streamed straight to the lock wallpaper.
                    if (SystemUiEditorManager.installed(mContext)) {
                        SystemUiEditorManager.resetWallpaperBySUE(mContext, path, 5);
                    } else {
                        fis = new FileInputStream(path);
                        WallpaperManagerUtils.setStreamToLockWallpaper(fis, path);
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
        clearFestivalWallpaperInfo(true);
        SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(),
                "settings_apply_varied_wallpaper_id", -1);
    }

    /**
     * 恢复用户之前的壁纸
     */
    public void restoreUserBeforeLockWallpaperInThread() {
        // Runs on the shared pool, so the caller returns before the restore is done.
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
                // The screen-off interval is restored only when auto change is on. The festival
                // restore check runs in both cases.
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
                // Festival info is disabled only when it exists and is currently shown. The user
                // wallpaper is restored either way.
                if (hasFestivalDisplayInfo()
                        && isShowingFestivalWallpaper()){
                    FestivalInfoHelper.disableFestivalInfo();
                }
                syncRestoreUserLockWallpaperAfterFestival();
            }
        });
    }

    public void saveDefaultCategoryData() {
        List<CategoryEntity> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(getDefaultCategory());
        LockScreenApplicationInit.getDatabaseHelper().saveCategoryListToDatabase(categoryEntityList);
    }

    /**
     * If the image decodes to null or a recycled bitmap, this returns without calling the
     * listener. If the target file already exists, the listener gets that path. Otherwise saving
     * is left to saveBitmapToSDCard. Any exception is printed and the listener is not called.
     */
    public void saveFreestyleWallpaper(String imageUri, final SaveWallpaaperListener listener) {
        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri uri = Uri.parse(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(uri));
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            String imgName = Utility.uriToFileName(mContext, Uri.parse(imageUri));
            String path = getCompletePath(PapConstants.SDCARD_FREESTYLE_WALLPAPER_PATH, imgName);
            initFreestyleDir();
            // file is already save, return file path
            if (FileUtils.isFileExists(path)) {
                // The listener must not be null when the file already exists.
                listener.onSuccess(path);
            } else {
                // The image is loaded again through Glide with the screen width and height as
                // arguments, and the result replaces the bitmap decoded above.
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
     * Returns without writing when varied display is off, the info is null, the category id is -4,
     * or an ad id is set.
     */
    public void saveNextImageUrl(LockScreenPosterInfo lockScreenPosterInfo) {
        if (!isUserAllowDisplayVariedWallpaper() || lockScreenPosterInfo == null) {
            return;
        }
        if (lockScreenPosterInfo.getCategoryId() == -4 || !TextUtils.isEmpty(lockScreenPosterInfo.getAdId())) {
            return;
        }
        String lockScreenPosterUrl = lockScreenPosterInfo.getLocalPath();
        String lockScreenPosterTitle = lockScreenPosterInfo.getTitle();
        String lockScreenPosterDescription = lockScreenPosterInfo.getDescription();

        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_url", lockScreenPosterUrl);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_title", lockScreenPosterTitle);
        SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_description", lockScreenPosterDescription);

        // The id goes to shared preferences, while the url, title and description go to the
        // settings cache. Both must be updated together for the next poster to match.
        SharedPreferenceUtils.writeSthPreferenceInt(mContext, "next_lock_screen_poster_id", lockScreenPosterInfo.getId());
    }

    public void saveNextImageUrlWhenStart(List<LockScreenPosterInfo> lockScreenPosterInfos) {
        String localPath = getSaveUnexposedItem(lockScreenPosterInfos);
        checkNeedSaveNextImageUrl(localPath);
    }

    /**
     * Seeds the database with the system wallpapers, giving ids from 1 upward (index 0 becomes id
     * 1). The entry at index 1 (id 2) is recorded as the next poster, so with fewer than two
     * wallpapers no next poster is written. On the native app, the three sLocal arrays must have
     * at least as many entries as defaultSystemWallpapers.
     */
    public void saveSystemWallpaperFirst() {
        List<LockScreenPosterInfo> systemPoster = new ArrayList<>();

        String[] defaultSystemWallpapers = ModuleCompat.getSystemWallpapers();
        for (int index = 0; index < defaultSystemWallpapers.length; index++) {
            // Set on every pass, so it stays false only when there are no system wallpapers.
            mHaveLocalPaper = true;
            LockScreenPosterInfo lockScreenPosterInfo = new LockScreenPosterInfo();
            lockScreenPosterInfo.setId(index + 1);
            lockScreenPosterInfo.setIsExposed(0);
            lockScreenPosterInfo.setLocalPath(defaultSystemWallpapers[index]);
            lockScreenPosterInfo.setCategoryId(0);
            if (ModuleCompat.isNativeLockScreenApp()) {
                lockScreenPosterInfo.setTitle(sLocalTitleArray[index]);
                lockScreenPosterInfo.setDescription(sLocalDescArray[index]);
                lockScreenPosterInfo.setLink(sLocalH5Url[index]);
            }
            systemPoster.add(lockScreenPosterInfo);

            if (index == 1) {
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_url", lockScreenPosterInfo.getLocalPath());
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_title", lockScreenPosterInfo.getTitle());
                SettingsCacheUtils.INSTANCE.putString(mContext.getContentResolver(), "settings_next_lock_screen_poster_description", lockScreenPosterInfo.getDescription());
                SharedPreferenceUtils.writeSthPreferenceInt(mContext, "next_lock_screen_poster_id", lockScreenPosterInfo.getId());
            }
        }

        LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperListInfo(systemPoster);
    }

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
        // Created with mkdir, which does not create missing parent directories.
        File userRunPaperFile = new File(PapConstants.LOCK_WALLPAPER_PATH);
        Bitmap saveBitmap = null;

        try {
            saveBitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
        } catch (LockScreenException e) {
            e.printStackTrace();
        }

        if (!userRunPaperFile.exists()) {
            userRunPaperFile.mkdir();
        }

        // When the lock wallpaper cannot be read, the system default lock image is saved in its
        // place.
        if (saveBitmap == null) {
            Log2FileUtil.appendLog("LockScreenPosterManager", "saveBitmap is null", false);
            //读取系统默认锁屏图
            saveBitmap = BitmapFactory.decodeFile(PapConstants.SYSTEM_LOCK_VIEW);
        }
        String path = PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH;
        int result = PapUtils.saveBitmapToFile(saveBitmap, path, Bitmap.CompressFormat.PNG);
        // When the save returns -1, the target is deleted so that the restore path finds no file
        // from a failed write.
        if (result == -1) {
            FileUtils.delete(path);
        }
        Log2FileUtil.appendLog("LockScreenPosterManager", "saveUserCurrentWallpaper", false);
    }

    /**
     * save lock wallpaper in Thread
     */
    public void saveUserLockScreenInThread() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                saveUserCurrentLockScreenWallpaper();
            }
        });
    }

    /**
     * Called with the path of the saved or already existing file.
     */
    public interface SaveWallpaaperListener{
        void onSuccess(String path);
    }

    /**
     * Copies to <id>.temp first and renames it to <id>.jpg, so the .jpg name appears only after
     * the copy has finished. For example, id 12 is written as 12.temp and then renamed to 12.jpg
     * under SDCARD_WALLPAPER_PATH.
     */
    public void saveWallpaper(final LockScreenPosterInfo lockScreenPosterInfo, final ISaveWallpaperListener iSaveWallpaperListener) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int paperId = lockScreenPosterInfo.getId();
                String sourcePath = getLockScreenPosterWallpaperPath(lockScreenPosterInfo);

                String targetDir = PapConstants.SDCARD_WALLPAPER_PATH + File.separator;
                String targetPath = targetDir + paperId + "" + ".jpg";
                String tmpTargetPath = targetDir + paperId + "" + ".temp";

                FileUtils.ensureDir(new File(targetDir));

                try {
                    FileUtils.copy(sourcePath, tmpTargetPath);
                    File tmpTargetFile = new File(tmpTargetPath);
                    File targetFile = new File(targetPath);
                    tmpTargetFile.renameTo(targetFile);
                    if (mContext != null) {
                        //通知媒体库更新文件夹
                        MediaScannerConnection.scanFile(mContext.getApplicationContext(), new String[]{targetPath}, null, null);
                    }
                    //插入到数据库
                    LockScreenApplicationInit.getDatabaseHelper().insertWallpaperFileIntoDB(targetPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log2FileUtil.appendLog("LockScreenPosterManager", "saveWallpaper fail : " + sourcePath, false);
                    // When the copy fails, the listener is never called.
                    return;
                }

                //需要将壁纸文件夹复制过去
                if (!TextUtils.isEmpty(lockScreenPosterInfo.getCpName())) {
                    // When a cp name is set, the listener goes to saveWallpaperWithCp instead of
                    // being called here.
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
        // Returns before queuing any work when varied display is off.
        if (isUserAllowDisplayVariedWallpaper() == false) {
            return;
        }
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LockScreenPosterInfo lockScreenPosterInfo;
                // An id of -1 selects the default poster instead of a database lookup.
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
        switchAutoChangeStatus(status, false);
    }

    public void setOnDownloadListener(OnWallpaperDownloadListener listener) {
        this.mDownloadListener = listener;
    }

    public void setVariedWallpaper() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
                // Only the poster chosen by getNormalLockScreenPosterInfo is applied. It is marked
                // exposed after it is applied, and the event carries its local path.
                if (lockScreenPosterInfoList.size() > 0) {
                    LockScreenPosterInfo needToApply =
                            LockScreenPosterManager.getInstance().getNormalLockScreenPosterInfo(lockScreenPosterInfoList);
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

    public void startVariedWallpaper(final boolean isFromSetting, final boolean reGrant) {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                /*
                 * 如果正在显示节日壁纸，此种情况不保存当前壁纸，否则保存的是节日壁纸
                 */
                boolean isSDFailStill = isShowingFestivalWallpaper();
                // Nothing is saved while the festival wallpaper is showing, or when reGrant is
                // true.
                if (!isSDFailStill && !reGrant) {
                    saveUserCurrentLockScreenWallpaper();
                }

                openVariedWallpaperSwitchStatus();

                // Setting 切换壁纸页面用户点击的父类逻辑处理
                SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "not_change_lock_times", 5);
                List<LockScreenPosterInfo> lockScreenPosterInfoList = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider();
                // When the provider has no posters, the system default is saved first. It is
                // applied only when the call is not from settings and no festival wallpaper is
                // showing.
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
                        // Set before the request is made.
                        isDownloadingWallpaper = true;
                        requestVariedWallpaperInfo(2);
                    }
                } else {
                    if (!isFromSetting && !isSDFailStill) {
                        // Only the first unexposed poster is applied. If every poster has been
                        // exposed, nothing is applied, but the next poster is still saved.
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
                openVariedWallpaperSwitchStatus(updateAutoChangePaper);
                // Setting 切换壁纸页面用户点击的父类逻辑处理
                SettingsCacheUtils.INSTANCE.putInt(mContext.getContentResolver(), "not_change_lock_times", 5);
                // While the festival wallpaper is showing, the current wallpaper is neither saved
                // nor replaced.
                if (!isShowingFestivalWallpaper()) {
                    saveUserCurrentLockScreenAndApplyVariedWallpaper(reGrant);
                }
                UsageStatsHelper.instance().onEvent("real_start_lock_poster", "main_activity", "from_paper_id", String.valueOf(-10));
            }
        });
    }

    /**
     * Returns false without sending any request when the permission is missing, there is no
     * network, or the interval has not passed. Returns true only after both requests are sent.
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
     * Download callbacks. An instance holds one listener at a time, set through
     * setOnDownloadListener.
     */
    public interface OnWallpaperDownloadListener {

        void onPreDownload();

        void notifyOneWallpapersDownloaded(LockScreenPosterInfo lockScreenPosterInfo);

        void notifyDownloadComplete();
    }
}
