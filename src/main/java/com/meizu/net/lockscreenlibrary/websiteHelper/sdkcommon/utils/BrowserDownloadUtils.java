package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Where FileLoader asks for an app's download address (answer: FreeAppBean).
 */
public class BrowserDownloadUtils {
    /** App store detail service; a placeholder host like the other service hosts here. */
    private static final String APP_DETAIL_URL = "https://app.lockscreen.example/apps/public/detail";

    /**
     * @param source      who asks (0: a web page)
     * @param versionCode the lowest version wanted
     */
    public static String getUrlByPackageName(int source, String packageName, int versionCode, Context context) {
        return Uri.parse(APP_DETAIL_URL).buildUpon()
                .appendQueryParameter("package_name", packageName)
                .appendQueryParameter("version_code", String.valueOf(versionCode))
                .appendQueryParameter("source", String.valueOf(source))
                .appendQueryParameter("from", context.getPackageName())
                .build().toString();
    }
}
