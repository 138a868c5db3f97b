/*
 * Adapts a flyme.support.v7 ActionBar to IActionBar, so callers can set titles, icons and
 * visibility without knowing which bar type they hold. Every method except one forwards its
 * argument straight to the wrapped bar, and setTitleTextColor ignores its color.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import flyme.support.v7.app.ActionBar;

public class AndroidSupportActionBar implements IActionBar {

    /**
     * Set once in the constructor and used by every forwarding call, so a null bar passed in fails
     * with a NullPointerException only at the first call.
     */
    private final ActionBar actionBar;

    public AndroidSupportActionBar(ActionBar actionBar) {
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
     * The color is dropped here, so the bar keeps whatever title color it already had.
     */
    @Override
    public void setTitleTextColor(int color) {
        //do nothing
    }

    @Override
    public void show() {
        actionBar.show();
    }


}
