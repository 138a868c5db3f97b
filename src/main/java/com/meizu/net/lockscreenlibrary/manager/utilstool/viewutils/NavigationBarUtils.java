/*
 * Helpers for the system bars of a window, plus a record of whether a navigation bar exists and
 * how tall it is. Most helpers write a window's system UI visibility flags or window flags
 * directly, and each call replaces the whole previous flag value. Some helpers reach hidden
 * platform methods and fields by reflection and swallow any failure.
 * refreshSaveIsHaveNavigationBar writes the bar's presence and height to shared preferences.
 * getIsHaveNavigationBar and getNavigationBarHeight() read them back, so they return false and 0
 * until refreshSaveIsHaveNavigationBar has run. GetBitmapColorRunnable uses that stored height to
 * convert screen areas into fractions.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil;

import java.lang.reflect.Method;

import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.ActionBarOverlayLayout;

/**
 * 导航栏相关工具类
 */
public class NavigationBarUtils {

    private static final String ISHAVENAVIGATIONBAR = "is_hava_navigation";

    private static final String NAVIGATIONBARHEIGHT = "navigation_bar_height";
    /**
     * Compared with 0 in refreshSaveIsHaveNavigationBar to decide whether the bar height is
     * written.
     */
    private static int navigationBarHeight = 0;

    /**
     * The three values below start at -1, which init() uses to tell that reflection has not run
     * yet. init() then replaces them with View fields, or with 0 when a field cannot be read.
     */
    private static int NAVIGATION_BAR_TRANSIENT = -1;

    private static int NAVIGATION_BAR_TRANSLUCENT = -1;

    private static int NAVIGATION_BAR_TRANSPARENT = -1;

    public static final int BLACK_BG_COLOR = Color.parseColor("#000000");

    public static final int GREY_BG_COLOR = Color.parseColor("#F7F7F7");

    public static final int WHITE_BG_COLOR = Color.parseColor("#FFFFFF");

    public static final int TRANSPARENT_BG_COLOR = Color.parseColor("#00000000");

    /**
     * Alpha 0x7F is 127 of 255, roughly half-opaque black.
     */
    public static final int TRANSPARENT_50_BLACK_COLOR = Color.parseColor("#7F000000");

    public static final String STATUS_BAR_SERVICE = "statusbar";

    public static final String CLASS_STATUS_BAR_MANAGER = "android.app.StatusBarManager";

    public static final String METHOD_DISABLE = "disable";

    /**
     * 读取保存的导航栏高度，没有导航栏时为0
     *
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight() {
        // The stored height is returned only when the stored flag says a bar exists, so a stale
        // height is ignored on devices recorded as having no bar.
        if (getIsHaveNavigationBar()) {
            return SharedPreferenceUtils.readSthPreferenceInt(
                    LockScreenApplicationInit.getAppContext(),
                    NAVIGATIONBARHEIGHT, 0);
        } else {
            return 0;
        }
    }

    public void showNavigationBars(Window window) {
        // Passing 0 clears every visibility flag the decor view had set.
        window.getDecorView().setSystemUiVisibility(0);
    }

    public void hideNavigationBars(Window window) {
        window.getDecorView().setSystemUiVisibility(0x00000006);
    }

    public void setStatusBarVisible(Window window, boolean visible) {
        // setSystemUiVisibility replaces the entire value. The visible branch therefore shows the
        // status bar by leaving out the two fullscreen flags, not by clearing them.
        if (visible) {
            /*显示状态栏*/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            /*隐藏状态栏*/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public void setSystemUIVisible(Window window, boolean show) {
        if (show) {
            //显示状态栏
            int bits = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            bits |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(bits);
        } else {
            //隐藏状态栏
            int bits = View.SYSTEM_UI_FLAG_FULLSCREEN;
            bits |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            //这个Flag要与SYSTEM_UI_FLAG_HIDE_NAVIGATION，
            // SYSTEM_UI_FLAG_FULLSCREEN配合使用，否则当用户的点击屏幕后，
            // 上面设置的Flag都会被系统自动清除，从而变成了非全屏显示模式。
            bits |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            bits |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The two layout flags let content extend under where the bars were, so hiding the
            // bars does not cause a relayout.
            bits |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            bits |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(bits);
        }
    }

