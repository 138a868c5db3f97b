// Stand-in for the vendor push SDK's BasicStatus (com.meizu.cloud.pushsdk.platform.message): the result code and
// message every status reply carries, and their JSON form ("code", "message").
package com.meizu.cloud.pushsdk.platform.message;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicStatus {
    protected static final String TAG = "BasicStatus";

    private String code;
    private String message;

    protected static BasicStatus addBasicPushStatusObjectValue(JSONObject statusObj, BasicStatus status)
            throws JSONException {
        if (!statusObj.isNull("code")) {
            status.setCode(statusObj.getString("code"));
        }
        if (!statusObj.isNull("message")) {
            status.setMessage(statusObj.getString("message"));
        }
        return status;
    }

    protected static JSONObject addBasicPushStatusJsonValue(JSONObject statusObj, BasicStatus status)
            throws JSONException {
        statusObj.put("code", status.getCode());
        statusObj.put("message", status.getMessage());
        return statusObj;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BasicStatus{code='" + code + "', message='" + message + "'}";
    }
}
