// Stand-in for the vendor push SDK's handler of the register reply ("register_status").
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.response.MessageListener;

public class RegisterStatusHandler extends MessageHandler<RegisterStatus> {

    @Override
    protected RegisterStatus getMessage(Context context, Intent intent) {
        String value = getMessageValue(intent);
        return value == null ? null : RegisterStatus.stringToRegisterStatus(value);
    }

    @Override
    public void onMessage(Context context, Intent intent, RegisterStatus registerStatus, MessageListener messageListener) {
        if (messageListener != null && registerStatus != null) {
            messageListener.onRegisterStatus(context, registerStatus);
        }
    }

    protected boolean securityCheck(Context context, RegisterStatus registerStatus, Intent intent) {
        return MessageSecurityCheckHelper.securityCheckSign(context,
                PushConfigHolder.getInstance().getRegisterStatusConfig().getAppId(),
                PushConfigHolder.getInstance().getRegisterStatusConfig().getAppKey(),
                getMethod(),
                intent.getStringExtra("messageSign"));
    }

    @Override
    public String getMethod() {
        return "register_status";
    }
}
