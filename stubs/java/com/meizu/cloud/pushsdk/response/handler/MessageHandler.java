// Stand-in for the vendor push SDK's MessageHandler: decodes one kind of push intent (named by its "method" extra),
// checks it and hands it to the listener.
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushConstants;
import com.meizu.cloud.pushsdk.response.MessageListener;

public abstract class MessageHandler<T> {

    public abstract String getMethod();

    protected abstract T getMessage(Context context, Intent intent);

    public abstract void onMessage(Context context, Intent intent, T message, MessageListener messageListener);

    protected boolean securityCheck(Context context, T message, Intent intent) {
        return true;
    }

    protected String getMessageValue(Intent intent) {
        return intent.getStringExtra(PushConstants.EXTRA_MESSAGE);
    }

    /**
     * Returns false when the intent is not of this handler's method. A message that fails its check is dropped.
     */
    public boolean handle(Context context, Intent intent, MessageListener messageListener) {
        if (!getMethod().equals(intent.getStringExtra(PushConstants.EXTRA_METHOD))) {
            return false;
        }
        T message = getMessage(context, intent);
        if (securityCheck(context, message, intent)) {
            onMessage(context, intent, message, messageListener);
        }
        return true;
    }
}
