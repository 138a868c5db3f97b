package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.net.lockscreenlibrary.admin.constants.Constants;

/**
 * Settings kept in the service preference file, Constants.PREFERENCES_SERVER_NAME (e.g. the
 * activity push switch, which LockScreenPushManager also reads from that file directly).
 */
public class SettingSharePreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCES_SERVER_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readSthPreferenceBoolean(Context context, String key, Boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue != null && defValue);
    }

    public static void writeSthPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
