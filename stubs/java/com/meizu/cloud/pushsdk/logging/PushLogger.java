// Stand-in for the vendor push SDK's logger (com.meizu.cloud.pushsdk.logging.PushLogger): writes to android.util.Log.
package com.meizu.cloud.pushsdk.logging;

import android.util.Log;

public class PushLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
