/*
 * Creates a high-importance, silent notification channel on Android O and later, and points
 * notification builders at it. init must run before any notification built with
 * wrapNotificationBuilder is posted. Below O both methods do nothing.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meizu.net.lockscreenlibrary.R;

public abstract class LockScreenNotificationManager {

    /**
     * Channel id shared by the created channel and every wrapped builder.
     */
    public static final String id = "com_meizu_net_nativelockscreen_channel_id";


    public static void init(Context ctx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = ctx.getResources().getString(R.string.notify_channel_name);
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            // A null sound with null attributes leaves the channel silent.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void wrapNotificationBuilder(Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(id);
        }
    }
}
