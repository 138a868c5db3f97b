/*
 * Gives a LinearLayout a fixed background color at construction. The color is applied again on
 * each ThemeManager night-mode change, but only while the view is attached.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import util.ThemeManager;

public class ExperimentLinearLayout extends LinearLayout implements ThemeManager.NightModeListener {
    public ExperimentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNightMode();
    }

    private void initNightMode(){
        boolean nightMode = ThemeManager.getInstance().isNightMode();
        applyNightMode(nightMode);
    }

    @Override
    public void onChanged(boolean nightMode) {
        applyNightMode(nightMode);
    }

    private void applyNightMode(boolean nightMode) {
        // The same color is used whichever mode is passed in.
        int outerColor = 0x0A000000;
        Log.d("AdLog-Plugin", "nightMode: " + outerColor);
        setBackgroundColor(outerColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from attach to detach, so a detached layout receives no mode changes.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeListener(this);
    }
}
