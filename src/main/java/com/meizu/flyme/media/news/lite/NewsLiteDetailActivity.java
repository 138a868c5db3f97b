/*
 * Hosts the lite article detail page through NewsLiteDetailPage, with the day/night theme, an up
 * button and no title, and a light status bar. When started with the fromServiceKey extra, it
 * registers a weak reference to itself with AppLauncher and removes it on destroy. The up button
 * acts as back.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.meizu.flyme.media.news.base.BaseNewsActivity;
import app.news.util.AppLauncher;
import app.news.util.SdkUtils;
import app.news.util.StatusBarUtils;

import java.lang.ref.WeakReference;

public class NewsLiteDetailActivity extends BaseNewsActivity  {
    private boolean reportEnabled;
    private WeakReference<Activity> activityRef;

    @Override
    @NonNull
    protected NewsLiteDetailPage createDelegate() {
        return new NewsLiteDetailPage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate so the theme is in place before the base activity's
        // creation steps run.
        SdkUtils.applyDayNightTheme(this);
        super.onCreate(savedInstanceState);
        flyme.support.v7.app.ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);
        }
        // Android 11 (API 30) and later use setLightStatusBar, while older versions set
        // StatusBarUtils.defaultColor explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StatusBarUtils.setLightStatusBar(getWindow(), true);
        } else {
            StatusBarUtils.setStatusBarColor(getWindow(), StatusBarUtils.defaultColor, true);
        }
        // A missing extra reads as false, so the activity is not registered and onDestroy skips
        // removal.
        reportEnabled = getIntent().getBooleanExtra(NewsFullManager.fromServiceKey, false);
        if (reportEnabled) {
            activityRef = new WeakReference<Activity>(this);
            AppLauncher.addActivity(activityRef);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reportEnabled) {
            AppLauncher.removeActivity(activityRef);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button runs the back action and consumes the event; all other items
        // go to the base class.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
