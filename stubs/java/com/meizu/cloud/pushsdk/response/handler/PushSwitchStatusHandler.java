// Stand-in for the vendor push SDK's handler of the switch reply ("push_status").
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.response.MessageListener;

public class PushSwitchStatusHandler extends MessageHandler<PushSwitchStatus> {

    @Override
    protected PushSwitchStatus getMessage(Context context, Intent intent) {
        String value = getMessageValue(intent);
        return value == null ? null : PushSwitchStatus.stringToPushSwitchStatus(value);
    }

    @Override
    public void onMessage(Context context, Intent intent, PushSwitchStatus pushSwitchStatus, MessageListener messageListener) {
        if (messageListener != null && pushSwitchStatus != null) {
            messageListener.onPushStatus(context, pushSwitchStatus);
        }
    }

    protected boolean securityCheck(Context context, PushSwitchStatus pushSwitchStatus, Intent intent) {
        return MessageSecurityCheckHelper.securityCheckSign(context,
                PushConfigHolder.getInstance().getPushSwitchStatusConfig().getAppId(),
                PushConfigHolder.getInstance().getPushSwitchStatusConfig().getAppKey(),
                getMethod(),
                intent.getStringExtra("messageSign"));
    }

    @Override
    public String getMethod() {
        return "push_status";
    }
}
