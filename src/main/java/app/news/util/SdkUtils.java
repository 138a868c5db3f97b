/*
 * Small shared helpers: a null-tolerant collection emptiness test, a theme switch that follows the
 * system night mode, and a lenient conversion of any object to int.
 */
package app.news.util;

import android.app.UiModeManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.media.news.lite.R;

import java.util.Collection;

import news.util.NewsLog;

public class SdkUtils {

    /**
     * 集合是否为空
     *
     * @param collection 集合对象
     * @return 是否为空
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 设置Day/Night主题样式
     *
     * @param context Context
     */
    public static void applyDayNightTheme(Context context) {
        try {
            // Only MODE_NIGHT_YES picks the dark theme, so auto or unset modes get the light one.
            // Any failure, such as a missing UiModeManager, is logged and leaves the theme
            // unchanged.
            UiModeManager uiModeManager = context.getSystemService(UiModeManager.class);
            int mode = uiModeManager.getNightMode();
            int resource = mode == UiModeManager.MODE_NIGHT_YES ? R.style.NewsLiteActivityTheme_Dark : R.style.NewsLiteActivityTheme_Light;
            context.setTheme(resource);
        } catch (Exception e) {
            Log.w("NewsSDKUtils", "setTheme, e=" + e);
        }
    }

    public static int toIntOrDefault(Object o, int defaultValue) {
        // Numbers are truncated by intValue, so 3.9 gives 3. Non-empty text must be a plain
        // decimal int, so "3.9" or " 3" is logged and gives defaultValue. Null and every other
        // type also give defaultValue.
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof CharSequence && !TextUtils.isEmpty((CharSequence) o)) {
            try {
                return Integer.parseInt(o.toString());
            } catch (Exception e) {
                NewsLog.logException(e, "NewsSDKUtils", "toInt o=" + o);
            }
        }
        return defaultValue;
    }
}
