// Stand-in for the vendor push SDK's RegisterStatus: the reply to PushManager.register (push id and its expiry).
package com.meizu.cloud.pushsdk.platform.message;

import android.text.TextUtils;

import com.meizu.cloud.pushsdk.logging.PushLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStatus extends BasicStatus {
    private String pushId;
    private int expireTime;

    public static RegisterStatus stringToRegisterStatus(String statusText) {
        try {
            RegisterStatus status = new RegisterStatus();
            JSONObject statusObj = new JSONObject(statusText);
            addBasicPushStatusObjectValue(statusObj, status);
            if (!statusObj.isNull("push_id")) {
                status.setPushId(statusObj.getString("push_id"));
            }
            status.setExpireTime(statusObj.optInt("expire_time"));
            return status;
        } catch (JSONException error) {
            PushLogger.error(TAG, "stringToRegisterStatus error, " + error.getMessage());
            return null;
        }
    }

    public static String registerStatusToString(RegisterStatus status) {
        try {
            JSONObject statusObj = addBasicPushStatusJsonValue(new JSONObject(), status);
            if (!TextUtils.isEmpty(status.getPushId())) {
                statusObj.put("push_id", status.getPushId());
            }
            statusObj.put("expire_time", status.getExpireTime());
            return statusObj.toString();
        } catch (JSONException error) {
            PushLogger.error(TAG, "registerStatusToString error, " + error.getMessage());
            return null;
        }
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        return super.toString() + " RegisterStatus{pushId='" + pushId + "', expireTime=" + expireTime + '}';
    }
}
