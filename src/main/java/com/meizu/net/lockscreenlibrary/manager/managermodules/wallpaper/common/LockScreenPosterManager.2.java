package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.download.WallpaperDownloadManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.TimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LockScreenPosterManager {

    /**
     * Static, so the download state is shared by every user of this class rather than held per
     * instance.
     */
    private static boolean isDownloadingWallpaper;
    private boolean isAppliedFirstVaried;

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private long mLastApplyVariedWallpaperTime;

    private OnWallpaperDownloadListener mDownloadListener;
    private boolean mHaveLocalPaper = false;
    public interface OnWallpaperDownloadListener {
        void onPreDownload();

        void notifyOneWallpapersDownloaded(LockScreenPosterInfo lockScreenPosterInfo);

        void notifyDownloadComplete();
    }


    private void downloadVariedWallpaper(final LockScreenPosterInfo lockScreenPosterInfo, int index,
                                         final List<LockScreenPosterInfo> wallpaperDownloadDoneIDList,
                                         final int needToDownloadNum) {

        // Category -3 items have nothing to fetch and are stored at once; only the one at index 0
        // is applied, and only if the user allows automatic changes.
        if (lockScreenPosterInfo.getCategoryId() == -3) {
            LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDBWithTime(lockScreenPosterInfo);
            if (index == 0 && isUserAllowAutoChangeWallpaper()) {
                applyVariedWallpaper(lockScreenPosterInfo,null);
            }
        } else {
            WallpaperDownloadManager.DownloadWallpaperListener downloadWallpaperListener = new WallpaperDownloadManager.DownloadWallpaperListener() {
                @Override
                public void onSuccess(String filePath) {
                    LogUtility.i("LockScreenPosterManager", "download varied wallpaper success");
                    // The local path is rebuilt from the id rather than taken from filePath, so
                    // the downloader must write to this same name.
                    String resultFileName = PapConstants.SDCARD_VARIED_WALLPAPER_PATH + File.separator + lockScreenPosterInfo.getId() + ".jpg";
                    lockScreenPosterInfo.setLocalPath(resultFileName);
                    Log.d("LockScreenPosterManager", "downloadVariedWallpaper   localPath = " + resultFileName
                            + "  id = " + lockScreenPosterInfo.getId());
                    LockScreenApplicationInit.getDatabaseHelper().saveVariedWallpaperInfoInDBWithTime(lockScreenPosterInfo);

                    // This check runs before the flag is set below, so the item that first sets
                    // isAppliedFirstVaried is not itself checked; only later successes are.
                    if (isAppliedFirstVaried) {
                        checkNeedSaveNextImageUrl(lockScreenPosterInfo);
                    }

                    if (!mHaveLocalPaper) {
                        if (lockScreenPosterInfo.isNeedJumpNews() && lockScreenPosterInfo.getInsertPosition() == 1) {
                            saveNextImageUrl(lockScreenPosterInfo);
                        }

                    }

                    // Items with weight 50 never mark the first varied wallpaper as applied, so a
                    // batch of only weight-50 items leaves isAppliedFirstVaried false.
                    if (lockScreenPosterInfo.getWeight() != 50){
                        if (!isAppliedFirstVaried && isUserAllowAutoChangeWallpaper()) {
                            isAppliedFirstVaried = true;
                        }
                    }

                    // Success and failure both report to saveRecentWallpaperInDB with the same
                    // list and count, so every non -3 item reaches it once whatever the outcome.
                    saveRecentWallpaperInDB(wallpaperDownloadDoneIDList,
                            lockScreenPosterInfo, needToDownloadNum);
                }

                @Override
                public void onFail(int errorCode) {
                    // Removes whatever was written at the path success would have recorded, so a
                    // partial file is never picked up later as a local wallpaper.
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

    private void downloadFestivalWallpaper(final FestivalWallpaperInfo festivalWallpaperInfo) {
        Log2FileUtil.appendLog("LockScreenPosterManager", "downloadFestivalWallpaper", false);

        WallpaperDownloadManager.DownloadWallpaperListener downloadWallpaperListener = new WallpaperDownloadManager.DownloadWallpaperListener() {
            @Override
            public void onSuccess(String filePath) {
                String resultFileName = PapConstants.LOCK_WALLPAPER_PATH + File.separator + festivalWallpaperInfo.getFestivalDetail().getWallpaperId() + ".jpg";
                // A finished download is only accepted once the file decodes as a valid bitmap; an
                // invalid file is deleted and handed to onFail with code 1, so the error flag and
                // the failure event are recorded the same way as a network failure.
                if (SimilarBitmapUtils.checkBitmapValid(resultFileName)) {
                    setBroadCastEveryScreenOff();
                    setFestivalWallpaperSavePath(festivalWallpaperInfo);

                    FestivalInfoHelper.updateFestivalInfo(festivalWallpaperInfo);
                    Log2FileUtil.appendLog("LockScreenPosterManager", "download festival wallpaper success", false);
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("download_wallpaper_success", "");

                } else {
                    Log2FileUtil.appendLog("LockScreenPosterManager", "download festival wallpaper fail: invalid bitmap", false);
                    FileUtils.delete(resultFileName);
                    onFail(1);
                }

            }

            @Override
            public void onFail(int errorCode) {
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
     * size is subtracted from the list length to get how many downloads should be awaited; for
     * example, 8 items with size 3 gives 5.
     */
    private void downloadVariedWallpaperList(List<LockScreenPosterInfo> lockScreenPosterInfoList, int size) {
        final List<LockScreenPosterInfo> wallpaperDownloadDoneIDList = new ArrayList<>();
        final int needToDownloadNum = lockScreenPosterInfoList.size() - size;
        // With nothing to await, completion is reported at once; the loop below still runs, so -3
        // items are saved and the first may still be applied.
        if (needToDownloadNum == 0) {
            isDownloadingWallpaper = false;
            if (mDownloadListener != null) {
                mDownloadListener.notifyDownloadComplete();
            }
        }
        // Reset before the loop so each batch can apply its own first varied wallpaper.
        isAppliedFirstVaried = false;
        for (int i = 0; i < lockScreenPosterInfoList.size(); i++) {
            LockScreenPosterInfo lockScreenPosterInfo = lockScreenPosterInfoList.get(i);
            downloadVariedWallpaper(lockScreenPosterInfo, i, wallpaperDownloadDoneIDList, needToDownloadNum);
        }
    }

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
                // A failed poster download is only logged; nothing is written to the database, so
                // the item keeps no local path.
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
     * Returns the first item that has the exposed flag at 0 and is not category -4. If none
     * matches, the last item is returned, and an empty list gives null.
     */
    private LockScreenPosterInfo getFirstUnexposedItem(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        LockScreenPosterInfo first = null;
        for (int k = 0; k < lockScreenPosterInfoList.size(); k++) {
            first = lockScreenPosterInfoList.get(k);
            if (first.getIsExposed() == 0 && first.getCategoryId() != -4) break;
        }
        return first;
    }

    /**
     * Returns the first item with the exposed flag at 0, whatever its category, or null if there
     * is none.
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
     * Cuts at the last dot, so "a.b.jpg" becomes "a.b" and ".jpg" becomes an empty string; null,
     * empty or dotless names are returned as they are.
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

    private boolean isExposedToUpToStandard() {
        List<LockScreenPosterInfo> localWallpaperOnDB = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromDB();
        return isExposedEnough(localWallpaperOnDB);
    }

    private boolean haveLocalPaper(List<LockScreenPosterInfo> lockScreenPosterInfoList) {
        //扫描出来的本地图片
        if (lockScreenPosterInfoList != null) {
            for (int indexOfTheWallpaper = 0; indexOfTheWallpaper < lockScreenPosterInfoList.size();
                 indexOfTheWallpaper++) {
                LockScreenPosterInfo info = lockScreenPosterInfoList.get(indexOfTheWallpaper);
                // A scanned local picture is an unexposed category 0 entry; a null list or null
                // entries count as none.
                if (info != null && info.getIsExposed() == 0 && info.getCategoryId() == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    private void initFreestyleDir() {
        File fileSpace = new File(PapConstants.SDCARD_FREESTYLE_WALLPAPER_PATH);
        // A plain file at this path is removed first so that mkdirs can create the directory;
        // creation is tried up to three times, and any later failure is left without notice.
        if (!fileSpace.exists() || !fileSpace.isDirectory()) {
            FileUtils.delete(fileSpace);
            for (int createTimes = 0; createTimes < 3; createTimes++) {
                if (fileSpace.mkdirs()) break;
            }
        }
    }

    private boolean isApplyVariedWallpaperTooFrequently() {
        long now = System.currentTimeMillis();
        // The window is 300 ms either side, so a clock set backwards also counts. The time is
        // stored only when the apply goes ahead; with calls every 200 ms, the first and third pass
        // and the second is skipped.
        if (Math.abs(now - mLastApplyVariedWallpaperTime) < 300L) {
            LogUtility.w("LockScreenPosterManager", "apply varied wallpaper too frequently, skip this apply!");
            return true;
        }
        mLastApplyVariedWallpaperTime = now;
        return false;
    }


    private boolean isFirstTimeOpenVariedInLockScreen() {
        boolean isIsFirstTimeOpenVariedInLockScreen = SharedPreferenceUtils.readSthPreferenceBoolean(mContext, "is_first_time_open_varied_in_lock_screen", true);
        if (isIsFirstTimeOpenVariedInLockScreen) {
            SharedPreferenceUtils.writeSthPreference(mContext, "is_first_time_open_varied_in_lock_screen", false);
            return true;
        }
        return false;
    }

    private boolean isEnoughTimeToGetAutoSwitch() {
        long beforeRequestAutoSwitchTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "request_auto_switch_time", -1);
        // A missing (-1) or non-positive stored time means the request is due now.
        if (beforeRequestAutoSwitchTime > 0) {
            long mForceColdInterval =
                    beforeRequestAutoSwitchTime + VariedWallpaperConstants.SIX_HOUR;
            return System.currentTimeMillis() > mForceColdInterval;
        }
        return true;
    }

    //是否需要去强制请求category
    private boolean isEnoughTimeToGetCategory() {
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
        long mBeforeRequestTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "preferences_request_poster_url_time", -1);
        long nowTime = System.currentTimeMillis();
        boolean isSameDay = TimeUtils.isSameDay(nowTime, mBeforeRequestTime);
        // A request on an earlier day, or none stored (-1), always forces a new request; on the
        // same day it waits three HOUR_INTERVALs after the last one.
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
     * Returns true when there are 30 or fewer items; otherwise true only while fewer than 30 items
     * still have the exposed flag at 0. For 40 items with 12 at 0 the result is true.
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

    @NonNull
    private Paint getPaint(int color, boolean isCp) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setSubpixelText(true);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setAntiAlias(true);
        paint.setColor(color);
        // CP text uses a fixed size of 20 px; all other text takes its size from the
        // cp_name_text_size dimension.
        if (isCp) {
            paint.setTextSize(20);
        } else {
            // mContext is static and must be set before this or any preference read in this class
            // runs.
            int dimension = mContext.getResources().getDimensionPixelOffset(R.dimen.cp_name_text_size);
            paint.setTextSize(dimension);
        }
        return paint;
    }

    /**
     * Adds a separator only when dir lacks one, so "/a/" and "/a" both give "/a/b".
     */
    private String getCompletePath(String dir, String name) {
        return dir + (dir.endsWith(File.separator) ? "" : File.separator) + name;
    }

    /**
     * Joins the identities of checked categories with commas and no trailing comma; for example,
     * checked 3 and 7 give "3,7", and none checked give an empty string.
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

    private boolean isDownloadingFiveMinutes() {
        long lastDownloadWallpaperTime =
                SharedPreferenceUtils.readSthPreferenceLong(
                        mContext,
                        "last_download_wallpaper_time", 0);
        long duringTime = System.currentTimeMillis() - lastDownloadWallpaperTime;

        // True once more than 300000 ms (five minutes) have passed since the stored download time;
        // with no stored time (0) it is always true.
        return duringTime > 300000L;
    }

    //是否需要强制请求设备过滤信息
    private boolean isEnoughTimeToGetDeviceFilter() {
        long lastDownloadDeviceFilterFileTime =
                SharedPreferenceUtils.readSthPreferenceLong(mContext, "request_device_filter_time", -1);
        if (lastDownloadDeviceFilterFileTime > 0) {
            long forceColdInterval =
                    lastDownloadDeviceFilterFileTime + VariedWallpaperConstants.SIX_HOUR;
            return System.currentTimeMillis() > forceColdInterval;
        }
        return true;
    }

    @NonNull
    private FilenameFilter getOldFestivalWallpaperFileFilter(final long currentFestivalWallpaperId) {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (TextUtils.isEmpty(filename) || TextUtils.equals(filename, "userLockWallpaper.png")) {
                    return false;
                }
                // This is a prefix match on the id digits, so id 12 also keeps "123.jpg" out of
                // the result; the user lock wallpaper file is never accepted.
                return !filename.startsWith(String.valueOf(currentFestivalWallpaperId));
            }
        };
    }

    private FilenameFilter getNoUserLockWallpaperFileFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Accepts every non-empty name except the user lock wallpaper file.
                if (TextUtils.isEmpty(filename) || TextUtils.equals(filename, "userLockWallpaper.png")) {
                    return false;
                }
                return true;
            }
        };
    }

    /**
     * Returns 0 for an empty string or text that does not parse. Locale.US keeps the digits ASCII,
     * the text is read in the device's default time zone, and a new formatter is made per call
     * because SimpleDateFormat must not be shared between threads.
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
     * A stored value of 0 means no fingerprint is saved, so one is computed from the festival
     * file; 0 is still returned when that file cannot be decoded.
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
        savedBitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
        if (savedBitmap == null) {
            savedBitmap = BitmapFactory.decodeFile(festivalInfo.getLocalPath());
            if (savedBitmap != null) {
                Log2FileUtil.appendLog("LockScreenPosterManager", "using festival source bitmap to save festival bitmap's finger print, because get festival bitmap from lock screen failed", false);
            } else {
                Log2FileUtil.appendLog("LockScreenPosterManager", "can not save festival bitmap's finger print, because get festival bitmap failed", false);
            }
        }
        return savedBitmap;
    }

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
        infoInWeex.setLocalPath(getLockScreenPosterWallpaperPath(info));
        infoInWeex.setCpId(info.getCpId());
        infoInWeex.setCp_name(info.getCpName());
        infoInWeex.setTitle(info.getTitle());
        infoInWeex.setDescription(info.getDescription());
        infoInWeex.setIsExposed(info.getIsExposed());
        infoInWeex.setWeight(info.getWeight());
        return infoInWeex;
    }

    private boolean isFestivalWallpaperInValidPeriod(FestivalWallpaperInfo wallpaperInfo) {
        if (wallpaperInfo != null) {
            long startTime = getTargetTimeMillis(wallpaperInfo.getBeginTime());
            long endTime = getTargetTimeMillis(wallpaperInfo.getEndTime());
            long nowTime = System.currentTimeMillis();
            // Both ends are inclusive. An unparsable begin time becomes 0 and so places no lower
            // bound, while an unparsable end time becomes 0 and makes the period never valid.
            return startTime <= nowTime && nowTime <= endTime;
        }
        return false;
    }

    /**
     * The CP name must not be null. It is cut to its first 14 characters; a name of exactly 14
     * comes back unchanged.
     */
    private String getCpName(LockScreenPosterInfo lockScreenPosterInfo) {
        if (lockScreenPosterInfo.getCpName().length() >= 14) {
            return lockScreenPosterInfo.getCpName().substring(0, 14);
        }
        return lockScreenPosterInfo.getCpName();
    }

    /**
     * The holder class creates the single instance on the first getInstance call, and class
     * loading makes that creation happen only once across threads.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LockScreenPosterManager instance = new LockScreenPosterManager();
    }

    public static LockScreenPosterManager getInstance() {
        return InstanceHolder.instance;
    }

}
