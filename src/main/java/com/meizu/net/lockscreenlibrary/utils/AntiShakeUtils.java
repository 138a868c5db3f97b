/*
 * Debounces clicks app-wide with one shared timestamp: canResponseClick is true once 800 ms have
 * passed since updateLastClickTime, which callers must call themselves, as the check records
 * nothing.
 */
package com.meizu.net.lockscreenlibrary.utils;

import android.os.SystemClock;

public class AntiShakeUtils {
    private static long sLastResponseClick;
    private static final long COLD_TIME_CLICK = 0x320L;

    public AntiShakeUtils() {
        super();
    }

    public static boolean canResponseClick() {
        return SystemClock.elapsedRealtime() - sLastResponseClick >= COLD_TIME_CLICK;
    }

    public static void updateLastClickTime() {
        sLastResponseClick = SystemClock.elapsedRealtime();
    }
}
