// Stand-in for the vendor app-update SDK's AppUtils (com.meizu.update.util): an installed package's version name.
package com.meizu.update.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The package's version name, or null where the package is not installed. */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
