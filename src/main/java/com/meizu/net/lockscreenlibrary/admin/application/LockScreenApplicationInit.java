/*
 * Process-wide singleton that starts the lock screen library and keeps its shared state.
 * initLibrary runs a few setup steps on the calling thread, then queues initAsync on the shared
 * thread pool. That task sets a WebView data-directory suffix in secondary processes; only in the
 * main process does it build helpers, run first-start settings, register the broadcast receiver
 * and read and observe the ad lock screen setting. Static fields (context, screen and ad flags,
 * thread pool) are shared across callers, so initContext or initLibrary must run before any getter
 * that uses the context.
 */
package com.meizu.net.lockscreenlibrary.admin.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.broacast.ScreenOffBroadcastReceiver;
import com.meizu.net.lockscreenlibrary.manager.BitmapManager;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.WallpaperManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.download.WallpaperDownloadManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.LockScreenNotificationManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.DeviceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ProcessUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SPHookUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.threadutils.PriorityThreadFactory;
import com.meizu.net.lockscreenlibrary.utils.BroadcastReceiverCompat;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import oaid.OaidHelper;

import deviceid.DeviceIdUtils;

import sdk.SdkInitializer;

public class LockScreenApplicationInit {

    /**
     * This class only ever sets it to true, on ACTION_SCREEN_ON; the screen-off branch leaves it
     * unchanged.
     */
    public static boolean isScreenOn = false;

    public static AtomicBoolean applyPaperSleeping = new AtomicBoolean(false);

    /**
     * -1 means the setting has not been read yet; isShowAdlockscreen treats both -1 and 0 as
     * false.
     */
    private static int mShowAdlockscreen = -1;
    private static Application mAppContext;
    /**
     * Starts true and only resetCheckedDeleteWallpaperStatus changes it, to false, with no way
     * here to set it back.
     */
    private static boolean sNeedDeleteWallpaper = true;
    /**
     * Core and maximum size are both 5, so the zero keep-alive never retires threads; the
     * unbounded queue means extra tasks wait instead of being rejected.
     */
    public static ExecutorService mThreadPool = new ThreadPoolExecutor(5, 5, 0L,
        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory("lockScreen-",
        Thread.MAX_PRIORITY));
    /**
     * Null unless initLibraryWithValue supplied a value; it is handed to
     * initVariedWallpaperSwitchStatus during the first-start setup.
     */
    private Boolean mAutoSwitchFromCustomize = null;

    public boolean isConnectedToNet() {
        return mIsConnectedToNet;
    }

    public void setConnectedToNet(boolean connectToNet) {
        mIsConnectedToNet = connectToNet;
    }

    /**
     * Defaults to true and changes only through setConnectedToNet.
     */
    private boolean mIsConnectedToNet = true;

    /**
     * The JVM creates the instance when this holder class is first loaded, so getInstance is lazy
     * and thread-safe without locking.
     */
    private static class InstanceHolder {
        public static LockScreenApplicationInit instance = new LockScreenApplicationInit();
    }

    public static LockScreenApplicationInit getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set by initLibrary and cleared by the first checkApplicationFirstCreated call.
     */
    private boolean mIsApplicationFirstCreated = false;

    private LockScreenApplicationInit() {

    }

    public static BitmapManager getBitmapLoader() {
        return BitmapManager.getInstance();
    }

    /**
     * Passes mAppContext, which stays null until initContext or initLibrary has run.
     */
    public static WallpaperDownloadManager getDownloadWallpapermanager() {
        return WallpaperDownloadManager.getInstance(mAppContext);
    }

    public static LockScreenDatabaseHelper getDatabaseHelper() {
        return LockScreenDatabaseHelper.getInstance();
    }
    public static LockScreenPosterManager getLockScreenPosterManager() {
        return LockScreenPosterManager.getInstance();
    }

    public static UsageStatsHelper getUsageStatsHelper() {return UsageStatsHelper.instance();}

    public static Application getAppContext() {
        return mAppContext;
    }

    /**
     * Stores the context only, without any of the setup that initLibrary performs.
     */
    public void initContext(Application app) {
        mAppContext = app;
    }

    /**
     * The value must be stored before initLibrary because the queued first-start step reads it.
     */
    public void initLibraryWithValue(Application app, Boolean autoSwitchFromCustomize) {
        mAutoSwitchFromCustomize = autoSwitchFromCustomize;
        initLibrary(app);
    }

    /**
     * The steps before initAsync run on the caller's thread in this order; the rest runs later on
     * a pool thread, so callers cannot assume the receiver or observer is registered when this
     * returns.
     */
    public void initLibrary(Application app) {
        mIsApplicationFirstCreated = true;
        mAppContext = app;
        PolicySdkManager.initPolicySdk(app);
        initPersonalInfo(app);
        ModuleCompat.initAppStatus(app);
        ModuleCompat.initPreferencesPath();
        ModuleCompat.initProviderMatchers();
        initAsync();
    }

