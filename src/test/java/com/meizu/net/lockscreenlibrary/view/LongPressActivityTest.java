package com.meizu.net.lockscreenlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * The long-press menu over the lock screen, started by the keyguard by class name. With auto change on it offers
 * dislike, which records the poster as disliked, drops it and applies the next one, shows the loading dialog and
 * closes the menu after 2 s; with auto change off it offers restore, which closes the menu after 300 ms; settings
 * opens the wallpaper settings marked as coming from the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LongPressActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void menuFollowsAutoChangeAndOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenPosterManager manager = LockScreenApplicationInit.getLockScreenPosterManager();
        LockScreenDatabaseHelper db = LockScreenApplicationInit.getDatabaseHelper();
        // The app's start ends (on its pool) with the first-run settings; then varied wallpaper and auto change are
        // turned on, as the wallpaper settings store them.
        Start.waitFor(() -> !SharedPreferenceUtils.readSthPreferenceBoolean(app, "first_start_process", true), 5000);
        SharedPreferenceUtils.writeSthPreference(app, "varied_wallpaper", true);
        manager.switchAutoChangeStatus(true, false);
        // The lock wallpaper is poster 3, one of those the app stores at its first start, as the app records an apply.
        SharedPreferenceUtils.writeSthPreferenceInt(app, "settings_apply_varied_wallpaper_id", 3);

        LongPressActivity activity = open(app);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlike).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.restore).getVisibility());
        activity.findViewById(R.id.setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenPosterSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("varied_wallpaper_setting_source", false));

        activity.findViewById(R.id.unlike).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Start.waitFor(() -> db.getLockScreenPosterInfo(3).getId() != 3, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        boolean recorded = false;
        for (LockScreenPosterInfo info : db.getUserDislikeWallpaper()) {
            recorded |= info.getId() == 3;
        }
        assertTrue(recorded);
        assertEquals(0, db.getLockScreenPosterInfo(3).getId());
        // The next poster is applied in its place (on the host the platform lacks the vendor's lock-screen calls, so
        // only the app's record of it shows).
        assertEquals(4, SharedPreferenceUtils.readSthPreferenceInt(app, "settings_apply_varied_wallpaper_id", -999));

        manager.switchAutoChangeStatus(false, false);
        activity = open(app);
        assertEquals(View.GONE, activity.findViewById(R.id.unlike).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.restore).getVisibility());
        activity.findViewById(R.id.restore).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    /** The keyguard starts the menu by class name. */
    public static LongPressActivity open(Application app) {
        Intent intent = new Intent().setClassName(app, LongPressActivity.class.getName());
        return Robolectric.buildActivity(LongPressActivity.class, intent).setup().get();
    }
}
