package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test support only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its fields and
 * methods, and android-all 15 lacks it, so the shadow could not load and every WallpaperManager call failed. This
 * gives the shadow the one member it calls; the app never sees it.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