    private void initAsync() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs in every process, before the main-process check.
                initWebView();
                // 仅在主进程中执行初始化和注册
                if(ProcessUtils.isMainProcess(mAppContext)){
                    getDatabaseHelper();
                    getLockScreenPosterManager().transferFreestyleWallPagerUriPath2FilePath();
                    LockScreenNotificationManager.init(mAppContext);
                    // On matching devices the hook empties the queue it is given in
                    // beforeWaitToFinished, so the queued runnables are dropped instead of waited
                    // for; any exception from clearing is ignored.
                    if (SPHookUtils.isLowDevice(3)) {
                        SPHookUtils.tryHookActivityThreadHandler(new SPHookUtils.ISharedPrefHook() {

                            @Override
                            public void beforeWaitToFinished(Queue<Runnable> queue) {
                                try {
                                    if (queue != null) {
                                        queue.clear();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                    NetworkUtility.init(mAppContext);
                    SdkInitializer.init();
                    initLockScreenSettings();
                    Log2FileUtil.clearExpiredLog();
                    registerReceiver();
                    // Reads the setting only while it is still unread; later changes arrive
                    // through the observer registered next.
                    if (mShowAdlockscreen == -1) {
                        mShowAdlockscreen = Settings.System.getInt(mAppContext.getContentResolver(), "show_adlockscreen", 0);
                    }
                    registerContentObservers();
                }
            }
        });
    }

    /**
     * 非主进程中为WebView设置独立的数据目录后缀
     */
    private void initWebView() {
        // WebView.setDataDirectorySuffix exists from API 28, where processes of one app cannot
        // share a WebView data directory, so each secondary process uses its own process name as
        // the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!ProcessUtils.isMainProcess(getAppContext())) {
                try {
                    WebView.setDataDirectorySuffix(ProcessUtils.getProcessName(LockScreenApplicationInit.this.getAppContext()));
                } catch (NullPointerException e) {

                }
            }
        }
    }

    private void initLockScreenSettings() {
        // The preference defaults to true, so this block runs on the first start and is then
        // switched off by writing false.
        if (SharedPreferenceUtils.readSthPreferenceBoolean(mAppContext, "first_start_process", true)) {
            LogUtility.d("LockScreenApplicationInit", "initLockScreenSettings");
            getLockScreenPosterManager().initVariedWallpaperSwitchStatus(mAutoSwitchFromCustomize);
            getLockScreenPosterManager().saveSystemWallpaperFirst();
            getLockScreenPosterManager().saveDefaultCategoryData();
            SharedPreferenceUtils.writeSthPreference(mAppContext, "first_start_process",
                false);
            // The timestamp lives in system settings and is written only when still absent (-1),
            // so an existing value is never overwritten.
            if (Settings.System.getLong(mAppContext.getContentResolver(), "first_start_process_time",
                -1) == -1) {
                Settings.System.putLong(mAppContext.getContentResolver(),
                    "first_start_process_time", System.currentTimeMillis());
            }
        }
        // These three checks run on every main-process start, not just the first.
        getLockScreenPosterManager().checkAndOpenScreenOffBroadcast();
        getLockScreenPosterManager().checkDynamicAutoChangeSwitch();
        getLockScreenPosterManager().requestCategoryDataEvery7Day();
    }

    public void initPersonalInfo(final Application app) {

        // The provider returns an identifier only while the user allows varied wallpaper; type 10
        // gives the IMEI, 14 the serial, 2 the OAID when supported, 17 the Android ID, and every
        // other case returns null.
        DeviceIdUtils.setPersonalInfoProvider(type -> {
            if (LockScreenPosterManager.isUserAllowDisplayVariedWallpaper(app)) {
                if (10 == type) {
                    return DeviceUtils.getPhoneIMEI();
                } else if (14 == type) {
                    return DeviceUtils.getPhoneSN(app);
                } else if (2 == type) {
                    if (OaidHelper.isSupported()) {
                        return OaidHelper.getOaid(app);
                    }
                } else if (17 == type) {
                    return DeviceUtils.getAndroidId(app);
                }
            }
            return null;
        });
    }

    private void registerContentObservers() {

        // Descendant URIs are not observed (false), so only the exact "show_adlockscreen" key
        // triggers the observer.
        getAppContext().getContentResolver()
            .registerContentObserver(Settings.System.getUriFor("show_adlockscreen"), false,
                mApplyZkAdObserver);

    }

