/*
 * Gives page JavaScript in a WebView ways to check whether an app is installed, launch apps by
 * package or deep link, load URLs, and start downloads or the ad's click action. For the ad's own
 * package, download status goes back to the page through a DownloadClient listener that calls the
 * page's statusChanged function. isAppInstalled creates WebViewDownloadHelper instances lazily,
 * one per package. release() frees those helpers and the listener. The five-argument installApp
 * rewrites the ad data (package name, install click URL, statBuff) before it chooses between the
 * click action and a plain download.
 */
package com.common.advertise.plugin.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import action.AdActionManager;
import action.ClickParams;
import ad.core.AdData2;
import log.AdLog2;

import com.common.advertise.plugin.data.material.Material;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import download.DownloadStatus;

import java.util.HashMap;
import java.util.Map;

import launcher.AppLauncher;

import util.PackageUtils;
import util.StatBuilder;

public class EventJavascriptInterface {
    public static final String NAME = "EventJavascriptInterface";

    /**
     * Return values of isAppInstalled, set by comparing the installed versionCode with the one the
     * page passes.
     */
    public static final int STATUS_NOT_INSTALL = 0;
    public static final int STATUS_INSTALLED_NEW_VERSION = 1;
    public static final int STATUS_INSTALLED_OLD_VERSION = 2;
    private static final int STATUS_INSTALLING = 3;
    protected Context mContext;

    /**
     * One helper per package name. Entries are added in isAppInstalled and cleared in release.
     */
    private Map<String, WebViewDownloadHelper> mHelpers;
    private AdData2 mData;
    private WebView mWebView;

    /**
     * Holds only the most recently registered listener. removeListener looks it up again through
     * the current mData package, source and statBuff.
     */
    private DownloadStatusListener mStatusChangedListener;

    EventJavascriptInterface(Context context, AdData2 adData, WebView webView) {
        mContext = context;
        mData = adData;
        mWebView = webView;
        mHelpers = new HashMap<>();
    }

    /**
     * Registers under statBuff, package and source. On each change it reads the current status and
     * progress from DownloadClient and sends both to the page.
     */
    private synchronized void addStatusChangedListener(final AdData2 data) {
        final Material material = data.material;

        final String packageName = material.downloadPackageName;
        final int source = material.downloadSource;
        //监听器为了更新自身状态和notify外部
        mStatusChangedListener = new DownloadStatusListener() {

            @Override
            protected void onStatusChanged() {
                DownloadStatus status = DownloadClient.getInstance().getStatus(data.statBuff, packageName, 0, source);
                int progress = DownloadClient.getInstance().getProgress(data.statBuff, packageName, 0, source);
                callJs(status.name(), progress);
            }
        };
        DownloadClient.getInstance().addListener(data.statBuff, packageName, 0, source, mStatusChangedListener);
    }

