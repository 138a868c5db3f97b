/*
 * Reads total RAM and a low-RAM verdict from ActivityManager once and caches both in static
 * fields, so later calls skip the system service; isLowRamDevice builds on getRamSize.
 */
package com.meizu.net.lockscreenlibrary.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.manager.ByteUnit;

public class DeviceHelper {
    private static long sRamSize;
    private static int sLowRamDevice;

    public DeviceHelper() {
        super();
    }

    public static long getRamSize(@NonNull Context context) {
        // Zero means not yet read; if the service is missing it stays zero and the next call tries
        // again.
        if (sRamSize <= 0L) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo =
                        new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                sRamSize = memoryInfo.totalMem;
            }
        }

        return sRamSize;
    }

    public static boolean isLowRamDevice(@NonNull Context context) {
        // 0 means undecided, 1 not low, 2 low; once decided the answer is never recomputed.
        if (sLowRamDevice == 0) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (activityManager != null && activityManager.isLowRamDevice()) {
                sLowRamDevice = 2;
            } else if (getRamSize(context) < ByteUnit.GiB.toB(4L)) {
                sLowRamDevice = 2;
            } else {
                sLowRamDevice = 1;
            }
        }

        return sLowRamDevice == 2;
    }
}
