/*
 * Sends push usage events (show, click, pass-through receive, security-check fail or skip) to the
 * push service for tracking. Each public method picks an event code and calls onLogEvent. The
 * launcher variants first split appMessageID with MessageInfoParser into task id, sequence id and
 * timestamp. onLogEvent packs the fields under short keys, and startTrackerService sends them as
 * one JSON string in an Intent extra to the service in the "com.meizu.cloud" package.
 */
package com.meizu.cloud.pushsdk.utils.tracker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.QuickManager;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.parser.MessageInfoParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UsageStatsUtils {
    /**
     * The log tag is QuickManager's class name, so these logs appear under that name rather than
     * this class's.
     */
    private static final String tag = QuickManager.class.getSimpleName();

    /**
     * Sized for the eight entries onLogEvent puts in: en, ti, ts, pn, pv, nm, si and di.
     */
    private static final int ON_EVENT_MAP_SIZE = 8;
    private static final String EXTRA_PUSH_TRACKER_JSON_DATA = "extra_push_tracker";
    private static final String PUSH_SDK_VERSION = "pv";
    private static final String TIMESTAMP = "ts";
    private static final String PACKAGE_NAME = "pn";
    private static final String TASK_ID = "ti";
    private static final String EVEN_NAME = "en";
    private static final String CLICK_PUSH_MESSAGE = "cpm";
    private static final String SHOW_PUSH_MESSAGE = "spm";
    private static final String RECEIVE_PUSH_EVENT = "rpe";
    private static final String ES_SECURITY_CHECK_FAIL = "svf";
    private static final String ES_SECURITY_CHECK_SKIP = "signe";
    private static final String DEVICE_ID = "di";
    private static final String NOW_TIME = "nm";
    private static final String SEQ_ID = "si";

    public static void onClickLauncherMessageEvent (Context context,String packageName, String appMessageID){
        MessageInfoParser parser = new MessageInfoParser(appMessageID);
        onLogEvent(context, CLICK_PUSH_MESSAGE, packageName, parser.getTaskId(), parser.getSeqId(), parser.getTimestamp());
    }

    public static void onClickPushMessageEvent (Context context,String packageName, String taskId, String messageId, String timeStamp){
        onLogEvent(context, CLICK_PUSH_MESSAGE, packageName, taskId, messageId, timeStamp);
    }

    public static void onReceiveThroughMessage(Context context, String packageName, String taskId, String messageId, String timeStamp) {
        onLogEvent(context, RECEIVE_PUSH_EVENT, packageName, taskId, messageId, timeStamp);
    }

    /**
     * The caller's pn and sid go into the same package-name and sequence-id fields used by the
     * other events.
     */
    public static void onEsSecurityCheckFail(Context context, String pn, String taskId, String sid, String timestamp) {
        onLogEvent(context, ES_SECURITY_CHECK_FAIL, pn, taskId, sid, timestamp);
    }

    public static void onEsSecurityCheckSkip(Context context, String pn, String taskId, String sid, String timestamp) {
        onLogEvent(context, ES_SECURITY_CHECK_SKIP, pn, taskId, sid, timestamp);
    }

    public static void onShowLauncherMessageEvent (Context context,String packageName, String appMessageID){
        MessageInfoParser parser = new MessageInfoParser(appMessageID);
        onLogEvent(context, SHOW_PUSH_MESSAGE, packageName, parser.getTaskId(), parser.getSeqId(), parser.getTimestamp());
    }

    private static void onLogEvent(Context context, String even, String packageName, String taskId,
                                   String sid, String timestamp) {
        Map<String,String> data = new HashMap<>(ON_EVENT_MAP_SIZE);
        data.put(EVEN_NAME, even);
        data.put(TASK_ID, taskId);
        // A null or empty timestamp is replaced by the current time in whole seconds, e.g. 5,999
        // ms becomes "5"; a given timestamp is passed through unchanged.
        data.put(TIMESTAMP, TextUtils.isEmpty(timestamp) ? String.valueOf(System.currentTimeMillis() / 1000) : timestamp);
        data.put(PACKAGE_NAME, packageName);
        data.put(PUSH_SDK_VERSION, PushManager.getSdkVersion());
        // nm is always the sending time in seconds, while ts may carry the caller's own timestamp.
        data.put(NOW_TIME, String.valueOf(System.currentTimeMillis() / 1000));
        data.put(SEQ_ID, sid);
        // The device id is always sent as an empty string.
        data.put(DEVICE_ID, "");
        startTrackerService(context, data);
    }

    private static void startTrackerService(Context context, Map<String,String> trackerMap) {
        // Any failure building the JSON or starting the service is only logged, so tracking never
        // throws into the caller.
        try {
            JSONObject jsonObject = new JSONObject(trackerMap);
            Intent intent = new Intent();
            // Setting the package makes the Intent explicit, so only the service in that package
            // can receive the tracker data.
            intent.setPackage("com.meizu.cloud");
            intent.setAction("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE");
            intent.putExtra(EXTRA_PUSH_TRACKER_JSON_DATA, jsonObject.toString());
            context.startService(intent);
            PushLogger.debug(tag, "startTrackerService success" + jsonObject.toString());
        } catch (Exception e) {
            PushLogger.error(tag, "startTrackerService error " + e.getMessage());
        }
    }

}
