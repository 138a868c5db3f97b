/*
 * Handles two broadcast actions. The inform-lockscreen action closes every lock-screen activity
 * that ActivityManagerUtils tracks. The poster-show action reports an expose_ls_wallpaper usage
 * event built from an intent extra and two saved preferences. The event work runs on the library's
 * shared thread pool, so onReceive returns without waiting on the preference reads.
 */
package com.meizu.net.nativelockscreen.admin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The two action checks are independent ifs. StringUtils.equals compares against the
        // action, which may be null.
        if (StringUtils.equals("com.meizu.action.ACTION_INFORM_LOCKSCREEN", intent.getAction())) {
            ActivityManagerUtils.killAllLockScreenActivity();
        }
        if (StringUtils.equals("meizu.intent.action.ACTION_LOCK_SCREEN_POSTER_SHOW", intent.getAction())) {
            // The captured context and intent are final because the task may run after onReceive
            // has returned.
            LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    boolean isNotificationCover = intent.getBooleanExtra("isNotificationCover", false);
                    // The paper id is sent as stored. The cp id is read as an int and turned into
                    // a string, so both map values are strings.
                    String paperId = SharedPreferenceUtils.readSthPreference(context, "from_paper_id");
                    int cpId = SharedPreferenceUtils.readSthPreferenceInt(context, "from_cp_id");
                    Map<String, String> params = new HashMap<>();
                    params.put("isNotificationCover",String.valueOf(isNotificationCover));
                    params.put("from_paper_id",paperId);
                    params.put("from_cp_id",String.valueOf(cpId));
                    LockScreenApplicationInit.getUsageStatsHelper().onEvent("expose_ls_wallpaper", params);
                    LogUtility.d("CommonBroadcastReceiver","ACTION_LOCK_SCREEN_POSTER_SHOW isNotificationCover = " + isNotificationCover);
                }
            });

        }
    }
}
