package com.meizu.net.lockscreenlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Own photos as wallpapers, opened from the wallpaper settings: after the read-photos consent the gallery is asked
 * for at most 50 pictures less those kept, the two picked are copied to the app's folder and listed, a tap on one
 * opens its preview, and a long press, the delete action and its confirmation remove it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreestyleWallpaperActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void addPreviewAndDeletePhotos() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The settings' freestyle row starts the screen this way.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManagerUtils.setupActivityWithWallpaper(settings, FreestyleWallpaperActivity.class);
        ActivityController<FreestyleWallpaperActivity> controller =
                Robolectric.buildActivity(FreestyleWallpaperActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup();
        FreestyleWallpaperActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());

        tap(list, 0, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals(50, gallery.getIntExtra("filesLimit", 0));

        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(picture(app, "red.png", Color.RED));
        picked.add(picture(app, "blue.png", Color.BLUE));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileList", picked));
        Start.waitFor(() -> LockScreenDatabaseHelper.getInstance().getFreestyleEntityByDec().size() == 2, 10000);
        settle(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, LockScreenDatabaseHelper.getInstance().getFreestyleEntityByDec().size());
        assertTrue(new File(PapConstants.SDCARD_FREESTYLE_WALLPAPER_PATH, "red.png").exists());

        tap(list, 0, false);
        assertEquals(48, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("filesLimit", 0));

        tap(list, 1, false);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(picked.get(1).toString(), preview.getStringExtra("filePath"));
        ActivityController<FreestylePreviewActivity> previewController =
                Robolectric.buildActivity(FreestylePreviewActivity.class, preview).setup();
        ImageView image = previewController.get().findViewById(R.id.image_view);
        Start.waitFor(() -> image.getDrawable() != null, 5000);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertTrue(previewController.get().isFinishing());

        tap(list, 1, true);
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.action_delete).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(0).performClick();
        Start.waitFor(() -> LockScreenDatabaseHelper.getInstance().getFreestyleEntityByDec().size() == 1, 5000);
        settle(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(LockScreenDatabaseHelper.getInstance().getFreestyleEntityByDec().get(0).getFilePath().endsWith("red.png"));
        controller.pause().stop().destroy();
    }

    /** A picture in the gallery: a small PNG file of one colour. */
    private static Uri picture(Application app, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void settle(RecyclerView list) {
        Start.waitFor(() -> false, 300);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A finger on the item: a tap, or a long press. */
    private static void tap(RecyclerView list, int position, boolean longPress) {
        settle(list);
        View child = list.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 1000 : 50));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
