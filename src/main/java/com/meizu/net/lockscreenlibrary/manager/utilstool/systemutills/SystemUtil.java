package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 系统状态
 */
public class SystemUtil {

    /**
     * Whether the system is in dark (night) mode.
     */
    public static boolean isNightMode() {
        return isNightMode(Resources.getSystem().getConfiguration());
    }

    /**
     * Whether the context's configuration is in night mode.
     */
    public static boolean isNightMode(Context context) {
        return isNightMode(context.getResources().getConfiguration());
    }

    private static boolean isNightMode(Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
