package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Attaches a listener to one activity's lifecycle, e.g. so a request is cancelled when its screen
 * is destroyed. The listener hears the events that come after it is attached and is dropped
 * after onDestroy.
 */
public class LifeAttchManager {

    private static final LifeAttchManager sInstance = new LifeAttchManager();

    public static LifeAttchManager getInstance() {
        return sInstance;
    }

    private LifeAttchManager() {
    }

    public void ObserveAct(final Activity activity, final ActLifeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final Application application = activity.getApplication();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity act, Bundle savedInstanceState) {
                if (act == activity) {
                    listener.onCreate(savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(Activity act) {
                if (act == activity) {
                    listener.onStart();
                }
            }

            @Override
            public void onActivityResumed(Activity act) {
                if (act == activity) {
                    listener.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity act) {
                if (act == activity) {
                    listener.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity act) {
                if (act == activity) {
                    listener.onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity act, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity act) {
                if (act == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    listener.onDestroy();
                }
            }
        });
    }
}
