/*
 * Debug logging for the hybrid WebView. log always writes to logcat and, while either debug flag
 * is on, also adds numbered lines to an on-screen panel found next to the WebView. setDebugEnabled
 * sets the runtime flag and shows or hides that panel. The level methods v, d, i, w and e write to
 * logcat only while debugging.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.net.lockscreenlibrary.R;

public class DebugHybrid {
    private static boolean debugEnabled = false;
    public static boolean DEBUG = false;

    public static boolean isDebuging() {
        return debugEnabled || DEBUG;
    }

    public static void log(WebView webView, String info) {
        log(webView, info, Color.GRAY);
    }

    public static void log(final WebView webView, final String info, final int color) {
        Log.d("DebugHybrid", info);
        if (!isDebuging()) {
            return;
        }
        final View debugView = findDebugView(webView);
        if (debugView == null) {
            return;
        }
        debugView.setVisibility(View.VISIBLE);
        // Posting runs the change on the view's UI thread. The number shown is the entry count
        // before this one is added, and index 0 puts the newest entry on top.
        debugView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout contentContainer = (LinearLayout) debugView.findViewById(R.id.content_container);
                TextView text = new TextView(webView.getContext());
                text.setText("[" + contentContainer.getChildCount() + "]" + info);
                text.setPadding(20, 20, 20, 20);
                text.setTextColor(color);
                contentContainer.addView(text, 0);
            }
        });
    }

    public static void setDebugEnabled(WebView webView, boolean enable) {
        debugEnabled = enable;
        View debugView = findDebugView(webView);
        if (debugView != null) {
            // Visibility follows both flags, so the panel stays visible while DEBUG is true even
            // after debugEnabled is turned off.
            debugView.setVisibility(isDebuging() ? View.VISIBLE : View.GONE);
        }
    }

    private static View findDebugView(WebView webView) {
        // Looks up the panel through the WebView's parent, so a WebView that is not yet in a
        // layout, or a layout without hybrid_debug_container, gives null and no panel output.
        View debugView = (View) webView.getParent();
        if (debugView != null) {
            debugView = debugView.findViewById(R.id.hybrid_debug_container);
        }
        return debugView;
    }

    public static void v(String tag, String msg) {
        if (isDebuging()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebuging()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebuging()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebuging()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebuging()) {
            Log.e(tag, msg);
        }
    }
}