    /**
     * Its handler uses the main looper, so onChange runs on the main thread and overwrites the
     * cached value with the current setting (0 when missing).
     */
    private ContentObserver mApplyZkAdObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            mShowAdlockscreen = Settings.System.getInt(getAppContext().getContentResolver(),
                "show_adlockscreen", 0);
        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction("com.meizu.net.nativelockscreen.APPLY_LIVE_LOCK");
        intentFilter.addAction("com.meizu.net.nativelockscreen.APPLY_LOCK_WALLPAPER");
        intentFilter.addAction("com.meizu.net.nativelockscreen.APPLY_WALLPAGER_COMPLETE");
        // The final argument requests an exported registration so the custom actions can be
        // received from other packages.
        BroadcastReceiverCompat.registerReceiverWithExported(mAppContext, mBroadcastReceiver,intentFilter,  true);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch except the APPLY_LIVE_LOCK and APPLY_WALLPAGER_COMPLETE ones returns
            // after its own work.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                ActivityManagerUtils.killAllOpenedLockScreenActivity();
            } else if ("com.meizu.net.nativelockscreen.APPLY_LIVE_LOCK".equals(intent.getAction())) {
                // When this check fails the APPLY_LIVE_LOCK intent does nothing at all.
                if (WallpaperManagerUtils.isApplyOriginLivePaperBoth()) {
                    LogUtility.d("Javine", "receive applyLivePapaer");
                    getLockScreenPosterManager().notifyCloseAutoChangeWallpaper();
                    getLockScreenPosterManager().updateLockScreenPosterStatus();
                    getLockScreenPosterManager().saveUserLockScreenInThread();
                    FestivalInfoHelper.disableFestivalInfo();
                    SharedPreferenceUtils.writeSthPreference(context, "is_applied_festival_wallpaper", false);
                    return;
                }
            }
            else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // Screen off does not clear isScreenOn.
                getLockScreenPosterManager().checkSendPreviewNextBroadcast();
                ActivityManagerUtils.killAllOpenedLockScreenActivity();
                return;
            }else if ("com.meizu.net.nativelockscreen.APPLY_LOCK_WALLPAPER".equals(intent.getAction())) {
                // A true flag turns automatic wallpaper switching on; a false or missing flag
                // turns it off and updates the poster status. Both paths then disable festival
                // info and save the user's lock screen.
                boolean isContainAutoFlag = intent.getBooleanExtra("open_auto_change_lock_wallpaper_flag", false);
                if (isContainAutoFlag) {
                    getLockScreenPosterManager().checkAndOpenAutoChangeWallpaper();
                } else {
                    getLockScreenPosterManager().notifyCloseAutoChangeWallpaper();
                    getLockScreenPosterManager().updateLockScreenPosterStatus();
                }

                FestivalInfoHelper.disableFestivalInfo();
                SharedPreferenceUtils.writeSthPreference(context, "is_applied_festival_wallpaper", false);
                getLockScreenPosterManager().saveUserLockScreenInThread();
                return;
            } else if (StringUtils.equals(Intent.ACTION_USER_PRESENT, intent.getAction())) {
                // Records that the user has unlocked the device.
                SharedPreferenceUtils.writeSthPreference(context, "key_unlock_screen", true);
                return;
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                isScreenOn = true;
                return;
            }else if ("com.meizu.net.nativelockscreen.APPLY_WALLPAGER_COMPLETE".equals(intent.getAction())) {
                    // Posts an empty object only as a signal to whoever listens for the
                    // loading-dialog close event.
                    LiveEventBus.get("key_event_close_loading_dialog").post(new Object());
            }
        }
    };

    public void setEnableScreenOffBroadcastReceiver(boolean enable) {
        // Turns the ScreenOffBroadcastReceiver component on or off; DONT_KILL_APP keeps the app
        // process running while the state changes.
        mAppContext.getPackageManager().setComponentEnabledSetting(
            new ComponentName(mAppContext, ScreenOffBroadcastReceiver.class),
            enable ?
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns true only once per initLibrary call: after initLibrary the calls return true, then
     * false, false.
     */
    public boolean checkApplicationFirstCreated() {
        if (mIsApplicationFirstCreated) {
            mIsApplicationFirstCreated = false;
            return true;
        }
        return false;
    }

    /**
     * Returns true until resetCheckedDeleteWallpaperStatus has been called.
     */
    public static boolean isCheckedDeleteWallpaper() {
        return sNeedDeleteWallpaper;
    }

    public static void resetCheckedDeleteWallpaperStatus() {
        sNeedDeleteWallpaper = false;
    }

    /** Whether the system shows its ad lock screen now (Settings.System "show_adlockscreen" is 1). */
    public boolean isShowAdlockscreen() {
        return mShowAdlockscreen == 1;
    }

    public void checkOnlinePolicy() {
        // Runs the policy check on the shared pool, off the calling thread.
        mThreadPool.execute(() -> {
            PolicySdkManager.checkPPPolicy(mAppContext);
        });
    }
}
