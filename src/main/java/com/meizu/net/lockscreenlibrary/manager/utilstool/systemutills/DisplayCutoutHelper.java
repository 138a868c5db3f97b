/*
 * Writes the given display cutout mode into a window's layout params; the params must still be
 * applied to the window to take effect.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    public static void setLayoutInDisplayCutoutMode(final WindowManager.LayoutParams layoutParams, final int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
