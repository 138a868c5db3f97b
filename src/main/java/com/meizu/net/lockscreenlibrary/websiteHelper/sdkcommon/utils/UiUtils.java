/*
 * Static helpers that adjust an activity's window and title bar: whether the content root fits
 * system windows, the status and navigation bar colour and icon tone, full-screen setup, and title
 * bar backgrounds and a divider chosen by DeviceInfoUtils.isPoleStar(). The class keeps no state,
 * and each method acts only on the object passed in. The full-screen, status bar icon and
 * navigation icon calls are wrapped so that any exception is logged or printed rather than thrown
 * to the caller.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.ActionBarContainer;

import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import utils.DisplayUtils;

/**
 *@ Description:ui风格工具
 */
public class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * 适配子窗口主页窗口
     *
     * @param activity activity
     * @param isFitsSystemWindows 内容视图是否适配系统窗口
     */
    public static void fitSystemWindow(Activity activity, boolean isFitsSystemWindows) {
        // Only the first child of the android.R.id.content frame changes, which is the root view
        // given to setContentView. If the content view is not a ViewGroup or has no children,
        // nothing happens.
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View childAt = ((ViewGroup) contentView).getChildAt(0);
            if (childAt != null) {
                childAt.setFitsSystemWindows(isFitsSystemWindows);
            }
        }
    }

    /**
     * 获取适配当前主题的链接颜色值，适用于指定文案中的链接
     */
    public static int getPolicyLinkColor(Context context) {
        // The default of -1 is returned when context is null; as an ARGB int, -1 is opaque white
        // (0xFFFFFFFF).
        int colorPolicyLink = -1;
        if (context != null) {
            // The colorPrimary theme attribute is first resolved to a colour resource id and then
            // loaded, so the link colour follows whatever theme the context carries.
            colorPolicyLink = ContextCompat.getColor(context, DisplayUtils.getAttrResourceId(R.attr.colorPrimary, context));
        }
        return colorPolicyLink;
    }

    /**
     * 深色浅色状态栏图标切换
     */
    public static void setDarkStatusBarIcon(Activity activity, boolean isLightTheme) {
        // Always takes the reflective path, and the flag is passed through unchanged as the
        // argument to setStatusBarDarkIcon.
        statusBarIconForNew(activity, isLightTheme);
    }

    /**
     * 初始化全屏窗口属性
     */
    public static void initWindowAttribute(Activity activity) {
        // If the full-screen setup fails, the error is logged and swallowed, so the activity
        // carries on without immersive mode instead of crashing.
        try {
            //沉浸式
            Utility.setFullScreen(activity, true);
        } catch (Exception e) {
            Log.e(TAG, "initWindowAttribute: " + e.toString());
        }

    }

    /**
     * 低版本系统设置深色浅色状态栏图标
     */
    private static void statusBarIconForOld(Activity activity, boolean isLightTheme) {
        try {
            StatusbarColorUtils.setStatusBarDarkIcon(activity, isLightTheme);
        } catch (Exception e) {
            Log.e(TAG, "statusBarIconForOld: " + e.toString());
        }
    }

    /**
     * 高版本系统设置深色浅色状态栏图标
     */
    private static void statusBarIconForNew(Activity activity, boolean isLightTheme) {
        try {
            // Calls a setStatusBarDarkIcon method on the activity through ReflectionUtility.
            // Boolean.TYPE makes the lookup match a primitive boolean parameter rather than
            // Boolean. If no such method exists, the exception is only logged.
            ReflectionUtility.reflectDeclaredMethod(activity, "setStatusBarDarkIcon", new Class[]{Boolean.TYPE},
                    new Object[]{isLightTheme});
        } catch (Exception e) {
            Log.e(TAG, "statusBarIconForNew: " + e.toString());
        }
    }

    /**
     * 适配设置导航栏颜色
     * 大于等于7.0的才适配设置
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        // Below API 24 the call does nothing, so the navigation bar keeps the colour it already
        // has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Window window = activity.getWindow();
            // The translucent-navigation flag must be cleared first. While it is set, the system
            // draws its own translucent bar and setNavigationBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * 设置导航条图标深色浅色模式
     */
    public static void setNavigationDarkIcon(Activity activity, boolean isLightMode) {
        // This uses the same API 24 gate as the colour setter. Failures here are printed as a
        // stack trace rather than logged under TAG.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                NavigationBarUtils.setDarkIconColor(activity.getWindow(), isLightMode);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * 空实现，CheckBox 不做极光适配
     *
     * @param checkBox checkBox
     */
    public static void adaptCheckboxForSoleStar(final CheckBox checkBox) {
    }

    /**
     * 适配头部上下文栏ActionBar背景色，极光使用应用背景色和极光文字顶下划线
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static void adaptActionBarForSoleStar(ActionBar actionBar) {
        // A null action bar or a null themed context leaves the bar untouched.
        if (actionBar != null) {
            final Context context = actionBar.getThemedContext();
            if (context != null) {
                // On PoleStar devices, fixed drawables replace both the up indicator and the
                // background. Each is loaded against the action bar's themed context.
                if (DeviceInfoUtils.isPoleStar()) {
                    Resources resources = context.getResources();
                    Resources.Theme theme = context.getTheme();
                    actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.mz_titlebar_ic_back_light_polestar,
                            theme));
                    actionBar.setBackgroundDrawable(resources.getDrawable(R.drawable.
                            mz_titlebar_background_bottom_white_polestar, theme));
                } else {
                    // The same drawable instance is given to the action bar and, when present, to
                    // the container, so both show the colorSurface color.
                    ColorDrawable drawable = new ColorDrawable(context.getColor(DisplayUtils.getAttrResourceId(
                            R.attr.colorSurface, context)));
                    actionBar.setBackgroundDrawable(drawable);
                    // The top container is recoloured only in this branch. If getTopContainer
                    // returns null, only the action bar itself receives the colorSurface
                    // background.
                    ActionBarContainer actionBarContainer = actionBar.getTopContainer();
                    if (actionBarContainer != null) {
                        actionBarContainer.setBackgroundDrawable(drawable);
                    }
                }
            }
        }
    }

    /**
     * 极光设备显示标题底部分割线，否则隐藏
     */
    public static void adaptTitleBottomLineForSoleStar( View view) {
        // A null view is ignored, so callers can pass an optional divider directly.
        if (view  == null) {
            return;
        }
        if (DeviceInfoUtils.isPoleStar()) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE is used instead of INVISIBLE, so the hidden line takes no layout space.
            view.setVisibility(View.GONE);
        }
    }
}
