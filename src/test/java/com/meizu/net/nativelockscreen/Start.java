package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.LockScreenServer;

/**
 * The app's start, with Robolectric as the host standing in for the device. This class does the host's part and
 * no more: it starts the stand-in server (stubs/server-data) before Robolectric creates the Application from the
 * manifest, starts MainActivity as the lock screen does, lets the posters load, saves a PNG of the window to
 * target/screens/main.png and prints what the screen shows.
 *
 * <pre>mvn -B test -Dtest=Start [-Dswipes=N]</pre>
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

    @Test
    public void start() throws Exception {
        Activity activity = startMain();
        for (int i = 0; i < Integer.getInteger("swipes", 0); i++) {
            swipe(activity);
        }
        File png = snapshot(activity, "main");
        System.out.println(describe(activity));
        System.out.println("Screen saved: " + png.getPath());
    }

    /** Starts MainActivity with the lock screen's intent and waits until a poster shows or the time runs out. */
    public static Activity startMain() {
        Intent intent = new Intent("com.meizu.net.nativelockscreen.variedpage.right");
        intent.putExtra("TEXT_COLOR", android.graphics.Color.WHITE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Activity activity = controller.get();
        waitFor(() -> !text(activity, R.id.tv_title).isEmpty() || shown(activity, R.id.container_permission), 15000);
        if (shown(activity, R.id.container_permission)) {
            // First start: the user opts in on the permission page, then agrees in the policy dialog.
            activity.findViewById(R.id.container_permission).findViewById(R.id.btn_start).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
            if (ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog) {
                ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog) {
                ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        waitFor(() -> !text(activity, R.id.tv_title).isEmpty(), 15000);
        return activity;
    }

    /** Shows the next page, as a swipe does. */
    public static void swipe(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String before = text(activity, R.id.tv_title);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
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

    /** Runs the main looper (and lets the app's worker threads and the server answer) until the check holds. */
    public static void waitFor(java.util.function.BooleanSupplier check, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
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
