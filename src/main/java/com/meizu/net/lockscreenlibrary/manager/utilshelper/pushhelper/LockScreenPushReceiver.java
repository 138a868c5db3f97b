/*
 * Handles push SDK callbacks for the lock screen. Incoming messages go first to UpdatePushManager
 * and, if it does not consume them, to LockScreenPushManager.handlePushMsg. A switch result either
 * stores the server's switch state or clears the sync flag. A registration result triggers
 * LockScreenPushManager's one-time switch sync and, when activity push is enabled, update-push
 * registration. Notification arrival and clicks fall through to the base receiver, and alias, tag
 * and unregister results are ignored.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingSharePreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;

import com.meizu.update.push.UpdatePushManager;

public class LockScreenPushReceiver extends MzPushMessageReceiver {
    private static final String TAG = "LockScreenPushReceiver";

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        LogUtility.d(TAG, message);
        // 原生锁屏不接受部分信息
        if (UpdatePushManager.handlePushMessage(context, message)) {
            return;
        }

        LockScreenPushManager.handlePushMsg(context, message);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context,mzPushMessage);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        LogUtility.d(TAG, "onPushSwitchStatus "+pushSwitchStatus);
        // 返回码不是200时，重置开关同步标记
        if (!TextUtils.isEmpty(pushSwitchStatus.getCode()) && pushSwitchStatus.getCode().equals("200")) {
            // The server's notification-message state becomes the local preference, keeping the
            // two in step.
            SettingSharePreferenceUtils.writeSthPreference(context, "activity_push", pushSwitchStatus.isSwitchNotificationMessage());
        } else {
            SharedPreferenceUtils.writeSthPreference(context, "sync_push_switch_status", false);
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtility.i(TAG, "onRegisterStatus " + registerStatus);
        // Runs before the feature check, so the switch sync happens even when activity push is
        // disabled.
        LockScreenPushManager.initPushSwitchStatusIfNeed(context);
        if (!Feature.getInstance().hasFeatureActivityPush) {
            return;
        }
        LockScreenPushManager.handleUpgradePushRegister(context);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        // do nothing
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        // do nothing
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        // do nothing
    }
}
