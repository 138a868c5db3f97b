// Stand-in for the vendor push SDK's MessageListener: what a decoded push intent is handed to
// (MzPushMessageReceiver implements the calls by forwarding them to its own overridable methods).
package com.meizu.cloud.pushsdk.response;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public interface MessageListener {
    void onMessage(Context context, String message, String platformExtra);

    void onNotificationArrived(Context context, MzPushMessage mzPushMessage);

    void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    void onRegisterStatus(Context context, RegisterStatus registerStatus);

    void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);
}
