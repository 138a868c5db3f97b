package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

/**
 * Helpers for Notification.Builder.
 */
public class BuilderHelper {

    /**
     * Shows the app's icon (iconRes) in the notification, beside the small status bar icon. The
     * builder keeps its context only in a hidden field; without it nothing changes.
     */
    public static void setNotificationIcon(Notification.Builder builder, int iconRes) {
        Object context = ReflectionUtility.reflectField("android.app.Notification$Builder", builder, "mContext");
        if (context instanceof Context) {
            builder.setLargeIcon(Icon.createWithResource((Context) context, iconRes));
        }
    }
}
