/*
 * Bitmap sizing helpers: one picks a power-of-two decode sample size from raw dimensions, the
 * other scales a loaded bitmap down by its short side.
 */
package com.meizu.net.lockscreenlibrary.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static int calculateInSampleSize(int width, int height, int reqSize) {
        // Integer long-to-short side ratio, so neither side may be zero; target widens reqSize by
        // that ratio for elongated images.
        int ratio = width < height ? height / width : width / height;
        int target = reqSize * ratio;
        int inSampleSize = 1;

        if (height > target || width > target) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Doubles while both halved sides still exceed target at the current sample. For 4000
            // by 3000 with reqSize 500: ratio 1, target 500, halves 2000 and 1500, giving 2, then
            // 4, stopping as 1500/4 = 375.
            while (halfHeight / inSampleSize > target && halfWidth / inSampleSize > target) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Scales so the shorter side becomes shortSide, keeping the aspect ratio. A bitmap that is 2000
     * wide and 1000 high with shortSide = 500 becomes 1000 by 500. It is returned unchanged if
     * already that small.
     */
    public static Bitmap resizeBitmap(@NonNull Bitmap bitmap, int shortSide) {
        int newHeight;
        int newWidth;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        // Square bitmaps take the else branch and compare shortSide to the width.
        if (height < width) {
            if (shortSide >= height) {
                return bitmap;
            }

            newHeight = shortSide;
            newWidth = Math.round(shortSide * ((float) width / height));
        } else {
            if (shortSide >= width) {
                return bitmap;
            }

            newHeight = Math.round(shortSide * ((float) height / width));
            newWidth = shortSide;
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }
}
