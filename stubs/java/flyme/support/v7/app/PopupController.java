// Stand-in for the vendor's flyme.support.v7.app.PopupController, which no registry serves: it lays
// out the window of a popup activity, as a panel at the bottom of the screen or over the whole of it.
package flyme.support.v7.app;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class PopupController {

    /** Guess from the one caller (a full-page picker): 0 a panel at the bottom, 1 the whole screen. */
    static final int MODE_PANEL = 0;
    static final int MODE_FULL = 1;

    private final Window mWindow;
    private int mMode = MODE_PANEL;

    PopupController(Window window) {
        mWindow = window;
    }

    public void setMode(int mode) {
        mMode = mode;
        apply();
    }

    void apply() {
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mMode == MODE_FULL
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
