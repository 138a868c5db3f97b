/*
 * Decides which app-level features are on for the current device. Static checks combine the OS
 * version from Utility, the Flyme model system property and Build.DISPLAY. The single instance
 * reads two flags from flyme.config.FlymeFeature by reflection in its field initializers. Its
 * constructor then turns off activity push and festival wallpaper on international builds.
 */
package com.meizu.net.lockscreenlibrary.admin.configapp;

import android.os.Build;

import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

import sysprops.SystemPropertiesHelper;

/**
 * 应用层的特性开关
 */
public class Feature {

    /**
     * The holder class is initialised on the first call, so the constructor and its reflection
     * reads run once, lazily, and JVM class initialisation keeps it to one instance.
     */
    public static Feature getInstance() {
        return Feature.InstanceHolder.instance;
    }

    /**
     * 个性推荐：仅F9/F10系统支持，且排除部分机型
     */
    public static boolean haasFeaturePersonalAdRecommend() {
        // True only on OS 9 or 10 and off the excluded models. For example, OS 10 on M2181 gives
        // false, and OS 9 on M2081 gives false only when Build.DISPLAY starts with Flyme 9.0 or
        // 9.1.
        return isF10orF9() && !isM2181() && !isM2191() && !isM20X1();
    }

    /**
     * 判断当前系统版本为F9还是F10
     */
    private static boolean isF10orF9() {
        int os = Utility.getSystemOS();
        // Inclusive range, so 8 and 11 give false.
        return os >= 9 && os <= 10;
    }

    public static boolean isM2081() {
        // The default "unknown" matches none of the compared model names, so a missing property
        // makes each model check false.
        String model = SystemPropertiesHelper.get("ro.product.flyme.model", "unknown");
        return model.equalsIgnoreCase("M2081");
    }

    public static boolean isM2091() {
        String model = SystemPropertiesHelper.get("ro.product.flyme.model", "unknown");
        return model.equalsIgnoreCase("M2091");
    }

    /**
     * M2081/M2091机型且系统为Flyme 9.0/9.1版本
     */
    private static boolean isM20X1() {
        if (!isM2081() && !isM2091()) {
            return false;
        } else {
            String display = Build.DISPLAY.toLowerCase();
            return display.startsWith("flyme 9.0") || display.startsWith("flyme 9.1");
        }
    }

    public static boolean isM2181() {
        String model = SystemPropertiesHelper.get("ro.product.flyme.model", "unknown");
        return model.equalsIgnoreCase("M2181");
    }

    public static boolean isM2191() {
        String model = SystemPropertiesHelper.get("ro.product.flyme.model", "unknown");
        return model.equalsIgnoreCase("M2191");
    }

    public boolean hasFeatureActivityPush = true;

    /**
     * Field initializers run before the constructor body, so this value is read first and the
     * international override can then replace it; hasFeatureVariedWallpaper gets no such override.
     */
    public boolean hasFeatureFestivalWallpaper = isSystemSupportLockScreenPosterFeature();

    public boolean hasFeatureVariedWallpaper = isSystemSupportVariedWallpaperFeature();


    private boolean isSystemSupportLockScreenPosterFeature(){
        Object object = ReflectionUtility.reflectStaticField("flyme.config.FlymeFeature",
                "SYSTEM_SUPPORT_LOCK_SCREEN_POSTER");
        // A null result is treated as unsupported rather than unboxed.
        if (object == null){
            return false;
        } else {
            return (boolean) object;
        }
    }
    private boolean isSystemSupportVariedWallpaperFeature(){
        Object object = ReflectionUtility.reflectStaticField("flyme.config.FlymeFeature",
                "SYSTEM_SUPPORT_CUSTOMIZE_OFF_SCREEN_BROADCAST");
        if (object == null){
            return false;
        } else {
            return (boolean) object;
        }
    }

    /**
     * 国际版中关闭活动推送和节日壁纸
     */

    private Feature() {
        if (ReflectionUtility.isInternational()) {
            hasFeatureActivityPush = false;
            hasFeatureFestivalWallpaper = false;
        }
    }

    private static class InstanceHolder {
        public static Feature instance = new Feature();
    }
}
