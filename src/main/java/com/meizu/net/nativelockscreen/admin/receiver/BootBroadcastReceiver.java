/*
 * Appends each received intent to a log file through Log2FileUtil. Neither of the two wallpaper
 * actions it checks, nor any other action, leads to further work.
 */
package com.meizu.net.nativelockscreen.admin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log2FileUtil.appendLog("BootBroadcastReceiver", "BootBroadcastReceiver intent == " + intent, true);
        if("com.meizu.net.nativelockscreen.apply_festival_lock_wallpaper".equals(intent.getAction())){
            return;
        }
        if("com.meizu.net.nativelockscreen.restore_user_lock_wallpaper".equals(intent.getAction())){
        }
    }
}
