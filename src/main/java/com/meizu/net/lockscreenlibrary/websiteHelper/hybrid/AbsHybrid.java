/*
 * Base for showing a web page in an Activity's WebView. configAll reads launch options from the
 * Intent, sets up the WebView and the action bar, and then loads the URL. configWebView installs
 * the settings, the chrome and page clients built around this object, a download handler and
 * third-party cookies. handleUrl lets the WebView load its own schemes and sends tel, mailto and
 * other schemes to outside apps. The lifecycle methods forward pause and resume to the WebView and
 * tear it down on destroy; subclasses that override them must call super.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app.WebSitePresenter;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.manager.WhiteListManager;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.ThemeSupport;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.IActionBar;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.AppInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.IntentUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.WebViewUtils;

/**
 * hybrid 辅助基类,负责hybrid 配置、WebView 构建工作.
 */
public abstract class AbsHybrid implements IHybridLifeCycle {

    /**
     * Schemes the WebView loads by itself; handleUrl returns false for these and handles every
     * other scheme.
     */
    public static final String[] sNativeSchemas = new String[]{
            "http",
            "https",
            "about",
            "file",
            "filesystem",
            "content",
            "ws",
            "wss",
            "blob",
            "data",
            "ftp",
            "gopher",
            "javascript",
            "ucext"
    };

    protected final Activity mActivity;
    protected final WebView mWebView;

    public AbsHybrid(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * Matching ignores case, so "HTTPS" counts as native.
     */
    public static boolean isNative(@NonNull String scheme) {
        for (String nativeScheme : sNativeSchemas) {
            if (nativeScheme.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    protected void configActionBar(boolean showActionBar, String title, String subTitle, String bgColor) {
        // With no action bar on the activity, nothing is configured.
        IActionBar actionBar = ThemeSupport.getActionBarFromActivity(mActivity);
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
            actionBar.setSubtitle(subTitle);
            // On PoleStar devices fixed drawables are used and bgColor is ignored. Elsewhere a
            // null or unparsable bgColor is swallowed, leaving the existing background.
            if (DeviceInfoUtils.isPoleStar() && mActivity != null) {
                final Resources resources = mActivity.getResources();
                final Resources.Theme theme = mActivity.getTheme();
                actionBar.setHomeAsUpIndicator(resources.getDrawable(R.drawable.mz_titlebar_ic_back_light_polestar, theme));
                actionBar.setBackgroundDrawable(resources.getDrawable(R.drawable.mz_titlebar_background_bottom_white_polestar, theme));
            } else {
                try {
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(bgColor)));
                } catch (Exception ignored) {
                }
            }
            if (showActionBar) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    private void configNavigation(String color, boolean navigationIsDark) {
        // Falls back to opaque black when the color string is null or can't be parsed.
        int colorInt = Color.argb(255, 0, 0, 0);
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception ignored) {
        }
        UiUtils.setNavigationBarColor(mActivity, colorInt);
        UiUtils.setNavigationDarkIcon(mActivity, navigationIsDark);
    }

    @Override
    public void configAll(Intent intent, HybridWebViewClient.LockScreenWebViewInterface lsWebViewInterface) {
        // Each option comes from the Intent with a default; 65535 is the default supportFlag
        // passed on to HybridWebViewClient.
        int supportFlag = WebSitePresenter.getInt(intent, "supportFlag", 65535);
        // The WebView is configured before anything is loaded, so its settings and clients apply
        // from the first page.
        configWebView(supportFlag, lsWebViewInterface);
        boolean setActionBar = WebSitePresenter.getBoolean(intent, "setActionBar", true);

        String actionBar = WebSitePresenter.getString(intent, "actionBar", "true");
        // Only the exact string "true" shows the bar; any other value, "TRUE" included, hides it.
        boolean showActionBar = "true".equals(actionBar);
        String title = WebSitePresenter.getString(intent, "title", null);
        String subTitle = WebSitePresenter.getString(intent, "subTitle", null);
        String bgColor = WebSitePresenter.getString(intent, "color", null);
        // When setActionBar is false the action bar is not touched at all, including show and
        // hide.
        if (setActionBar) {
            configActionBar(showActionBar, title, subTitle, bgColor);
        }
        String url = WebSitePresenter.getString(intent, "url", null);
        Log.d(mActivity.getClass().getSimpleName(), "loadUrl>>" + url);
        // Asks the whitelist manager to check for an update before the page is loaded.
        WhiteListManager.getInstance().checkForUpdate();

        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configWebView(int supportFlag, HybridWebViewClient.LockScreenWebViewInterface lockScreenWebViewInterface) {
        WebSettings settings = mWebView.getSettings();
        String pkgName = mActivity.getPackageName();
        int version = AppInfoUtils.getPackageVersionCode(mActivity, pkgName);
        // Appends "/FlymeOS/<package>/<versionCode>" to the WebView's default user agent.
        settings.setUserAgentString((settings.getUserAgentString() + "/FlymeOS/" + pkgName + "/" + version));
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app-private "geolocation" directory.
        settings.setGeolocationDatabasePath(mActivity.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // Applies the static DEBUG flag, which also shows or hides the debug panel next to this
        // WebView.
        DebugHybrid.setDebugEnabled(mWebView, DebugHybrid.DEBUG);
        mWebView.setWebChromeClient(new HybridChromeClient(this));
        mWebView.setWebViewClient(new HybridWebViewClient(this, supportFlag, lockScreenWebViewInterface));

        // 下载链接交给外部应用打开
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the WebView but opened with ACTION_VIEW; if no app
                // can handle the link, nothing happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        WebViewUtils.setAcceptThirdPartyCookies(mWebView);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    @CallSuper
    public boolean handleUrl(String scheme, String url) {
        // Any non-native scheme returns true even when no activity was started, so the WebView
        // never tries to load it.
        if (!isNative(scheme)) {
            if ("tel".equalsIgnoreCase(scheme)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else if ("mailto".equalsIgnoreCase(scheme)) {
                // Builds a send intent from the mailto parts; CC is set as an array only when
                // present, otherwise as null.
                MailTo mailTo = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                intent.putExtra(Intent.EXTRA_CC, mailTo.getCc() == null ? null : new String[]{mailTo.getCc()});
                intent.setType("message/rfc822");
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else {
                // handle intent: or other.
                Intent intent = IntentUtils.getAvailableActivityIntent(mActivity, url);
                if (intent != null) {
                    try {
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    @CallSuper
    public void onDestroy() {

        // Teardown order matters: the view is removed from its parent and its listeners and
        // clients are cleared before destroy(), which must come last.
        WebViewUtils.reflectDestroyWebview(mActivity, mWebView);
        if (mWebView != null) {
            WebViewUtils.removeView(mWebView);
            mWebView.setOnKeyListener(null);
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        // Pauses the WebView's processing while the activity is paused.
        mWebView.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        // Resumes what onPause paused.
        mWebView.onResume();
    }
}
