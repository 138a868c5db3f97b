/*
 * Turns a WebView-hosting Activity into a hybrid page for wallpaper detail content. configWebView
 * installs the "ClientInterface" JavaScript bridge, a timing WebViewClient and an ad bridge, then
 * copies the launching Intent's extras into fields. The bridge calls back into this object for
 * navigation, exit, prefixed storage and the native-ad decision. The inner client records the
 * first successful load, and onDestroy uses that moment to report stay time before releasing both
 * bridges. The Intent-derived fields keep their defaults until configWebView has run with a
 * non-null WebView.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.html5helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meizu.advertise.api.SimpleJsAdBridge;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.IWebViewLoadUrlCallback;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.AbsHybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.Hybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.HybridWebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CCHybird extends Hybrid {

    private static final String TAG = "CCHybird";

    private HashMap<String, String> mProperties;
    private LockScreenPosterInfo mCurWallpaperInfo;

    /**
     * Read from the "web_external_jump" extra in getIntentParams.
     */
    boolean isReturnCustomizeCenterActivity = false;
    /**
     * Holds the "url" extra. It stays empty until configWebView runs and becomes null if the
     * Intent has no such extra.
     */
    String webUrl = "";
    private LockScreenJsClientInterface mClientInterface;
    protected boolean isFromLockScreenEnterH5 = false;
    /**
     * Set only once, at the first successful load. While it is -1, onDestroy reports a stay time
     * of 0.
     */
    private long mLoadFinishTime = -1;
    /**
     * Latches after the first onSuccess, so exposure is reported and mLoadFinishTime set only
     * once, even when later pages or redirects also succeed.
     */
    private boolean mIsReported = false;

    public CCHybird(Activity activity, WebView webView) {
        super(activity, webView);
    }

    private void getFromLockScreenEnterCcH5() {
        isFromLockScreenEnterH5 = getActivity().getIntent().getBooleanExtra("is_lock_screen_enter_cc_h5", false);
    }

    private void getIntentParams() {
        webUrl = getActivity().getIntent().getStringExtra("url");
        isReturnCustomizeCenterActivity = getActivity().getIntent().getBooleanExtra("web_external_jump", false);
        if (getActivity().getIntent().hasExtra("from_wallpaper_info")) {
            mCurWallpaperInfo = (LockScreenPosterInfo) getActivity().getIntent().getSerializableExtra("from_wallpaper_info");
        }
    }

    /**
     * Reuses one map and clears it on every call, so a map returned earlier is overwritten by the
     * next call. Values are null when the Intent lacks the extras.
     */
    private Map<String, String> getPageProperties() {
        if (mProperties == null) {
            mProperties = new HashMap<>();
        }
        mProperties.clear();
        mProperties.put("activity_id", mActivity.getIntent().getStringExtra("activity_id"));
        mProperties.put("source", mActivity.getIntent().getStringExtra("source"));
        return mProperties;
    }

    /**
     * The bridge calls loadUrl from its own thread, so the load is posted to the WebView to run on
     * the UI thread. The WebView is checked again when the runnable runs.
     */
    private IWebViewLoadUrlCallback getWebViewLoadUrlCallback() {
        return new IWebViewLoadUrlCallback() {
            @Override
            public void loadUrl(final String url) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            LogUtility.d(TAG, "URL == " + url);
                            mWebView.loadUrl(url);
                        }
                    }
                });
            }
        };
    }

    SimpleJsAdBridge mJsAdBridge;

    /**
     * Needs both an Activity and a WebView. Otherwise mJsAdBridge stays null and onDestroy skips
     * its release.
     */
    private void initJsAdBridge() {
        if (getActivity() != null && mWebView != null) {
            mJsAdBridge = new SimpleJsAdBridge(getActivity().getApplicationContext(), mWebView);
        }
    }

    /**
     * Runs on every resume, so with the "varied_wallpaper_setting_source" extra set, the
     * show-when-locked flag is added and the Activity handed to addOpenedLockScreenActivityToStack
     * each time.
     */
    private void setFromLockScreenPosterSetting() {
        if (getActivity().getIntent().getBooleanExtra("varied_wallpaper_setting_source", false))
        {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//锁屏可见
            ActivityManagerUtils.addOpenedLockScreenActivityToStack(new WeakReference<>(getActivity()));
        }
    }

    /**
     * Walks back through the WebView history while any remains. At the first page, or with no
     * WebView, it finishes the Activity.
     */
    public void backLastWebPage() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Calls super first, then registers the bridge and sets LockScreenWebViewClient so that load
     * timing is tracked. All Intent reads happen only inside the WebView null check.
     */
    @Override
    public void configWebView(int progressBarColor, HybridWebViewClient.LockScreenWebViewInterface lockScreenWebViewInterface) {
        super.configWebView(progressBarColor, lockScreenWebViewInterface);
        if (mWebView != null) {
            mClientInterface = new LockScreenJsClientInterface(
                    mActivity,
                    this,
                    getWebViewLoadUrlCallback(),
                    mActivity.getIntent().getStringExtra("activity_id"),
                    mWebView);
            mWebView.addJavascriptInterface(mClientInterface, "ClientInterface");
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setWebViewClient(new LockScreenWebViewClient(this, progressBarColor, lockScreenWebViewInterface));
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            initJsAdBridge();
            getIntentParams();
            // The return value is discarded here.
            getSetStatsChannelInfo();
            getFromLockScreenEnterCcH5();
        }
    }

    public void finishSelf() {
        if (isFromLockScreenEnterH5) {
            // Entry from the lock screen finishes after 300 ms. Any other entry finishes at once.
            // The page's exitPage call comes on its script thread, which has no looper.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 300);
        } else {
            mActivity.finish();
        }
    }

    /**
     * Returns the "url" extra captured during configWebView. It is empty before then.
     */
    public String getFirstPageUrlInfo() {
        return webUrl;
    }

    /**
     * Keys get the "h5_storge" prefix so page values sit in their own namespace, e.g. key "theme"
     * is read from "h5_storgetheme".
     */
    public String getStorage(String key) {
        String newKey = "h5_storge".concat(key);
        return SharedPreferenceUtils.readSthPreference(mActivity, newKey);
    }

    @Override
    public void onDestroy() {
        // Stay time counts from the first successful load, not from Activity start. Example: load
        // finished at 10000 ms and destroy at 25000 ms gives 15000.
        long loadWebpageTime = 0;
        if (mLoadFinishTime > 0) {
            loadWebpageTime = System.currentTimeMillis() - mLoadFinishTime;
        }
        // No report is made without wallpaper info or when its id is -100.
        if (mCurWallpaperInfo != null && mCurWallpaperInfo.getId() != -100) {

            LockScreenApplicationInit.getUsageStatsHelper().reportDetailStayTime(mCurWallpaperInfo, isFromLockScreenEnterH5, loadWebpageTime);
        }

        // close clears the bridge's context and callback, so later bridge calls that test for an
        // Activity take their fallback returns.
        if (mClientInterface != null) {
            mClientInterface.close();
        }

        if (mJsAdBridge != null) {
            mJsAdBridge.release();
        }

        super.onDestroy();
    }

    /**
     * Either way the exit goes through finishSelf, whose delay depends on isFromLockScreenEnterH5.
     */
    public void onExitWebPage() {
        if (isReturnCustomizeCenterActivity) {
            finishSelf();
        } else {
            finishSelf();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            // Tells the page about the pause by calling its notifyActivityState script function
            // after the WebView is paused.
            mWebView.loadUrl("javascript:notifyActivityState('onPause')");
        }
    }

    @Override
    public void onResume() {
        // Dark status bar icons are applied before super.onResume runs.
        StatusbarColorUtils.setStatusBarDarkIcon(mActivity, true);
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.loadUrl("javascript:notifyActivityState('onResume')");
        }
        setFromLockScreenPosterSetting();
    }

    public void setStorage(String key, String values) {
        String newKey = "h5_storge".concat(key);
        SharedPreferenceUtils.writeSthPreference(mActivity, newKey, values);
    }

    /**
     * Gives false without wallpaper info. Otherwise it returns the wallpaper's own native-ad flag.
     */
    public boolean shouldShowNativeAd() {
        if (mCurWallpaperInfo != null) {
            return mCurWallpaperInfo.isNeedNativeAd();
        }
        return false;
    }

    /**
     * Timing client: onPageStarted stamps the start, and onSuccess turns the first success into an
     * exposure report.
     */
    public class LockScreenWebViewClient extends HybridWebViewClient {
        private long startLoadTime = -1;

        public LockScreenWebViewClient(AbsHybrid hybrid, int progressBarColor, LockScreenWebViewInterface lockScreenWebViewInterface) {
            super(hybrid, progressBarColor, lockScreenWebViewInterface);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtility.d(TAG, "onPageStarted: " + url);
            // Reset on every page start, so the measured load time covers the most recently
            // started page.
            startLoadTime = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onSuccess(WebView view, String url) {
            LogUtility.d(TAG, "onSuccess: " + url);
            if (!mIsReported) {
                mIsReported = true;
                // Example: started at 1000 ms and succeeded at 1800 ms gives an 800 ms load time.
                long loadTime = System.currentTimeMillis() - startLoadTime;
                if (mCurWallpaperInfo != null && mCurWallpaperInfo.getId() != -100) {

                    LockScreenApplicationInit.getUsageStatsHelper().reportDetailExposure(mCurWallpaperInfo, loadTime, isFromLockScreenEnterH5);
                }
                mLoadFinishTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns null, which the bridge hands to the page unchanged.
     */
    public String getSetStatsChannelInfo() {
        return null;
    }
}
