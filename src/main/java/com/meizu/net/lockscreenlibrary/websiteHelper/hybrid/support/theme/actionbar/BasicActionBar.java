/*
 * Adapts the platform android.app.ActionBar to IActionBar, so code written against IActionBar
 * works with it unchanged. Each method forwards to the wrapped bar, except setTitleTextColor,
 * which does nothing.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class BasicActionBar implements IActionBar {

    /**
     * Set once in the constructor and never null-checked, so every method assumes the caller
     * passed a live bar.
     */
    private final ActionBar actionBar;

    public BasicActionBar(ActionBar actionBar) {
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
     * Title color requests are accepted and discarded, and callers get neither an error nor any
     * visible change.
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
