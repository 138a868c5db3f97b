/*
 * Builds wallpaper entries from local image files, cuts quarter-size thumbnails for them and keeps
 * a static cache of the wallpaper list. It also collects the run of ranking blocks around a
 * selected position into an ApplyWallpaperActivityInfo. It detects changes in the system wallpaper
 * folder by comparing a sum of file modification times kept in shared preferences. Starting or
 * cancelling a wallpaper change goes through a theme manager class called by reflection.
 * generateWallpaperInfo ties the file helpers together: it classifies the file, makes sure a
 * thumbnail exists, derives an id from the name, then resolves the thumbnail path.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockRuntimeException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.enums.MyEnum;
import com.meizu.net.lockscreenlibrary.model.info.home.BlockInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PapUtils {

    /**
     * Null until saveWallpaperInfoList runs; getWallpaperInfoList never hands out this list
     * itself, only a shallow copy.
     */
    private static ArrayList<WallpaperInfo> mWallpaperInfoList; // 缓存的壁纸列表

    /**
     * Preference key under which isSystemWallpaperModified stores the last modification-time sum
     * it saw.
     */
    private static final String SYSTEM_WALLPAPERS_MODIFIED_TIMES = "system_wallpapers_modified_times";
    private static final int BLURED_BITMAP_MIN_SLIDE_LENGTH = 100;

    /**
     * 把指定对应的blockinfo的壁纸都加在before
     */
    private static void addAfterSelectPositonPaperInfos(ApplyWallpaperActivityInfo before, int selectPosition,
                                                        List<BlockInfo> infos) {
        // Starts after the selection and appends each nameless PAP_RANK block, stopping at the
        // first block of any other kind, so only the run directly after the selection is taken;
        // selectIndex is left unchanged because these items come after it.
        for (int i = selectPosition + 1; i < infos.size(); i++) {
            BlockInfo blockInfo = infos.get(i);
            if (TextUtils.equals(MyEnum.BlockType.PAP_RANK.getValue(), blockInfo.getType()) && TextUtils.isEmpty(blockInfo.getName())) {
                before.infos.addAll(blockInfo.getData());
            } else {
                break;
            }
        }
    }

    /**
     * 把指定对应的blockinfo的壁纸都加在before
     */
    private static void addBeforeSelectPositonPaperInfos(ApplyWallpaperActivityInfo before, int selectPosition,
                                                         List<BlockInfo> infos) {
        // Walks backwards from the selection itself; nameless ranking blocks are prepended and
        // shift selectIndex by their size, and the first named ranking block supplies url and
        // more, is prepended without shifting and ends the walk. Example: start 0, a nameless
        // selected block of 3 and a named block of 4 before it give 7 items and selectIndex 3. A
        // non-ranking block at selectPosition adds nothing.
        for (int i = selectPosition; i >= 0; i--) {
            BlockInfo blockInfo = infos.get(i);
            if (TextUtils.equals(MyEnum.BlockType.PAP_RANK.getValue(), blockInfo.getType())) {
                if (TextUtils.isEmpty(blockInfo.getName())) {
                    before.infos.addAll(0, blockInfo.getData());
                    before.selectIndex += blockInfo.getData().size();
                } else {
                    before.url = blockInfo.getUrl();
                    before.more = blockInfo.isMore();
                    before.infos.addAll(0, blockInfo.getData());
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Does nothing for a null context; any reflection failure is rethrown as the unchecked
     * LockRuntimeException.
     */
    public static void cancelChangeWallpaper(Context context) {
        if (context == null) {
            return;
        }
        try {
            ReflectionUtility.reflectMethod(context, "android.content.res.flymetheme.FlymeThemeManager",
                    "cancelChangeWallpaper");
        } catch (Exception e) {
            throw new LockRuntimeException(e.getMessage(), e);
        }
    }

    public static void createChangeWallpaper(Context context, String srcDirPath, String smallWallpaperPath,
                                             long wallpaperId) {
        if (context == null) {
            return;
        }
        try {
            // The parameter type array must match the target signature exactly, in the order
            // String, String, primitive long, or the reflective lookup fails.
            ReflectionUtility.reflectMethod(context, "android.content.res.flymetheme.FlymeThemeManager",
                    "createChangeWallpaper", new Class[] {String.class, String.class, long.class},
                    new Object[] {srcDirPath, smallWallpaperPath, wallpaperId});
        } catch (Exception e) {
            throw new LockRuntimeException(e.getMessage(), e);
        }
    }

    public static ApplyWallpaperActivityInfo createSatrtActivityInfo(List<BlockInfo> infos, int selectPosition,
                                                                     int start) {
        // The backward pass must run first, since it prepends with addAll(0, ...) while the
        // forward pass appends, leaving the items in block order.
        ApplyWallpaperActivityInfo activityInfo = new ApplyWallpaperActivityInfo(start);
        addBeforeSelectPositonPaperInfos(activityInfo, selectPosition, infos);
        addAfterSelectPositonPaperInfos(activityInfo, selectPosition, infos);
        return activityInfo;
    }

    private static void createSmallWallpaper(String bigWallpaperPath, String smallWallpaperPath) {
        Bitmap bigBitmap = BitmapFactory.decodeFile(bigWallpaperPath);
        if (Utility.isBitmapAvailable(bigBitmap)) {
            // Integer division by 4, so 1080x1920 gives 270x480; a side under 4 pixels becomes 0
            // and no thumbnail is written.
            int smallBitmapWidth = bigBitmap.getWidth() / 4;
            int smallBitmapHeight = bigBitmap.getHeight() / 4;
            if (smallBitmapWidth > 0 && smallBitmapHeight > 0) {
                // The last argument turns off filtering, so scaling uses nearest-neighbour
                // sampling; the save result is not checked.
                Bitmap smallBitmap = Bitmap.createScaledBitmap(bigBitmap, smallBitmapWidth, smallBitmapHeight, false);
                saveBitmapToFile(smallBitmap, new File(smallWallpaperPath), Bitmap.CompressFormat.JPEG);
            }
        }
    }

    public static WallpaperInfo generateWallpaperInfo(File file) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo();
        try {
            boolean isSystemWallpaperFile = isSystemBigWallpaperFile(file);
            // The thumbnail is made before getSmallWallpaperFilePath runs so the path lookup finds
            // the new file instead of falling back to the big image.
            makeSureSmallWallpaperExist(file, isSystemWallpaperFile);
            String paperIdStr = getPaperIdStr(file);
            // Numeric names parse directly, and purely alphabetic names get the hash-based id;
            // names such as "abc1.jpg" or "x.jpeg" throw NumberFormatException, so the method
            // returns null, though a thumbnail may already have been written.
            wallpaperInfo.setId(Long.parseLong(paperIdStr));
            wallpaperInfo.setBigImageUrl("file://" + file.getAbsolutePath());
            wallpaperInfo.setSmallImage("file://" + getSmallWallpaperFilePath(file));
            wallpaperInfo.setLocalAbsolutePath(file.getAbsolutePath());
            wallpaperInfo.setType(WallpaperInfo.WALLPAPER_TYPE.LOCAL);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            wallpaperInfo = null;
        }
        return wallpaperInfo;
    }

    public static String getFileEx(File file) {
        String fileName = file.getName();
        // Uses the first dot, so "a.b.jpg" gives ".b.jpg", and the dot is kept; a name with no dot
        // gives "".
        int index = fileName.indexOf('.');
        if (index != -1) {
            return fileName.substring(index, fileName.length());
        }
        return "";
    }

    private static String getFileNameExceptEx(File file) {
        String fileName = file.getName();
        // Cuts at the first dot: "a.b.jpg" gives "a", while a name with no dot or one like
        // ".x.jpg" gives "", not the whole name.
        int index = fileName.indexOf('.');
        if (index != -1) {
            return fileName.substring(0, index);
        }
        return "";
    }

    public static String getPaperIdStr(File file) {
        String fileName;
        if (file == null) {
            return "";
        }
        fileName = file.getName();
        return getPaperIdStr(fileName);
    }

    /**
     * 小图不存在时返回大图文件路径
     */
    private static String getSmallWallpaperFilePath(File bigWallpaperFile) {
        StringBuilder smallFilePath = new StringBuilder();
        boolean isSystemWallpaperFile = isSystemBigWallpaperFile(bigWallpaperFile);
        if (isSystemWallpaperFile) {
            smallFilePath.append(getSystemSmallWallpaperFilePath(bigWallpaperFile));
        } else {
            // This path must match the one makeSureSmallWallpaperExist writes: a hidden
            // ".<base>_thumb.jpg" in the SD card wallpaper folder.
            smallFilePath.append(
                PapConstants.SDCARD_WALLPAPER_PATH + File.separator + "." + getFileNameExceptEx(bigWallpaperFile) + "_thumb.jpg");
        }
        if (!FileUtils.isFileExists(smallFilePath.toString())) {
            return bigWallpaperFile.getAbsolutePath();
        }
        return smallFilePath.toString();
    }

    private static String getSystemSmallWallpaperFilePath(File bigWallpaperFile) {
        // Puts "_thumb" before the last dot, so ".../sky.jpg" becomes ".../sky_thumb.jpg"; a path
        // with no dot comes back unchanged.
        String filePath = bigWallpaperFile.getAbsolutePath();
        int index = filePath.lastIndexOf(".");
        if (index == -1) {
            return filePath;
        }
        return filePath.substring(0, index) + "_thumb" + filePath.substring(index);
    }

    public static ArrayList<WallpaperInfo> getWallpaperInfoList() {
        if (mWallpaperInfoList == null) {
            LogUtility.e("WALLPAPER", "getWallpaperInfoList fail");
            return new ArrayList<>();
        }
        // The shallow clone lets callers add or remove items without touching the cache, but the
        // WallpaperInfo objects are shared.
        return (ArrayList<WallpaperInfo>)mWallpaperInfoList.clone();
    }

    /**
     * 创建下载文件夹
     */
    private static void initDownloadDir(String filePath) {
        File path = new File(filePath);
        if (!path.exists()) {
            // The mkdirs result is ignored; if the folder cannot be made, the FileOutputStream
            // that follows fails and saveBitmapToFile returns -1.
            path.mkdirs();
        }
    }

    private static boolean isSystemBigWallpaperFile(File file) {
        // All five checks must pass; "sky.png" in that folder qualifies, while "sky1.png" and
        // "sky.jpeg" do not.
        return file != null
            && file.isFile()
            && file.length() != 0
            && file.getAbsolutePath().startsWith("/system/customizecenter/wallpapers")
            && file.getName().matches("[a-zA-Z]+\\.(jpg|png)");
    }

    public static boolean isSystemWallpaper(WallpaperInfo wallpaperInfo) {
        if (wallpaperInfo != null && wallpaperInfo.getBigImageUrl() != null) {
            String urlRegex = "file:///system/customizecenter/wallpapers" + File.separator + "[a-zA-Z]+\\.(jpg|png)";
            return wallpaperInfo.getBigImageUrl().matches(urlRegex);
        }
        return false;
    }

    /**
     * 判断System壁纸是否修改过
     */
    public static boolean isSystemWallpaperModified() {
        File wallpapersFile = new File("/system/customizecenter/wallpapers");
        File[] files = wallpapersFile.listFiles();
        if (files == null) {
            return false;
        }
        // The sum of lastModified values over the folder's entries acts as a fingerprint that
        // changes when a file is touched, added or removed.
        long currentSystemWallpapersModifiedTimes = 0;
        for (File file : files) {
            currentSystemWallpapersModifiedTimes += file.lastModified();
        }
        long lastSystemWallpapersModifiedTimes =
            SharedPreferenceUtils.readSthPreferenceLong(LockScreenApplicationInit.getAppContext(), SYSTEM_WALLPAPERS_MODIFIED_TIMES);
        if (currentSystemWallpapersModifiedTimes != lastSystemWallpapersModifiedTimes) {
            // Storing the new sum means a given change is reported once; the next call returns
            // false until the sum moves again.
            SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(), SYSTEM_WALLPAPERS_MODIFIED_TIMES,
                currentSystemWallpapersModifiedTimes);
            return true;
        }
        return false;
    }

    private static void makeSureSmallWallpaperExist(File bigWallpaperFile, boolean isSystemWallpaperFile) {
        // System wallpapers get no generated thumbnail; getSmallWallpaperFilePath uses their
        // "_thumb" sibling if it exists.
        if (!isSystemWallpaperFile) {
            String fileNameExceptEx = getFileNameExceptEx(bigWallpaperFile);
            StringBuilder smallWallpaperFilePath = new StringBuilder();
            smallWallpaperFilePath.append(PapConstants.SDCARD_WALLPAPER_PATH).append(File.separator).append(".")
                .append(fileNameExceptEx).append("_thumb.jpg");
            if (!FileUtils.isFileExists(smallWallpaperFilePath.toString())) {
                createSmallWallpaper(bigWallpaperFile.getAbsolutePath(), smallWallpaperFilePath.toString());
            }
        }
    }

    @NonNull
    public static String getPaperIdStr(String fileName) {
        StringBuilder idV = new StringBuilder();
        // Only the case-sensitive ".png" and ".jpg" suffixes are stripped; any other name leaves
        // the builder empty, so the result is "".
        if (fileName.endsWith(".png")) {
            idV.append(fileName.substring(0, fileName.lastIndexOf(".png")));
        } else if (fileName.endsWith(".jpg")) {
            idV.append(fileName.substring(0, fileName.lastIndexOf(".jpg")));
        }
        String idStr = idV.toString();
        if (idStr.matches("[a-zA-Z]+")) {
            idV.setLength(0);
            // A letters-only base becomes "000" plus its hashCode read as an unsigned 32-bit
            // value, so a hash of -1 gives "0004294967295", which parseLong turns into 4294967295.
            idV.append("000" + (idStr.hashCode() & 0xFFFFFFFFL));
        }
        return idV.toString();
    }

    /**
     * 保存图片成功返回0，失败返回-1
     */
    public static int saveBitmapToFile(Bitmap bitmap, File savePath, Bitmap.CompressFormat format) {
        // A null or zero-byte bitmap returns -1 before any directory is created.
        if (bitmap != null && bitmap.getByteCount() > 0) {
            if (savePath == null) {
                return -1;
            }
            initDownloadDir(savePath.getParent());
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(savePath));
                // Quality 100 is the highest JPEG setting; Android ignores quality for lossless
                // PNG.
                bitmap.compress(format, 100, bos);
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                // Runs whether or not writing threw, so the stream is closed on both paths.
                Utility.closeIOStream(bos);
            }
            return 0;
        }
        return -1;
    }

    public static int saveBitmapToFile(Bitmap bitmap, String savePath, Bitmap.CompressFormat format) {
        return saveBitmapToFile(bitmap, new File(savePath), format);
    }

    public static void saveWallpaperInfoList(ArrayList<WallpaperInfo> list) {
        // Stores the caller's list itself, so later changes the caller makes to it show up in
        // copies from getWallpaperInfoList.
        mWallpaperInfoList = list;
    }

    /**
     * Result of createSatrtActivityInfo: the merged wallpapers, the selected index within them,
     * and url and more from the first named ranking block found going backwards (null and false if
     * none).
     */
    private static class ApplyWallpaperActivityInfo {
        private ArrayList<WallpaperInfo> infos;

        private int selectIndex;
        private String url;
        private boolean more;

        public ArrayList<WallpaperInfo> getInfos() {
            return infos;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public String getUrl() {
            return url;
        }

        public boolean isMore() {
            return more;
        }

        private ApplyWallpaperActivityInfo(int start) {
            infos = new ArrayList<>();
            selectIndex = start;
        }
    }
}
