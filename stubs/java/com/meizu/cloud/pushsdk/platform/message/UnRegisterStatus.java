// Stand-in for the vendor push SDK's UnRegisterStatus: the reply to PushManager.unRegister.
package com.meizu.cloud.pushsdk.platform.message;

import com.meizu.cloud.pushsdk.logging.PushLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class UnRegisterStatus extends BasicStatus {
    private boolean unRegisterSuccess;
    private String appId;

    public static UnRegisterStatus stringToUnregisterStatus(String statusText) {
        try {
            UnRegisterStatus status = new UnRegisterStatus();
            JSONObject statusObj = new JSONObject(statusText);
            addBasicPushStatusObjectValue(statusObj, status);
            status.setUnRegisterSuccess(statusObj.optBoolean("result"));
            if (!statusObj.isNull("app_id")) {
                status.setAppId(statusObj.getString("app_id"));
            }
            return status;
        } catch (JSONException error) {
            PushLogger.error(TAG, "stringToUnregisterStatus error, " + error.getMessage());
            return null;
        }
    }

    public static String unRegisterStatusToString(UnRegisterStatus status) {
        try {
            JSONObject statusObj = addBasicPushStatusJsonValue(new JSONObject(), status);
            statusObj.put("result", status.isUnRegisterSuccess());
            statusObj.put("app_id", status.getAppId());
            return statusObj.toString();
        } catch (JSONException error) {
            PushLogger.error(TAG, "unRegisterStatusToString error, " + error.getMessage());
            return null;
        }
    }

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }

    public void setUnRegisterSuccess(boolean unRegisterSuccess) {
        this.unRegisterSuccess = unRegisterSuccess;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return super.toString() + " UnRegisterStatus{unRegisterSuccess=" + unRegisterSuccess + ", appId='" + appId + "'}";
    }
}
