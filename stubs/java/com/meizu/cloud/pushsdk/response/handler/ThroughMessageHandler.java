// Stand-in for the vendor push SDK's handler of a through (pass-through) message: method "message", the text in
// "message", the platform extra in "platform_extra".
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushConstants;
import com.meizu.cloud.pushsdk.response.MessageListener;

public class ThroughMessageHandler extends MessageHandler<String> {

    @Override
    protected String getMessage(Context context, Intent intent) {
        return getMessageValue(intent);
    }

    @Override
    public void onMessage(Context context, Intent intent, String message, MessageListener messageListener) {
        if (messageListener != null && message != null) {
            messageListener.onMessage(context, message, intent.getStringExtra(PushConstants.EXTRA_PLATFORM_EXTRA));
        }
    }

    @Override
    public String getMethod() {
        return PushConstants.METHOD_MESSAGE;
    }
}
