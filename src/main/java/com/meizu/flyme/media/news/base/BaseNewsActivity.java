/*
 * Base activity that forwards every lifecycle callback to an ActivityDelegate supplied by the
 * subclass. It also switches the status bar icons between light and dark to follow the system
 * night mode. On the way up (create, start, resume, restart, save), super runs first and then the
 * delegate. On the way down (pause, stop, destroy), the delegate runs first, so it still sees a
 * fully set-up activity. A back press goes to the delegate first and reaches the default handling
 * only when the delegate returns false.
 */
package com.meizu.flyme.media.news.base;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import flyme.support.v7.app.AppCompatActivity;

public abstract class BaseNewsActivity extends AppCompatActivity {

    /**
     * This runs as a field initializer, before the subclass constructor body, so createDelegate
     * cannot rely on fields of the subclass, which are still unset at that point.
     */
    private final ActivityDelegate delegate = createDelegate();

    @NonNull
    protected abstract ActivityDelegate createDelegate();

    private void setStatusBarLightMode(boolean light) {
        // Only on API 30 and above; on older releases the status bar appearance is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The mask limits the change to the light-status-bar bit. Passing 0 clears that bit
            // and passing the flag sets it.
            getWindow()
                .getInsetsController()
                .setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    private void fitStatusBarWithUiMode() {
        UiModeManager manager = getSystemService(UiModeManager.class);
        // Any mode other than MODE_NIGHT_YES, including automatic, counts as light. For example,
        // MODE_AUTO gives a light status bar.
        setStatusBarLightMode(manager.getNightMode() != UiModeManager.MODE_NIGHT_YES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (delegate.handleBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs again on each configuration change, so the icons follow a night-mode switch that
        // does not recreate the activity.
        fitStatusBarWithUiMode();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(this, savedInstanceState);
        fitStatusBarWithUiMode();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        delegate.onPause(this);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        delegate.onRestart(this);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        // The delegate restores its state before the framework restores the view state.
        delegate.onRestoreInstanceState(this, savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume(this);
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart(this);
    }

    @Override
    public void onStop() {
        delegate.onStop(this);
        super.onStop();
    }
}
