package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Colour of the status bar icons (clock, battery) over the page.
 */
public class StatusbarColorUtils {

    /**
     * dark: dark icons for a light page, else light icons.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        visibility = dark ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Icons as near as the system allows to the given colour: a dark colour (e.g. 0xFF000000)
     * gives dark icons, a light one (e.g. Color.WHITE) light icons.
     */
    public static void setStatusBarDarkIcon(Activity activity, int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        setStatusBarDarkIcon(activity, luminance < 0.5);
    }
}
