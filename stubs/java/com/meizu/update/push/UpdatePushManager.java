// Stand-in for the vendor app-update SDK's push hooks (register, handlePushMessage). No update service exists here:
// register keeps the fact, and no push message is taken as an update message, so every message stays with the app.
package com.meizu.update.push;

import android.content.Context;
import android.util.Log;

public class UpdatePushManager {
    private static final String TAG = "UpdatePushManager";
    private static volatile boolean sRegistered;

    public static void register(Context context) {
        sRegistered = true;
        Log.d(TAG, "register " + context.getPackageName());
    }

    /**
     * Returns true when the message was the update SDK's own and it handled it.
     */
    public static boolean handlePushMessage(Context context, String message) {
        return false;
    }
}
