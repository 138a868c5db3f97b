package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.crossprocess;

import android.content.Context;

/**
 * The version of the web bridge in this app, readable by other apps through SdkProvider, and the
 * reading of another app's.
 */
public class SdkVersionData {
    @ProviderParam
    public static final int SDK_VERSION_CODE = 24070000;

    @ProviderParam
    public static final String SDK_VERSION_NAME = "2.4.7";

    /**
     * 0 when the app has no bridge or does not answer.
     */
    public static int getPackageSdkVersionCode(Context context, String packageName) {
        String value = read(context, packageName, "SDK_VERSION_CODE");
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * null when the app has no bridge or does not answer.
     */
    public static String getPackageSdkVersionName(Context context, String packageName) {
        return read(context, packageName, "SDK_VERSION_NAME");
    }

    private static String read(Context context, String packageName, String field) {
        try {
            return SdkProvider.getPackageClassFieldValue(context, packageName, SdkVersionData.class.getName(), field);
        } catch (RuntimeException e) {
            // no provider of that name, or it failed
            return null;
        }
    }
}
