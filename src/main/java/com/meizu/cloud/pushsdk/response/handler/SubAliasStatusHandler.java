/*
 * Turns a subscription-alias status message carried by an Intent into a SubAliasStatus and hands
 * it to the app's listener. getMessage reads the raw text through the base class's getMessageValue
 * and parses it. It returns null when the text is empty, cannot be parsed or throws, and onMessage
 * forwards only non-null results. securityCheck checks the Intent's "messageSign" extra against
 * the app id and key stored in the shared PushConfigHolder sub-alias config, passing getMethod's
 * name along.
 */
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.config.PushConfigHolder;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.response.MessageListener;

public class SubAliasStatusHandler extends MessageHandler<SubAliasStatus>
{
    private final String tag = getClass().getSimpleName();

    @Override
    protected SubAliasStatus getMessage(Context context, Intent intent) {
        PushLogger.info(tag,"getMessage start");
        try {
            String value = getMessageValue(intent);
            if(TextUtils.isEmpty(value)) {
                PushLogger.error(tag,"getMessage fail, messageValue is empty");
                return null;
            }
            SubAliasStatus subAliasStatus = SubAliasStatus.stringToSubAliasStatus(value);
            if(null == subAliasStatus){
                PushLogger.error(tag,"getMessage fail, subAliasStatus is null");
                return null;
            }
            String code = subAliasStatus.getCode();
            // Only code "200" is logged as success; any other code is logged as a warning but the
            // status is still returned, so the listener also receives failed results.
            if("200".equals(code)) {
                PushLogger.info(tag,"getMessage success");
            } else {
                PushLogger.warn(tag,"getMessage warn, subAliasStatus code: " + code);
            }
            return subAliasStatus;
        }catch (Exception e) {
            // Any exception while reading or parsing is swallowed here and becomes a null result,
            // which onMessage then ignores.
            PushLogger.error(tag,"return subAliasStatus; error, " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onMessage(Context context, Intent intent, SubAliasStatus subAliasStatus, MessageListener messageListener) {
        if(messageListener != null && subAliasStatus != null) {
            messageListener.onSubAliasStatus(context, subAliasStatus);
        }
    }

    /**
     * The signature is checked against the sub-alias config's app id and key, not the other status
     * configs, so changing that config changes which messages pass.
     */
    protected boolean securityCheck(Context context, SubAliasStatus subAlias, Intent intent) {
        return MessageSecurityCheckHelper.securityCheckSign(context,
                PushConfigHolder.getInstance().getSubAliasStatusConfig().getAppId(),
                PushConfigHolder.getInstance().getSubAliasStatusConfig().getAppKey(),
                getMethod(),
                intent.getStringExtra("messageSign"));
    }

    @Override
    public String getMethod() {
        return "sub_alias_status";
    }
}
