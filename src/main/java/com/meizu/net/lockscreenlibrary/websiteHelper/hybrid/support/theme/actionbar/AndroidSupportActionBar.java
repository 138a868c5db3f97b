package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import flyme.support.v7.app.ActionBar;

/**
 * Adapts the flyme support ActionBar to IActionBar. Each method forwards to one call on the
 * wrapped bar, except setTitleTextColor. The wrapped bar is never null-checked.
 */
public class AndroidSupportActionBar implements IActionBar {

    private final ActionBar actionBar;

    public AndroidSupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void hide() {
        actionBar.k();
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable d) {
        actionBar.p(d);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.s(showHomeAsUp);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.u(showHome);
    }

    @Override
    public void setHomeAsUpIndicator(Drawable indicator) {
        actionBar.y(indicator);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.z(enabled);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBar.C(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.E(title);
    }

    /**
     * This wrapper ignores the call, so the title colour stays at the bar's own setting.
     */
    @Override
    public void setTitleTextColor(int color) {
        //do nothing
    }

    @Override
    public void show() {
        actionBar.I();
    }


}
