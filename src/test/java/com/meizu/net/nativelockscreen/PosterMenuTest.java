package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.LockScreenPosterSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Acting on a poster from MainFragment's popup menu: save, set as lock wallpaper, settings, dislike. */
@RunWith(RobolectricTestRunner.class)
public class PosterMenuTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void savesSetsOpensSettingsAndDislikesThePoster() {
        Activity activity = Start.startMain();
        LockScreenPosterInfo poster = shownPoster(activity);

        menu(activity, R.id.save_wallpaper);
        File saved = new File(PapConstants.SDCARD_WALLPAPER_PATH, poster.getId() + ".jpg");
        Start.waitFor(saved::isFile, 5000);
        assertTrue(saved.getPath(), saved.isFile());
        activity.findViewById(R.id.iv_more).performClick();
        assertEquals(activity.getString(R.string.menu_look), Start.text(activity, R.id.save_wallpaper));
        activity.findViewById(R.id.popup_bg).performClick();
        Start.waitFor(() -> !Start.shown(activity, R.id.popup_bg), 2000);

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity.getApplicationContext());
        Bitmap own = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK);
        menu(activity, R.id.set_to_lock);
        Start.waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != own, 5000);
        assertNotSame(own, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        menu(activity, R.id.setting);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenPosterSettingActivity.class.getName(), settings.getComponent().getClassName());

        menu(activity, R.id.dislike);
        Start.waitFor(() -> LockScreenApplicationInit.getDatabaseHelper().getUserDislikeWallpaper().stream()
                .anyMatch(p -> p.getId() == poster.getId()), 5000);
        assertTrue(LockScreenApplicationInit.getDatabaseHelper().getUserDislikeWallpaper().stream()
                .anyMatch(p -> p.getId() == poster.getId()));
        assertFalse(LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider().stream()
                .anyMatch(p -> p.getId() == poster.getId()));
        assertNotEquals(poster.getTitle(), Start.text(activity, R.id.tv_title));
    }

    /** Opens the popup menu and taps one of its items. */
    static void menu(Activity activity, int item) {
        activity.findViewById(R.id.iv_more).performClick();
        Start.waitFor(() -> Start.shown(activity, item), 2000);
        assertTrue(Start.shown(activity, item));
        activity.findViewById(item).performClick();
        Start.waitFor(() -> !Start.shown(activity, R.id.popup_bg), 2000);
    }

    /** The stored poster whose title the screen shows. */
    static LockScreenPosterInfo shownPoster(Activity activity) {
        String title = ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
        return LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider().stream()
                .filter(p -> title.equals(p.getTitle())).findFirst().orElseThrow(AssertionError::new);
    }
}
