package flyme.config;

/**
 * Test support only: the vendor system's feature flags, which the device's framework holds and the app reads by
 * reflection (admin/configapp/Feature). The host stands in for a device that has the lock-screen poster and the
 * screen-off change (varied wallpaper) features; without them the app hides its wallpaper settings and never
 * changes the wallpaper.
 */
public final class FlymeFeature {
    public static final boolean SYSTEM_SUPPORT_LOCK_SCREEN_POSTER = true;
    public static final boolean SYSTEM_SUPPORT_CUSTOMIZE_OFF_SCREEN_BROADCAST = true;
}
