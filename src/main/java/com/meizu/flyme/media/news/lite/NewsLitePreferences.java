/*
 * Stores string key-value settings in one named SharedPreferences file, with an in-memory map in
 * front of it. The first read or write loads every stored value into the map. From then on reads
 * come only from the map, and writes change the map and go to disk only when the value differs.
 * Every value is kept as its toString() text and parsed again when read as a boolean or an int.
 */
package com.meizu.flyme.media.news.lite;

import android.content.SharedPreferences;
import android.text.TextUtils;

import news.util.PreferencesHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NewsLitePreferences {

    private NewsLitePreferences() {
        throw new RuntimeException("NewsLitePreferences cannot be instantiated");
    }

    /**
     * Volatile so the double-checked load in loadCache publishes a fully built map. It stays null
     * until the first access.
     */
    private static volatile Map<String, String> cache;

    /**
     * Gives an editor for the same file the cache mirrors. Writes made through it directly skip
     * the cache, so getString will not see them in this process after the cache has loaded.
     */
    public static SharedPreferences.Editor editor() {
        return PreferencesHelper.editorFor("news-lite-dcb56b6a-6cc8-4427-8bb9-0784ee905d27");
    }

    /**
     * Double-checked locking: the lock is taken only while the cache is still null, and the second
     * check stops two threads from both loading it.
     */
    private static void loadCache(){
        if(cache == null){
            synchronized (NewsLitePreferences.class){
                if(cache == null){
                    cache = new ConcurrentHashMap<>(PreferencesHelper.getAllAsStrings(
                            PreferencesHelper.getPreferencesByName("news-lite-dcb56b6a-6cc8-4427-8bb9-0784ee905d27")));
                }
            }
        }
    }

    /**
     * A missing key or an empty string, which is what put stores for null, gives def. Otherwise
     * only "true", in any letter case, gives true, so "1" reads as false.
     */
    public static boolean getBoolean(String key, boolean def){
        String value = getString(key);
        return TextUtils.isEmpty(value) ? def : Boolean.parseBoolean(value);
    }

    /**
     * A missing or empty value gives def. Non-numeric text throws NumberFormatException.
     */
    public static int getInt(String key, int def){
        String value = getString(key);
        return TextUtils.isEmpty(value) ? def : Integer.parseInt(value);
    }

    public static String getString(String key){
        loadCache();
        return cache.get(key);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * For example, put("count", 5) stores "5" and applies the change. Calling it again with 5
     * finds the same "5" in the cache and writes nothing.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = PreferencesHelper.editorFor("news-lite-dcb56b6a-6cc8-4427-8bb9-0784ee905d27");
        if (putIfChanged(key, value, editor)) {
            editor.apply();
        }
    }

    /**
     * Updates the cache at once but only stages the change on the editor the caller passes in. The
     * caller must apply or commit that editor, and a true result means something was staged.
     */
    public static boolean putIfChanged(String key, Object value, SharedPreferences.Editor editor) {
        loadCache();
        String valueStr = value == null ? "" : value.toString();
        String oldValue = cache.put(key, valueStr);
        // 取出原来的值，再将新值更新进去，在判断原来的值和新值是否相等，如果相等就不保存了
        if (TextUtils.equals(oldValue, valueStr)) {
            return false;
        }
        editor.putString(key, valueStr);
        return true;
    }

}
