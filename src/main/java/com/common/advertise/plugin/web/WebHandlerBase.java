/*
 * Runs an ad landing page inside a WebView owned by a hosting activity. The static start methods
 * turn an ad into JSON in an intent and launch the full-screen, web-surfing or video-web activity.
 * That activity then builds this handler, which parses the ad back from the intent. onCreate must
 * run before any page callback: it registers the JavaScript bridges, sets up the WebView, installs
 * this object as WebViewClient and DownloadListener, and calls loadUrl, which records the host and
 * path used to tell the landing page from other navigations. The landing page's start and finish
 * go to the preloader once each, errors only until it finishes, and onDestroy reports timing stats
 * and tears the WebView down.
 */
package com.common.advertise.plugin.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.common.advertise.R;
import com.common.advertise.plugin.config.ConfigCache;
import com.common.advertise.plugin.utils.NetworkUtils;

import java.util.concurrent.ExecutorService;

import app.AppContext;

import ad.core.AdData2;

import launcher.AppLauncher;
import p0.DownloadDialog;
import com.meizu.advertise.api.DownloadDialogFactory;

import log.AdLog2;

import preload.AdPreloader;

import executor.ExecutorManager;

import report.AdEventReporter;

import util.AdDataUtils;
import util.JsonUtils;

public class WebHandlerBase extends WebViewClient implements DownloadListener {

    private final static String KEY_URL = "url";
    private final static String KEY_DATA = "data";
    private final static String KEY_APP_ID = "appId";
    private final static String KEY_POSITION = "position";
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    private Activity mActivity;
    private WebView mWebView;
    private IWebTitleChangedListener mIWebTitleChangedListener;
    private boolean mLoadFinished;

    private AdData2 mData;
    private ProgressBar progressbar;
    private boolean mLoadError;
    private boolean mLoadStarted;
    private String mHost;
    private String mPath;
    private EventJavascriptInterface mEventJavascriptInterface;
    private ExecutorService mExecutor;
    private DownloadDialogFactory mIDownloadDialogFactory;
    private long pageStart = 0;
    private long pageFinished = 0;

    /**
     * Launches the full-screen ad activity, picking the class name by whether the reporter says
     * this is a brand device. The ad travels as JSON under "data", which the constructor later
     * parses. The keyguard check only logs, so the activity starts either way.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, AdData2 ad) {
        Intent intent = new Intent();
        if (AdEventReporter.getInstance().isBrandDevice()) {
            intent.setClassName(context, "com.meizu.adplatform.api.activity.AdFullScreenActivity");
        } else {
            intent.setClassName(context, "com.uworter.adplatform.api.activity.AdFullScreenActivity");
        }
        intent.putExtra(KEY_POSITION, ad.position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_APP_ID, AppContext.getAppId());
        intent.putExtra(KEY_DATA, JsonUtils.toJson(ad));
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.isKeyguardLocked()) {
            AdLog2.info("isKeyguardLocked");
        } else { // 未锁屏
            AdLog2.info("unlock startActivity");
        }
        context.startActivity(intent);
    }

    public static void start(Intent intent, Context context, String url, AdData2 data) {
        try {
            if (intent == null) {
                intent = new Intent();
            }
            // Because && binds tighter than ||, the video-web activity is chosen only for creative
            // type 65 or 66 with forceWebSurfing false. Type 10 goes to web surfing, type 66 with
            // the flag false goes to video web, and type 66 with the flag true goes to web
            // surfing. In that last case the flag is reset before the ad is serialized, so the
            // JSON carries false.
            if (data.creative.type != 65 && data.creative.type != 66 || data.forceWebSurfing) {
                data.forceWebSurfing = false;
                if (AdEventReporter.getInstance().isBrandDevice()) {
                    intent.setClassName(context, "com.meizu.adplatform.api.activity.WebSurfingActivity");
                } else {
                    intent.setClassName(context, "com.uworter.adplatform.api.activity.WebSurfingActivity");
                }
            } else {
                if (AdEventReporter.getInstance().isBrandDevice()) {
                    intent.setClassName(context, "com.meizu.adplatform.api.activity.VideoWebActivity");
                } else {
                    intent.setClassName(context, "com.uworter.adplatform.api.activity.VideoWebActivity");
                }
                intent.putExtra(KEY_POSITION, data.position);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_APP_ID, AppContext.getAppId());
            // A URL already set in a caller's intent wins; the url argument is used only when that
            // extra is missing or empty.
            if (TextUtils.isEmpty(intent.getStringExtra(KEY_URL))) {
                intent.putExtra(KEY_URL, url);
            }
            intent.putExtra(KEY_DATA, JsonUtils.toJson(data));
            AdLog2.info("WebInterceptor:startActivity");
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (km.isKeyguardLocked()) {
                AdLog2.info("isKeyguardLocked");
            } else { // 未锁屏
                AdLog2.info("unlock startActivity");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including a null ad or creative, is logged and swallowed, so callers
            // never see an exception from a launch.
            AdLog2.error("WebHandler start", e);
        }
    }

    /**
     * Only stores references and parses the ad; nothing is loaded until onCreate. mData can be
     * null, which loadUrl and onDestroy check for.
     */
    public WebHandlerBase(Activity activity, WebView webView, DownloadDialogFactory downloadDialogFactory, IWebTitleChangedListener iWebTitleChangedListener) {
        mActivity = activity;
        String dataJson = mActivity.getIntent().getStringExtra(KEY_DATA);
        AdLog2.info("WebHandler DATA JSON:" + dataJson);
        mData = JsonUtils.fromJson(dataJson, AdData2.class);

        mWebView = webView;
        mIDownloadDialogFactory = downloadDialogFactory;

        mIWebTitleChangedListener = iWebTitleChangedListener;
    }

