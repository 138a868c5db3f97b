package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.LongPressActivity;
import com.meizu.net.lockscreenlibrary.view.LongPressActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: the poster shown becomes the lock wallpaper; the long-press menu over it saves it, and
 * with auto change off restores the user's own lock wallpaper that the app kept when the user opted in.
 */
@RunWith(RobolectricTestRunner.class)
public class LongPressTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void savesThePosterAndRestoresTheUsersWallpaper() {
        Activity main = Start.startMain();
        Application app = RuntimeEnvironment.getApplication();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        Bitmap own = Start.ownWallpaper();
        LockScreenPosterInfo poster = PosterMenuTest.shownPoster(main);
        PosterMenuTest.menu(main, R.id.set_to_lock);
        Start.waitFor(() -> !own.sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)), 5000);
        assertFalse(own.sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)));

        LongPressActivity menu = LongPressActivityTest.open(app);
        menu.findViewById(R.id.save_wallpaper).performClick();
        File saved = new File(PapConstants.SDCARD_WALLPAPER_PATH, poster.getId() + ".jpg");
        Start.waitFor(saved::isFile, 5000);
        assertTrue(saved.getPath(), saved.isFile());

        LockScreenApplicationInit.getLockScreenPosterManager().switchAutoChangeStatus(false, false);
        menu = LongPressActivityTest.open(app);
        menu.findViewById(R.id.restore).performClick();
        Start.waitFor(() -> own.sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)), 5000);
        assertTrue(own.sameAs(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)));
    }
}
