package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own preferences, kept in the file Constants.PREFERENCES_CLIENT_NAME. The name is read
 * on every call, because ModuleCompat.initPreferencesPath may change it at start. Reads without a
 * default give "", false, 0 or 0L when the key is missing.
 */
public class SharedPreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCES_CLIENT_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * Never null: a missing key gives "".
     */
    public static String readSthPreference(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static boolean readSthPreferenceBoolean(Context context, String key) {
        return readSthPreferenceBoolean(context, key, false);
    }

    public static boolean readSthPreferenceBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int readSthPreferenceInt(Context context, String key) {
        return readSthPreferenceInt(context, key, 0);
    }

    public static int readSthPreferenceInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static long readSthPreferenceLong(Context context, String key) {
        return readSthPreferenceLong(context, key, 0L);
    }

    public static long readSthPreferenceLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void writeSthPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void writeSthPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void writeSthPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void writeSthPreferenceInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Writes all entries in one edit, each under the type of its value (String, Integer, Long,
     * Boolean, Float); any other value is stored as its text. With commitNow the write reaches
     * the disk before this returns, which matters on paths where the process may end soon after;
     * otherwise it is applied in the background.
     */
    public static void writePreferencesMap(Context context, Map<String, ?> map, boolean commitNow) {
        if (map == null) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences(context).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                editor.putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Stores the map as one JSON object under key.
     */
    public static <T> void writeHashMapDataPreference(Context context, String key, HashMap<String, T> map) {
        writeSthPreference(context, key, GsonUtils.toJson(map));
    }

    /**
     * Reads back what writeHashMapDataPreference stored, with values of the given class. A missing
     * key gives an empty map.
     */
    public static <T> HashMap<String, T> readHashMapDataPreference(Context context, String key, Class<T> valueClass) {
        HashMap<String, T> map = GsonUtils.fromJson(readSthPreference(context, key),
                TypeToken.getParameterized(HashMap.class, String.class, valueClass).getType());
        return map == null ? new HashMap<String, T>() : map;
    }
}
