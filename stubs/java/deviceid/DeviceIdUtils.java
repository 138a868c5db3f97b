// Stand-in for the vendor device-id SDK (deviceid.DeviceIdUtils): the ids come from the personal-info provider the
// app sets (types 10 IMEI, 14 serial, 2 OAID, 17 Android id, as the app's provider answers them); with no provider
// or no answer the id is "".
package deviceid;

public class DeviceIdUtils {
    private static final int TYPE_OAID = 2;
    private static final int TYPE_IMEI = 10;
    private static final int TYPE_SN = 14;
    private static final int TYPE_ANDROID_ID = 17;

    public interface PersonalInfoProvider {
        String getPersonalInfo(int type);
    }

    private static volatile PersonalInfoProvider sProvider;

    public static void setPersonalInfoProvider(PersonalInfoProvider provider) {
        sProvider = provider;
    }

    private static String get(int type) {
        PersonalInfoProvider provider = sProvider;
        String value = provider == null ? null : provider.getPersonalInfo(type);
        return value == null ? "" : value;
    }

    public static String getImei() {
        return get(TYPE_IMEI);
    }

    public static String getSn() {
        return get(TYPE_SN);
    }

    public static String getOaid() {
        return get(TYPE_OAID);
    }

    /**
     * The open UDID is taken to be the Android id (guess).
     */
    public static String getOpenUdid() {
        return get(TYPE_ANDROID_ID);
    }
}
