/*
 * Registers a broadcast receiver with an explicit export choice where the platform supports one.
 */
package com.meizu.net.lockscreenlibrary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class BroadcastReceiverCompat {
    public BroadcastReceiverCompat() {
        super();
    }

    public static void registerReceiverWithExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, boolean z) {
        // From API 33 the boolean selects RECEIVER_EXPORTED (2) or RECEIVER_NOT_EXPORTED (4);
        // older releases lack the flags overload, so the choice is dropped there.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, intentFilter, z ? 2 : 4);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
