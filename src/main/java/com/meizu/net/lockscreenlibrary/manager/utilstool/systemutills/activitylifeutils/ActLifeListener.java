package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils;

import android.os.Bundle;

/**
 * Lifecycle events of one observed activity, see LifeAttchManager.
 */
public interface ActLifeListener {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onStart();

    void onStop();

    void onPause();

    void onDestroy();
}
