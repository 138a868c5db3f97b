/*
 * Holds one load's bitmap, url, size and cache origin, plus the raw bytes for view loads.
 */
package imaging;

import android.graphics.Bitmap;

public class ImageResult {
    public String url;
    public Bitmap bitmap;
    public boolean fromCache;
    public long size;
    byte[] data;
}