    /**
     * 读取是否有底部导航栏的标识，该值在调用refreshSaveIsHaveNavigationBar()后刷新，
     * 未保存时默认为false，即为没有底部导航栏
     *
     * @return 是否包含导航栏
     */
    public static boolean getIsHaveNavigationBar() {
        return SharedPreferenceUtils.readSthPreferenceBoolean(LockScreenApplicationInit.getAppContext(),
                ISHAVENAVIGATIONBAR, false);
    }

    /**
     * 隐藏
     *
     * @param window 参数
     */
    public static void hideNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(0x00001302);
    }

    /**
     * 显示
     *
     * @param window 参数
     */
    public static void showNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(0x00000000);
    }

    /**
     * @param context 上下文
     * @desc 通过StatusBarManager.disable隐藏最近任务和Home图标
     */
    public static void hideRecentHomeAppsIcon(Context context) {
        try {
            Object statusBarManager = context.getSystemService(STATUS_BAR_SERVICE);
            // StatusBarManager.disable(int) is not public, so it is looked up by class and method
            // name. Any lookup or invoke failure is printed and the bars stay as they were.
            Method collapse = ReflectionUtility.getMethod(CLASS_STATUS_BAR_MANAGER, METHOD_DISABLE, int.class);
            collapse.invoke(statusBarManager, 0x01200000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param context 上下文
     * @desc 通过StatusBarManager.disable恢复最近任务图标
     */
    public static void showRecentAppsIcon(Context context) {
        try {
            Object statusBarManager = context.getSystemService(STATUS_BAR_SERVICE);
            Method collapse = ReflectionUtility.getMethod(CLASS_STATUS_BAR_MANAGER, METHOD_DISABLE, int.class);
            // Passing 0 to disable re-enables what the previous call turned off.
            collapse.invoke(statusBarManager, 0x00000000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * actionbar和底部navigationbar不显示
     *
     * @param window
     */
    public static void hideNavigationBarAndActionBar(Window window) {
        window.getDecorView().setSystemUiVisibility(0x00001706);
    }

    /**
     * 显示actionbar和底部navigationbar，当前页面全屏时使用
     *
     * @param window
     */
    public static void showNavigationBarAndActionBar(Window window) {
        window.getDecorView().setSystemUiVisibility(0x00000000);
    }


    /**
     * 设置全屏显示，导航栏背景透明并隐藏，仅在7.0及以上版本生效
     *
     * @param window
     */
    public static void setBgTransparentAndHide(Window window) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // init() must run before the next line. Otherwise the three fields are still -1, and
            // OR-ing -1 would set every bit.
            init();
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | NAVIGATION_BAR_TRANSPARENT | 0x00001706;
            option &= ~NAVIGATION_BAR_TRANSIENT & ~NAVIGATION_BAR_TRANSLUCENT;
            // The translucent-navigation window flag is cleared so that it does not override the
            // transparent bar requested through the visibility bits.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // On P and later this writes the visibility once. The next line then writes option,
            // which was computed before this call, over it.
            setDarkIconColor(window, false);
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * 设置navigationbar及其图标颜色
     *
     * @param window           commonWindow
     * @param navigationColor  navigationBar的显示颜色
     * @param navigationIcDark 图标显示深色还是浅色，true，图标显示为深色标；false，显示为浅色icon。当前背景色为亮色情况下，一般图标为深色，所以为true
     */
    public static void setNavigationBarStyle(Window window, int navigationColor, boolean navigationIcDark) {
        setNavigationBarColor(window, navigationColor);
        setDarkIconColor(window, navigationIcDark);
    }

    /**
     * 设置导航栏透明并刷新保存的导航栏信息，图标颜色跟随夜间模式
     *
     * @param activity  声明
     */
    public static void setNavigationBarTran(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        refreshSaveIsHaveNavigationBar(activity);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());
        // Light-bar appearance means dark icons, so icons turn dark in day mode and light in night
        // mode.
        insetsController.setAppearanceLightNavigationBars(!SystemUtil.isNightMode(activity));
    }

    /**
     * 设置navigationbar显示颜色
     *
     * @param window 声明
     * @param color  颜色
     */
    private static void setNavigationBarColor(Window window, int color) {
        // setNavigationBarColor only takes effect while FLAG_TRANSLUCENT_NAVIGATION is unset, so
        // that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(color);
    }

    /**
     * 设置导航栏图标颜色，P及以上使用系统标志位，以下通过反射调用Window.setNavigationBarIconColor
     *
     * @param window      window
     * @param darkNavIcon darkNavIcon
     */
    public static void setDarkIconColor(Window window, boolean darkNavIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int visibility = window.getDecorView().getSystemUiVisibility();
            // Only the light-navigation bit is toggled, and every other visibility bit is kept as
            // it was.
            int option = darkNavIcon ? visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(option);
            return;
        }
        // Before P, the icon colour is set through a Window method reached by reflection under
        // that name.
        ReflectionUtility.invokeMethod(Window.class, window, "setNavigationBarIconColor",
                new Class[]{boolean.class}, new Object[]{darkNavIcon});
    }

    private static void init() {
        // Guarded by NAVIGATION_BAR_TRANSPARENT alone. After the first run it holds a field value
        // or 0, so the reflection runs at most once per process unless that field reads back as
        // -1.
        if (NAVIGATION_BAR_TRANSPARENT == -1) {
            NAVIGATION_BAR_TRANSIENT = getFieldInt("NAVIGATION_BAR_TRANSIENT");
            NAVIGATION_BAR_TRANSLUCENT = getFieldInt("NAVIGATION_BAR_TRANSLUCENT");
            NAVIGATION_BAR_TRANSPARENT = getFieldInt("NAVIGATION_BAR_TRANSPARENT");
        }
    }

    private static int getFieldInt(String name) {
        // A null target object reads the name as a static field of View. A missing field yields
        // null, which becomes 0.
        Object fieldObject = ReflectionUtility.reflectField(View.class.getName(),
                null, name);
        if (fieldObject == null) {
            return 0;
        } else {
            return (Integer) fieldObject;
        }
    }

    /**
     * 重新保存是否有底部导航栏及导航栏高度
     */
    public static void refreshSaveIsHaveNavigationBar(Activity activity) {
        SharedPreferenceUtils.writeSthPreference(LockScreenApplicationInit.getAppContext(),
                ISHAVENAVIGATIONBAR, isNavigationBarShow(activity));
        if (navigationBarHeight == 0) {
            SharedPreferenceUtils.writeSthPreferenceInt(LockScreenApplicationInit.getAppContext(),
                    NAVIGATIONBARHEIGHT, getNavigationBarHeight(activity));
        }
    }

    /**
     * 设置flyme AppCompatActivity内容全屏显示
     *
     * @param activity 当前activity
     */
    public static void setActivitySupportFullScreen(AppCompatActivity activity) {
        try {
            // Any exception here is printed and the content layout is left unchanged, including a
            // null action bar or an overlay of a different type.
            ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) activity.getSupportActionBar().getOverlayLayout();
            overlayLayout.setFullWindowContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the platform dimension by name. If it is absent, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException to the caller.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize excludes system decorations and getRealSize does not. A different height means
        // something takes space at the bottom, for example a real size of 2340 against 2214. A bar
        // placed at the side changes only x, so this returns false.
        return realSize.y != size.y;
    }
}
