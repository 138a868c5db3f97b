/*
 * Reads page options from an Intent and forwards Activity lifecycle calls to one AbsHybrid
 * instance. When the Intent scheme is website, the static getters read from the query string of
 * the data Uri; otherwise they read Intent extras. initialize is the only place that assigns
 * mHybrid, so it must run before any lifecycle method or getHybrid.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.AbsHybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.HybridFactory;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.HybridWebViewClient;

public class WebSitePresenter {
    public static final String WEBSITE_SCHEME = "website";
    private final WebView mWebView;
    private Activity mActivity;
    private AbsHybrid mHybrid;

    public WebSitePresenter(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * For website Uris the text goes through Boolean.parseBoolean, so only "true" in any letter
     * case gives true. A value that is present but different, such as "1", gives false, not
     * defValue.
     */
    public static boolean getBoolean(Intent intent, String key, boolean defValue) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            Uri data = intent.getData();
            String value = data.getQueryParameter(key);
            if (value == null) {
                return defValue;
            }
            return Boolean.parseBoolean(value);
        }
        return intent.getBooleanExtra(key, defValue);
    }

    public static String getHybridClassName(@NonNull Intent intent) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            Uri data = intent.getData();
            String value = data.getQueryParameter("hybridClassName");
            return value;
        }
        return intent.getStringExtra("hybridClassName");
    }

    public static int getInt(Intent intent, String key, int defValue) {
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            Uri data = intent.getData();
            String value = data.getQueryParameter(key);
            // parseInt throws on a missing or non-numeric parameter, and the catch keeps defValue.
            // For example, "?k=7" returns 7, while "?k=abc" returns defValue.
            try {
                defValue = Integer.parseInt(value);
            } catch (Exception e) {
                // ignore
            }
            return defValue;
        }
        return intent.getIntExtra(key, defValue);
    }

    public static String getString(Intent intent, String key, String defValue) {
        String value;
        if (WEBSITE_SCHEME.equals(intent.getScheme())) {
            Uri data = intent.getData();
            value = data.getQueryParameter(key);
        } else {
            value = intent.getStringExtra(key);
        }
        // An empty string is returned as it is; only a missing value falls back to defValue.
        if (value == null) {
            return defValue;
        }
        return value;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHybrid.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        mHybrid.onBackPressed();
    }

    /**
     * Drops both references after the hybrid's own cleanup, so getHybrid throws
     * IllegalStateException from then on.
     */
    public void onDestroy() {
        mHybrid.onDestroy();
        mHybrid = null;
        mActivity = null;
    }

    public void onPause() {
        mHybrid.onPause();
    }

    public void onResume() {
        mHybrid.onResume();
    }

    public void initialize(Intent intent, HybridWebViewClient.LockScreenWebViewInterface lockScreenWebViewInterface) {
        // The hybrid class is chosen from hybridClassName, read by the same website-scheme rule as
        // the getters. The two overloads differ only in passing a lockscreen interface or null to
        // configAll.
        mHybrid = HybridFactory.create(mActivity, mWebView, getHybridClassName(intent));
        mHybrid.configAll(intent, lockScreenWebViewInterface);
    }

    public void initialize(Intent intent) {
        mHybrid = HybridFactory.create(mActivity, mWebView, getHybridClassName(intent));
        mHybrid.configAll(intent, null);
    }

    public AbsHybrid getHybrid() {
        if (mHybrid == null) {
            throw new IllegalStateException("should be inited");
        }
        return mHybrid;
    }
}
