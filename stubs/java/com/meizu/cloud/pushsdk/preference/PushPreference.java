// Stand-in for the vendor push SDK's PushPreference: the push id, its expiry and the switch state of each app id,
// kept in the SharedPreferences file "mz_push_preference".
package com.meizu.cloud.pushsdk.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPreference {
    private static final String NAME = "mz_push_preference";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getPushId(Context context, String appId) {
        return preferences(context).getString("push_id_" + appId, "");
    }

    public static void setPushId(Context context, String appId, String pushId) {
        preferences(context).edit().putString("push_id_" + appId, pushId).apply();
    }

    public static void setPushIdExpireTime(Context context, String appId, long expireTime) {
        preferences(context).edit().putLong("push_id_expire_time_" + appId, expireTime).apply();
    }

    public static String getAppId(Context context) {
        return preferences(context).getString("app_id", "");
    }

    public static void setAppId(Context context, String appId) {
        preferences(context).edit().putString("app_id", appId).apply();
    }

    public static void setNotificationMessageSwitch(Context context, String appId, boolean on) {
        preferences(context).edit().putBoolean("switch_notification_message_" + appId, on).apply();
    }
}
