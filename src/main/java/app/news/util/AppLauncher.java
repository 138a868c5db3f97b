/*
 * Builds and starts intents that open a target package, the browser or a reader activity. The
 * intent builders add FLAG_ACTIVITY_NEW_TASK whenever the supplied Context is not an Activity,
 * because starting an activity from any other context requires a new task. launchApp and
 * startActivityIfResolvable report success as a boolean, while launchReader swallows failures. A
 * static list of weak Activity references is maintained through addActivity and removeActivity.
 */
package app.news.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppLauncher {
    private static List<WeakReference<Activity>> activities = new ArrayList();

    public AppLauncher() {
    }

    public static void addActivity(WeakReference<Activity> tempActivity) {
        activities.add(tempActivity);
    }

    /**
     * Reuses the caller's intent when one is given, otherwise starts from an empty Intent. It then
     * pins the intent to the browser's explicit activity, with extras asking for a new tab tagged
     * with this app's package.
     */
    public static Intent setBrowserIntent(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }

        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        intent.putExtra("create_new_tab", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        return intent;
    }

    /**
     * Prefers the package's own launch intent; when the package has no launchable activity, falls
     * back to a VIEW intent on a store detail page for that package, bound to the store package.
     */
    public static Intent getLaunchIntent(String target, Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        Intent intent = mPackageManager.getLaunchIntentForPackage(target);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://appstore.example/apps/public/detail?package_name=" + target));
            intent.setPackage("com.meizu.mstore");
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ((((Activity)context).getWindow().getAttributes().flags & 524288) != 0) {
            sendKeyguardBroadcast(context);
        }

        return intent;
    }

    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return false;
        }
    }

    /**
     * Any exception from building or starting the intent, such as ActivityNotFoundException, is
     * printed and turns the result into false.
     */
    public static boolean launchApp(String target, Context context) {
        boolean isSuccess = true;

        try {
            context.startActivity(getLaunchIntent(target, context));
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }

    public static void launchReader(String target, Context context) {
        try {
            PackageManager packagemanager = context.getPackageManager();
            Intent intent = packagemanager.getLaunchIntentForPackage(target);
            // Without a launch intent, the reader's main activity is addressed explicitly by
            // component and marked through DeviceInfo.setForceMode.
            if (intent == null) {
                intent = new Intent();
                intent.setPackage(target);
                DeviceInfo.setForceMode(intent);
                intent.setComponent(new ComponentName(target, "com.meizu.media.reader.ReaderMainActivity"));
            }

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeActivity(WeakReference<Activity> activity) {
        // WeakReference does not override equals, so removal needs the very reference object that
        // was passed to addActivity.
        activities.remove(activity);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        if (context != null && intent != null) {
            PackageManager packageManager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY limits the check to activities accepting CATEGORY_DEFAULT, the
            // ones startActivity can reach for an implicit intent.
            return packageManager != null && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        } else {
            return false;
        }
    }

    private static void sendKeyguardBroadcast(Context context) {
        Intent intent = new Intent();
        String action = "com.meizu.voiceassistant.keyguard.openapp";
        intent.setAction(action);
        context.getApplicationContext().sendBroadcast(intent);
    }

    public static boolean startActivityIfResolvable(Context context, Intent intent) {
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

}
