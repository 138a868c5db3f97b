package com.meizu.net.lockscreenlibrary.view.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop and the rounding draw on a Canvas
public class RoundedCornerCenterCropTest {

    @Test
    public void cropsToTheTargetSizeAndRoundsTheCorners() {
        // A wide image, left half red and right half blue, cropped to a square keeps the middle.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                source.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }

        Bitmap result = new RoundedCornerCenterCrop(20).transform(new BitmapPoolAdapter(), source, 50, 50);

        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
        assertEquals(Color.RED, result.getPixel(10, 25));
        assertEquals(Color.BLUE, result.getPixel(40, 25));
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(0, Color.alpha(result.getPixel(49, 49)));
    }
}
