package news.device;

import android.os.Build;

import java.util.UUID;

/**
 * The device ids that the news SDK sends (inside the encrypted device identity and in reports). An
 * ordinary app can read neither the IMEI nor the vendor's advertising id (OAID), so those are
 * empty; the serial is what Build gives; the open UDID is one random id for the life of the process.
 */
public final class DeviceIdUtils {

    private static String openUdid;

    private DeviceIdUtils() {
    }

    public static String getImei() {
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getSn() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static String getOaid() {
        return "";
    }

    public static synchronized String getOpenUdid() {
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
        }
        return openUdid;
    }
}
