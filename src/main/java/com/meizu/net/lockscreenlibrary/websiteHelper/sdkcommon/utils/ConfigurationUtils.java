package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings that the web bridge keeps between runs (the whitelist and when it was fetched), in a
 * preference file of its own.
 */
public class ConfigurationUtils {
    private static final String PREFERENCES_NAME = "website_helper_configuration";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    /**
     * A copy: the set SharedPreferences returns must not be changed.
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        Set<String> set = preferences(context).getStringSet(key, null);
        return set != null ? new HashSet<>(set) : defValues;
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        preferences(context).edit().putStringSet(key, values).apply();
    }
}
