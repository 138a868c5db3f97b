/*
 * Turns encoded image bytes into Bitmaps, either at their own size or stretched to an exact width
 * and height with optional rounded corners. Scaled decoding runs under one static lock, so only
 * one such decode proceeds at a time across all instances. Any throwable it raises comes back as
 * ImageDecodeException. Raw decoding takes no lock and returns null for bytes it cannot decode.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ImageProcessor {

    // 解码时共用的锁对象
    private static final Object LOCK = new Object();

    /**
     * Returns null when the bytes cannot be decoded; corners are rounded only when the radius is
     * above 0.
     */
    private Bitmap decodeScaled(
            byte[] data, int maxWidth, int maxHeight, float radius) {
        Bitmap srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (srcBitmap == null) {
            return null;
        } else {
            Bitmap scaledBitmap = scaleBitmap(srcBitmap, maxWidth, maxHeight);
            return radius > 0 ? roundCorners(
                    scaledBitmap, maxWidth, maxHeight, radius) : scaledBitmap;
        }
    }

    private Bitmap roundCorners(
            Bitmap bitmap, int maxWidth, int maxHeight, float radius) {
        // The output is always maxWidth by maxHeight in ARGB_8888. A white rounded rectangle is
        // drawn first, then SRC_IN keeps the stretched image only where that shape has pixels,
        // which leaves the corners transparent.
        Bitmap blankBitmap = Bitmap.createBitmap(
                maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, maxWidth, maxHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);

        return blankBitmap;
    }


    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled separately, so the aspect ratio is not kept. A 200 by 100 source
        // with limits of 100 by 100 gets factors 0.5 and 1.0 and becomes 100 by 100.
        matrix.setScale(maxWidth * 1.0f / width, maxHeight * 1.0f / height);
        Bitmap scaledBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, true);
        return scaledBitmap;
    }

    /**
     * Blocking method: decodes, scales and rounds under a shared lock.
     */
    public Bitmap decode(byte[] data, int maxWidth, int maxHeight, float radius)
            throws ImageDecodeException {
        try {
            // 加锁同步对象
            synchronized (LOCK) {
                return decodeScaled(data, maxWidth, maxHeight, radius);
            }
        } catch (Throwable e) {
            throw new ImageDecodeException(e);
        }
    }

    public Bitmap decodeRaw(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
