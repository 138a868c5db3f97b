package com.meizu.flyme.media.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import webclient.WebChromeClientBase;
import webclient.WebViewClientBase;
import webview.DelayedTask;
import webview.WebViewController;

/**
 * The web view controller used when the host app gives none: a plain android.webkit.WebView with
 * JavaScript and DOM storage on, its callbacks handed to the news clients.
 */
final class DefaultWebController implements WebViewController {

    static final DefaultWebController INSTANCE = new DefaultWebController();

    // How long a page may load before the web view is shown anyway.
    private static final long REVEAL_DELAY_MS = 1500L;

    private DefaultWebController() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return webView;
    }

    @Override
    public void onDestroyView(View view) {
        if (view instanceof WebView) {
            ((WebView) view).destroy();
        }
    }

    @Override
    public void loadUrl(View view, String url) {
        if (view instanceof WebView) {
            ((WebView) view).loadUrl(url);
        }
    }

    @Override
    public void setChromeClient(View view, final WebChromeClientBase client) {
        if (!(view instanceof WebView)) {
            return;
        }
        ((WebView) view).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                client.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap icon) {
                client.onReceivedIcon(webView, icon);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                client.onReceivedTitle(webView, title);
            }
        });
    }

    @Override
    public void setWebClient(View view, final WebViewClientBase client) {
        if (!(view instanceof WebView)) {
            return;
        }
        ((WebView) view).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView webView, String url) {
                client.onPageCommitVisible(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                client.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                client.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(webView, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
                client.onReceivedHttpError(webView, request, response);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return client.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(webView, request);
            }
        });
    }

    @Override
    public void schedule(View view, final long ticks, final DelayedTask task) {
        if (view != null) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.onFire(ticks);
                }
            }, REVEAL_DELAY_MS);
        }
    }
}
