/*
 * Receives the lifecycle callbacks that a host activity such as BaseNewsActivity forwards to it.
 * onCreate stores the activity and onDestroy clears it, so getActivity returns the activity only
 * between those two calls. The other callbacks are empty hooks that subclasses override while
 * still calling super. handleBackPressed returns false, which lets the host run its default back
 * handling.
 */
package com.meizu.flyme.media.news.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public class ActivityDelegate {

    private Activity activity;

    /**
     * The cast is unchecked, so asking for the wrong subtype fails with ClassCastException at the
     * caller's assignment.
     */
    public final <T extends Activity> T getActivity() {
        return (T) activity;
    }

    @CallSuper
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }

    @CallSuper
    protected boolean handleBackPressed() {
        return false;
    }

    @CallSuper
    public void onCreate(Activity activity, @Nullable Bundle savedInstanceState) {
        this.activity = activity;
    }

    @CallSuper
    public void onDestroy(Activity activity) {
        // Destroying with a different activity than the one passed to onCreate throws and keeps
        // the stored reference.
        if (this.activity == activity) {
            this.activity = null;
        } else {
            throw new IllegalArgumentException("onDestroy");
        }
    }

    @CallSuper
    public void onPause(Activity activity) {
    }

    @CallSuper
    public void onRestart(Activity activity) {
    }

    @CallSuper
    public void onRestoreInstanceState(Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @CallSuper
    public void onResume(Activity activity) {
    }

    @CallSuper
    public void onSaveInstanceState(Activity activity, @Nullable Bundle outState) {
    }

    @CallSuper
    public void onStart(Activity activity) {
    }

    @CallSuper
    public void onStop(Activity activity) {
    }
}
