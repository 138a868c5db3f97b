/*
 * Static accessors for device identifiers: getAndroidId always returns an empty string,
 * getPhoneIMEI returns its empty-string field, and getPhoneSN returns a field that is never
 * assigned, so it is null.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import android.annotation.SuppressLint;
import android.content.Context;

public class DeviceUtils {
    public static final String TAG = "DeviceUtils";

    private static String mPhoneIMEI = "";
    private static String sPhoneSn;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return "";
    }

    public static String getPhoneIMEI() {
        return mPhoneIMEI;
    }

    public static String getPhoneSN(Context context) {
        return sPhoneSn;
    }

}
