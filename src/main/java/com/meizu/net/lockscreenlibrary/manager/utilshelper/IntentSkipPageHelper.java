/*
 * Static helpers that open LockScreenPosterSettingActivity from different entry points. Each sets
 * its own extras, and all but the plain intent getter record a usage-stats event through the
 * application's helper.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.view.LockScreenPosterSettingActivity;

public class IntentSkipPageHelper {

    public static Intent getStartIntentLockScreenPosterSettingActivity(Context context) {
        Intent intent = new Intent(context, LockScreenPosterSettingActivity.class);
        return intent;
    }

    public static void startLockScreenPosterSettingActivityFromAccountFragment(Activity activity, String currentPage) {
        Intent intent = new Intent(activity, LockScreenPosterSettingActivity.class);
        // setFlags replaces any existing flags with SINGLE_TOP, so an instance already at the top
        // of the task is reused instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("varied_wallpaper_setting_source", false);
        activity.startActivity(intent);
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_Baibian_wallpaper", currentPage);
    }

    public static void startLockScreenPosterSettingActivityFromAutoSWIActivity(Activity activity, String currentPage) {
        Intent wallPaperIntent = new Intent(activity, LockScreenPosterSettingActivity.class);
        wallPaperIntent.putExtra("is_from_guidepage", true);
        activity.startActivity(wallPaperIntent);
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_guide_changewallpaper", currentPage);
    }

    public static void startLockScreenPosterSettingActivityFromLockScreenPosterActivity(Activity activity, String currentPage, int id) {
        Intent intent = new Intent(activity, LockScreenPosterSettingActivity.class);
        intent.putExtra("varied_wallpaper_setting_source", true);
        // The event is logged before the launch, and request code 1 routes the setting screen's
        // result back to this activity's onActivityResult.
        LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting", currentPage, "paper_id", String.valueOf(id));
        activity.startActivityForResult(intent, 1);
    }
}
