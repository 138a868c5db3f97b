/*
 * Lets a web page restyle the host activity's action bar through handler methods. setActivity must
 * run before any of them, because it stores the activity and then looks up mActionBar from it.
 * Every method checks mActionBar for null and does nothing when the activity has no action bar.
 * Color strings go through Color.parseColor, and any exception in a color method is swallowed, so
 * a bad color leaves the bar unchanged.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.ThemeSupport;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.IActionBar;

public class ActionBarUrlHandler extends BaseUrlHandler {
    /**
     * Null when the activity supplies no action bar; every handler method checks it first.
     */
    private IActionBar mActionBar;

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // Looked up from mActivity, which the super call has just set, so the order of these two
        // lines matters.
        mActionBar = ThemeSupport.getActionBarFromActivity(mActivity);
    }

    @HandlerMethod
    public void setActionBarColor(@Parameter("color") String colorStr) {
        if(mActionBar != null) {
            Drawable background;
            try {
                background = new ColorDrawable(Color.parseColor(colorStr));
                mActionBar.setBackgroundDrawable(background);
            } catch (Exception e) {
            }
        }
    }

    @HandlerMethod
    public void setActionBarTitle(@Parameter("title") String title) {
        if(mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @HandlerMethod
    public void setActionBarSubTitle(@Parameter("subTitle") String subTitle) {
        if(mActionBar != null) {
            mActionBar.setSubtitle(subTitle);
        }
    }

    @HandlerMethod
    public void setContentColor(@Parameter("color") String colorStr) {
        if (mActionBar != null) {
            try {
                int color = Color.parseColor(colorStr);
                mActionBar.setTitleTextColor(color);
                Drawable upDrawable = mActivity.getResources()
                        .getDrawable(R.drawable.mz_titlebar_ic_back_dark);
                // LightingColorFilter with multiply 0 and add color replaces each pixel's RGB with
                // that color while keeping alpha, so the back icon takes the exact title color;
                // for example "#FF0000" gives a red arrow.
                upDrawable.setColorFilter(new LightingColorFilter(0, color));
                mActionBar.setHomeAsUpIndicator(upDrawable);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Performs the same steps as setContentColor under a second callable name.
     */
    @HandlerMethod
    @Deprecated
    public void setTitleTextColor(@Parameter("color") String colorStr) {
        if(mActionBar != null) {
            try {
                int color = Color.parseColor(colorStr);
                mActionBar.setTitleTextColor(color);
                Drawable upDrawable = mActivity.getResources()
                        .getDrawable(R.drawable.mz_titlebar_ic_back_dark);
                upDrawable.setColorFilter(new LightingColorFilter(0, color));
                mActionBar.setHomeAsUpIndicator(upDrawable);
            } catch(Exception e) {
            }
        }
    }
}
