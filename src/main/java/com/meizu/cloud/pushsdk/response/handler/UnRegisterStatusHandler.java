/*
 * Handles the unregister status message: it parses the Intent's value into an UnRegisterStatus and
 * updates stored state. It reports the result to the app listener and to the UPS callback. On a
 * successful unregister, getMessage clears the stored push id and its expiry for the status's app
 * id before returning. Empty text, a failed parse or an exception yields null. securityCheck
 * verifies "messageSign" against PushConfigHolder's unregister config.
 */
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.cloud.pushsdk.preference.PushPreference;
import com.meizu.cloud.pushsdk.response.MessageListener;
import com.meizu.cloud.pushsdk.ups.UPSServiceHelper;

public class UnRegisterStatusHandler extends MessageHandler<UnRegisterStatus> {
    private final String tag = getClass().getSimpleName();
    @Override
    protected UnRegisterStatus getMessage(Context context, Intent intent) {
        PushLogger.info(tag,"getMessage start");
        try {
            String value = getMessageValue(intent);
            if(TextUtils.isEmpty(value)) {
                PushLogger.error(tag,"getMessage fail, messageValue is empty");
                return null;
            }
            UnRegisterStatus unRegisterStatus = UnRegisterStatus.stringToUnregisterStatus(value);
            if(null == unRegisterStatus) {
                PushLogger.error(tag,"getMessage fail, unRegisterStatus is null");
                return null;
            }
            // Only a successful unregister wipes the saved push id and resets its expiry time to 0
            // for that app id; a failed one leaves preferences unchanged but still returns the
            // status.
            if(unRegisterStatus.isUnRegisterSuccess()) {
                String appId = unRegisterStatus.getAppId();
                PushPreference.setPushId(context, appId, "");
                PushPreference.setPushIdExpireTime(context, appId, 0);
                PushLogger.info(tag,"getMessage success");
            } else {
                PushLogger.warn(tag,"getMessage warn, UnRegister result is false");
            }
            return unRegisterStatus;
        } catch (Exception e) {
            PushLogger.error(tag,"getMessage error, " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onMessage(Context context, Intent intent, UnRegisterStatus unRegisterStatus, MessageListener messageListener) {
        // The brace-less if guards only the listener call; the UPS callback on the next line runs
        // for every message, including when the parsed status is null.
        if(messageListener != null && unRegisterStatus != null)
            messageListener.onUnRegisterStatus(context, unRegisterStatus);
        UPSServiceHelper.upsUnRegisterCallback(unRegisterStatus);
    }

    /**
     * Uses the unregister config's app id and key together with the "un_register_status" method
     * name when checking the signature.
     */
    protected boolean securityCheck(Context context, UnRegisterStatus unRegisterStatus, Intent intent) {
        return MessageSecurityCheckHelper.securityCheckSign(context,
                PushConfigHolder.getInstance().getUnRegisterStatusConfig().getAppId(),
                PushConfigHolder.getInstance().getUnRegisterStatusConfig().getAppKey(),
                getMethod(),
                intent.getStringExtra("messageSign"));
    }

    @Override
    public String getMethod() {
        return "un_register_status";
    }
}
