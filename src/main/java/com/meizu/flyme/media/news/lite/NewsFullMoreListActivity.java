/*
 * Hosts the more-list screen through NewsFullMoreListDelegate. When it is started with the
 * NewsFullManager.fromServiceKey extra set, it registers a weak reference to itself with
 * AppLauncher on create and removes it on destroy.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.flyme.media.news.base.ActivityDelegate;
import com.meizu.flyme.media.news.base.BaseNewsActivity;
import app.news.util.AppLauncher;

import java.lang.ref.WeakReference;

public class NewsFullMoreListActivity extends BaseNewsActivity {

    private boolean reportEnabled;
    private WeakReference<Activity> activityRef;

    @Override
    @NonNull
    protected ActivityDelegate createDelegate() {
        return new NewsFullMoreListDelegate();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, so the activity is not registered.
        reportEnabled = getIntent().getBooleanExtra(NewsFullManager.fromServiceKey, false);
        if (reportEnabled) {
            activityRef = new WeakReference<>(this);
            AppLauncher.addActivity(activityRef);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same WeakReference instance that was added, and the reportEnabled guard
        // ensures activityRef is non-null.
        if (reportEnabled) {
            AppLauncher.removeActivity(activityRef);
        }
    }

}
