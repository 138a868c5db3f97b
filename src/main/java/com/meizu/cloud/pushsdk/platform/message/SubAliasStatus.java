/*
 * Converts a status carrying a push id and an alias to and from JSON text, adding those two keys
 * to the shared fields that the BasicStatus helpers read and write. Parsing builds a new instance
 * from text, and serializing builds a JSONObject from an instance. Both directions log their start
 * and result, and both return null when a JSONException is thrown.
 */
package com.meizu.cloud.pushsdk.platform.message;

import android.text.TextUtils;

import com.meizu.cloud.pushsdk.logging.PushLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAliasStatus extends BasicStatus {
    private String pushId;
    private String alias;

    public static SubAliasStatus stringToSubAliasStatus(String statusText) {
        PushLogger.info(TAG, "register status serialize stringToSubAliasStatus start, statusText="
                + statusText);
        try {
            SubAliasStatus subAliasStatus = new SubAliasStatus();
            JSONObject statusObj = new JSONObject(statusText);
            // The basic fields are filled first, and the helper's result is cast back to
            // SubAliasStatus before the two specific keys are read.
            subAliasStatus = (SubAliasStatus) addBasicPushStatusObjectValue(statusObj, subAliasStatus);

            // isNull is true for a missing key as well as a JSON null, so an absent push_id leaves
            // the field null instead of throwing.
            if (!statusObj.isNull("push_id")) {
                subAliasStatus.setPushId(statusObj.getString("push_id"));
            }

            if (!statusObj.isNull("alias")) {
                subAliasStatus.setAlias(statusObj.getString("alias"));
            }
            PushLogger.info(TAG, "register status serialize stringToSubAliasStatus success, SubAliasStatus="
                    + subAliasStatus);
            return subAliasStatus;
        } catch (JSONException error) {
            PushLogger.error(TAG, "register status serialize stringToSubAliasStatus error, "
                    + error.getMessage());
            error.printStackTrace();
            // Malformed text or a non-string value ends here, so callers must check for null.
            return null;
        }
    }

    /**
     * The argument must be non-null, because only JSONException is caught.
     */
    public static String subAliasStatusToString(SubAliasStatus subAliasStatus) {
        PushLogger.info(TAG, "register status serialize subAliasStatusToString start, SubAliasStatus="
                + subAliasStatus);
        JSONObject statusObj;
        try {
            statusObj = new JSONObject();
            statusObj = addBasicPushStatusJsonValue(statusObj, subAliasStatus);
            // A null or empty push id, for example "", writes no push_id key at all.
            if (!TextUtils.isEmpty(subAliasStatus.getPushId())) {
                statusObj.put("push_id", subAliasStatus.getPushId());
            }
            // Unlike push_id, alias is always put, and putting a null value leaves no alias key.
            statusObj.put("alias", subAliasStatus.getAlias());
            String statusText = statusObj.toString();
            PushLogger.info(TAG, "register status serialize subAliasStatusToString success, statusText=" +
                    statusText);
            return statusText;
        } catch (JSONException error) {
            PushLogger.error(TAG, "register status serialize subAliasStatusToString error, "
                    + error.getMessage());
            error.printStackTrace();
            return null;
        }
    }

    public String getAlias() {
        return this.alias;
    }

    public String getPushId() {
        return this.pushId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        // Appends these two fields to the parent's text so the shared status fields also appear in
        // logs.
        return super.toString() +
                " SubAliasStatus{" +
                "pushId='" + pushId + '\'' +
                ", alias='" + alias + '\'' +
                '}';
    }
}
