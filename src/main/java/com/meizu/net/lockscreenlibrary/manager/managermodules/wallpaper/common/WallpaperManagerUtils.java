/*
 * Static helpers that read, set and clear the launcher and lock-screen wallpapers, reaching
 * non-public wallpaper APIs through reflection. On Android S and later the platform wallpaper
 * service is used where older releases get a reflected FlymeWallpaperManager singleton, so most
 * lock-screen calls branch on the version and reflect differently named methods. Most setters then
 * write a mode code into a system setting through setMzSetWallpaperSimultaneouslyDbValue, and
 * isApplyOriginLivePaperBoth reads that setting back to decide whether the live-wallpaper preview
 * path applies. The stream setters also store a night-mode copy reopened from srcPath, writing
 * first the variant for the current day or night mode. Most failures surface as
 * LockScreenException.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

public class WallpaperManagerUtils {
    private static final String CONTENT_SCHEMA = "content://";
    /**
     * Mode codes stored in the simultaneous-set setting, matching the table on
     * setMzSetWallpaperSimultaneouslyDbValue; the private SET_LAUNCHER_WALLPAPER below is also 0,
     * so lock and launcher writes store the same value.
     */
    public static final int SET_ACTIVE_VIEW_LIVE_PAPER_BOTH = 6;
    public static final int SET_LAUNCHER_ACTIVE_VIEW = 4;
    public static final int SET_LOCK_WALLPAPER = 0;
    public static final int SET_LAUNCHER_ORIGIN_LIVE_PAPER = 3;
    public static final int SET_ORIGIN_LIVE_PAPER_BOTH = 5;
    public static final int SET_WALLPAPER_BOTH = 2;
    private static final int SET_LAUNCHER_WALLPAPER  = 0;
    private static final int SET_SMART_WALLPAPER = 1;
    /**
     * Read once when the class initializes, so later changes to the application context are not
     * seen; the setters that use it check it for null first.
     */
    public static Context mAppContext = LockScreenApplicationInit.getAppContext();
    /**
     * Result codes returned only by setSmartWallpaperTarget.
     */
    private static final int SET_WALLPAPER_FAIL = 0;
    private static final int SET_WALLPAPER_SUCCESS = 1;
    private static final int SET_WALLPAPER_UNSUPPORT = 2;

    /**
     * Returns the object that the lock-screen methods reflect on: the platform wallpaper service
     * on S and later, otherwise the result of the static getInstance(Context) of the reflected
     * class. Callers must use the method names that exist on whichever object comes back.
     */
    private static Object getFlymeWallpaperManager() throws LockScreenException {
        if (Utility.isMoreThanOrEqualToAndroidS()) {
            return mAppContext.getSystemService(Context.WALLPAPER_SERVICE);
        } else {
            return ReflectionUtility.reflectStaticMethod("meizu.wallpaper.FlymeWallpaperManager", "getInstance", new Class[]{Context.class}, new Object[]{LockScreenApplicationInit.getAppContext()});
        }
    }

    /**
     * Asks the manager to drop its loaded lock bitmap after a read; every exception is swallowed,
     * so a failure here never affects the bitmap already obtained.
     */
    private static void forgetLockWallpaperBitmap() {
        try {
            Object flymeWallpaperManager = getFlymeWallpaperManager();
            if (flymeWallpaperManager != null) {
                ReflectionUtility.reflectMethod(flymeWallpaperManager, "forgetLoadedLockWallpaper");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases the bitmap the platform WallpaperManager cached during getBitmap.
     */
    private static void forgetLauncherWallpaperBitmap() {
        ((WallpaperManager) mAppContext.getSystemService(Context.WALLPAPER_SERVICE)).forgetLoadedWallpaper();
    }

    /**
     * A current live wallpaper is answered from the stored preview image; otherwise the lock
     * bitmap is read from the manager, the cached copy is released, and null is returned if
     * nothing was produced. Exceptions are rethrown as LockScreenException.
     */
    public static Bitmap getLockWallpaperBitmap() throws LockScreenException {
        try {
            boolean isLiveWallpaper = LockScreenPosterManager.getInstance().isCurrentNormalLiveWallpaper();
            // Timestamp used only in the log lines below.
            String data = (DateFormat.format("yyyy-MM-dd kk:mm:ss", System.currentTimeMillis())).toString();
            if (isLiveWallpaper) {
                Log2FileUtil.appendLog("WallpaperManagerUtils", "getLockWallpaperBitmap---getAliveWallpaperPreView data:" + data, false);
                return getAliveWallpaperPreView();
            }
            Log2FileUtil.appendLog("WallpaperManagerUtils", "getLockWallpaperBitmap---getLockBitmap data:" + data, false);
            Object flymeWallpaperManager = getFlymeWallpaperManager();
            if (flymeWallpaperManager != null) {
                Object bmp;
                if (Utility.isMoreThanOrEqualToAndroidS()) {
                    bmp = getLightBitmap(flymeWallpaperManager);
                } else {
                    bmp = ReflectionUtility.reflectMethod(flymeWallpaperManager, "getLockWallpaperBitmap");
                }
                // Runs before the null check, so the cache is released even when no bitmap came
                // back.
                forgetLockWallpaperBitmap();
                if (bmp != null) {
                    return (Bitmap) bmp;
                }
            }
            return null;
        } catch (Exception e) {
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * Returns a bitmap only when isApplyOriginLivePaperBoth is true and the
     * "alive_wallpaper_apply_path" setting holds a path; that file is decoded scaled to the screen
     * size. Otherwise null, and any exception falls back to decoding the file at
     * PapConstants.SYSTEM_LOCK_VIEW.
     */
    public static Bitmap getAliveWallpaperPreView() {
        try {
            if (isApplyOriginLivePaperBoth()) {
                String path = Settings.System.getString(LockScreenApplicationInit.getAppContext().getContentResolver(), "alive_wallpaper_apply_path");
                if (path != null && !TextUtils.isEmpty(path)) {
                    File wallpaperFile = new File(path);
                    return Utility.getBitmapFromFile(wallpaperFile, Utility.getScreenWidth(), Utility.getScreenHeight());
                }
            }
            return null;
        } catch (Exception e) {
            return BitmapFactory.decodeFile(PapConstants.SYSTEM_LOCK_VIEW);
        }
    }

    /**
     * Uses the caller's context rather than mAppContext and reflects getBitmap on the platform
     * manager, releasing its cached copy afterwards.
     */
    public static Bitmap getLauncherWallpaperBitmap(Context context) throws LockScreenException {
        if (context == null) {
            throw new LockScreenException("context is null");
        }
        try {
            WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
            if (wallpaperManager != null) {
                Object bmp = ReflectionUtility.reflectMethod(wallpaperManager, "getBitmap");
                forgetLauncherWallpaperBitmap();
                if (bmp != null) {
                    return (Bitmap) bmp;
                }
            }
            return null;
        } catch (Exception e) {
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * Unlike the launcher variant, a null stream is silently ignored here. The stream is handed to
     * the reflected createNightModeLockWallpaper and is not closed; the simultaneous-set setting
     * is not updated.
     */
    public static void setNightModeLockWallpaper(InputStream inputStream) throws LockScreenException {
        Log.i("CustomizeLog", "createNightModeLockWallpaper");
        if (inputStream != null) {
            try {
                Object flymeWallpaperManager = getFlymeWallpaperManager();
                if (flymeWallpaperManager != null) {
                    ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "createNightModeLockWallpaper", new Class[]{InputStream.class}, new Object[]{inputStream});
                }
            } catch (InvocationTargetException e) {
                // The cause carries the exception thrown inside the reflected method, so it is
                // printed before wrapping.
                if (e.getCause() != null) {
                    e.getCause().printStackTrace();
                }
                throw new LockScreenException(e.getMessage(), e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new LockScreenException(e.getMessage(), e);
            }
        }
    }

    /**
     * After storing the night image, a LOCK_WALLPAPER_CHANGED broadcast restricted to the
     * com.android.systemui package is sent, but only while the device is in night mode.
     */
    public static void setStreamToLockNightMode(InputStream inputStream) throws LockScreenException {
        setNightModeLockWallpaper(inputStream);
        if (SystemUtil.isNightMode()) {
            Intent intent = new Intent("flyme.intent.action.LOCK_WALLPAPER_CHANGED");
            intent.setPackage("com.android.systemui");
            LockScreenApplicationInit.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * Stores the day lock image through setLockStream on S and later or setStreamToLockWallpaper
     * before, then records SET_LOCK_WALLPAPER; reflection exceptions propagate to the caller.
     */
    private static void setStreamToLockDayMode(InputStream inputStream) throws LockScreenException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Log.i("CustomizeLog", "setLockStream");
        Object flymeWallpaperManager = getFlymeWallpaperManager();
        if (Utility.isMoreThanOrEqualToAndroidS()) {
            ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setLockStream", new Class[]{InputStream.class}, new Object[]{inputStream});
        } else {
            ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setStreamToLockWallpaper", new Class[]{InputStream.class}, new Object[]{inputStream});
        }
        setMzSetWallpaperSimultaneouslyDbValue(SET_LOCK_WALLPAPER);
    }

    /**
     * inputStream is the day image; the night image is a second stream reopened from srcPath, and
     * only on FlymeOS 8 or later with a non-empty srcPath. Example: night mode, FlymeOS 8, srcPath
     * "/sdcard/a.jpg" stores the night copy first, then the day stream. The caller keeps ownership
     * of inputStream; only the reopened stream is closed in finally.
     */
    public static void setStreamToLockWallpaper(InputStream inputStream, String srcPath) throws LockScreenException {
        if (inputStream == null) {
            throw new LockScreenException("inputStream is null");
        }
        // Set before any write, so it stays true even when a later step throws.
        ModuleCompat.sChangeLockWallpaper = true;
        InputStream nightModeInputStream = null;
        try {
            Log.i("CustomizeLog", "begin setStreamToLockWallpaper");
            if (SystemUtil.isNightMode()) {
                if (ReflectionUtility.getFlymeOS() >= 8 && !TextUtils.isEmpty(srcPath)) {
                    nightModeInputStream = getInputStream(srcPath);
                    setStreamToLockNightMode(nightModeInputStream);
                }
                setStreamToLockDayMode(inputStream);
            } else {
                setStreamToLockDayMode(inputStream);
                if (ReflectionUtility.getFlymeOS() >= 8 && !TextUtils.isEmpty(srcPath)) {
                    nightModeInputStream = getInputStream(srcPath);
                    setStreamToLockNightMode(nightModeInputStream);
                }
            }
            Log2FileUtil.appendLog("WallpaperManager", "setStreamToLockWallpaper:" + srcPath, true);
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                e.getCause().printStackTrace();
            }
            throw new LockScreenException(e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            Utility.closeIOStream(nightModeInputStream);
        }
    }

    /**
     * Always reflects on the platform wallpaper service, whatever the Android version, and throws
     * on a null stream. Does not update the simultaneous-set setting.
     */
    public static void setNightModeLauncherWallpaper(InputStream inputStream) throws LockScreenException {
        Log.i("CustomizeLog", "createNightModeLauncherWallpaper");
        if (inputStream == null) {
            throw new LockScreenException("inputStream is null");
        }
        try {
            Object wallpaperManager = mAppContext.getSystemService(Context.WALLPAPER_SERVICE);
            if (wallpaperManager != null) {
                ReflectionUtility.reflectMethodWithoutCatchException(wallpaperManager, "createNightModeLauncherWallpaper", new Class[]{InputStream.class}, new Object[]{inputStream});
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                e.getCause().printStackTrace();
            }
            throw new LockScreenException(e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * The night copy is reopened whenever srcPath is non-empty, with no FlymeOS check unlike the
     * lock variant. If srcPath cannot be opened, the FileNotFoundException is wrapped and neither
     * image is written.
     */
    public static void setStreamToLauncherWallpaper(InputStream inputStream, String srcPath) throws LockScreenException {
        if (mAppContext == null || inputStream == null) {
            throw new LockScreenException("context is null or inputStream is null");
        }
        WallpaperManager wallpaperManager = (WallpaperManager) mAppContext.getSystemService(Context.WALLPAPER_SERVICE);
        InputStream nightModeInputStream = null;
        try {
            Log2FileUtil.appendLog("WallpaperManager", "setStreamToLauncherWallpaper:" + srcPath, true);
            if (!TextUtils.isEmpty(srcPath)) {
                nightModeInputStream = getInputStream(srcPath);
            }
            if (SystemUtil.isNightMode()) {
                if (nightModeInputStream != null) {
                    setNightModeLauncherWallpaper(nightModeInputStream);
                }
                // setStream reads the stream, so inputStream cannot be reused afterwards; the
                // caller still closes it.
                wallpaperManager.setStream(inputStream);
            } else {
                wallpaperManager.setStream(inputStream);
                if (nightModeInputStream != null) {
                    setNightModeLauncherWallpaper(nightModeInputStream);
                }
            }
            // Records value 0, the same as a lock-screen set.
            setMzSetWallpaperSimultaneouslyDbValue(SET_LAUNCHER_WALLPAPER);
        } catch (Exception e) {
            throw new LockScreenException(e.getMessage(), e);
        } finally {
            Utility.closeIOStream(nightModeInputStream);
        }
    }

    @Deprecated
    public static int setSmartWallpaperTarget(Bitmap smartWallpaperTarget) throws LockScreenException {
        if (smartWallpaperTarget == null) {
            throw new LockScreenException("bitmap is null");
        }
        boolean isSuccess = false;
        Object result = null;
        try {
            Object flymeWallpaperManager = getFlymeWallpaperManager();
            if (flymeWallpaperManager != null) {
                Object bmp;
                if (Utility.isMoreThanOrEqualToAndroidS()) {
                    bmp = ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setLockBitmap", new Class[]{Bitmap.class}, new Object[]{smartWallpaperTarget});
                } else {
                    bmp = ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setSmartWallpaperTarget", new Class[]{Bitmap.class}, new Object[]{smartWallpaperTarget});
                }
                result = bmp;
                // isSuccess reflects only whether the setting was written, not the outcome of the
                // wallpaper call.
                isSuccess = setMzSetWallpaperSimultaneouslyDbValue(SET_SMART_WALLPAPER);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return SET_WALLPAPER_UNSUPPORT;
        } catch (Exception e) {
            e.printStackTrace();
            throw new LockScreenException(e.getMessage(), e);
        }
        return getSmartWallpaperSettingResult(result, isSuccess);
    }

    @Deprecated
    private static int getSmartWallpaperSettingResult(Object result, boolean isSuccess) {
        if (!isSuccess) {
            return SET_WALLPAPER_UNSUPPORT;
        }
        if (result != null) {
            return ((Boolean) result).booleanValue() ? SET_WALLPAPER_SUCCESS : SET_WALLPAPER_FAIL;
        } else {
            return SET_WALLPAPER_FAIL;
        }
    }

    /**
     * The manager is not checked for null here; the reflected method name depends on the Android
     * version, then SET_LOCK_WALLPAPER is recorded.
     */
    public static void setBitmapToLockWallpaper(Bitmap lockWallpaper) throws LockScreenException {
        if (lockWallpaper == null) {
            throw new LockScreenException("bitmap is null");
        }
        try {
            Object flymeWallpaperManager = getFlymeWallpaperManager();
            if (Utility.isMoreThanOrEqualToAndroidS()) {
                ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setLockBitmap", new Class[]{Bitmap.class}, new Object[]{lockWallpaper});
            } else {
                ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "setBitmapToLockWallpaper", new Class[]{Bitmap.class}, new Object[]{lockWallpaper});
            }
            setMzSetWallpaperSimultaneouslyDbValue(SET_LOCK_WALLPAPER);
        } catch (Exception e) {
            e.printStackTrace();
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * Sets the home-screen bitmap through the public platform API and records value 0.
     */
    public static void setBitmapToLauncherWallpaper(Bitmap wallpaper) throws LockScreenException {
        if (mAppContext == null || wallpaper == null) {
            throw new LockScreenException("context is null or bitmap is null");
        }
        WallpaperManager wallpaperManager = (WallpaperManager) mAppContext.getSystemService(Context.WALLPAPER_SERVICE);
        try {
            wallpaperManager.setBitmap(wallpaper);
            setMzSetWallpaperSimultaneouslyDbValue(SET_LAUNCHER_WALLPAPER);
        } catch (Exception e) {
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * Records the lock-screen mode without throwing; failures are only printed.
     */
    public static void setMzSetLockWallpaperSimultaneously() {
        try {
            setMzSetWallpaperSimultaneouslyDbValue(SET_LOCK_WALLPAPER);
        } catch (LockScreenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置DB mzSetWallpaperSimultaneously 值
     *
     * @param mzSetWallpaperSimultaneouslyDbValue
     * <p>
     * 0 锁屏           [SET_LOCK_WALLPAPER]
     * 1 智能锁屏       [SET_SMART_WALLPAPER]
     * 2 锁屏和桌面     [SET_WALLPAPER_BOTH]
     * 3 同步活态壁纸   [SET_LAUNCHER_ORIGIN_LIVE_PAPER]
     * 4 桌面活态可视化 [SET_LAUNCHER_ACTIVE_VIEW]
     * 5 同步原生活态壁纸[SET_ORIGIN_LIVE_PAPER_BOTH]
     * 6 活态可视化     [SET_ACTIVE_VIEW_LIVE_PAPER_BOTH]
     */
    public static boolean setMzSetWallpaperSimultaneouslyDbValue(int mzSetWallpaperSimultaneouslyDbValue) throws LockScreenException {
        // Only a null context or a negative value throws; values above 6 are written unchanged. If
        // the setting key cannot be resolved, the exception is caught and false is returned
        // instead of thrown.
        if (mAppContext == null) {
            throw new LockScreenException("context is null");
        }
        if (mzSetWallpaperSimultaneouslyDbValue < 0) {
            throw new LockScreenException("mzSetWallpaperSimultaneouslyDbValue is invalid");
        }
        try {
            Settings.System.putInt(mAppContext.getContentResolver(), getMzSetWallpaperSimultaneouslyDbId(), mzSetWallpaperSimultaneouslyDbValue);
            return true;
        } catch (LockScreenException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getMzSetWallpaperSimultaneouslyDbId() throws LockScreenException {
        // The $ form names the nested System class for reflection; the static field's String value
        // is the settings key.
        Object simultaneouslyDbId = ReflectionUtility.reflectStaticField("android.provider.MzSettings$System", "MZ_SET_WALLPAPER_SIMULTANEOUSLY");
        if (simultaneouslyDbId != null) {
            return (String) simultaneouslyDbId;
        }
        throw new LockScreenException("get android.provider.MzSettings.System.MZ_SET_WALLPAPER_SIMULTANEOUSLY fail");
    }

    /**
     * Reads the mode setting with -1 as default; a failed key lookup also leaves -1. At -1 the
     * answer is whether any live wallpaper is set, otherwise only value 5 counts. Example: 5 gives
     * true, 6 gives false, and an unset value with a live wallpaper running gives true.
     */
    public static boolean isApplyOriginLivePaperBoth() {
        boolean isApplyBoth = false;
        if (LockScreenApplicationInit.getAppContext() == null) {
            return false;
        }
        int simultaneouslyDbValue = -1;
        try {
            simultaneouslyDbValue = Settings.System.getInt(LockScreenApplicationInit.getAppContext().getContentResolver(), getMzSetWallpaperSimultaneouslyDbId(), -1);
        } catch (LockScreenException e) {
            e.printStackTrace();
        }
        Log2FileUtil.appendLog("WallpaperManager", "SIMULTANEOUSLY:" + simultaneouslyDbValue, false);
        if (simultaneouslyDbValue == -1) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(LockScreenApplicationInit.getAppContext());
            if (wallpaperManager == null) {
                return false;
            }
            if (wallpaperManager.getWallpaperInfo() != null) {
                isApplyBoth = true;
            } else {
                isApplyBoth = false;
            }
            return isApplyBoth;
        } else if (simultaneouslyDbValue == SET_ORIGIN_LIVE_PAPER_BOTH) {
            return true;
        } else {
            return false;
        }
    }

    public static InputStream getInputStream(String path) throws FileNotFoundException {
        if (path.startsWith(CONTENT_SCHEMA)) {
            return LockScreenApplicationInit.getAppContext().getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }

    /**
     * The window manager service is fetched outside the try, so only the screenshotWallpaper call
     * is guarded; a non-Bitmap or null result returns null.
     */
    public static Bitmap getLockScreenShotBitmap() {
        Object windowManagerService = ReflectionUtility.reflectStaticMethod("android.view.WindowManagerGlobal", "getWindowManagerService");
        try {
            Object screenshot = ReflectionUtility.reflectMethod(windowManagerService, "screenshotWallpaper");
            Log.d("Javine", "getLockScreenShotBitmap : success = " + (screenshot != null));
            if (screenshot instanceof Bitmap) {
                return (Bitmap) screenshot;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used only on S and later: getLightBitmap(2) is tried first, and getLockBitmap is the
     * fallback when it returns null or throws.
     */
    private static Object getLightBitmap(Object flymeWallpaperManager) {
        Object result;
        try {
            result = ReflectionUtility.reflectMethod(flymeWallpaperManager, "getLightBitmap", new Class[]{int.class}, new Object[]{2});
            if (result == null) {
                result = ReflectionUtility.reflectMethod(flymeWallpaperManager, "getLockBitmap");
            }
            return result;
        } catch (Exception e) {
            result = ReflectionUtility.reflectMethod(flymeWallpaperManager, "getLockBitmap");
        }
        return result;
    }

    /**
     * Null when no live wallpaper is active, because getWallpaperInfo is null for a static image.
     */
    public static ComponentName getCurrentLivePaperComponentName() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LockScreenApplicationInit.getAppContext());
        if (wallpaperManager == null) {
            return null;
        }
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        if (info == null) {
            return null;
        }
        return info.getComponent();
    }

    /**
     * Thumbnail of the active live wallpaper, or null when none is active.
     */
    public static Drawable getLivePaperDrawable() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LockScreenApplicationInit.getAppContext());
        if (wallpaperManager == null) {
            return null;
        }
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        if (info == null) {
            return null;
        }
        return info.loadThumbnail(LockScreenApplicationInit.getAppContext().getPackageManager());
    }

    /**
     * When SystemUiEditorManager reports it is installed, the request goes there with flag;
     * otherwise flag is ignored and the two-argument overload is used. A null context does
     * nothing.
     */
    public static void applyLivePaper(Context context, String packageName, String className, int flag) {
        if (context == null) {
            return;
        }
        if (SystemUiEditorManager.installed(context)) {
            SystemUiEditorManager.resetDynamicWallpaperBySUE(context, packageName, className, flag);
        } else {
            applyLivePaper(packageName, className);
        }
    }

    /**
     * Does nothing unless both names are non-empty. All exceptions are printed, not thrown, so
     * callers cannot tell whether the wallpaper changed.
     */
    public static void applyLivePaper(String packageName, String className) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            try {
                Intent wallpaper = new Intent("android.service.wallpaper.WallpaperService");
                wallpaper.setClassName(packageName, className);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(LockScreenApplicationInit.getAppContext());
                try {
                    // Applies the component to both system and lock at once; a non-null return is
                    // taken as success, while a null return or an exception falls back to
                    // setWallpaperComponent on the IWallpaperManager.
                    if (ReflectionUtility.reflectMethod(wallpaperManager, "setWallpaperComponentWithFlags", new Class[]{ComponentName.class, Integer.TYPE}, new Object[]{wallpaper.getComponent(), Integer.valueOf(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK)}) != null) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            // Clears the separate lock image (API 24 and later) so the lock screen
                            // no longer shows it over the system wallpaper.
                            wallpaperManager.clear(WallpaperManager.FLAG_LOCK);
                        }
                    } else {
                        ReflectionUtility.reflectMethod(ReflectionUtility.reflectMethod(wallpaperManager, "getIWallpaperManager"), "setWallpaperComponent", new Class[]{ComponentName.class}, new Object[]{wallpaper.getComponent()});
                    }
                } catch (Exception e) {
                    ReflectionUtility.reflectMethod(ReflectionUtility.reflectMethod(wallpaperManager, "getIWallpaperManager"), "setWallpaperComponent", new Class[]{ComponentName.class}, new Object[]{wallpaper.getComponent()});
                }
                wallpaperManager.setWallpaperOffsetSteps(0.5f, 0.0f);
                // Records mode 5 so isApplyOriginLivePaperBoth reports true afterwards.
                Log.i("CustomizeLog", "Value:5  " + setMzSetWallpaperSimultaneouslyDbValue(SET_ORIGIN_LIVE_PAPER_BOTH));
                // Blocks the calling thread for one second after the component is set.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The null parameter arrays select the no-argument clearLockWallpaper; value 0 is recorded
     * only when a manager was obtained.
     */
    public static void clearLockWallpaper() throws LockScreenException {
        try {
            Object flymeWallpaperManager = getFlymeWallpaperManager();
            if (flymeWallpaperManager != null) {
                ReflectionUtility.reflectMethodWithoutCatchException(flymeWallpaperManager, "clearLockWallpaper", null, null);
                setMzSetWallpaperSimultaneouslyDbValue(SET_LOCK_WALLPAPER);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new LockScreenException(e.getMessage(), e);
        }
    }

    /**
     * Resets the system wallpaper through the platform clear() and records value 0.
     */
    public static void clearLauncherWallpaper() throws LockScreenException {
        if (mAppContext == null) {
            throw new LockScreenException("context is null");
        }
        WallpaperManager wallpaperManager = (WallpaperManager) mAppContext.getSystemService(Context.WALLPAPER_SERVICE);
        try {
            wallpaperManager.clear();
            setMzSetWallpaperSimultaneouslyDbValue(SET_LAUNCHER_WALLPAPER);
        } catch (Exception e) {
            throw new LockScreenException(e.getMessage(), e);
        }
    }
}
