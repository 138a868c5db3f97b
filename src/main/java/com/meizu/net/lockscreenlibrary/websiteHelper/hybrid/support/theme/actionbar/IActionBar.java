/*
 * Declares ten action bar calls, so the same caller code can drive either a platform bar or a
 * flyme support bar through one interface.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface IActionBar {

    void hide();

    void setBackgroundDrawable(@Nullable Drawable d);

    void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    void setDisplayShowHomeEnabled(boolean showHome);

    void setHomeAsUpIndicator(Drawable indicator);

    void setHomeButtonEnabled(boolean enabled);

    void setSubtitle(CharSequence subtitle);

    void setTitle(CharSequence title);

    void setTitleTextColor(int color);

    void show();

}
