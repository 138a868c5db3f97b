package utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Display helpers for views: dp to pixels, and a theme attribute to the resource it points to.
 */
public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the resource id that the attribute resolves to in the context's theme, or 0 when the
     * theme does not set it.
     */
    public static int getAttrResourceId(int attr, Context context) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return 0;
        }
        return typedValue.resourceId;
    }
}
