package com.meizu.net.lockscreenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.broacast.ScreenOffBroadcastReceiver;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.nativelockscreen.Start;

import standin.LockScreenServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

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
        Path from = Paths.get("stubs/server-data");
        data = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!file.equals(from)) {
                    Files.copy(file, data.resolve(from.relativize(file).toString()));
                }
            }
        }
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

        screenOffsUntil(app, () -> "900".equals(SharedPreferenceUtils.readSthPreference(app, "from_paper_id")));
        assertNotNull(lockWallpaper(app));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "show_festival_wallpaper", 0));

        Thread.sleep(Math.max(0, end - System.currentTimeMillis() + 1000));
        screenOffsUntil(app, () -> !"900".equals(SharedPreferenceUtils.readSthPreference(app, "from_paper_id")));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "show_festival_wallpaper", 1));
        String applied = SharedPreferenceUtils.readSthPreference(app, "from_paper_id");
        assertTrue(applied, List.of("101", "102", "103", "104", "105").contains(applied));
        assertTrue(new File(PapConstants.SDCARD_VARIED_WALLPAPER_PATH, applied + ".jpg").isFile());
        assertNotNull(lockWallpaper(app));
    }

    /**
     * Unlock and screen-off, at most four times, until the check holds. The system UI tells of a screen-off through
     * the service's binder, the keyguard by a broadcast to the receiver; both are used in turn.
     */
    private static void screenOffsUntil(Context app, BooleanSupplier check) throws Exception {
        IScreenOffInterface screenOff = IScreenOffInterface.Stub.asInterface(
                Robolectric.buildService(ScreenOffService.class).create().get().onBind(new Intent()));
        ScreenOffBroadcastReceiver receiver = new ScreenOffBroadcastReceiver();
        for (int i = 0; i < 4 && !check.getAsBoolean(); i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            Start.waitFor(() -> false, 600);
            if (i % 2 == 0) {
                screenOff.onStartedGoingToSleep();
            } else {
                receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF).setClass(app, ScreenOffBroadcastReceiver.class));
            }
            settle();
        }
        assertTrue(check.getAsBoolean());
    }

    private static Bitmap lockWallpaper(Context app) {
        return Shadows.shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK);
    }

    private static void edit(String from, String to) throws IOException {
        Path config = data.resolve("config.json");
        Files.writeString(config, Files.readString(config).replace(from, to));
    }

    private static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) LockScreenApplicationInit.mThreadPool;
        do {
            Start.waitFor(() -> false, 200);
        } while (pool.getCompletedTaskCount() < pool.getTaskCount());
    }
}
