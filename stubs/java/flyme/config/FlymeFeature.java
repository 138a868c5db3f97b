package flyme.config;

/**
 * Stands in for the vendor OS's feature table, a framework class of the device that the app reads by reflection
 * (admin/configapp/Feature). The device this host stands in for supports the lock-screen poster and the
 * screen-off broadcast that the app's features need.
 */
public class FlymeFeature {
    public static final boolean SYSTEM_SUPPORT_LOCK_SCREEN_POSTER = true;
    public static final boolean SYSTEM_SUPPORT_CUSTOMIZE_OFF_SCREEN_BROADCAST = true;
}
