/*
 * Connects the lock screen to the push SDK: it registers and unregisters the app, sends the user's
 * activity-push choice to the server as the push switch, and reports that choice as a usage event.
 * Registration is asynchronous, and LockScreenPushReceiver answers it by calling
 * initPushSwitchStatusIfNeed and then, if activity push is enabled, handleUpgradePushRegister. The
 * "sync_push_switch_status" preference marks that a switch request went out, and the receiver
 * clears it when the reply code is not 200. Every switch request needs a non-empty push id, so
 * none is sent before registration has produced one.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.WallpaperManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingSharePreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.update.push.UpdatePushManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class LockScreenPushManager {

    /**
     * Credentials sent with each register, unregister and switchPush call.
     */
    private static final String APP_ID = "YOUR_APP_ID";

    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Passed as the push-type argument of every switchPush call.
     */
    private static final int NOTIFICATION_BAR = 0;
    private static final String TAG = "LockScreenPushManager";

    private static String getPushSwitchStatus(Context context) {

        if (isAcceptPushNotify(context)) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * app升级检测，可以调用推送的注册方法
     * @param context
     */
    static void handleUpgradePushRegister(Context context) {
        // Update-push registration is skipped silently when the permission check fails, and
        // nothing here retries it.
        if (Utility.isGotNetworkAndLocationPermission(context)) {
            UpdatePushManager.register(context);
        }
    }

    static void initPushSwitchStatusIfNeed(Context context) {
        boolean isStatePushSwitch = SharedPreferenceUtils.readSthPreferenceBoolean(context, "sync_push_switch_status");

        // The flag stays false until a switch request has been sent, so this runs again on each
        // registration callback until then.
        if (!isStatePushSwitch) {
            String pushId = PushManager.getPushId(LockScreenApplicationInit.getAppContext());
            if (!TextUtils.isEmpty(pushId)) {
                // Defaults to on when the user never changed the setting.
                boolean state = SettingSharePreferenceUtils.readSthPreferenceBoolean(context, "activity_push", Boolean.TRUE);
                PushManager.switchPush(LockScreenApplicationInit.getAppContext(), APP_ID, APP_KEY, pushId, NOTIFICATION_BAR, state);
                // Set as soon as the request is issued; LockScreenPushReceiver.onPushStatus clears
                // it when the reply is not 200, which forces a resend.
                SharedPreferenceUtils.writeSthPreference(context, "sync_push_switch_status", true);
            }
        }
    }

    private static boolean isAcceptPushNotify(Context context) {
        // With the feature disabled, the switch is reported and sent as off regardless of the
        // stored preference.
        if (!Feature.getInstance().hasFeatureActivityPush) {
            return false;
        }
        return context.getSharedPreferences(Constants.PREFERENCES_SERVER_NAME, Context.MODE_PRIVATE).getBoolean("activity_push", true);
    }

    private static void restoreFestivalWallpaperIfNeed() {
        // 用户不允许显示多样壁纸且当前显示节日壁纸时，重新设置用户壁纸
        if (!LockScreenPosterManager.getInstance().isUserAllowDisplayVariedWallpaper()
                && LockScreenPosterManager.getInstance().isShowingFestivalWallpaper()) {
            FileInputStream fis;
            try {
                // Writes the saved user wallpaper back as the lock wallpaper; a missing file or a
                // failure while setting it is only logged.
                fis = new FileInputStream(PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH);
                WallpaperManagerUtils.setStreamToLockWallpaper(fis, PapConstants.USER_LOCK_WALLPAPER_SAVE_PATH);

            } catch (FileNotFoundException | LockScreenException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setPushRegisterStatus() {
        // The outcome arrives asynchronously in LockScreenPushReceiver.onRegisterStatus.
        PushManager.register(LockScreenApplicationInit.getAppContext(), APP_ID, APP_KEY);
    }

    public static void setSwitchPushStatus() {

        final Application appContext = LockScreenApplicationInit.getAppContext();

        // 上报推送打开状态
        statsPushSwitchStatus(appContext);
        // Stats are reported before this check, so the event is sent even when no push id exists
        // yet.
        final String pushId = PushManager.getPushId(appContext);

        if (!TextUtils.isEmpty(pushId)) {
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // isAcceptPushNotify is evaluated on the pool thread when the task runs, so
                    // the preference value at that moment is what gets sent.
                    PushManager.switchPush(LockScreenApplicationInit.getAppContext(), APP_ID, APP_KEY, pushId, NOTIFICATION_BAR, isAcceptPushNotify(LockScreenApplicationInit.getAppContext()));
                }
            });
        }
    }


    public static void statsPushSwitchStatus(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("push_switch_status", getPushSwitchStatus(context));
        UsageStatsHelper.instance().onEvent("notification_bar_push_event", "", properties);
    }

    public static void unRegister() {
        PushManager.unRegister(LockScreenApplicationInit.getAppContext(), APP_ID, APP_KEY);
    }

    public static void handlePushMsg(Context context, String message) {
    }
}
