package android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStream;

/**
 * Test support: the wallpaper service of the vendor's device that the host stands in for. The platform's
 * WallpaperManager (on Robolectric's wallpaper shadow) with the lock-screen calls that the vendor's OS adds and that
 * the app reaches by reflection from Android S on (WallpaperManagerUtils).
 */
public class DeviceWallpaperManager extends WallpaperManager {

    public DeviceWallpaperManager(WallpaperManager platform, Context context) {
        super(platform.getIWallpaperManager(), context, new Handler(Looper.getMainLooper()));
    }

    public void setLockStream(InputStream in) throws IOException {
        setLockBitmap(BitmapFactory.decodeStream(in));
    }

    public void setLockBitmap(Bitmap bitmap) throws IOException {
        setBitmap(bitmap, null, true, FLAG_LOCK);
    }

    public Bitmap getLockBitmap() {
        return Shadow.<ShadowWallpaperManager>extract(this).getBitmap(FLAG_LOCK);
    }

    /** The vendor's call drops its cached lock bitmap; this one keeps none. */
    public void forgetLoadedLockWallpaper() {
    }
}
