/*
 * Applies and resets wallpapers through the external editor app com.flyme.systemuieditor, choosing
 * per call between its bound ISetWallpaperService and explicit broadcasts by comparing the app's
 * installed version code with fixed thresholds. The static fields systemUiEditorService and
 * isConnectedSystemUiEditor are shared by every call and are changed only by serviceConnection and
 * unbindService. When the service is needed but not connected, bindService runs and the real call
 * is posted 200 ms later on the main looper. Static applies also broadcast a change notice, and
 * apply and reset write a log line. Helpers also manage a temp category directory and open a
 * half-screen lock screen activity.
 */
package com.meizu.net.lockscreenlibrary.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.flyme.systemuieditor.service.ISetWallpaperService;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;

import java.io.File;
import java.io.IOException;

public class SystemUiEditorManager {
    private static final String TAG = "SystemUiEditorManager";

    /**
     * Null until onServiceConnected runs. Service call sites read it with no null check and rely
     * on their catch blocks.
     */
    private static ISetWallpaperService systemUiEditorService;

    /**
     * Decides whether a service call goes out at once or binds first. Set only in
     * onServiceConnected; cleared by onServiceDisconnected or unbindService.
     */
    private static boolean isConnectedSystemUiEditor = false;

    /**
     * bindService and unbindService both pass this one object, which is what lets unbind match the
     * earlier bind.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the generated ISetWallpaperService proxy.
            systemUiEditorService = ISetWallpaperService.Stub.asInterface(service);
            isConnectedSystemUiEditor = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            systemUiEditorService = null;
            isConnectedSystemUiEditor = false;
        }
    };

    /**
     * Does nothing unless a connection has been reported, so calling it twice or before any bind
     * has no effect.
     */
    public static void unbindService(Context context) {
        if (isConnectedSystemUiEditor) {
            context.unbindService(serviceConnection);
            isConnectedSystemUiEditor = false;
            systemUiEditorService = null;
        }
    }

    /**
     * Every call writes to the same fixed destination, SDCARD_TEMP_CATEGORY_PATH/category, so
     * createCategoryTempDir is expected to run first. A copy failure is rethrown wrapped in a new
     * IOException.
     */
    public static File copyFileToCategoryTempDir(File mCategoryCach) throws IOException {
        File mCategoryTempFile = new File(PapConstants.SDCARD_TEMP_CATEGORY_PATH + File.separator + "category");
        try {
            FileUtils.copy(mCategoryCach, mCategoryTempFile);
        } catch (IOException e) {
            throw new IOException(e);
        }
        return mCategoryTempFile;
    }

