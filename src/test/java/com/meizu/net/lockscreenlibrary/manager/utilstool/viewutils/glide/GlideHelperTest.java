package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import standin.LockScreenServer;

/**
 * Images from the stand-in server's URLs through the app's GlideHelper, with the transformations it puts on them:
 * the category tiles' rounded centre crop and the blurred poster. The images are stubs/server-data/images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideHelperTest {
    private static final int BLUE = 0xFF1E508C;
    private static final int YELLOW = 0xFFFAC850;
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
        base = System.getProperty(LockScreenServer.HOST_PROPERTY);
    }

    private static ImageView imageView(int width, int height) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    private static Bitmap shown(ImageView view, boolean[] loaded) {
        Start.waitFor(() -> loaded[0], 10000);
        assertTrue("the listener was told", loaded[0]);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void categoryTileIsCroppedToTheViewWithRoundedCorners() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = imageView(48, 48);
        boolean[] loaded = {false};
        GlideHelper.showCategoryImage(context, view, base + "/images/category-1.png", () -> loaded[0] = true);

        Bitmap bitmap = shown(view, loaded);
        assertEquals(48, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(47, 47)));
        assertTrue(near(0xFFF0F0F0, bitmap.getPixel(24, 24)));
    }

    @Test
    public void posterIsBlurredOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        String url = base + "/images/poster-101.png";
        ImageView plain = imageView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView blurred = imageView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boolean[] plainLoaded = {false};
        boolean[] blurLoaded = {false};
        GlideHelper.showImageNoDiskCacheWithHighPriority(context, false, plain, url, () -> plainLoaded[0] = true);
        GlideHelper.showImageNoDiskCacheWithHighPriority(context, true, blurred, url, () -> blurLoaded[0] = true);

        // The poster is a yellow shape on blue: plain, its middle row passes straight from one to the other; blurred,
        // it fades over many pixels. The corners, far from the shape, stay blue.
        Bitmap sharp = shown(plain, plainLoaded);
        Bitmap soft = shown(blurred, blurLoaded);
        assertTrue(near(BLUE, sharp.getPixel(0, 0)));
        assertTrue(near(BLUE, soft.getPixel(0, 0)));
        assertTrue(mixedPixels(sharp) < 6);
        assertTrue(mixedPixels(soft) > 40);
    }

    /** Whether the colours match within what the app's RGB_565 decoding loses (8 a channel). */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8;
    }

    /** The pixels of the middle row that are neither the poster's blue nor its yellow. */
    private static int mixedPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            if (!near(BLUE, pixel) && !near(YELLOW, pixel)) {
                count++;
            }
        }
        return count;
    }
}