    private void loadUrl() {
        String sourceUrl = mActivity.getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(sourceUrl) && mData != null) {
            Uri uri = Uri.parse(sourceUrl);
            String scheme = uri.getScheme();

            if (TextUtils.isEmpty(scheme)) {
                sourceUrl = "http://" + sourceUrl;//如果没有http头，先默认为http
            }

            uri = Uri.parse(sourceUrl);
            mHost = uri.getHost();
            mPath = uri.getPath();

            // An empty path is stored as "/", the path a URL with a trailing slash yields.
            if (TextUtils.isEmpty(mPath)) {
                mPath = "/";
            }

            AdLog2.info("landing page url: "+sourceUrl);
            mWebView.loadUrl(sourceUrl);
        } else {
            mActivity.finish();
        }
    }

    /**
     * Query and fragment are ignored, so variants of the landing URL that differ only in "?a=1"
     * still match. A redirect to another host or path does not match, so its callbacks are not
     * reported.
     */
    private boolean isLandingPageUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        AdLog2.info("mHost: "+mHost+", mPath: "+mPath+", host: "+host+", path: "+path);
        return TextUtils.equals(host, mHost) && TextUtils.equals(path, mPath);
    }

    /**
     * Enqueues the file with the system DownloadManager on a background executor. It is saved in
     * the app's external files directory under the URL's last path segment, and failures are only
     * logged. The executor is fetched once and then reused.
     */
    private void download(String url) {
        final String downUrl = url;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager dm = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(downUrl);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    String filename = uri.getLastPathSegment();
                    request.setDestinationInExternalFilesDir(mActivity, null, filename);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    dm.enqueue(request);
                } catch (Exception e) {
                    AdLog2.error("download: ", e);
                }
            }
        };

        if (mExecutor == null) {
            mExecutor = ExecutorManager.getExecutor();
        }
        mExecutor.execute(task);
    }

    public static Dialog getDefaultDialog(Context context,
                                          String dialogTitle, String strPositiveButtonText,
                                          String strNegativeButtonText,
                                          DialogInterface.OnClickListener downloadDialogOnClickListener) {
        Dialog downloadDialog = null;
        try {
            // Falls back to a plain AlertDialog when the custom dialog's constructor throws. Both
            // buttons share one listener, which tells them apart by the which argument.
            downloadDialog = new DownloadDialog(context, dialogTitle,
                    strPositiveButtonText, strNegativeButtonText, downloadDialogOnClickListener);
        } catch (Exception e) {
            AdLog2.error("instance default download dialog exception", e);
            //自定义弹窗创建失败时使用系统弹窗
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            downloadDialog = alertDialogBuilder.setIconAttribute(android.R.attr.alertDialogIcon)
                    .setTitle(dialogTitle)
                    .setPositiveButton(strPositiveButtonText, downloadDialogOnClickListener)
                    .setNegativeButton(strNegativeButtonText, downloadDialogOnClickListener)
                    .create();
        }
        return downloadDialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Confirmation is asked only when a title is available; an empty tip from the config
        // downloads at once with no dialog.
        String modelText = getDialogTitle();
        if (!TextUtils.isEmpty(modelText)) {

            String strPositiveButtonText = getPositiveButtonText();
            String strNegativeButtonText = getNegativeButtonText();
            DialogInterface.OnClickListener downloadDialogOnClickListener
                    = new DownloadDialogOnClickListener(url);
            Dialog downloadDialog = mIDownloadDialogFactory.createDialog(modelText,
                    strPositiveButtonText, strNegativeButtonText,
                    downloadDialogOnClickListener);
            // The factory's dialog is preferred; the default dialog is built only when the factory
            // returns null.
            if (downloadDialog == null) {
                AdLog2.info("download dialog is null");
                downloadDialog = getDefaultDialog(mActivity, modelText,
                        strPositiveButtonText, strNegativeButtonText,
                        downloadDialogOnClickListener);
            }
            //弹窗
            downloadDialog.show();
        } else {
            download(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links are consumed and neither loaded nor dialed. Any other URL is loaded by the
        // WebView only when shouldStartAppByUrl leaves it alone.
        if (url.startsWith("tel:")) {
            return true;
        } else {
            AdLog2.info("shouldOverrideUrlLoading: url=" + url);
            return shouldStartAppByUrl(view.getContext(), url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AdLog2.info("onPageStarted: "+url);
        // mLoadStarted makes only the first landing-page start set pageStart and reach the
        // preloader; later visits to the same URL are ignored.
        if (!mLoadStarted && isLandingPageUrl(url)) {
            mLoadStarted = true;
            pageStart = System.currentTimeMillis();
            AdPreloader.getInstance().onLoadStarted(mData);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AdLog2.info("onPageFinished: "+url);
        // The title is pushed for every finished page, not only the landing page.
        mIWebTitleChangedListener.onTitleChanged(view.getTitle());
        if (!mLoadFinished && isLandingPageUrl(url)) {
            mLoadFinished = true;
            // A finish after a landing-page error still marks loading done, but nothing is
            // reported and pageFinished stays 0, so onDestroy reports the load as failed.
            if (!mLoadError) {
                pageFinished = System.currentTimeMillis();
                AdPreloader.getInstance().onLoadFinished(mData);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AdLog2.info("onReceivedError: errorCode = "+errorCode
                +", description = "+description
                +", failingUrl = "+failingUrl);
        mIWebTitleChangedListener.onReceivedError();
        // Only errors on the landing page before it has finished count; mLoadError then blocks the
        // finish report.
        if (!mLoadFinished && isLandingPageUrl(failingUrl)) {
            mLoadError = true;
            AdPreloader.getInstance().onLoadError(mData, errorCode);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        //进行证书校验失败处理
        if (view.getContext() != null && view.getContext() instanceof Activity) {
            Activity activity = (Activity) view.getContext();
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage("SSL认证失败，是否继续访问？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        AdLog2.info("onReceivedSslError : " + error.toString());
    }

    /**
     * Returns false for http and https so the WebView loads them. Any other scheme, including none
     * (a null scheme), goes to AppLauncher with the ad and counts as handled.
     */
    private boolean shouldStartAppByUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        boolean ret = false;
        if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
            ret = false;
        } else {
            AppLauncher.getInstance().openApp(context, //DO app launch
                    url, null, true, mData, false);
            ret = true;
        }
        return ret;
    }

    public void onCopyUrl() {
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The clip holds the current page URL, labelled with the page title.
        ClipData data = ClipData.newPlainText(mWebView.getTitle(), mWebView.getUrl());
        cm.setPrimaryClip(data);
    }

    public void onOpenWithBrowser() {
        Intent intent = null;
        String url = mWebView.getUrl();
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            AdLog2.error("open with browser exception: " + url, e);
        }
    }

    public void onBackPressed() {
        // Steps back through the WebView history first and closes the activity only when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mActivity.finish();
        }
    }

    public void onRefresh() {
        mWebView.reload();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The bridges are registered before the invalid-data check, so they exist even when setup
        // stops there; in that case nothing loads and the activity stays open.
        mEventJavascriptInterface = new EventJavascriptInterface(mActivity, mData, mWebView);
        mWebView.addJavascriptInterface(mEventJavascriptInterface, "EventJavascriptInterface");
        mWebView.addJavascriptInterface(new MzJavascriptInterface(mActivity), "MzJavascriptInterface");

        if (AdDataUtils.isInvalid(mData)) {
            return;
        }

        // A scale of 1 percent is below any usable zoom, so with wide viewport and overview mode
        // the page opens zoomed out to fit its width.
        mWebView.setInitialScale(1);
        WebSettings webSettings = mWebView.getSettings();

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //The DOM Storage API is very similar to cookies, with the notable difference being that they're designed to be large enough to store a significant amount of data
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);

        if (Process.myUid() == Process.SYSTEM_UID) {//0x3e8==system
            AdLog2.info("SYSTEM_UID");
            webSettings.setDatabaseEnabled(false);
        } else {
            webSettings.setDatabaseEnabled(true);
        }

        //兼容模式：允许安全来源加载部分不安全内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //Set whether playback of HTML5 audio/video requires a user gesture
        if (ConfigCache.getConfig() != null) {
            // The autoplay switch is inverted into the gesture requirement; with no cached config
            // the WebView default stays.
            webSettings.setMediaPlaybackRequiresUserGesture(!ConfigCache.getConfig()._MEDIA_AUTO_PLAY);
        }
        mWebView.setWebViewClient(this);
        mWebView.setDownloadListener(this);

        // A bundle whose "source" is "video_activity" skips the progress bar and chrome client.
        // Any other bundle, or none, gets a 10-pixel bar at the top, placed with AbsoluteLayout
        // params and driven by AdWebChromeClient.
        if (savedInstanceState == null || !savedInstanceState.containsKey("source") || !savedInstanceState.getString("source").equals("video_activity")) {

            Drawable progDrawable = ProgressDrawable.create(mActivity);
            progressbar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
            progressbar.setProgressDrawable(progDrawable);
            mWebView.addView(progressbar);

            mWebView.setWebChromeClient(new AdWebChromeClient(progressbar));
        }

        // Loading comes last so the client, download listener and progress bar are in place before
        // the first page callback.
        loadUrl();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        try {
            if (mData != null) {
                AdPreloader.getInstance().release(mData);
            }

            // Stats come from the landing-page times. With pageStart 1000, pageFinished 3500 and
            // destroy at 13500, it reports loadTime 2500, success true and pageLife 10000. If the
            // landing page never finished cleanly, it reports 0, false and 0.
            long loadTime = 0;
            boolean loadSuccess = false;
            long pageLife = 0;

            if (pageFinished > 0) {
                loadTime = pageFinished - pageStart;
                loadSuccess = pageFinished > 0;
                pageLife = System.currentTimeMillis() - pageFinished;
            }

            if (mData != null) {
                AdPreloader.getInstance().reportStats(mData, loadTime, loadSuccess, pageLife);
            }

            if (progressbar != null) {
                if (progressbar.getVisibility() != View.GONE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            // Callbacks are detached before stopLoading so that late events don't reach this
            // handler while it is being torn down.
            mWebView.removeJavascriptInterface("EventJavascriptInterface");
            mWebView.removeJavascriptInterface("MzJavascriptInterface");
            mWebView.setDownloadListener(null);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);

            mWebView.stopLoading();
            mWebView.removeAllViews();
            ViewParent pa = mWebView.getParent();
            if (pa != null && pa instanceof ViewGroup) {
                (((ViewGroup) pa)).removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.setVisibility(View.GONE);
                // destroy waits for the zoom-controls timeout plus one second after the view is
                // hidden and detached, so it runs after any zoom controls shown for the view would
                // have timed out.
                long timeout = ViewConfiguration.getZoomControlsTimeout();
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        if (mWebView != null) {
                            mWebView.destroy();
                            mWebView = null;
                        }
                    }
                }, timeout + 1000);
            }

            if (mEventJavascriptInterface != null) {
                mEventJavascriptInterface.release();
            }

            // Clearing mData makes a repeated onDestroy skip the preloader release and the stats
            // report.
            mData = null;

            AdLog2.info("WebHandler onDestroy");
        } catch (Exception e) {

        }
    }

    /**
     * Starts the download only for the positive button; the negative button does nothing.
     */
    private class DownloadDialogOnClickListener implements DialogInterface.OnClickListener {

        private String mUrl;

        DownloadDialogOnClickListener(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (Dialog.BUTTON_POSITIVE == which) {
                download(mUrl);
            }
        }
    }

    /**
     * 获取弹窗标题
     */
    private String getDialogTitle() {
        // A strong network uses the configured strong-network tip, otherwise the weak-network tip.
        // The built-in texts are used only when no config is cached, and a configured empty tip
        // makes onDownloadStart skip the dialog.
        String modelText = "";
        //当前网络是否为强网络
        if (NetworkUtils.isStrongNetwork(mActivity)) {
            if (ConfigCache.getConfig() != null) {
                modelText = ConfigCache.getConfig()._STRONG_NETWORK_DOWNLOAD_TIPS;
            } else {
                modelText = "是否确定下载该应用?";
            }
        } else {
            if (ConfigCache.getConfig() != null) {
                modelText = ConfigCache.getConfig()._WEAK_NETWORK_DOWNLOAD_TIPS;
            } else {
                modelText = "当前处于移动网络,是否确定下载该应用?";
            }
        }
        return modelText;
    }

    private String getPositiveButtonText() {
        String strPositiveButtonText = mActivity.getResources().getString(R.string.download_dialog_positive_button_text);
        return strPositiveButtonText;
    }

    private String getNegativeButtonText() {
        String strNegativeButtonText = mActivity.getResources().getString(R.string.download_dialog_negative_button_text);
        return strNegativeButtonText;
    }
}
