package com.meizu.net.lockscreenlibrary.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Both sizes must be positive, or the division throws. The result is a power of two of at
     * least 1. Example: 1000, 4000, 100 gives ratio 4, target 400, result 2.
     */
    public static int calculateInSampleSize(int i, int i2, int i3) {
        int i4 = i < i2 ? i2 / i : i / i2;
        int i5 = i3 * i4;
        int i6 = 1;

        if (i2 > i5 || i > i5) {
            int i7 = i2 / 2;
            int i8 = i / 2;

            for (int i9 = i7;
                 i9 / i6 > i5 && i8 / i6 > i5; i6 *= 2) {
            }
        }

        return i6;
    }

    /**
     * Scales so the shorter side becomes i, keeping the aspect ratio. A bitmap that is 2000 wide
     * and 1000 high with i = 500 becomes 1000 by 500. It is returned unchanged if already that
     * small.
     */
    public static Bitmap resizeBitmap(@NonNull Bitmap bitmap, int i) {
        int i2;
        int i3;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        if (height < width) {
            if (i >= height) {
                return bitmap;
            }

            i2 = i;
            i3 = Math.round(i * ((float) width / height));
        } else {
            if (i >= width) {
                return bitmap;
            }

            i2 = Math.round(i * ((float) height / width));
            i3 = i;
        }

        return Bitmap.createScaledBitmap(bitmap, i3, i2, false);
    }
}
