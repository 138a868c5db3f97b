/*
 * Helpers for WebView cookies and teardown. reflectDestroyWebview reads two private framework
 * lists through reflection: the accessibility manager's state-change listeners and the
 * application's component callbacks. In each list it unregisters the first entry whose
 * mContainerView field refers to the given WebView, so that list no longer holds it. Each pass has
 * its own try block, so a failure in the first still lets the second run. removeView detaches a
 * view from its parent.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *@ Description:对Webview的工具类
 */
public class WebViewUtils {

    private static final String TAG = "WebViewUtils";

    /**
     * 设置Cookies允许第三方cookie
     */
    public static void setAcceptThirdPartyCookies(WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is set per WebView on the process-wide CookieManager, so
        // this must be called for each WebView instance.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * 从AccessibilityManager的监听器列表及系统的mComponentCallbacks列表：
     * 反射this$0字段
     * 反射字段mContainerView字段
     * 判断webView是否相等，相等则删去。
     * @param context context
     * @param webView webView
     */
    public static void reflectDestroyWebview(Context context, WebView webView) {
        // remove AccessibilityStateChangeListeners
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager)
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // requireNonNull turns a missing field into a NullPointerException. The outer catch
            // handles it, which skips the whole accessibility pass.
            Field f1 = Objects.requireNonNull(ReflectionUtility.getDeclaredField(accessibilityManager.getClass(),
                    "mAccessibilityStateChangeListeners"));
            CopyOnWriteArrayList<AccessibilityManager.AccessibilityStateChangeListener> list = (CopyOnWriteArrayList<AccessibilityManager.AccessibilityStateChangeListener>)
                    f1.get(accessibilityManager);
            for (AccessibilityManager.AccessibilityStateChangeListener object : list) {
                try {
                    // A listener without mContainerView, or one whose field holds something that
                    // is not a WebView, throws and is skipped. A match requires the very same
                    // WebView instance, since == compares references.
                    Field f2 = Objects.requireNonNull(ReflectionUtility.getDeclaredField(object.getClass(), "mContainerView"));
                    if ((WebView) f2.get(object) != webView) {
                        continue;
                    }
                } catch (Exception e) {
                    // 非WebView的监听器，跳过
                    continue;
                }
                // The loop iterates a snapshot of the CopyOnWriteArrayList, so removing here does
                // not disturb it. The break means at most one listener is removed per call.
                accessibilityManager.removeAccessibilityStateChangeListener(object);
                break;
            }

        } catch (Exception ex) {
            Log.e(TAG, "reflectDestroyWebview1: " + ex);
        }


        // remove ComponentCallbacks
        try {
            // If the application context is not an Application, the cast throws and the outer
            // catch skips the callbacks pass.
            Application application = (Application) context.getApplicationContext();
            Field f1 = Objects.requireNonNull(ReflectionUtility.getDeclaredField(application.getClass(),
                    "mComponentCallbacks"));
            ArrayList<ComponentCallbacks> arrayList = (ArrayList<ComponentCallbacks>) f1.get(application);
            for (ComponentCallbacks componentCallbacks : arrayList) {
                try {
                    // this$0 holds the enclosing instance of a non-static inner class. The match
                    // is therefore tested on the callback's outer object, not on the callback
                    // itself.
                    Field f2 = Objects.requireNonNull(ReflectionUtility.getDeclaredField(componentCallbacks.getClass(),
                            "this$0"));
                    Object object = f2.get(componentCallbacks);
                    Field f3 = Objects.requireNonNull(ReflectionUtility.getDeclaredField(object.getClass(), "mContainerView"));
                    if ((WebView) f3.get(object) != webView) {
                        continue;
                    }
                } catch (Exception e) {
                    // 非WebView的回调，跳过
                    continue;
                }
                // The break right after unregistering ends the for-each before its iterator is
                // advanced over the changed ArrayList. It also limits removal to one callback.
                application.unregisterComponentCallbacks(componentCallbacks);
                break;
            }
        } catch (Exception e) {
            Log.e(TAG, "reflectDestroyWebview2: " + e);
        }
    }

    /**
     * 移除View
     */
    public static void removeView(View view) {
        // Does nothing for a null view, a detached view, or a parent that is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
