// Stand-in for the vendor push SDK's PushSwitchStatus: the reply to PushManager.switchPush (the switch values the
// service now holds).
package com.meizu.cloud.pushsdk.platform.message;

import android.text.TextUtils;

import com.meizu.cloud.pushsdk.logging.PushLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSwitchStatus extends BasicStatus {
    private String pushId;
    private boolean switchNotificationMessage;
    private boolean switchThroughMessage;

    public static PushSwitchStatus stringToPushSwitchStatus(String statusText) {
        try {
            PushSwitchStatus status = new PushSwitchStatus();
            JSONObject statusObj = new JSONObject(statusText);
            addBasicPushStatusObjectValue(statusObj, status);
            if (!statusObj.isNull("push_id")) {
                status.setPushId(statusObj.getString("push_id"));
            }
            status.setSwitchNotificationMessage(statusObj.optBoolean("switch_notification_message"));
            status.setSwitchThroughMessage(statusObj.optBoolean("switch_through_message"));
            return status;
        } catch (JSONException error) {
            PushLogger.error(TAG, "stringToPushSwitchStatus error, " + error.getMessage());
            return null;
        }
    }

    public static String pushSwitchStatusToString(PushSwitchStatus status) {
        try {
            JSONObject statusObj = addBasicPushStatusJsonValue(new JSONObject(), status);
            if (!TextUtils.isEmpty(status.getPushId())) {
                statusObj.put("push_id", status.getPushId());
            }
            statusObj.put("switch_notification_message", status.isSwitchNotificationMessage());
            statusObj.put("switch_through_message", status.isSwitchThroughMessage());
            return statusObj.toString();
        } catch (JSONException error) {
            PushLogger.error(TAG, "pushSwitchStatusToString error, " + error.getMessage());
            return null;
        }
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    public void setSwitchNotificationMessage(boolean switchNotificationMessage) {
        this.switchNotificationMessage = switchNotificationMessage;
    }

    public boolean isSwitchThroughMessage() {
        return switchThroughMessage;
    }

    public void setSwitchThroughMessage(boolean switchThroughMessage) {
        this.switchThroughMessage = switchThroughMessage;
    }

    @Override
    public String toString() {
        return super.toString() + " PushSwitchStatus{pushId='" + pushId + "', switchNotificationMessage="
                + switchNotificationMessage + ", switchThroughMessage=" + switchThroughMessage + '}';
    }
}
