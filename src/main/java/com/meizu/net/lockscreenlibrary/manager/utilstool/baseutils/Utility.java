package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.TimeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Locale;

import keyvalue.KeyValuePair;

/**
 * 通用工具：应用与系统信息、窗口、位图、网络公共参数
 */
public class Utility {

    /**
     * StatusBarManager.DISABLE_CLOCK; disable(0) clears every flag again.
     */
    private static final int STATUS_BAR_DISABLE_CLOCK = 0x00800000;

    /**
     * Two clicks closer than this count as one.
     */
    private static final long FAST_DOUBLE_CLICK_INTERVAL = 500;

    /**
     * A wallpaper download needs at least this much free external storage.
     */
    private static final long MIN_FREE_BYTES_FOR_DOWNLOAD = 10L * 1024 * 1024;

    /**
     * Time of the last click; -1 before the first.
     */
    private static long sLastClickTime = -1;

    public static void closeIOStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when this click comes within FAST_DOUBLE_CLICK_INTERVAL of the last one; the time is
     * recorded on every call.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime >= 0 && now - sLastClickTime < FAST_DOUBLE_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }

    /**
     * The user's consent to the app using the network (and location), given with the varied
     * wallpaper switch and kept in the preference is_permission_always_allow. No request is sent
     * before it.
     */
    public static boolean isGotNetworkAndLocationPermission(Context context) {
        return SharedPreferenceUtils.readSthPreferenceBoolean(context, "is_permission_always_allow", false);
    }

    public static boolean isSameDay(long time1, long time2) {
        return TimeUtils.isSameDay(time1, time2);
    }

    public static boolean isMoreThanOrEqualToAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Major Flyme version, e.g. 9; 0 off Flyme.
     */
    public static int getSystemOS() {
        return ReflectionUtility.getFlymeOS();
    }

    /**
     * The OS version the app's own API paths are numbered by ("/public/v9.0/index").
     */
    public static int getAppOsVersionCode() {
        return getSystemOS();
    }

    /**
     * The full OS version text, e.g. "Flyme 9.0.1.0A", as reported with usage events.
     */
    public static String getFlymeOs() {
        return Build.DISPLAY;
    }

    /**
     * Language and region of the device for the Accept-Language header, e.g. "zh-CN".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the theme's action bar (actionBarSize) in pixels; 0 when the theme has none.
     */
    public static int getActionBarHeight(Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static boolean isAppExist(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static int getAppVersionCode(Context context) {
        return getAppVersionCode(context, context.getPackageName());
    }

    /**
     * 0 when the package is not installed, so any "version at least" check fails.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Parameters every request to the app's service carries: OS and firmware, device model, the
     * app's version code and the language.
     */
    public static LinkedList<KeyValuePair> getHttpCommonParamter(Context context) {
        LinkedList<KeyValuePair> params = new LinkedList<>();
        params.add(new KeyValuePair("os", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new KeyValuePair("firmware", Build.DISPLAY));
        params.add(new KeyValuePair("device_model", Build.MODEL));
        params.add(new KeyValuePair("vc", String.valueOf(context == null ? 0 : getAppVersionCode(context))));
        params.add(new KeyValuePair("language", getLanguage()));
        return params;
    }

    /**
     * Same as getHttpCommonParamter(Context), for callers without a context at hand: the
     * application of the running process is used.
     */
    public static LinkedList<KeyValuePair> getHttpCommonParamter() {
        return getHttpCommonParamter(getApplicationContext());
    }

    /**
     * The common parameters plus a page: start index and max count of items.
     */
    public static LinkedList<KeyValuePair> getHttpCommonParameterWithScale(Context context, int start, int max) {
        LinkedList<KeyValuePair> params = getHttpCommonParamter(context);
        params.add(new KeyValuePair("start", String.valueOf(start)));
        params.add(new KeyValuePair("max", String.valueOf(max)));
        return params;
    }

    private static Context getApplicationContext() {
        Object application = ReflectionUtility.reflectStaticMethod("android.app.ActivityThread", "currentApplication");
        return application instanceof Context ? (Context) application : null;
    }

    /**
     * Spaces are not allowed in a URL; each becomes %20.
     */
    public static String formatUrlSpace(String url) {
        return url == null ? null : url.replace(" ", "%20");
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Lets the keyguard cover the activity again.
     */
    public static void clearWindowFlagShowWhenLocked(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(false);
        }
        if (activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    /**
     * For a page shown over the lock screen that is about to close: it stops showing when locked,
     * so the keyguard is what the user sees next. The caller finishes the activity.
     */
    public static void closeSelfAndShowKeyguard(Context context) {
        if (context instanceof Activity) {
            clearWindowFlagShowWhenLocked((Activity) context);
        }
    }

    public static void disableStatusBarClock(Context context) {
        setStatusBarDisableFlags(context, STATUS_BAR_DISABLE_CLOCK);
    }

    public static void enableStatusBarClock(Context context) {
        setStatusBarDisableFlags(context, 0);
    }

    /**
     * StatusBarManager.disable(flags) is hidden API; where it is missing or not permitted
     * nothing changes.
     */
    private static void setStatusBarDisableFlags(Context context, int flags) {
        if (context == null) {
            return;
        }
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            if (statusBarManager == null) {
                return;
            }
            Method disable = ReflectionUtility.getMethod("android.app.StatusBarManager", "disable", int.class);
            disable.invoke(statusBarManager, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Wi-Fi settings, e.g. from the "no network" dialog.
     */
    public static void turnToSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * External storage is mounted and has room for a wallpaper.
     */
    public static boolean isSDcardAvailableForDownload(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.getUsableSpace() >= MIN_FREE_BYTES_FOR_DOWNLOAD;
    }

    /**
     * The display name of a content URI (e.g. "IMG_0001.jpg"), or its last path segment.
     */
    public static String uriToFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getLastPathSegment();
    }

    public static boolean isBitmapAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Decodes the file, scaled down by a power of two while it stays at least reqWidth x
     * reqHeight. Null when the file is missing or not an image.
     */
    public static Bitmap getBitmapFromFile(File file, int reqWidth, int reqHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth
                    && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Writes the bitmap to dir/fileName (PNG for a .png name, JPEG otherwise), making dir when
     * needed; recycle frees the bitmap afterwards. False when it could not be written.
     */
    public static boolean saveBitmapToFilePath(Bitmap bitmap, String dir, String fileName, int quality, boolean recycle) {
        if (!isBitmapAvailable(bitmap)) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = fileName.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            boolean result = bitmap.compress(format, quality, out);
            out.flush();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeIOStream(out);
            if (recycle) {
                recycleBitmap(bitmap);
            }
        }
    }
}
