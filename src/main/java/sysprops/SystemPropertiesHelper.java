package sysprops;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

/**
 * Reads android.os.SystemProperties, a hidden platform class, by reflection. An unset property, or
 * a failed call, gives the default.
 */
public class SystemPropertiesHelper {

    public static String get(String key, String def) {
        Object value = ReflectionUtility.reflectStaticMethod("android.os.SystemProperties", "get",
                new Class[]{String.class, String.class}, new Object[]{key, def});
        return value instanceof String ? (String) value : def;
    }
}