    /**
     * Runs through post because WebView methods must be called on its UI thread. For a status
     * named X and progress 40, the page runs statusChanged('X',40).
     */
    private void callJs(final String status, final int progress) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String script = "javascript:statusChanged('" + status + "'," + progress + ")";
                AdLog2.debug(script);
                mWebView.loadUrl(script);
            }
        });
    }

    private void removeListener() {
        // Does nothing until a listener has been added. Removal uses mData's current fields, so
        // they must still match the ones used at registration.
        if (mStatusChangedListener != null && mData != null) {
            Material material = mData.material;
            DownloadClient.getInstance().removeStatusListener(mData.statBuff, material.downloadPackageName, 0, material.downloadSource, mStatusChangedListener);
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        return "12.4.1";
    }

    @JavascriptInterface
    public void installApp(final String packageName, final int versionCode) {
        // The two-argument form is the three-argument form with type 0.
        installApp(0, packageName, versionCode);
    }

    @JavascriptInterface
    public int isAppInstalled(final String packageName, final int versionCode) {

        // 此处多加一个helper，用于管理发生在webview中的下载；使得能够在webview中的下载的生命周期内
        WebViewDownloadHelper helper = mHelpers.get(packageName);
        // A helper is built only on the first call for a package, so later calls with another
        // versionCode reuse the first helper. An empty statBuff is passed as "".
        if (null == helper) {
            helper = new WebViewDownloadHelper(mWebView, packageName, TextUtils.isEmpty(mData.statBuff) ? "" : mData.statBuff, versionCode, 0);
            mHelpers.put(packageName, helper);
        }

        // Example: with versionCode 5 installed, a query for 7 returns 2 and a query for 5 returns
        // 1. If the package is gone when getPackageInfo runs, the method returns 0.
        if (PackageUtils.isInstalled(mContext, packageName)) {
            try {
                if (mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode < versionCode) {
                    return STATUS_INSTALLED_OLD_VERSION;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return STATUS_NOT_INSTALL;
            }
            return STATUS_INSTALLED_NEW_VERSION;
        }
        return STATUS_NOT_INSTALL;
    }

    @JavascriptInterface
    public void openDeepLink(final String packageName, String module) {
        String downloadPackageName = mData.material.downloadPackageName;
        // Launches only when module equals the ad's download package name; otherwise the call does
        // nothing.
        if (null != downloadPackageName && downloadPackageName.equals(module)) {
            AppLauncher.getInstance().launchByDeepLink(mContext, packageName, module, false, mData, false);
        }
    }

    /**
     * Releases each helper, empties the map, then unregisters the status listener.
     */
    public void release() {
        for (WebViewDownloadHelper helper : mHelpers.values()) {
            helper.release();
        }
        mHelpers.clear();

        removeListener();
    }

    @JavascriptInterface
    public boolean startAppByDeepLink(final String deepLink, String packageName) {
        AdLog2.info("startAppByDeepLink: packageName=" + packageName + ", url=" + deepLink);
        // The page receives the launcher's boolean result.
        return AppLauncher.getInstance().launchByDeepLink(mContext, deepLink, packageName, false, mData, false);
    }

    @JavascriptInterface
    public void startAppByPackageName(final String packageName) {
        AdLog2.info("startAppByPackageName: packageName=" + packageName);
        AppLauncher.getInstance().launchByPackageName(mContext, packageName, mData, false);
    }

    @JavascriptInterface
    public void surfing(final String url) {
        AdLog2.info("surfing: , url=" + url);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void installApp(int type, String packageName, int versionCode) {
        AdLog2.info("installApp: type=" + type + ", packageName=" + packageName + ", versionCode=" + versionCode);
        String downloadPackageName = mData.material.downloadPackageName;
        // If the package is the ad's own, the ad's click action runs with its tracking data. Any
        // other package gets a plain download with the given type.
        if (null != downloadPackageName && downloadPackageName.equals(packageName)) {
            AdActionManager.getInstance().handleClick(mContext, mData, true, new ClickParams());
        } else {
            DownloadClient.getInstance().startDownload(mContext, packageName, versionCode, type, 0L, null);
        }
    }

    @JavascriptInterface
    public void installApp(String packageName, int versionCode, String downloadUrl, String md5, long apkSize) {
        AdLog2.info("installApp: type=0, packageName=" + packageName + ", versionCode=" + versionCode + ", downloadUrl=" + downloadUrl + ", md5=" + md5 + ", apksize=" + apkSize);
        // Runs before the package name and statBuff are overwritten, because removal looks the
        // listener up by those fields.
        removeListener();
        mData.material.downloadPackageName = packageName;
        // 将clickUrl中interationType的值替换为3|2|4，作为installButtonClickUrl
        String clickUrl = mData.material.clickUrl;
        if (!TextUtils.isEmpty(clickUrl)) {
            try {
                Uri uri = Uri.parse(clickUrl);
                String interationType = uri.getQueryParameter("interationType");
                if (!TextUtils.isEmpty(interationType)) {
                    // Example: "a?x=1&interationType=1&y=2" becomes
                    // "a?x=1&interationType=3|2|4&y=2". The lookbehind keeps the key and replaces
                    // the value up to the next & or #.
                    mData.material.installButtonClickUrl = clickUrl.replaceFirst("(?<=[?&]interationType=)[^&#]*", "3|2|4");
                }
            } catch (Exception e) {
                // A parse error returns after the package name has already been overwritten and
                // the old listener removed, and no download starts.
                return;
            }
        }
        // Rebuilt from the new download parameters so the listener and the click action use this
        // download.
        mData.statBuff = StatBuilder.build(packageName, mContext.getPackageName(), versionCode, downloadUrl, md5, apkSize);
        String downloadPackageName = mData.material.downloadPackageName;
        // downloadPackageName was just set to packageName, so this branch runs for any non-null
        // packageName.
        if (null != downloadPackageName && downloadPackageName.equals(packageName)) {
            addStatusChangedListener(mData);
            AdActionManager.getInstance().handleClick(mContext, mData, true, new ClickParams());
        } else {
            DownloadClient.getInstance().startDownload(mContext, packageName, versionCode, 0, 0L, null);
        }
    }
}
