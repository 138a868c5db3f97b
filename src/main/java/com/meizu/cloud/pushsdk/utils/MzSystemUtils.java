/*
 * Reports a Meizu device when Build.BRAND equals "meizu" or "mblu" ignoring case, or when either
 * vendor product-model system property is non-empty.
 */
package com.meizu.cloud.pushsdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.system.SystemPropertyUtils;

public class MzSystemUtils {

    public static boolean isBrandMeizu(){
        return "meizu".equalsIgnoreCase(Build.BRAND)
                || "mblu".equalsIgnoreCase(Build.BRAND)
                || !TextUtils.isEmpty(SystemPropertyUtils.get("ro.vendor.meizu.product.model"))
                || !TextUtils.isEmpty(SystemPropertyUtils.get("ro.meizu.product.model"));
    }
}
