/*
 * Adjusts a status bar's colour and light-icon style, and reports the bar's height and fullscreen
 * or translucent state. The Activity overload of setStatusBarColor consults a system feature flag
 * and changes the window only after that check. The flag is read once by reflection and cached in
 * the public static fields needCheck and disableTintStatusBar. The Window overloads apply colour
 * and icon style directly.
 */
package app.news.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import news.util.NewsLog;

public class StatusBarUtils {

    // 是否还需要读取系统开关
    public static boolean needCheck = true;

    // 缓存的系统开关值
    public static boolean disableTintStatusBar;

    // The status bar colour that a page sets when it has none of its own.
    public static int defaultColor = Color.WHITE;

    /**
     * 用反射读取flyme.config包中的DISABLE_TINT_STATUA_BAR开关是否开启
     *
     * @return true表示开启，false为关闭
     */
    private static boolean readDisableTintFlag() {
        // The flag is read as a static field. A missing class, a missing field or an access
        // failure counts as off.
        try {
            Class<?> cls = Class.forName("flyme.config.FlymeFeature");
            Field field = cls.getDeclaredField("DISABLE_TINT_STATUA_BAR");
            return field.getBoolean(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置透明状态栏
     *
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color 状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }

        if (needCheck) {
            // The flag is read only while needCheck is true. Both fields are public, so setting
            // needCheck back to true forces a fresh read.
            disableTintStatusBar = readDisableTintFlag();
            needCheck = false;
        }
        NewsLog.logFormat("NewsStatusBarUtils", "IsDisableTintStatusBar=%b", disableTintStatusBar);
        // With the flag off, this call changes nothing below Android O.
        if (disableTintStatusBar || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = activity.getWindow();

            // 锁屏应用允许在锁屏上显示
            if ("com.meizu.net.nativelockscreen".equals(activity.getPackageName())) {
                window.addFlags(0x00080000);
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // window draw the bar background, which setStatusBarColor needs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces every system UI visibility flag with the light-status-bar flag alone,
            // so dark icons are requested whatever the colour.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Below Android R, the first content child is made to fit system windows so that it is
            // padded clear of the bar. The child is null if no content view has been set yet.
            if (sdkVersion < Build.VERSION_CODES.R) {
                ViewGroup contentView = activity.findViewById(android.R.id.content);
                View child = contentView.getChildAt(0);
                if (child != null) {
                    child.setFitsSystemWindows(true);
                }
            }
            window.setStatusBarColor(color);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        // Unlike the Activity overload, this skips the feature-flag and SDK checks and keeps the
        // existing visibility flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Window window, int color, boolean lightStatusBar) {
        setStatusBarColor(window, color);
        setLightStatusBar(window, lightStatusBar);
    }

    /** Dark status bar icons on a light bar when light is true. */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled; every other visibility bit is kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** The status bar's height, or 0 without an activity. */
    public static int getBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // The platform's status_bar_height dimension is looked up by name. An id of 0 means it was
        // not found, and the result is then 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isFullScreen(android.content.Context context) {
        // Only an Activity can report fullscreen; any other Context gives false.
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isTranslucentStatusBar(Activity activity) {
        // The bar counts as translucent when the window flag is set or when the layout extends
        // under the bar through LAYOUT_FULLSCREEN.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
