/*
 * Offers hybrid pages a login check and an open-authorization request; both go through the
 * SdkAccountManager singleton asynchronously and report back through the web callback.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.CallBack;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethodInfo;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.OpenAuthorizeBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ResultCallback;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.SdkAccountManager;

/**
 * SDK对外提供的url接口
 */
public class CpAccountUrlHandler extends BaseUrlHandler {

    @HandlerMethod
    public void isLogin(@CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // The result is false when no account of the manager's type exists, otherwise whether a
        // non-empty token came back.
        SdkAccountManager.getInstance().isLoginAsync(new ResultCallback<Boolean>(null) {
            @Override
            public void onResult(Boolean result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * The page's clientId and redirectUri parameters are passed on as publicKey and returnUrl. The
     * manager first obtains the account token and then exchanges it over the network, so the
     * callback receives an OpenAuthorizeBean, or null when no token could be obtained.
     */
    @HandlerMethod
    public void requestToken(@Parameter("clientId") String publicKey, @Parameter("redirectUri") String returnUrl,
                            @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        SdkAccountManager.getInstance().requestPublicTokenAsync(mActivity, publicKey, returnUrl, new ResultCallback<OpenAuthorizeBean>(null) {
            @Override
            public void onResult(OpenAuthorizeBean result) {
                callback.onResult(result);
            }
        });
    }

}
