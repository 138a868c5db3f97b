package display;

import android.app.Activity;
import android.content.res.Resources;

/** The system navigation bar. */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    /** Its height in pixels as the framework's dimension gives it; 0 when there is none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
