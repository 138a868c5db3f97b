/*
 * Turns Activity events into events for a listening page. An activity result becomes a JSON object
 * with requestCode, resultCode and the Intent as text. Pause is sent as false and resume as true.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import android.content.Intent;

import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.IntentConverter;

import com.google.gson.JsonObject;

/**
 * onActivityResult 事件参数
 * data: String
 * requestCode: int
 * resultCode: int
 * <p>
 * onPause / onResume 事件参数
 * boolean: true 表示 resumed
 */
public class ActivityEvent extends EventBase {


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("requestCode", requestCode);
        jsonObject.addProperty("resultCode", resultCode);
        // IntentConverter turns the result Intent into a string so that it fits in a JSON
        // property.
        jsonObject.addProperty("data", IntentConverter.intent2String(data));
        onEvent(jsonObject);
    }

    public void onPause() {
        onEvent(false);
    }

    public void onResume() {
        onEvent(true);
    }

}
