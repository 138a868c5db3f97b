package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The default SIM's IMSI and phone number; "" when the app may not read them or there is none.
 */
public class SimCardUtils {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDefaultIMSI(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi != null ? imsi : "";
        } catch (SecurityException | NullPointerException e) {
            return "";
        }
    }

    public static String getDefaultPhoneNumber(Context context) {
        try {
            String number = telephony(context).getLine1Number();
            return number != null ? number : "";
        } catch (SecurityException | NullPointerException e) {
            return "";
        }
    }
}
