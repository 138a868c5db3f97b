/*
 * Exposes two account operations to hybrid web pages as @HandlerMethod entry points. Each forwards
 * to the SdkAccountManager singleton's asynchronous API and hands the result back through the
 * injected web callback, so the page receives the answer later rather than as a return value.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.CallBack;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethodInfo;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ResultCallback;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.SdkAccountManager;

public class AccountUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public void isLogin(@CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        SdkAccountManager.getInstance().isLoginAsync(new ResultCallback<Boolean>(null) {
            @Override
            public void onResult(Boolean result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * The page's "force" flag becomes the invalidateToken option, and mActivity from the base
     * handler lets a sign-in screen be started when the account needs user action; the page
     * receives the token string or null.
     */
    @HandlerMethod
    public void requestToken(@Parameter("force") boolean force,
                             @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        SdkAccountManager.getInstance().requestTokenAsync(mActivity, force, new ResultCallback<String>(null) {
            @Override
            public void onResult(String result) {
                callback.onResult(result);
            }
        });
    }
}