    public static boolean createCategoryTempDir() {
        File dir = new File(PapConstants.SDCARD_TEMP_CATEGORY_PATH);
        // An existing directory returns true. Otherwise the result of mkdirs is returned, which is
        // false if creation failed.
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    public static void deleteCategoryTempFiles(Context context) {
        if (null != context) {
            // Temp files are deleted only when the editor app is installed. A null context or a
            // missing app leaves them in place.
            if (installed(context)) {
                FileUtils.delete(PapConstants.SDCARD_TEMP_CATEGORY_PATH);
            }
        }
    }

    public static boolean installed(Context context) {
        return Utility.isAppExist(context, "com.flyme.systemuieditor");
    }

    /**
     * The three apply helpers differ only in type and wallpaperFrom (4 here and for native lock
     * screen, 5 for festival), and none of them pass a package or service name.
     */
    public static void applyFreeStyleWallpaperBySUE(Context context, String path, String wallpaperType) {
        applyWallpaperBySystemUiEditor(context, path, wallpaperType, null, null, 4);
    }

    public static void applyNativeLockScreenWallpaperBySUE(Context context, String path) {
        applyWallpaperBySystemUiEditor(context, path, "static", null, null, 4);
    }

    public static void applyFestivalWallpaperBySUE(Context context, String path) {
        applyWallpaperBySystemUiEditor(context, path, "static", null, null, 5);
    }

    /**
     * An editor with version code 20020000 or higher goes through resetWallpaper with the caller's
     * wallpaperFrom. An older one gets a plain static apply with wallpaperFrom fixed at 4, so the
     * argument is dropped.
     */
    public static void resetWallpaperBySUE(Context context, String path, int wallpaperFrom) {
        if (isSupportAppearanceGroup(context)) {
            resetWallpaper(context, "static", path, null, null, wallpaperFrom);
        } else {
            applyWallpaperBySystemUiEditor(context, path, "static", null, null, 4);
        }
    }

    /**
     * Same version split as above, but the fallback keeps the caller's wallpaperFrom and sends
     * package and service names with a null path.
     */
    public static void resetDynamicWallpaperBySUE(Context context, String packageName, String serviceName, int wallpaperFrom) {
        if (isSupportAppearanceGroup(context)) {
            resetWallpaper(context, "dynamic", null, packageName, serviceName, wallpaperFrom);
        } else {
            applyWallpaperBySystemUiEditor(context, null, "dynamic", packageName, serviceName, wallpaperFrom);
        }
    }

    private static void applyWallpaperBySystemUiEditor(final Context context, final String path, final String wallpaperType,
                                                       final String packageName, final String serviceName, final int wallpaperFrom) {
        // A null context returns before anything is sent, notified or logged.
        if (context == null) {
            return;
        }

        // A version code of at least 30005035 uses the bound service; anything lower uses the
        // broadcast. For example, when not yet connected: bind, then 200 ms later
        // serviceSetWallpaper, while the notice and log below run at once.
        if (isSupportScreenOffSerivce(context)) {
            if (isConnectedSystemUiEditor) {
                serviceSetWallpaper(context, path, wallpaperType, packageName, serviceName, wallpaperFrom);
            } else {
                bindService(context);
                // give the service a moment to connect before using it
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serviceSetWallpaper(context, path, wallpaperType, packageName, serviceName, wallpaperFrom);
                    }
                }, 200);
            }
        } else {
            broadcastSetWallpaper(context, path, wallpaperType, packageName, serviceName, wallpaperFrom);
        }
        // Runs straight after dispatch in every branch, so with a delayed service call the change
        // notice goes out before the wallpaper call.
        notifyChangedStaticWallpaper(context, wallpaperType);

        // The logged code is the calling app's own version code, read from the application
        // context, not the editor's.
        Log2FileUtil.appendLog(TAG, "apply wallpaper: path = " + path + " serviceName:" + serviceName + " wallpaperFrom:" + wallpaperFrom +
                " code:" + Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext()), false);
    }

    private static void notifyChangedStaticWallpaper(Context context, String wallpaperType) {
        // Only "static" sends the notice; "dynamic", "GALLERY" and any other type send nothing.
        if ("static".equals(wallpaperType)) {
            Intent intent = new Intent();
            intent.setAction("com.flyme.ACTION_AUTO_CHANGE_LOCK_WALLPAPER");
            intent.putExtra("fromPackageName", context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    private static boolean isSupportAppearanceGroup(Context context) {
        // 30005035, used in isSupportScreenOffSerivce below, is higher than this threshold, so any
        // editor that passes that check passes this one too.
        return Utility.getAppVersionCode(context, "com.flyme.systemuieditor") >= 20020000;
    }

    public static boolean isSupportScreenOffSerivce(Context context) {
        return Utility.getAppVersionCode(context, "com.flyme.systemuieditor") >= 30005035;
    }

    /**
     * wallpaperType must be non-null because equals is called on it. An unrecognised type sends
     * only the common extras. An exception (a RemoteException, or a service not bound yet) is only
     * printed, so the caller is not told the call failed.
     */
    private static void serviceSetWallpaper(Context context, String path, String wallpaperType, String packageName, String serviceName, int wallpaperFrom) {
        Intent intent = null;
        try {
            intent = new Intent();
            intent.putExtra("wallpaperType", wallpaperType);
            intent.putExtra("wallpaperFrom", wallpaperFrom);
            if (wallpaperType.equals("static")) {
                intent.putExtra("imageAbsolutePath", path);
            } else if (wallpaperType.equals("GALLERY")) {
                Uri uri = Uri.parse(path);
                intent.putExtra("uri", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (wallpaperType.equals("dynamic")) {
                intent.putExtra("packageName", packageName);
                intent.putExtra("serviceName", serviceName);
            }
            intent.putExtra("bothLauncher", false);
            intent.putExtra("fromPackageName", context.getPackageName());
            systemUiEditorService.setWallpaper(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void broadcastSetWallpaper(Context context, String path, String wallpaperType, String packageName, String serviceName, int wallpaperFrom) {
        Intent intent = new Intent();
        // The explicit class name plus the action send the broadcast only to the editor's
        // SetWallpaperReceiver.
        intent.setClassName("com.flyme.systemuieditor", "com.flyme.systemuieditor.wallpaper.SetWallpaperReceiver");
        intent.setAction("com.flyme.systemuieditor.setwallpaper.receiver");
        intent.putExtra("wallpaperType", wallpaperType);
        intent.putExtra("wallpaperFrom", wallpaperFrom);
        // wallpaperType must be non-null, because a null throws from equals up to the caller. Only
        // the GALLERY URI parse is wrapped in a try.
        if (wallpaperType.equals("static")) {
            intent.putExtra("imageAbsolutePath", path);
        } else if (wallpaperType.equals("GALLERY")) {
            try {
                Uri uri = Uri.parse(path);
                intent.putExtra("uri", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (wallpaperType.equals("dynamic")) {
            intent.putExtra("packageName", packageName);
            intent.putExtra("serviceName", serviceName);
        }
        intent.putExtra("bothLauncher", false);
        intent.putExtra("fromPackageName", context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. The connection is reported later, through
     * serviceConnection.
     */
    private static void bindService(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.flyme.systemuieditor.service.ISetWallpaperService");
        intent.setPackage("com.flyme.systemuieditor");
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void resetWallpaper(Context context, String wallpaperType,
                                      String path, String packageName, String serviceName,
                                      int wallpaperFrom) {
        if (context == null) {
            return;
        }
        // This split runs the other way from the apply path. A version code of at least 30005035
        // uses the reset broadcast, and only older editors use the bound service, binding first
        // and retrying after 200 ms when not connected.
        if (isSupportScreenOffSerivce(context)) {
            resetWallpaperBroadcast(context, path, wallpaperType, packageName, serviceName, wallpaperFrom);
        } else {
            if (isConnectedSystemUiEditor) {
                resetWallpaperService(path, wallpaperType, packageName, serviceName, wallpaperFrom);
            } else {
                bindService(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetWallpaperService(path, wallpaperType, packageName, serviceName, wallpaperFrom);
                    }
                }, 200);
            }
        }

        // Logged straight after dispatch, so it can come before a delayed service reset runs.
        Log2FileUtil.appendLog(TAG, "reset user before set wallpaper code:" + Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext()), false);
    }

    /**
     * Unlike serviceSetWallpaper, no wallpaperType, bothLauncher or fromPackageName extras are
     * added; the type only chooses which extras follow. Any exception, including a null service or
     * a null type, is printed and swallowed.
     */
    private static void resetWallpaperService(String path, String wallpaperType, String packageName, String serviceName, int wallpaperFrom) {
        try {
            Intent intent = new Intent();
            intent.putExtra("wallpaperFrom", wallpaperFrom);
            if (wallpaperType.equals("static")) {
                intent.putExtra("imageAbsolutePath", path);
            } else if (wallpaperType.equals("GALLERY")) {
                Uri uri = Uri.parse(path);
                intent.putExtra("uri", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (wallpaperType.equals("dynamic")) {
                intent.putExtra("packageName", packageName);
                intent.putExtra("serviceName", serviceName);
            }
            systemUiEditorService.resetWallpaper(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcast version of resetWallpaperService with the same extras, sent only to the editor's
     * ResetWallpaperReceiver. A null wallpaperType throws to the caller.
     */
    private static void resetWallpaperBroadcast(Context context, String path, String wallpaperType, String packageName, String serviceName, int wallpaperFrom) {
        Intent intent = new Intent();
        intent.setClassName("com.flyme.systemuieditor", "com.flyme.systemuieditor.wallpaper.ResetWallpaperReceiver");
        intent.setAction("com.flyme.systemuieditor.reset.wallpaper.receiver");
        intent.putExtra("wallpaperFrom", wallpaperFrom);
        if (wallpaperType.equals("static")) {
            intent.putExtra("imageAbsolutePath", path);
        } else if (wallpaperType.equals("GALLERY")) {
            try {
                Uri uri = Uri.parse(path);
                intent.putExtra("uri", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (wallpaperType.equals("dynamic")) {
            intent.putExtra("packageName", packageName);
            intent.putExtra("serviceName", serviceName);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Opens a screen through an implicit action instead of the service or a broadcast, with no
     * install or version check. If nothing handles the action, the failure surfaces from
     * startActivity to the caller.
     */
    public static void setLockScreenBySUE(Context context, String path) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.flyme.systemuieditor.wallpaper.half_screen");
        intent.putExtra("wallpaperType", "static");
        intent.putExtra("imageAbsolutePath", path);
        intent.putExtra("wallpaperApply", true);
        // A context that is not an Activity has no task to start into, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Sent right after startActivity returns, before the user has done anything in the opened
        // screen.
        notifyChangedStaticWallpaper(context, "static");
    }

}
