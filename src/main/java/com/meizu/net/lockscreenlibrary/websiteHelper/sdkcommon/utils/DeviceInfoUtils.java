/*
 * Reads device properties (model, serial number, locale tag and several platform flags) and caches
 * each one in a static field after the first lookup. Values specific to the platform build come
 * from reflection on system classes, and the standard Build values serve as a fallback. The serial
 * number is fetched through DeviceUtils. Getters are static and lock on the class, except the
 * language tag, which is computed on every call.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.DeviceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

import java.util.Locale;

public final class DeviceInfoUtils  {
    public static final String TAG = "DeviceInfoUtils";
    /**
     * Cached results; null (or empty for the model) means the value has not been looked up yet.
     */
    private static String sDeviceModel;
    private static String sDeviceSn;
    private static String sDeviceIMEI;
    /**
     * Boolean wrappers so that null can stand for "not yet queried", separate from a real false.
     */
    private static Boolean sIsProductInternational;
    private static Boolean sIsFlymeRom;
    private static Boolean sIsPoleStar;

    private DeviceInfoUtils() {
        // Throwing here means the class cannot be instantiated even through reflection.
        throw new AssertionError();
    }

    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        // Both parts are lowercased and joined with a dash, so the en_US locale gives "en-us"; a
        // locale with no country gives "en-".
        String acceptLanguage = locale.getLanguage().toLowerCase() + "-" + locale.getCountry().toLowerCase();
        return acceptLanguage;
    }

    /**
     * The model is looked up again only while the cached value is empty. The lock makes concurrent
     * first calls agree on a single value.
     */
    public static synchronized String getModel() {
        if(TextUtils.isEmpty(sDeviceModel)){

            if (!isFlymeRom()) {
                sDeviceModel = Build.MODEL;
            } else {
                try {
                    // Any reflection failure is only logged, which leaves sDeviceModel empty so
                    // the fallback below applies.
                    sDeviceModel = (String) ReflectionUtility.reflectStaticField("android.os.BuildExt", "MZ_MODEL");
                } catch (Exception e) {
                    Log.e(TAG, "getModel :" + e.toString());
                }
            }
            // Falls back to Build.MODEL when the platform value is null, empty or "unknown" in any
            // letter case.
            if ((TextUtils.isEmpty(sDeviceModel)) || ("unknown".equals(sDeviceModel.toLowerCase()))) {
                Log.e(TAG, "get Mz Device Model returns null or UNKNOWN");
                sDeviceModel = Build.MODEL;
            }
        }
        return sDeviceModel;

    }

    public static synchronized String getSN(Context context) {
        // Only null triggers a lookup, so an empty serial, once returned, stays cached for the
        // life of the process.
        if (sDeviceSn == null) {
            sDeviceSn = getSerial(context);
        }
        Log.e(TAG, "Get Mz Device SN " + sDeviceSn + "XXX");
        return sDeviceSn;
    }

    @SuppressLint({"HardwareIds"})
    private static synchronized String getSerial(Context context) {
        return DeviceUtils.getPhoneSN(context);
    }

    /**
     * Caches the reflected flag on success. On an exception it returns false without storing
     * anything, so a later call tries the reflection again.
     */
    public static boolean isFlymeRom() {
        synchronized (DeviceInfoUtils.class) {
            if (sIsFlymeRom == null) {
                try {
                    sIsFlymeRom = (Boolean) ReflectionUtility.reflectStaticMethod("android.os.BuildExt", "isFlymeRom");
                    return sIsFlymeRom;
                } catch (Exception e) {
                    Log.e(TAG, "isFlymeRom :" + e.toString());
                    return false;
                }
            }
            return sIsFlymeRom;
        }
    }

    /**
     * @return if current device is belong to Polestar.
     */
    public static boolean isPoleStar() {
        if (sIsPoleStar != null) {
            return sIsPoleStar;
        }
        try {
            sIsPoleStar = "polestar".equals(ReflectionUtility.reflectStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.flyme.build.channel"}));
            return sIsPoleStar;
        } catch (Exception e) {
            Log.e(TAG, "isPoleStar :" + e);
            // On an exception the field stays null, so the next call repeats the lookup.
            return false;
        }
    }

    /**
     * Follows the same pattern as isFlymeRom: cache on success; on failure return false and leave
     * the field null so the query is retried.
     */
    public static boolean isProductInternational() {
        synchronized (DeviceInfoUtils.class) {
            if (sIsProductInternational == null) {
                try {
                    sIsProductInternational = (Boolean) ReflectionUtility.reflectStaticMethod("android.os.BuildExt", "isProductInternational");
                    return sIsProductInternational;
                } catch (Exception e) {
                    Log.e(TAG, "isProductInternational :" + e.toString());
                    return false;
                }
            }
            return sIsProductInternational;
        }
    }
}
