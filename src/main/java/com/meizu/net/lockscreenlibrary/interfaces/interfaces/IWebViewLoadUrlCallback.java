package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

/**
 * Lets the JS bridge ask its WebView to load a url (a javascript: callback or a page).
 */
public interface IWebViewLoadUrlCallback {

    void loadUrl(String url);
}
