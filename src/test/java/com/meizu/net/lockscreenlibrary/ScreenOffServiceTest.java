package com.meizu.net.lockscreenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.nativelockscreen.Start;

import standin.LockScreenServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The change at screen off: after the app's start, each unlock and screen-off as the system UI reports them (the
 * unlock broadcast to the app's run-time receiver, "going to sleep" through ScreenOffService's binder or the
 * screen-off broadcast to ScreenOffBroadcastReceiver) asks the stand-in for content; the festival wallpaper is shown
 * inside its dates, and after them the next downloaded poster is applied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenOffServiceTest {
    private static Path data;

    /** The stand-in on a copy of its data, whose festival dates the test sets. */
    @BeforeClass
    public static void startServer() throws IOException {
        data = Start.dataCopy();
        new LockScreenServer(data.toFile()).start();
    }

    @Test
    public void festivalShowsInsideItsDatesThenTheNextPosterIsApplied() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Start.startMain();
        // The festival runs from an hour ago until eight seconds from now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long end = System.currentTimeMillis() + 8000;
        edit("2000-01-01 00:00:00", format.format(new Date(end - 3600000)));
        edit("2000-01-02 00:00:00", format.format(new Date(end)));

        screenOffsUntil(() -> "900".equals(SharedPreferenceUtils.readSthPreference(app, "from_paper_id")));
        assertNotNull(lockWallpaper(app));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "show_festival_wallpaper", 0));

        Thread.sleep(Math.max(0, end - System.currentTimeMillis() + 1000));
        screenOffsUntil(() -> !"900".equals(SharedPreferenceUtils.readSthPreference(app, "from_paper_id")));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "show_festival_wallpaper", 1));
        String applied = SharedPreferenceUtils.readSthPreference(app, "from_paper_id");
        assertTrue(applied, List.of("101", "102", "103", "104", "105").contains(applied));
        assertTrue(new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH, applied + ".jpg").isFile());
        assertNotNull(lockWallpaper(app));
    }

    private static void screenOffsUntil(BooleanSupplier check) throws Exception {
        Start.screenOffsUntil(check);
        assertTrue(check.getAsBoolean());
    }

    private static Bitmap lockWallpaper(Context app) {
        return Shadows.shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK);
    }

    private static void edit(String from, String to) throws IOException {
        Path config = data.resolve("config.json");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }
}
