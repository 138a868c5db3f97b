// Stand-in for the vendor push SDK's MzPushMessageReceiver: a BroadcastReceiver for
// PushConstants.MZ_PUSH_ON_MESSAGE_ACTION that decodes the intent by its "method" extra (a through message, a
// notification, which the SDK posts, or a status reply) and calls the matching method, which the app's subclass
// overrides.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.cloud.pushsdk.response.MessageListener;
import com.meizu.cloud.pushsdk.response.handler.MessageHandler;
import com.meizu.cloud.pushsdk.response.handler.NotificationMessageHandler;
import com.meizu.cloud.pushsdk.response.handler.PushSwitchStatusHandler;
import com.meizu.cloud.pushsdk.response.handler.RegisterStatusHandler;
import com.meizu.cloud.pushsdk.response.handler.SubAliasStatusHandler;
import com.meizu.cloud.pushsdk.response.handler.SubTagsStatusHandler;
import com.meizu.cloud.pushsdk.response.handler.ThroughMessageHandler;
import com.meizu.cloud.pushsdk.response.handler.UnRegisterStatusHandler;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MzPushMessageReceiver";

    private static final MessageHandler<?>[] HANDLERS = {
            new ThroughMessageHandler(),
            new NotificationMessageHandler(),
            new RegisterStatusHandler(),
            new UnRegisterStatusHandler(),
            new PushSwitchStatusHandler(),
            new SubTagsStatusHandler(),
            new SubAliasStatusHandler(),
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageListener listener = new MessageListener() {
            @Override
            public void onMessage(Context context, String message, String platformExtra) {
                MzPushMessageReceiver.this.onMessage(context, message, platformExtra);
            }

            @Override
            public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
                MzPushMessageReceiver.this.onNotificationArrived(context, mzPushMessage);
            }

            @Override
            public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
                MzPushMessageReceiver.this.onPushStatus(context, pushSwitchStatus);
            }

            @Override
            public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
                MzPushMessageReceiver.this.onRegisterStatus(context, registerStatus);
            }

            @Override
            public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
                MzPushMessageReceiver.this.onUnRegisterStatus(context, unRegisterStatus);
            }

            @Override
            public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
                MzPushMessageReceiver.this.onSubTagsStatus(context, subTagsStatus);
            }

            @Override
            public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
                MzPushMessageReceiver.this.onSubAliasStatus(context, subAliasStatus);
            }
        };
        for (MessageHandler<?> handler : HANDLERS) {
            if (handler.handle(context, intent, listener)) {
                return;
            }
        }
        PushLogger.warn(TAG, "no handler for method " + intent.getStringExtra(PushConstants.EXTRA_METHOD));
    }

    public void onMessage(Context context, String message, String platformExtra) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }
}
