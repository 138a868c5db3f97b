// Stand-in for the vendor push SDK's SystemPropertyUtils: reads a system property through the hidden
// android.os.SystemProperties; "" when it cannot be read.
package com.meizu.cloud.pushsdk.system;

public class SystemPropertyUtils {

    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
