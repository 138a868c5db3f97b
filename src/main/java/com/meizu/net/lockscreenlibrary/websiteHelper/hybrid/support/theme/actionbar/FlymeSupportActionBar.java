/*
 * Wraps a flyme.support.v7 ActionBar behind IActionBar and forwards every call to it, title color
 * included. AndroidSupportActionBar wraps the same bar type and differs only in dropping
 * setTitleTextColor, so choosing this class keeps color changes working.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import flyme.support.v7.app.ActionBar;

public class FlymeSupportActionBar implements IActionBar {

    /**
     * This is the only delegate, and the class keeps no state of its own, so visibility and titles
     * live only on the wrapped bar.
     */
    private final ActionBar actionBar;

    public FlymeSupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void hide() {
        actionBar.hide();
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable d) {
        actionBar.setBackgroundDrawable(d);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    @Override
    public void setHomeAsUpIndicator(Drawable indicator) {
        actionBar.setHomeAsUpIndicator(indicator);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    /**
     * Unlike the other two wrappers, the color reaches the bar here.
     */
    @Override
    public void setTitleTextColor(int color) {
        actionBar.setTitleTextColor(color);
    }

    @Override
    public void show() {
        actionBar.show();
    }


}
