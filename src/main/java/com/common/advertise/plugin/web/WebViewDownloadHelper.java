/*
 * Mirrors one app's download and install state into a web page. The constructor pushes the current
 * state at once, then registers with DownloadClient under the stat buffer, package, version and
 * source. Each status change recomputes a button label, a progress flag and a state name, and runs
 * them as a JavaScript call on the WebView's thread. release unregisters the listener and drops
 * the WebView, after which queued scripts are skipped.
 */
package com.common.advertise.plugin.web;

import android.webkit.WebView;

import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import java.util.Locale;

import download.DownloadStatus;

import log.AdLog2;

public class WebViewDownloadHelper extends DownloadStatusListener {

    public static final int TYPE_NULL = 0;

    private int mSource;
    private WebView mWebView;

    private static final String STRING_PAUSE = "暂停";
    private static final String STRING_UPDATE = "更新";
    private static final String STRING_DOWNLOAD = "下载";
    private static final String STRING_DOWNLOADING = "正在下载";
    private static final String STRING_DOWNLOAD_ERROR = "下载失败";
    private static final String STRING_INSTALL = "安装";
    private static final String STRING_INSTALLING = "正在安装";
    private static final String STRING_INSTALL_ERROR = "安装失败";
    private static final String STRING_OPEN = "打开";

    private static final int TYPE_INSTALL_NEW = 1;
    private static final int TYPE_MANUAL_UPDATE = 2;
    private int mVersionCode;
    private String mPackageName;
    private String mStatBuff;

    private static final String STATE_DOWNLOAD_CANCLED = "STATE_DOWNLOAD_CANCLED";
    private static final String STATE_PREPARING = "STATE_PREPARING";
    private static final String STATE_DOWNLOADING = "STATE_DOWNLOADING";
    public static final String STATE_DOWNLOAD_PAUSE = "STATE_DOWNLOAD_PAUSE";
    private static final String STATE_DOWNLOAD_ERROR = "STATE_DOWNLOAD_ERROR";
    private static final String STATE_DOWNLOAD_COMPLETE = "STATE_DOWNLOAD_COMPLETE";
    private static final String STATE_INSTALLING = "STATE_INSTALLING";
    private static final String STATE_INSTALL_COMPLETE = "STATE_INSTALL_COMPLETE";
    private static final String STATE_INSTALL_ERROR = "STATE_INSTALL_ERROR";

    public WebViewDownloadHelper(WebView webView, String packageName, String statBuff, int versionCode, int source) {
        mWebView = webView;
        mPackageName = packageName;
        mStatBuff = statBuff;
        mVersionCode = versionCode;
        mSource = source;
        // Pushing before registering gives the page a state even if no change ever arrives.
        updateStatus();
        DownloadClient.getInstance().registerListener(mStatBuff, packageName, versionCode, source, this);
    }

    @Override
    protected void onStatusChanged() {
        updateStatus();
    }

    private void updateStatus() {
        final DownloadStatus status = DownloadClient.getInstance().getStatus(mStatBuff, mPackageName, mVersionCode, mSource);
        // Any status the switch does not match keeps label "下载", state STATE_DOWNLOAD_CANCLED and
        // flag true.
        String strButton = STRING_DOWNLOAD;
        String state = STATE_DOWNLOAD_CANCLED;
        boolean pro = true;
        switch (status) {
            case DOWNLOAD_START:
                state = STATE_PREPARING;
                strButton = STRING_DOWNLOADING;
                pro = true;
                break;
            case DOWNLOAD_PROGRESS:
                state = STATE_DOWNLOADING;
                // The label is the percentage itself, so progress 42 shows "42%" with state
                // STATE_DOWNLOADING.
                int reals = DownloadClient.getInstance().getProgress(mStatBuff, mPackageName, mVersionCode, mSource);
                strButton = String.valueOf(reals + "%");
                break;
            case DOWNLOAD_PAUSE:
                state = STATE_DOWNLOAD_PAUSE;
                strButton = STRING_PAUSE;
                break;
            case DOWNLOAD_ERROR:
                state = STATE_DOWNLOAD_ERROR;
                strButton = STRING_DOWNLOAD_ERROR;
                break;
            case DOWNLOAD_COMPLETE:
                state = STATE_DOWNLOAD_COMPLETE;
                final boolean isInstalling = DownloadClient.getInstance().isInstalling();
                // A finished download shows the installing label with flag false while an install
                // is running, otherwise the install label. This is the only place the flag turns
                // false.
                if (isInstalling) {
                    strButton = STRING_INSTALLING;
                    pro = false;
                } else {
                    strButton = STRING_INSTALL;
                }
                break;
            case INSTALL_SUCCESS:
                state = STATE_INSTALL_COMPLETE;
                strButton = STRING_OPEN;
                break;
            case INSTALL_FAILURE:
                state = STATE_INSTALL_ERROR;
                strButton = STRING_INSTALL_ERROR;
                break;
        }
        notifyAppStatus(strButton, pro, state);
    }

    private void notifyAppStatus(String strButton, boolean pro, String state) {
        // The script calls notifyAppStatus(package, label, flag, state, 1). If the page lacks that
        // function or it throws, it calls notifyDownProgress with package, label, two fixed
        // colors, the flag and false. Booleans are printed bare as true or false, and the strings
        // sit inside double quotes without escaping.
        final String url = String.format(Locale.getDefault(), "javascript:(function(){try {notifyAppStatus(\"%s\",\"%s\",%s,\"%s\",%s);} catch (exception) {" +
                "notifyDownProgress(\"%s\",\"%s\",\"%s\",\"%s\",%s,%s);}})()", mPackageName, strButton, pro, state, TYPE_INSTALL_NEW,
                mPackageName, strButton, "#fff", "#32a5e7", pro, false);
        if (mWebView != null) {
            // Posting runs the script on the WebView's thread. mWebView is checked again because
            // release may clear it before the runnable runs.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    AdLog2.info("notifyAppStatus: url = " + url);
                    if (mWebView != null) {
                        mWebView.loadUrl(url);
                    }
                }
            });
        }
    }

    /**
     * Uses the same four keys as the registration, so the listener is removed from the slot it was
     * added to.
     */
    public void release() {
        DownloadClient.getInstance().unregisterListener(mStatBuff, mPackageName, mVersionCode, mSource, this);
        mWebView = null;
    }

}
