/*
 * Base for the lock-screen activities. On create it fits the status bar to the current UI mode and
 * registers itself, through a weak reference, in a shared stack of opened lock-screen activities.
 * On destroy it unbinds a system-UI service and takes that same reference back out. Status-bar
 * fitting is redone on every configuration change, and the theme is swapped for a fixed PoleStar
 * style whenever the device check says so.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.utils.ConfigurationUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;

import flyme.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * 壁纸锁屏Activity基类, 本类配置主题
 *
 * @see #onCreate(android.os.Bundle)
 * @see #onDestroy()
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate. The same instance must reach both the add and the remove call, since
     * the stack is handed this reference each time.
     */
    WeakReference<Activity> mWeakActivity;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigurationUtils.fitStatusBarWithUiMode(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigurationUtils.fitStatusBarWithUiMode(this);
        mWeakActivity = new WeakReference<>(this);
        ActivityManagerUtils.addOpenedLockScreenActivityToStack(mWeakActivity);
    }

    @Override
    protected void onDestroy() {
        // Unbinding and stack removal run before super.onDestroy, while the activity is still
        // alive.
        SystemUiEditorManager.unbindService(getApplicationContext());
        ActivityManagerUtils.removeOpenedLockScreenActivityFromStack(mWeakActivity);
        super.onDestroy();
    }

    @Override
    public void setTheme(int resid) {
        // On a PoleStar device the requested resid is ignored entirely, so subclasses cannot pick
        // another theme there.
        if (DeviceInfoUtils.isPoleStar()) {
            super.setTheme(R.style.Theme_Flyme_AppCompat_Light_Color_PoleStar);
        } else {
            super.setTheme(resid);
        }

    }

}
