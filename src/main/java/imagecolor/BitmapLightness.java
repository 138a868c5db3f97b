package imagecolor;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Reads how light an area of a bitmap is and picks the text color that stands out on it: black on
 * a light area, white on a dark one.
 */
public class BitmapLightness {
    /** Lightness at and above which an area counts as light. */
    private static final int LIGHT_THRESHOLD = 128;
    /** Samples per side of the area at most, so a large bitmap is not read pixel by pixel. */
    private static final int MAX_SAMPLES = 64;

    private final Bitmap mBitmap;

    public BitmapLightness(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Average lightness, 0 (black) to 255 (white), of the area given as fractions of the bitmap's
     * width and height (0, 0, 1, 1 is the whole bitmap). Returns -1 when the bitmap is unusable or
     * the area holds no pixel.
     */
    public int getAreaLight(float left, float top, float right, float bottom) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return -1;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int x0 = Math.max(0, (int) (left * width));
        int y0 = Math.max(0, (int) (top * height));
        int x1 = Math.min(width, (int) (right * width));
        int y1 = Math.min(height, (int) (bottom * height));
        if (x1 <= x0 || y1 <= y0) {
            return -1;
        }
        int stepX = Math.max(1, (x1 - x0) / MAX_SAMPLES);
        int stepY = Math.max(1, (y1 - y0) / MAX_SAMPLES);
        long sum = 0;
        int count = 0;
        for (int y = y0; y < y1; y += stepY) {
            for (int x = x0; x < x1; x += stepX) {
                int pixel = mBitmap.getPixel(x, y);
                sum += (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
                count++;
            }
        }
        return (int) (sum / count);
    }

    public int getColorByLight(int light) {
        return light >= LIGHT_THRESHOLD ? Color.BLACK : Color.WHITE;
    }
}
