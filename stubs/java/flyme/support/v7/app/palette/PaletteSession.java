// Stand-in for the vendor palette's PaletteSession (flyme.support.v7.app.palette), which no registry serves: the
// screen eyedropper's session. It keeps the screenshot that the palette hands it; the host has no system overlay to
// pick a colour from the screen with, so opening or starting a pick shows nothing and no colour comes back.
package flyme.support.v7.app.palette;

import android.app.Activity;
import android.graphics.Bitmap;

public class PaletteSession {
    private static final PaletteSession INSTANCE = new PaletteSession();

    public boolean hasScreenshot;
    private Bitmap screenshot;

    public static PaletteSession getInstance() {
        return INSTANCE;
    }

    public void setScreenshot(Bitmap bitmap) {
        screenshot = bitmap;
        hasScreenshot = bitmap != null;
    }

    /** Opens the eyedropper without a screenshot of the calling screen. */
    public void openPicker() {
    }

    /** Starts a pick over the screenshot taken from the activity's window. */
    public void startPicking(Activity activity, FlymePalettePopupActivity.PaletteListener listener) {
    }
}
