/*
 * Turns intent URIs sent by a web page into Android actions: starting activities, services and
 * task activities, and sending global or local broadcasts. Each method hands the string to
 * IntentUtils with mActivity as context and returns its boolean result, except
 * handleIntentUriJson, which first parses JSON into an IntentUriBean and returns nothing.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.IntentUriBean;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.IntentUtils;

import com.google.gson.Gson;

public class IntentHandler extends BaseUrlHandler {

    @HandlerMethod
    public boolean startActivity(@Parameter("intentUri") String uri) {
        return IntentUtils.startActivity(mActivity, uri);
    }

    @HandlerMethod
    public boolean startActivityForResult(@Parameter("intentUri") String uri,
            @Parameter("requestCode") int requestCode) {
        return IntentUtils.startActivityForResult(mActivity, uri, requestCode);
    }

    @HandlerMethod
    public boolean sendBroadcast(@Parameter("intentUri") String uri) {
        return IntentUtils.sendBroadcast(mActivity, uri);
    }

    @HandlerMethod
    public boolean sendLocalBroadcast(@Parameter("intentUri") String uri) {
        return IntentUtils.sendLocalBroadcast(mActivity, uri);
    }

    @HandlerMethod
    public boolean startService(@Parameter("intentUri") String uri) {
        return IntentUtils.startService(mActivity, uri);
    }

    @HandlerMethod
    public void handleIntentUriJson(@Parameter("intentUriJson") String uriJson) {
        IntentUriBean intentUriBean = null;
        try {
            // On malformed JSON the exception is printed and intentUriBean stays null, and that
            // null is still handed to handleIntentUriBean along with mWebView.
            intentUriBean = new Gson().fromJson(uriJson, IntentUriBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentUtils.handleIntentUriBean(mActivity, mWebView, intentUriBean);
    }

    @HandlerMethod
    public boolean startTaskActivity(@Parameter("intentUri") String intentUri,
            @Parameter("compaignType") int compaignType,
            @Parameter("compaignParam") String compaignParam,
            @Parameter("actionType") int actionType) {
        // The compaignType, compaignParam and actionType values are forwarded unchanged, and
        // IntentUtils decides what they mean.
        return IntentUtils.startTaskActivity(
                mActivity, intentUri, compaignType, compaignParam, actionType);
    }
}
