// Stand-in for the vendor push SDK's SubTagsStatus: the reply to a tag subscription (push id and tags).
package com.meizu.cloud.pushsdk.platform.message;

import com.meizu.cloud.pushsdk.logging.PushLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus extends BasicStatus {
    private String pushId;
    private List<String> tagList = new ArrayList<>();

    public static SubTagsStatus stringToSubTagsStatus(String statusText) {
        try {
            SubTagsStatus status = new SubTagsStatus();
            JSONObject statusObj = new JSONObject(statusText);
            addBasicPushStatusObjectValue(statusObj, status);
            if (!statusObj.isNull("push_id")) {
                status.setPushId(statusObj.getString("push_id"));
            }
            JSONArray tags = statusObj.optJSONArray("tags");
            if (tags != null) {
                for (int i = 0; i < tags.length(); i++) {
                    status.tagList.add(tags.getString(i));
                }
            }
            return status;
        } catch (JSONException error) {
            PushLogger.error(TAG, "stringToSubTagsStatus error, " + error.getMessage());
            return null;
        }
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public List<String> getTagList() {
        return tagList;
    }

    @Override
    public String toString() {
        return super.toString() + " SubTagsStatus{pushId='" + pushId + "', tagList=" + tagList + '}';
    }
}
