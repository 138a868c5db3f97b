package com.meizu.net.lockscreenlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * Wallpaper settings opened from the lock screen's long-press menu: the user agrees to the policy, turns varied
 * wallpaper on, picks an update frequency in the dialog, turns the Wi-Fi-only and show-text switches off, and on the
 * next visit finds the categories the app fetched from the stand-in server and unticks one.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPosterSettingActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void switchesFrequencyAndCategories() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenPosterManager manager = LockScreenApplicationInit.getLockScreenPosterManager();
        // The app's start ends (on its pool) with the first-run settings: varied wallpaper off.
        Start.waitFor(() -> !SharedPreferenceUtils.readSthPreferenceBoolean(app, "first_start_process", true), 5000);
        Intent intent = settingsIntent();

        ActivityController<LockScreenPosterSettingActivity> controller = open(intent);
        LockScreenPosterSettingActivity activity = controller.get();
        assertEquals(app.getString(R.string.account_varied_wallpaper), activity.getSupportActionBar().getTitle());
        assertFalse(manager.isUserAllowDisplayVariedWallpaper());

        // The row takes no taps within 800 ms of the device's last one; the emulated clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric's network is not validated: the app refuses to turn varied wallpaper on.
        activity.findViewById(R.id.varied_wallpaper_layout).performClick();
        assertFalse(manager.isUserAllowDisplayVariedWallpaper());
        assertFalse(((CompoundButton) activity.findViewById(R.id.varied_wallpaper_switch)).isChecked());

        Start.onWifi();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.varied_wallpaper_layout).performClick();
        assertTrue(manager.isUserAllowDisplayVariedWallpaper());
        assertTrue(manager.isUserAllowAutoChangeWallpaper());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallpaper_update_frequency).getVisibility());

        activity.findViewById(R.id.wallpaper_update_frequency).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertFalse(dialog.isShowing());
        String[] labels = app.getResources().getStringArray(R.array.update_wallpaper_frequency);
        assertEquals(labels[3], ((TextView) activity.findViewById(R.id.wallpaper_update_frequency_time)).getText().toString());
        assertEquals(VariedWallpaperConstants.ONE_HOUR, SharedPreferenceUtils.readSthPreferenceLong(app, "update_wallpaper_interval", 0));
        assertEquals(VariedWallpaperConstants.ONE_HOUR, Settings.System.getLong(app.getContentResolver(),
                "send_cc_screen_off_broadcast_min_time_interval", 0));

        assertTrue(manager.isOnlyAllowDownloadWallpaperInWifi());
        activity.findViewById(R.id.download_only_in_wifi_layout).performClick();
        assertFalse(manager.isOnlyAllowDownloadWallpaperInWifi());
        activity.findViewById(R.id.lockscreen_show_text_layout).performClick();
        assertFalse(manager.isAllowLockScreenDisplayText());
        controller.pause().stop().destroy();

        // The app asks the server for the categories (at its next start or screen off), then the screen shows them.
        manager.requestCategoryDataEvery7Day();
        Start.waitFor(() -> manager.getCategoryListFromDb().size() > 1, 5000);
        controller = open(intent);
        activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_category);
        Start.waitFor(() -> grid.getAdapter().getItemCount() > 1, 5000);
        grid.measure(1080, 2000);
        grid.layout(0, 0, 1080, 2000);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Nature", ((TextView) grid.getChildAt(1).findViewById(R.id.category_home_item_title)).getText().toString());
        grid.getChildAt(1).performClick();
        controller.pause().stop();
        Start.waitFor(() -> manager.getCategoryListFromDb().get(1).getIs_checked() == 0, 3000);
        assertEquals(0, manager.getCategoryListFromDb().get(1).getIs_checked());
    }

    /** The settings are opened from the long-press menu on the lock screen. */
    static Intent settingsIntent() {
        LongPressActivity longPress = Robolectric.buildActivity(LongPressActivity.class).setup().get();
        longPress.findViewById(R.id.setting).performClick();
        return shadowOf(longPress).getNextStartedActivity();
    }

    /** Opens the screen and agrees to the policy in the dialog it shows. */
    static ActivityController<LockScreenPosterSettingActivity> open(Intent intent) {
        ActivityController<LockScreenPosterSettingActivity> controller =
                Robolectric.buildActivity(LockScreenPosterSettingActivity.class, intent).setup();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Start.waitFor(() -> false, 200);
        return controller;
    }
}
