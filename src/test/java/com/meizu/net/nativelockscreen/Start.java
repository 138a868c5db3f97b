package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.app.Application;
import android.app.DeviceWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.RemoteException;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meizu.net.lockscreenlibrary.IScreenOffInterface;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.ScreenOffService;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.broacast.ScreenOffBroadcastReceiver;
import com.meizu.net.lockscreenlibrary.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.LockScreenServer;

/**
 * The app's start, with Robolectric as the host standing in for the device. This class does the host's part and
 * no more: it starts the stand-in server (stubs/server-data) before Robolectric creates the Application from the
 * manifest, starts MainActivity as the lock screen does, lets the posters load, saves a PNG of the window to
 * target/screens/main.png and prints what the screen shows.
 *
 * <pre>mvn -B test -Dtest=Start [-Dswipes=N] [-Dscreen=NAME]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static LockScreenServer server;

    /** Runs before the Application is created, so the app's hosts point at the stand-in. */
    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new LockScreenServer(new File(System.getProperty("data", "stubs/server-data")));
            server.start();
        }
    }

    /** The stand-in server that startServer started. */
    public static LockScreenServer server() {
        return server;
    }

    /** A copy of the stand-in's data, for a test that changes what it serves. */
    public static Path dataCopy() throws IOException {
        Path from = Paths.get("stubs/server-data");
        Path data = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!file.equals(from)) {
                    Files.copy(file, data.resolve(from.relativize(file).toString()));
                }
            }
        }
        return data;
    }

    @Test
    public void start() throws Exception {
        Activity activity = startMain();
        for (int i = 0; i < Integer.getInteger("swipes", 0); i++) {
            swipe(activity);
        }
        File png = snapshot(activity, "main");
        System.out.println(describe(activity));
        System.out.println("Screen saved: " + png.getPath());
        String screen = System.getProperty("screen");
        if (screen != null) {
            Activity other = open(activity, screen);
            png = snapshot(other, screen);
            System.out.println("Screen " + other.getClass().getName() + ": " + texts(other.getWindow().getDecorView()));
            System.out.println("Screen saved: " + png.getPath());
        }
    }

    /** Opens one of the app's screens (an activity of the manifest, by its simple or full class name). */
    public static Activity open(Activity from, String name) throws Exception {
        for (ActivityInfo info : from.getPackageManager().getPackageInfo(from.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
                waitFor(() -> false, 2000);
                return activity;
            }
        }
        throw new IllegalArgumentException("No screen named " + name);
    }

    /** The texts that a view tree shows. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            return text.isEmpty() ? "" : "[" + text + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Starts MainActivity with the lock screen's intent and waits until a poster shows or the time runs out. On a
     * first start the user opts in; the app then closes, fetches the posters over Wi-Fi, and the lock screen opens
     * it again.
     */
    public static Activity startMain() {
        device();
        ActivityController<MainActivity> controller = launch();
        if (!downloaded()) {
            if (shown(controller.get(), R.id.container_permission)) {
                optIn(controller.get());
            }
            // The user leaves the lock screen and comes back: the app fetches the posters, and shows them the
            // next time the lock screen opens it.
            controller.pause().stop().destroy();
            controller = launch();
            waitFor(Start::downloaded, 30000);
            controller.pause().stop().destroy();
            controller = launch();
        }
        return controller.get();
    }

    /** Whether posters fetched from the server are stored with their images. */
    public static boolean downloaded() {
        return LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfoListFromProvider().stream()
                .anyMatch(poster -> new File(String.valueOf(poster.getLocalPath())).isFile());
    }

    /**
     * The device: on Wi-Fi, its shared storage mounted, its wallpaper service the vendor's, and the user's own lock
     * wallpaper (a plain blue one) set before the app changes it.
     */
    public static void device() {
        // The host's native graphics look up the java.nio buffer classes once, on their first use; made first on one
        // of the app's worker threads, that lookup can fail and abort the JVM, so the test thread makes it here.
        Bitmap first = ownWallpaper();
        first.copyPixelsToBuffer(ByteBuffer.allocate(first.getByteCount()));
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        WallpaperManager platform = app.getSystemService(WallpaperManager.class);
        DeviceWallpaperManager wallpapers = new DeviceWallpaperManager(platform, app);
        Shadow.<ShadowContextImpl>extract(app.getBaseContext()).setSystemService(Context.WALLPAPER_SERVICE, wallpapers);
        if (wallpapers.getLockBitmap() == null) {
            try {
                wallpapers.setLockBitmap(ownWallpaper());
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    /** The user's own lock wallpaper that the device starts with: plain blue. */
    public static Bitmap ownWallpaper() {
        Bitmap own = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
        own.eraseColor(android.graphics.Color.BLUE);
        return own;
    }

    /** The device is on Wi-Fi, where the app fetches posters. */
    public static void onWifi() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Starts MainActivity as the lock screen does and waits for a poster or the opt-in page. */
    public static ActivityController<MainActivity> launch() {
        Intent intent = new Intent("com.meizu.net.nativelockscreen.variedpage.right");
        intent.putExtra("TEXT_COLOR", android.graphics.Color.WHITE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Activity activity = controller.get();
        waitFor(() -> !text(activity, R.id.tv_title).isEmpty() || shown(activity, R.id.container_permission), 15000);
        return controller;
    }

    /** Presses Start on the opt-in page and agrees in the policy dialog. */
    public static void optIn(Activity activity) {
        activity.findViewById(R.id.container_permission).findViewById(R.id.btn_start).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        if (ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** Presses a button of the dialog that shows (the app's androidx AlertDialog). */
    public static void clickDialog(int which) {
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Shows the next page, as a swipe does: entered from the right, the pages run from the last to the first. */
    public static void swipe(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String before = text(activity, R.id.tv_title);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        waitFor(() -> !text(activity, R.id.tv_title).equals(before), 5000);
    }

    public static String describe(Activity activity) {
        return "Title: " + text(activity, R.id.tv_title) + "\nDescription: " + text(activity, R.id.tv_desc)
                + "\nPage: " + text(activity, R.id.tv_page);
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        while (view != null && view.getVisibility() == View.VISIBLE) {
            if (!(view.getParent() instanceof View)) {
                return true;
            }
            view = (View) view.getParent();
        }
        return false;
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Draws the window into target/screens/NAME.png. */
    public static File snapshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Unlock and screen-off, at most four times, until the check holds. The system UI tells of a screen-off through
     * ScreenOffService's binder, the keyguard by a broadcast to ScreenOffBroadcastReceiver; both are used in turn.
     */
    public static void screenOffsUntil(BooleanSupplier check) throws RemoteException {
        Context app = RuntimeEnvironment.getApplication();
        IScreenOffInterface screenOff = IScreenOffInterface.Stub.asInterface(
                Robolectric.buildService(ScreenOffService.class).create().get().onBind(new Intent()));
        ScreenOffBroadcastReceiver receiver = new ScreenOffBroadcastReceiver();
        for (int i = 0; i < 4 && !check.getAsBoolean(); i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            waitFor(() -> false, 600);
            if (i % 2 == 0) {
                screenOff.onStartedGoingToSleep();
            } else {
                receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF).setClass(app, ScreenOffBroadcastReceiver.class));
            }
            settle();
        }
    }

    /** Runs the main looper until the app's pool has done all that it was handed. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) LockScreenApplicationInit.mThreadPool;
        do {
            waitFor(() -> false, 200);
        } while (pool.getCompletedTaskCount() < pool.getTaskCount());
    }

    /** Runs the main looper (and lets the app's worker threads and the server answer) until the check holds. */
    public static void waitFor(BooleanSupplier check, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
