package com.meizu.net.lockscreenlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.broacast.ScreenOffBroadcastReceiver;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.VariedWallpaperContentProvider;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * The app's "manage space" page, as the system's app info opens it: OK turns the poster switch back to its default,
 * deletes the downloaded posters (files and rows), restores the user's wallpaper and clears the app's data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataManagerActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void okClearsThePostersSwitchesAndTheAppsData() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File poster = new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH, "9101");
        poster.getParentFile().mkdirs();
        assertTrue(poster.createNewFile());
        ContentValues row = new ContentValues();
        row.put("ID", 9101);
        row.put("CATEGORY_ID", 1);
        row.put("TITLE", "lake");
        row.put("URL", "/images/poster-9101.png");
        for (String column : new String[]{"IS_EXPOSED", "CP_ID", "WEIGHT", "NEED_NATIVE_AD", "NEED_JUMP_NEWS", "LINK_TYPE"}) {
            row.put(column, 0);
        }
        app.getContentResolver().insert(VariedWallpaperContentProvider.CONTENT_URI, row);
        assertEquals(1, posters(app, "/9101"));
        SettingsCacheUtils.INSTANCE.putInt(app.getContentResolver(), "settings_varied_wallpaper_switch", 1);

        Intent intent = new Intent().setComponent(new ComponentName(app, UserDataManagerActivity.class));
        Activity activity = Robolectric.buildActivity(UserDataManagerActivity.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        Start.waitFor(() -> shadowOf(am).isApplicationUserDataCleared(), 5000);

        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "settings_varied_wallpaper_switch", -1));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ScreenOffBroadcastReceiver.class)));
        assertTrue(!poster.exists());
        assertEquals(0, posters(app, ""));
    }

    /** The downloaded posters (the festival's, category -1, are not among them), or the one of that id. */
    private static int posters(Context context, String id) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(VariedWallpaperContentProvider.CONTENT_URI + id),
                null, "CATEGORY_ID != ?", new String[]{"-1"}, null)) {
            return cursor.getCount();
        }
    }
}
