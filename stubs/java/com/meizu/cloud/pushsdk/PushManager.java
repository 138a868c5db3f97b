// Stand-in for the vendor push SDK's PushManager. With no push service on the device, it plays the service's part
// locally: register gives the app id a push id (kept in PushPreference), switchPush records the switch, and each
// call's reply is broadcast, signed, to the app's own package with PushConstants.MZ_PUSH_ON_MESSAGE_ACTION, where
// the app's MzPushMessageReceiver gets it.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.cloud.pushsdk.preference.PushPreference;
import com.meizu.cloud.pushsdk.response.handler.MessageSecurityCheckHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PushManager {
    private static final String SDK_VERSION = "standin-1";
    private static final int PUSH_ID_EXPIRE_SECONDS = (int) TimeUnit.DAYS.toSeconds(30);

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static void register(Context context, String appId, String appKey) {
        PushConfigHolder.getInstance().getRegisterStatusConfig().set(appId, appKey);
        PushPreference.setAppId(context, appId);
        String pushId = PushPreference.getPushId(context, appId);
        if (TextUtils.isEmpty(pushId)) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            PushPreference.setPushId(context, appId, pushId);
            PushPreference.setPushIdExpireTime(context, appId,
                    System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(PUSH_ID_EXPIRE_SECONDS));
        }
        RegisterStatus status = new RegisterStatus();
        status.setCode("200");
        status.setPushId(pushId);
        status.setExpireTime(PUSH_ID_EXPIRE_SECONDS);
        deliver(context, appId, appKey, "register_status", RegisterStatus.registerStatusToString(status));
    }

    public static void unRegister(Context context, String appId, String appKey) {
        PushConfigHolder.getInstance().getUnRegisterStatusConfig().set(appId, appKey);
        boolean registered = !TextUtils.isEmpty(PushPreference.getPushId(context, appId));
        UnRegisterStatus status = new UnRegisterStatus();
        status.setCode(registered ? "200" : "404");
        status.setMessage(registered ? null : "not registered");
        status.setUnRegisterSuccess(registered);
        status.setAppId(appId);
        deliver(context, appId, appKey, "un_register_status", UnRegisterStatus.unRegisterStatusToString(status));
    }

    /**
     * Returns "" when the app has not registered (or has unregistered).
     */
    public static String getPushId(Context context) {
        return PushPreference.getPushId(context, PushPreference.getAppId(context));
    }

    /**
     * The switch is recorded only for the push id that register gave; any other id is refused with a non-200 code.
     */
    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType,
                                  boolean switcher) {
        PushConfigHolder.getInstance().getPushSwitchStatusConfig().set(appId, appKey);
        PushSwitchStatus status = new PushSwitchStatus();
        status.setPushId(pushId);
        String registeredId = PushPreference.getPushId(context, appId);
        if (!TextUtils.isEmpty(pushId) && pushId.equals(registeredId)) {
            PushPreference.setNotificationMessageSwitch(context, appId, switcher);
            status.setCode("200");
            status.setSwitchNotificationMessage(switcher);
            status.setSwitchThroughMessage(true);
        } else {
            status.setCode("404");
            status.setMessage("unknown push id");
        }
        deliver(context, appId, appKey, "push_status", PushSwitchStatus.pushSwitchStatusToString(status));
    }

    private static void deliver(Context context, String appId, String appKey, String method, String value) {
        Intent intent = new Intent(PushConstants.MZ_PUSH_ON_MESSAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, method);
        intent.putExtra(PushConstants.EXTRA_MESSAGE, value);
        intent.putExtra(PushConstants.EXTRA_MESSAGE_SIGN, MessageSecurityCheckHelper.sign(appId, appKey, method));
        context.sendBroadcast(intent);
    }
}
