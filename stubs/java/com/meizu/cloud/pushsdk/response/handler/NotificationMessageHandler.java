// Stand-in for the vendor push SDK's handling of a notification message ("notification_message"): the SDK, not the
// app, posts it. The message is JSON: "title", "content", "activity" (the class, in the app's package, that a tap
// opens; none: the app's launcher page) and "parameters" (string extras of that page's intent). Then the receiver's
// onNotificationArrived is called.
package com.meizu.cloud.pushsdk.response.handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.response.MessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class NotificationMessageHandler extends MessageHandler<JSONObject> {
    private static final String TAG = "NotificationMessageHandler";
    private static final String CHANNEL_ID = "mz_push_notification";

    @Override
    protected JSONObject getMessage(Context context, Intent intent) {
        try {
            String value = getMessageValue(intent);
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            PushLogger.warn(TAG, "bad notification message: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onMessage(Context context, Intent intent, JSONObject message, MessageListener messageListener) {
        if (message == null) {
            return;
        }
        Intent click;
        String activity = message.optString("activity");
        if (activity.isEmpty()) {
            click = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            click = new Intent().setClassName(context.getPackageName(), activity);
        }
        click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JSONObject parameters = message.optJSONObject("parameters");
        if (parameters != null) {
            for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                String key = keys.next();
                click.putExtra(key, parameters.optString(key));
            }
        }
        int id = (int) System.currentTimeMillis();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(message.optString("title"))
                .setContentText(message.optString("content"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(context, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(id, builder.build());
        if (messageListener != null) {
            messageListener.onNotificationArrived(context, new MzPushMessage());
        }
    }

    @Override
    public String getMethod() {
        return "notification_message";
    }
}
