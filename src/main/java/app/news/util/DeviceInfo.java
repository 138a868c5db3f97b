/*
 * Reports device details (model, display version, screen size, ROM check) and builds encrypted
 * device identity strings. Vendor values come from ReflectHelper lookups on system classes, and
 * android.os.Build values are used when those lookups give nothing usable. model, displayVersion
 * and isFlyme are static caches that are filled on first use and never reset.
 */
package app.news.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import deviceid.DeviceIdUtils;
import news.util.ReflectHelper;

@SuppressLint({"MissingPermission"})
public class DeviceInfo {
    private static Boolean isFlyme;
    private static String model;
    private static String displayVersion;

    public DeviceInfo() {
    }

    // Resolves only while model is unset, reading the vendor field only when isFlymeRom() is true.
    // Otherwise returns model as it stands.
    public static String getModel() {
        if (model == null) {
            String modelString = isFlymeRom()
                    ? (String) ReflectHelper.forClassName("android.os.BuildExt").getField("MZ_MODEL") : null;
            if (!TextUtils.isEmpty(modelString) && !modelString.equalsIgnoreCase("unknown")) {
                model = modelString;
            } else {
                model = Build.MODEL;
            }

            model = ReaderTextUtils.nullToEmpty(model);
        }

        return model;
    }

    public static String getDeviceIdentity() {
        //imei-sn-oaid-openUDID
        String key = "imei=" + DeviceIdUtils.getImei() + "&sn=" + DeviceIdUtils.getSn() +
                "&oaid=" + DeviceIdUtils.getOaid() + "&openudid=" + DeviceIdUtils.getOpenUdid();
        // The four ids are joined as a query string and RSA-encrypted; encrypt returns null on
        // failure, and that null is then passed through nullToEmpty.
        return ReaderTextUtils.nullToEmpty(RsaEncryptor.encrypt(key));
    }

    public static String getDeviceIdShort() {
        // Same as getDeviceIdentity but without the openudid pair, so the two results differ even
        // on one device.
        String key = "imei=" + DeviceIdUtils.getImei() + "&sn=" + DeviceIdUtils.getSn() +
                "&oaid=" + DeviceIdUtils.getOaid();
        return ReaderTextUtils.nullToEmpty(RsaEncryptor.encrypt(key));
    }

    // Shares the model cache with getModel, so whichever runs first decides the value for both.
    // This one reads MZ_MODEL without checking isFlymeRom, tries two system properties when that
    // field is null, and skips nullToEmpty.
    public static String getModelWithFallback() {
        if (model == null) {
            String modelString = (String) ReflectHelper.forClassName("android.os.BuildExt").getField("MZ_MODEL");
            if (modelString == null){
                //反射取不到 model 时，尝试从系统属性获取
                modelString = getSystemProperty("ro.vendor.meizu.product.model");
                if (TextUtils.isEmpty(modelString)) {
                    modelString = getSystemProperty("ro.meizu.product.model");
                }
            }
            if (!TextUtils.isEmpty(modelString) && !"unknown".equalsIgnoreCase(modelString)) {
                model = modelString;
            } else {
                model = Build.MODEL;
            }

        }

        return model;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Neither screen method caches, so each call queries the default display again.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // Calls the hidden SystemProperties.get(String) by reflection and casts whatever comes back to
    // String.
    private static String getSystemProperty(String key){
        return (String) ReflectHelper.forClassName("android.os.SystemProperties")
                .invokeForResult("get", String.class, key);
    }

    public static String getDisplayVersion() {
        // Cached after the first call; the mask id property is passed first and Build.DISPLAY
        // second to firstNonEmpty.
        if (displayVersion == null) {
            displayVersion = getSystemProperty("ro.build.mask.id");
            displayVersion = ReaderTextUtils.firstNonEmpty(displayVersion, Build.DISPLAY);
        }
        return displayVersion;
    }

    public static boolean isFlymeRom() {
        if (isFlyme == null) {
            Object result = ReflectHelper.forClassName("android.os.BuildExt").invoke("isFlymeRom");
            // A null reflective result counts as false, and the answer is cached so the lookup
            // runs only once.
            isFlyme = result != null && (Boolean) result;
        }

        return isFlyme;
    }

    public static void setForceMode(Intent intent) {
        // Android T 及以上需先通过 IntentExt 取得扩展对象再设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Object intentExt = ReflectHelper.forClassName("android.content.IntentExt")
                    .withArg(Intent.class, intent)
                    .invoke("getIntentExt");
            // When getIntentExt yields nothing, the intent is left unchanged.
            if (intentExt != null) {
                ReflectHelper.forObject(intentExt)
                        .withArg(boolean.class, Boolean.TRUE)
                        .invoke("setForceMode");
            }
        } else {
            ReflectHelper.forObject(intent)
                    .withArg(boolean.class, Boolean.TRUE)
                    .invoke("setForceMode");
        }
    }
}
