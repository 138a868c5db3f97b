/*
 * Gives a web page control of window and web view appearance: status bar and navigation bar
 * styling, scroll bars and fullscreen mode, acting on mActivity's window or on mWebView.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import android.graphics.Color;
import android.view.WindowManager;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

public class CommonUIUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public void dismissLoadingProgress() {
        // Removes every child view of mWebView, not one chosen view.
        mWebView.removeAllViews();
    }

    @HandlerMethod
    public void setDarkStatusBar(@Parameter("on") boolean isDark) {
        UiUtils.setDarkStatusBarIcon(mActivity, isDark);
    }

    @HandlerMethod
    public void setDarkNavigationIcon(@Parameter("dark") boolean isDark) {
        UiUtils.setNavigationDarkIcon(mActivity, isDark);
    }

    @HandlerMethod
    public void setNavigationColor(@Parameter("color") String colorStr) {
        // An unparseable color string throws inside parseColor and is swallowed, so the navigation
        // bar keeps its color.
        try {
            int color = Color.parseColor(colorStr);
            UiUtils.setNavigationBarColor(mActivity, color);
        } catch (Exception e) {
        }
    }

    @HandlerMethod
    public void showScrollBar(@Parameter("show") boolean isShow) {
        // Both scroll bar directions follow the one flag.
        mWebView.setHorizontalScrollBarEnabled(isShow);
        mWebView.setVerticalScrollBarEnabled(isShow);
    }

    @HandlerMethod
    public void showStatusBar(@Parameter("on") boolean isShow) {
        // Showing the status bar means clearing FLAG_FULLSCREEN; hiding it means adding that flag.
        if (isShow) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
