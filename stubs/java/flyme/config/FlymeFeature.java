// Stand-in for the vendor system's feature flags (flyme.config.FlymeFeature), which the app reads by reflection
// (admin/configapp/Feature). The device stood in for is one the app is made for: it has the lock-screen poster and
// the screen-off broadcast that lets the app change the lock wallpaper.
package flyme.config;

public class FlymeFeature {
    public static boolean SYSTEM_SUPPORT_LOCK_SCREEN_POSTER = true;
    public static boolean SYSTEM_SUPPORT_CUSTOMIZE_OFF_SCREEN_BROADCAST = true;
}
