package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 刘海屏适配
 */
public class FringeUtils {

    /**
     * A full-screen page also draws into the display cutout ("fringe") at the short edges, so
     * the wallpaper reaches the top of the screen.
     */
    public static void handleFullScreenActivityOnFringeDevice(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        DisplayCutoutHelper.setLayoutInDisplayCutoutMode(lp,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        activity.getWindow().setAttributes(lp);
    }
}
