/*
 * Lets a web page switch debugging of its own web view on or off through DebugHybrid.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.DebugHybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;

public class DebugUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public void toggleDebug(@Parameter("debug") int debug) {
        // Any nonzero value enables debugging, for example 1 or -1; only 0 disables it.
        DebugHybrid.setDebugEnabled(mWebView, debug == 0 ? false : true);
    }
}
