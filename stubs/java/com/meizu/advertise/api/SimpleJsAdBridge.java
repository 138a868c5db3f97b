// Stand-in for the vendor ad SDK's SimpleJsAdBridge, which lets a web page ask for ads: with no ads served it adds
// nothing to the WebView and only holds it until release.
package com.meizu.advertise.api;

import android.content.Context;
import android.webkit.WebView;

public class SimpleJsAdBridge {
    private WebView mWebView;

    public SimpleJsAdBridge(Context context, WebView webView) {
        mWebView = webView;
    }

    public void release() {
        mWebView = null;
    }
}
