/*
 * Exposes native functions to the page's JavaScript and mostly runs on the WebView's bridge
 * thread. Calls that touch views post to the main looper. Storage, page statistics and per-package
 * version lookups first run isUrlLegal, which reads the current URL on the main thread while
 * blocking the caller, then checks it against WhiteListManager. Navigation, exit, storage and
 * first-URL calls delegate to the owning CCHybird. After close nulls the context, the calls gated
 * on an Activity return defaults. The short height computed once at construction is used when the
 * page collapses or shows an ad.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.html5helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.IWebViewLoadUrlCallback;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.DensityUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.manager.WhiteListManager;

import java.util.concurrent.CountDownLatch;

public class LockScreenJsClientInterface {
    private static final String TAG = "LockScreenJsClientInterface";
    protected Context mContext;
    private String mPageName = "detail_web_activity";
    private final CCHybird mCCHybird;
    private IWebViewLoadUrlCallback mWebViewLoadUrlCallback;
    private String mActivityId;
    /**
     * Screen height minus the ad height (only when the business model is enabled), the action bar
     * and the status bar. Example: 2340 - 300 - 150 - 80 = 1810 px.
     */
    private int mShortWebHeight;
    /**
     * Returned to the page in place of the stored value when the white-list check fails.
     */
    private static final String UN_LEGAL_URL = "unLegalUrl";
    /**
     * Returned in place of a version code when the white-list check fails.
     */
    private static final int UN_LEGAL_URL_CODE = -10000;
    private String mWebUrl;
    private WebView mWebView;

    public LockScreenJsClientInterface(Context mContext, CCHybird cCHybird, IWebViewLoadUrlCallback webViewLoadUrlCallback, String activityId, WebView webView) {
        this.mContext = mContext;
        this.mCCHybird = cCHybird;
        this.mWebViewLoadUrlCallback = webViewLoadUrlCallback;
        this.mActivityId = activityId;
        this.mWebView = webView;
        int nativeHeight = 0;
        if (LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel()) {
            nativeHeight = (int) mContext.getResources().getDimension(R.dimen.native_ad_show_height);
        }
        mShortWebHeight = Utility.getScreenHeight() - nativeHeight - Utility.getActionBarHeight(mContext) - StatusbarUtils.getStatusBarHeight();
    }

    @JavascriptInterface
    public void backLastWebPage() {
        LogUtility.d(TAG, "backLastWebPage");
        // Returns silently once close has nulled the context, because instanceof is false for
        // null.
        if (!(mContext instanceof Activity)) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCCHybird.backLastWebPage();
            }
        });
    }

    /**
     * Called from CCHybird.onDestroy. The WebView and CCHybird references are kept.
     */
    public void close() {
        mContext = null;
        mWebViewLoadUrlCallback = null;
    }

    @JavascriptInterface
    public void exitPage() {
        LogUtility.d(TAG, "exitPage");
        // Calls onExitWebPage directly on the bridge thread. finishSelf posts to the main looper
        // on the lock-screen path.
        if (mContext instanceof Activity) {
            mCCHybird.onExitWebPage();
        }
    }

    @JavascriptInterface
    public int getAppVersionCode() {
        LogUtility.d(TAG, "getAppVersionCode");
        return Utility.getAppVersionCode(mContext);
    }

    @JavascriptInterface
    public String getAppVersionName() {
        return Utility.getAppVersionName(mContext);
    }

    /**
     * Given in pixels, unlike getStatusBarHeight, which converts to dp.
     */
    @JavascriptInterface
    public int getContentHeight() {
        return mShortWebHeight;
    }

    @JavascriptInterface
    public String getFirstPageUrlInfo() {
        LogUtility.d(TAG, "getFirstPageUrlInfo");
        if (mContext instanceof Activity) {
            return mCCHybird.getFirstPageUrlInfo();
        }
        return "";
    }

    @JavascriptInterface
    public int getScreenHeight() {
        LogUtility.d(TAG, "getScreenHeight");
        return Utility.getScreenHeight();
    }

    @JavascriptInterface
    public int getScreenWidth() {
        LogUtility.d(TAG, "getScreenWidth");
        return Utility.getScreenWidth();
    }

    @JavascriptInterface
    public String getSetStatsChannelInfo() {
        LogUtility.d(TAG, "getSetStatsChannelInfo");
        if (mContext instanceof Activity) {
            return mCCHybird.getSetStatsChannelInfo();
        }
        return "error";
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        int phoneHeight = StatusbarUtils.getStatusBarHeight();
        // Converted to dp with the application context, while screen sizes and content height go
        // out unconverted.
        return DensityUtils.px2dip(LockScreenApplicationInit.getAppContext(), phoneHeight);
    }

    @JavascriptInterface
    public String getStorage(String key) {
        LogUtility.d(TAG, "getStorage");
        if (!isUrlLegal()) {
            return UN_LEGAL_URL;
        }
        if (mContext instanceof Activity) {
            return mCCHybird.getStorage(key);
        }
        return "";
    }

    @JavascriptInterface
    public boolean isMobileNet() {
        LogUtility.d(TAG, "isMobileNet");
        return NetworkUtility.isMobileNet(mContext);
    }

    @JavascriptInterface
    public boolean isNetworkAvailable() {
        LogUtility.d(TAG, "isNetworkAvailable");
        return NetworkUtility.isNetworkAvailable(mContext);
    }

    /**
     * Posts getUrl to the main thread, since WebView methods belong to its UI thread, and blocks
     * until it runs. It must not be called on the main thread, or await waits on a runnable that
     * cannot run. synchronized keeps concurrent callers from overwriting mWebUrl between the read
     * and the check. If the wait is interrupted, the check uses whatever mWebUrl already holds.
     */
    protected synchronized boolean isUrlLegal() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mWebUrl = mWebView.getUrl();
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!WhiteListManager.getInstance().isLegal(mWebUrl)) {
            Log2FileUtil.appendLog(TAG, "IS NOT LEGAL URL : " + mWebUrl, true);
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void onPageStart(String pageName) {
        // Only white-listed pages are forwarded to usage statistics.
        LogUtility.d(TAG, "onPageStart == ", pageName);
        if (!isUrlLegal()) {
            return;
        }
        LockScreenApplicationInit.getUsageStatsHelper().onPageStart(pageName);
    }

    @JavascriptInterface
    public void onPageStop(String pageName) {
        LogUtility.d(TAG, "onPageStop == ", pageName);
        if (!isUrlLegal()) {
            return;
        }
        LockScreenApplicationInit.getUsageStatsHelper().onPageStop(pageName);
    }

    @JavascriptInterface
    public void setActionBarTitle(String title) {
        LogUtility.d(TAG, "setActionBarTitle == ", title);
        // The null test is covered by instanceof, and the action bar is also required.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).getActionBar() == null) {
            return;
        }
        ((Activity) mContext).getActionBar().setTitle(title);
    }

    @JavascriptInterface
    public void setStorage(String key, String values) {
        LogUtility.d(TAG, "setStorage");
        if (!isUrlLegal()) {
            return;
        }
        if (mContext instanceof Activity) {
            mCCHybird.setStorage(key, values);
        }
    }

    @JavascriptInterface
    public boolean shouldHideRecommend() {
        // The page receives the wallpaper's native-ad flag as its hide value.
        boolean isHide = mCCHybird.shouldShowNativeAd();
        Log.d(TAG, "hide recommend = " + isHide);
        return isHide;
    }

    @JavascriptInterface
    public void showAdView() {
        if (mWebView != null && mWebView.getLayoutParams() != null) {
            // The WebView shrinks to mShortWebHeight after a 1500 ms delay, and only when it has
            // layout params. Posted to the main looper, as the bridge thread has none.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.getLayoutParams().height = mShortWebHeight;
                    mWebView.requestLayout();
                }
            }, 1500);
        }
    }

    @JavascriptInterface
    public void switchContentExpand(final boolean isExpand) {
        Log.d(TAG, "isExpand = " + isExpand);
        // Posted to the main looper because layout changes must run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Expanding restores full height and clears vertical translation. Collapsing sets
                // the short height and leaves any translation in place.
                if (isExpand) {
                    mWebView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mWebView.setTranslationY(0);
                } else {
                    mWebView.getLayoutParams().height = mShortWebHeight;
                }
                mWebView.requestLayout();
            }
        });
    }

    /**
     * Overload for another package's version. It is gated by the white list and returns -10000 for
     * unlisted pages.
     */
    @JavascriptInterface
    public int getAppVersionCode(String pkgName) {
        LogUtility.d(TAG, "getAppVersionCode packageName == ", pkgName);
        if (!isUrlLegal()) {
            return UN_LEGAL_URL_CODE;
        }
        return Utility.getAppVersionCode(mContext, pkgName);
    }
}
