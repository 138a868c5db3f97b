/*
 * Turns a tag-subscription status message carried by an Intent into a SubTagsStatus and passes it
 * to the app's listener. getMessage reads the raw text via getMessageValue and parses it. It
 * yields null on empty text, a failed parse or any exception, and onMessage skips null results.
 * securityCheck verifies the "messageSign" extra with the app id and key from PushConfigHolder's
 * sub-tags config and the "sub_tags_status" method name.
 */
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.response.MessageListener;

public class SubTagsStatusHandler extends MessageHandler<SubTagsStatus>
{
    private final String tag = getClass().getSimpleName();

    @Override
    protected SubTagsStatus getMessage(Context context, Intent intent) {
        PushLogger.info(tag,"getMessage start");
        try {
            String value = getMessageValue(intent);
            if(TextUtils.isEmpty(value)) {
                PushLogger.error(tag,"getMessage fail, messageValue is empty");
                return null;
            }
            SubTagsStatus subTagsStatus = SubTagsStatus.stringToSubTagsStatus(value);
            if(null == subTagsStatus) {
                PushLogger.error(tag,"getMessage fail, subTagsStatus is null");
                return null;
            }
            // Unlike the alias handler, no result code is checked, so every parsed status is
            // logged as a success and returned.
            PushLogger.info(tag,"getMessage success");
            return subTagsStatus;
        } catch (Exception e) {
            // Exceptions are logged and turned into null, so a malformed payload never reaches the
            // listener.
            PushLogger.error(tag,"SubTagsStatus getMessage error, " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onMessage(Context context, Intent intent, SubTagsStatus subTagsStatus, MessageListener messageListener) {
        if(messageListener != null && subTagsStatus != null) {
            messageListener.onSubTagsStatus(context, subTagsStatus);
        }
    }

    protected boolean securityCheck(Context context, SubTagsStatus subTagsStatus, Intent intent) {
        return MessageSecurityCheckHelper.securityCheckSign(context,
                PushConfigHolder.getInstance().getSubTagsStatusConfig().getAppId(),
                PushConfigHolder.getInstance().getSubTagsStatusConfig().getAppKey(),
                getMethod(),
                intent.getStringExtra("messageSign"));
    }

    @Override
    public String getMethod() {
        return "sub_tags_status";
    }
}
