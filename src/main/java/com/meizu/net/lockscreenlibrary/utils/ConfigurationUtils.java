/*
 * Matches status bar text colour to the system night mode, only when ReflectionUtility.getFlymeOS
 * returns at least 10 and the API level is 30 or higher.
 */
package com.meizu.net.lockscreenlibrary.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.os.Build;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

public class ConfigurationUtils {
    public static void fitStatusBarWithUiMode(Activity activity) {
        if (ReflectionUtility.getFlymeOS() >= 10) {
            UiModeManager uiModeManager = activity.getSystemService(UiModeManager.class);
            setStatusBarLightText(activity, uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES);
        }
    }

    private static void setStatusBarLightText(Activity activity, boolean z) {
        if (Build.VERSION.SDK_INT >= 30) {
            // Mask 8 (APPEARANCE_LIGHT_STATUS_BARS) limits the change to that bit: night mode
            // clears it for light text, day mode sets it for dark text.
            activity.getWindow().getInsetsController()
                    .setSystemBarsAppearance(z ? 0 : 8, 8);
        }
    }
}
