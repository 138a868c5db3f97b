/*
 * Closes every lock-screen activity when a broadcast arrives with the one action it checks; a null
 * intent or any other action is ignored.
 */
package com.meizu.net.lockscreenlibrary.broacast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;

public class AdCloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && StringUtils.equals("com.meizu.voiceassistant.keyguard.openapp", intent.getAction())) {
            ActivityManagerUtils.killAllLockScreenActivity();
        }
    }
}
