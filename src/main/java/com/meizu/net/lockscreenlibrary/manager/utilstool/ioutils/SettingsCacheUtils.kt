/*
 * Read-through and write-through cache in front of Settings.System, with one map each for int,
 * long and string keys. Getters return a cached value when one exists. Otherwise they read the
 * system setting and cache the result only if it differs from the default, or for strings only if
 * it is non-null. Putters skip the system write when the cache already holds an equal value.
 * Otherwise they update the map and then write the setting. The cache is filled only through these
 * methods, and no method here removes entries.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils

import android.content.ContentResolver
import android.provider.Settings
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils

object SettingsCacheUtils {

    private const val TAG = "SettingsCacheUtils"

    private val sStringCacheMap = HashMap<String, String?>()
    private val sIntCacheMap = HashMap<String, Int>()
    private val sLongCacheMap = HashMap<String, Long>()

    fun getInt(contentResolver: ContentResolver, key: String, defValue: Int): Int {
        var result = 0
        val value = sIntCacheMap[key]
        LogUtility.d(TAG, "getInt key = $key, cache = $value")
        if (value != null) {
            return value
        } else {
            result = Settings.System.getInt(contentResolver, key, defValue)
            // A result equal to defValue is not cached, so a missing setting is queried again next
            // time. For example, with defValue 0 and no stored setting, every call returns 0 and
            // hits Settings.
            if (result != defValue) {
                sIntCacheMap[key] = result
            }
        }
        LogUtility.d(TAG, "getInt key = $key, value = $result")
        return result
    }

    fun getLong(contentResolver: ContentResolver, key: String, defValue: Long): Long {
        var result: Long = 0
        val value = sLongCacheMap[key]
        if (value != null) {
            result = value.toLong()
        } else {
            result = Settings.System.getLong(contentResolver, key, defValue)
            // The same rule applies here: a result equal to defValue is never cached, so the next
            // call queries Settings again.
            if (result != defValue) {
                sLongCacheMap[key] = result
            }
        }
        return result
    }

    fun getString(contentResolver: ContentResolver, key: String): String? {
        var result: String? = null
        val value = sStringCacheMap[key]
        LogUtility.d(TAG, "getString key = $key, cache = $value")
        if (value != null) {
            return value
        } else {
            result = Settings.System.getString(contentResolver, key)
            // A null result is not cached, so an absent setting is looked up again on the next
            // call.
            if (result != null) {
                sStringCacheMap[key] = result
            }
        }
        LogUtility.d(TAG, "getString key = $key, value = $result")
        return result
    }

    fun putInt(contentResolver: ContentResolver, key: String, value: Int) {
        val cache = sIntCacheMap[key]
        LogUtility.d(TAG, "putInt key = $key, value = $value, cache = $cache")
        // The write is skipped only if this key was already cached with the same value; an
        // uncached key is always written.
        if (cache != null && cache.toInt() == value) {
            return
        }
        // The map is updated before Settings.System.putInt, so it holds the new value even if the
        // system write does not succeed.
        sIntCacheMap[key] = value
        Settings.System.putInt(contentResolver, key, value)
    }

    fun putLong(contentResolver: ContentResolver, key: String, value: Long) {
        val cache = sLongCacheMap[key]
        LogUtility.d(TAG, "putLong key = $key, value = $value, cache = $cache")
        if (cache != null && cache.toLong() == value) {
            return
        }
        sLongCacheMap[key] = value
        Settings.System.putLong(contentResolver, key, value)
    }

    fun putString(contentResolver: ContentResolver, key: String, value: String?) {
        val cache = sStringCacheMap[key]
        LogUtility.d(TAG, "putString key = $key, value = $value, cache = $cache")
        // Only a non-null cached string can cause a skip, so writing null over an uncached key
        // always reaches Settings.
        if (cache != null && StringUtils.equals(cache, value)) {
            return
        }
        // Storing null here makes the next getString treat the key as uncached and read it from
        // Settings.
        sStringCacheMap[key] = value
        Settings.System.putString(contentResolver, key, value)
    }
}
