package news.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.media.news.lite.NewsFullManager;

/**
 * Day/night handling of the news views. Style 2 marks a view that draws its own night colours, so
 * the system's automatic dark mode must leave it alone.
 */
public final class ThemeUtils {

    public static final int STYLE_OWN_NIGHT_COLORS = 2;

    private static BroadcastReceiver nightModeReceiver;
    private static boolean lastNightMode;

    private ThemeUtils() {
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void applyNightStyle(View view, int style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(style != STYLE_OWN_NIGHT_COLORS);
        }
    }

    public static void applyViewTheme(View view, int style) {
        applyNightStyle(view, style);
    }

    /** The group, and its children too when recursive. */
    public static void applyGroupTheme(ViewGroup group, int style, boolean recursive) {
        applyNightStyle(group, style);
        if (recursive) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyGroupTheme((ViewGroup) child, style, true);
                } else {
                    applyNightStyle(child, style);
                }
            }
        }
    }

    /**
     * Watches for the day/night switch while a feed is shown: the feedback popup reads its colours
     * once, so a switch dismisses it.
     */
    public static synchronized void registerNightModeReceiver(Context context) {
        if (nightModeReceiver != null) {
            return;
        }
        final Context app = context.getApplicationContext();
        lastNightMode = isNightMode(app);
        nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean night = isNightMode(app);
                if (night != lastNightMode) {
                    lastNightMode = night;
                    NewsLog.info("ThemeUtils", "night mode changed night=%b", night);
                    if (NewsFullManager.getInstance() != null) {
                        NewsFullManager.getInstance().dismissFeedBack();
                    }
                }
            }
        };
        app.registerReceiver(nightModeReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public static synchronized void unregisterNightModeReceiver(Context context) {
        if (nightModeReceiver != null) {
            context.getApplicationContext().unregisterReceiver(nightModeReceiver);
            nightModeReceiver = null;
        }
    }
}
