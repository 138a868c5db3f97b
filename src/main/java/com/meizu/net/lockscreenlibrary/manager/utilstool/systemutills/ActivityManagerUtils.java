/*
 * Tracks opened activities in a static list of weak references, kept in the order they were added,
 * so the last entry counts as the top. isStartActivityFromLockScreen sorts each activity. Each
 * kill method finishes live activities of one kind and leaves those of the other kind in the list.
 * Entries that are cleared or already finishing are dropped without being acted on. The
 * varied_wallpaper_setting_source extra carries the lock screen flag from one activity to the
 * next.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import android.app.Activity;
import android.content.Intent;

import com.meizu.net.lockscreenlibrary.view.FreestyleWallpaperActivity;
import com.meizu.net.lockscreenlibrary.view.LockScreenPosterSettingActivity;
import com.meizu.net.lockscreenlibrary.view.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManagerUtils {
    /**
     * Callers add and remove entries themselves; only the kill methods prune references whose
     * activity has been collected.
     */
    private static final List<WeakReference<Activity>> mOpenedLockScreenActivityStack = new ArrayList<>();

    public static void finishActivity(Activity activity) {
        if (activity instanceof MainActivity) {
            // finishAndRemoveTask also takes the task out of the recent tasks list, so
            // MainActivity leaves no entry there.
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    private static boolean isStartActivityFromLockScreen(Activity activity) {
        if (activity instanceof LockScreenPosterSettingActivity) {
            return ((LockScreenPosterSettingActivity) activity).isFromLockScreenInVaried();
        }

        if (activity instanceof FreestyleWallpaperActivity) {
            return !((FreestyleWallpaperActivity) activity).disEnableRecycler();
        }

        // Any activity other than these two types counts as started from the lock screen.
        return true;
    }

    /**
     * 读取启动Intent中的壁纸设置来源标记
     */
    public static boolean isFromLockScreenInVaried(Activity activity) {
        return activity.getIntent().getBooleanExtra("varied_wallpaper_setting_source", false);
    }

    public static boolean isTopActivity(Class clazz) {
        if (mOpenedLockScreenActivityStack == null || mOpenedLockScreenActivityStack.size() <= 0) {
            return false;
        }

        WeakReference<Activity> topActivityRef = mOpenedLockScreenActivityStack.get(mOpenedLockScreenActivityStack.size() - 1);
        Activity topActivity = topActivityRef.get();
        // The class match is exact, so a subclass of clazz is not the top. If the top reference
        // has been cleared, this returns false even when older entries are alive.
        return topActivity != null && topActivity.getClass().equals(clazz);
    }

    public static void killActivitiesNonFromLockScreen() {
        Iterator<WeakReference<Activity>> iterator = mOpenedLockScreenActivityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (isStartActivityFromLockScreen(activity))
                    continue;

                finishActivity(activity);
            }

            // Also reached for finishing or collected entries, so those are pruned; only live
            // activities from the lock screen stay in the list.
            iterator.remove();
        }
    }

    public static void killAllLockScreenActivity() {
        for (WeakReference<Activity> weakReference : mOpenedLockScreenActivityStack) {
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                finishActivity(activity);
            }
        }

        mOpenedLockScreenActivityStack.clear();
    }

    public static void killAllOpenedActivitySaveNextUrlFirst() {

        Iterator<WeakReference<Activity>> iterator = mOpenedLockScreenActivityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (!isStartActivityFromLockScreen(activity))
                    continue;

                // Calling forceSaveNextUrlFirst on MainActivity before it finishes is the only
                // difference from killAllOpenedLockScreenActivity.
                if (activity instanceof MainActivity)
                    ((MainActivity) activity).forceSaveNextUrlFirst();

                finishActivity(activity);
            }

            iterator.remove();
        }
    }

    public static void killAllOpenedLockScreenActivity() {
        Iterator<WeakReference<Activity>> iterator = mOpenedLockScreenActivityStack.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakReference = iterator.next();
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                if (!isStartActivityFromLockScreen(activity))
                    continue;

                finishActivity(activity);
            }

            iterator.remove();
        }
    }

    public static void addOpenedLockScreenActivityToStack(WeakReference<Activity> weakActivity) {
        mOpenedLockScreenActivityStack.add(weakActivity);
    }

    public static void removeOpenedLockScreenActivityFromStack(WeakReference<Activity> weakActivity) {
        // WeakReference does not override equals, so this removes only the very reference object
        // that was added; a new WeakReference to the same activity is not found.
        mOpenedLockScreenActivityStack.remove(weakActivity);
    }

    public static void setupActivityWithWallpaper(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // Copying the flag from the current intent keeps it set down a chain of activities started
        // this way.
        intent.putExtra("varied_wallpaper_setting_source", isFromLockScreenInVaried(activity));
        activity.startActivity(intent);
    }
}
