/*
 * Shows a confirmation dialog and, when the user accepts, wipes this app's data. Accepting resets
 * the default poster switch on the calling thread, then a pool thread turns off the screen-off
 * receiver, restores the user's lock wallpaper when varied wallpapers are allowed, deletes all
 * wallpaper files and finally asks ActivityManager to clear the app's user data. A weak reference
 * to the activity is added to a shared stack in onCreate and removed in onDestroy, so those two
 * calls must stay paired.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;

import java.lang.ref.WeakReference;

public class UserDataManagerActivity extends FragmentActivity {
    private String mPageName = "UserDataManagerActivity";

    /**
     * Kept in a field so onDestroy removes exactly the reference object that onCreate added.
     */
    private WeakReference<Activity> mWeakActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWeakActivity = new WeakReference<>(this);
        ActivityManagerUtils.addOpenedLockScreenActivityToStack(mWeakActivity);

        // requestWindowFeature has to run before any content is set; this activity sets no layout
        // of its own and shows only the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utility.setFullScreen(this, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.user_data_manager_title);
        builder.setMessage(R.string.user_data_manager_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserDataManagerActivity.this.finish();
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity finishes before the slow file deletion and data wipe start, and
                // that work runs on the shared pool rather than the main thread.
                dialog.dismiss();
                UserDataManagerActivity.this.finish();
                LockScreenApplicationInit.getLockScreenPosterManager().resetDefaultLockPosterSwitch();
                LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters here: the receiver is switched off first, the wallpaper
                        // restore runs only when varied wallpapers are allowed, file deletion
                        // follows, and the data wipe comes last.
                        LockScreenApplicationInit.getInstance().setEnableScreenOffBroadcastReceiver(false);
                        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowDisplayVariedWallpaper()) {
                            LockScreenApplicationInit.getLockScreenPosterManager().syncRestoreUserLockWallpaper();
                        }
                        LockScreenApplicationInit.getLockScreenPosterManager().clearAllWallpaperFiles();
                        ActivityManager am = (ActivityManager) UserDataManagerActivity.this
                                .getSystemService(Context.ACTIVITY_SERVICE);
                        Log.d("Robin", "start clear app data =================================");
                        // If the service lookup returns null the wipe is skipped, but the
                        // wallpaper files deleted above stay deleted.
                        if (am != null) {
                            am.clearApplicationUserData();
                        }
                    }
                });
            }
        });
        // Back key or a touch outside cancels the dialog; finishing here keeps the activity from
        // staying open without it.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                UserDataManagerActivity.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        ActivityManagerUtils.removeOpenedLockScreenActivityFromStack(mWeakActivity);
        super.onDestroy();
    }

}
