/*
 * Application entry point that wires up library initialisation and activity lifecycle hooks.
 * attachBaseContext hands the application to the LockScreenApplicationInit singleton and registers
 * lifecycle callbacks before onCreate, so every activity created afterwards is observed. onCreate
 * then initialises the library and Glide. The callbacks record NewsRecLabelMgtActivity instances
 * in the ActivityManagerUtils stack. They hide the navigation bar's recent and home icons while
 * selected activities are resumed, and show the recents icon again on any pause or destroy.
 */
package com.meizu.net.nativelockscreen.admin.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.flyme.media.news.prec.NewsRecLabelMgtActivity;
import com.meizu.flyme.policy.sdk.activity.PolicyWebViewActivity;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;

import java.lang.ref.WeakReference;

public class LockScreenApplication extends Application {

    /**
     * Set in onCreate to the same singleton that attachBaseContext already used.
     */
    private static LockScreenApplicationInit appInit;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The application context is supplied here, ahead of onCreate, so code that runs during
        // the rest of startup can already reach it.
        LockScreenApplicationInit.getInstance().initContext(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInit = LockScreenApplicationInit.getInstance();
        //初始化资源库
        appInit.initLibrary(this);
        //初始化Glide
        GlideHelper.init(this);



    }
    private void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only NewsRecLabelMgtActivity instances are recorded. The WeakReference lets the
                // stack refer to them without keeping destroyed activities from being collected.
                boolean isInstanceofNewsRecLabelMgtActivity = activity instanceof NewsRecLabelMgtActivity;
                if (isInstanceofNewsRecLabelMgtActivity) {
                    WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                    ActivityManagerUtils.addOpenedLockScreenActivityToStack(activityWeakReference);
                }
            }


            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                boolean isInstanceofPolicyWebViewActivity = activity instanceof PolicyWebViewActivity;
                // Icons are hidden for a PolicyWebViewActivity or for any activity that
                // ActivityManagerUtils reports as opened from the lock screen.
                boolean isFromLockScreenInVaried = ActivityManagerUtils.isFromLockScreenInVaried(activity);
                boolean isPolicyOrWeb = isInstanceofPolicyWebViewActivity || isFromLockScreenInVaried;
                if (isPolicyOrWeb) {
                    NavigationBarUtils.hideRecentHomeAppsIcon(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // The recents icon is restored for every activity on pause, not only the ones that
                // hid it, so leaving the foreground always brings it back.
                NavigationBarUtils.showRecentAppsIcon(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroy restores the icon too, covering activities that finish without a
                // separate pause being relied on.
                NavigationBarUtils.showRecentAppsIcon(activity);
            }
        });

    }


}
