package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme;

import android.app.Activity;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.BasicActionBar;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.FlymeSupportActionBar;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.IActionBar;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

public class ThemeSupport {

    /**
     * The activity's action bar behind one surface: the flyme support bar for a flyme
     * AppCompatActivity, else the framework bar. null when the activity has none.
     */
    public static IActionBar getActionBarFromActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            return actionBar != null ? new FlymeSupportActionBar(actionBar) : null;
        }
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? new BasicActionBar(actionBar) : null;
    }
}
