/*
 * Builds JavaScript calls and runs them in a WebView by loading a javascript: URL through post. An
 * instance comes from from, may be given a method name, and then invokeWeb fills in the callback
 * id and a JSON form of the result before running. toString assembles the final text. The static
 * execute loads a ready command string as is.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.callback;

import android.text.TextUtils;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.DebugHybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.ResultObject;

import com.google.gson.Gson;

/**
 * native 调用 js
 */
public final class Native2Js {
    public static final String JS_COMMAND_EVENT = "notifyWeb";

    private static final String TAG = "Native2Js";
    private static final String JS_COMMAND_PREFIX = "javascript:";
    private static final String JS_COMMAND_DOMAIN = "FlymeJS";
    private static final String JS_COMMAND_CALLBACK = "invokeWeb";


    private String className;
    private String methodName;
    private String callback;
    private String methodArg;
    private String[] methodArgs;

    private Native2Js(String className) {
        this.className = className;
    }

    /**
     * Posting moves the loadUrl call onto the WebView's own queue. The prefix is added here, so
     * jsCmd must not already include it.
     */
    public static void execute(final WebView webView, final String jsCmd) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(JS_COMMAND_PREFIX + jsCmd);
            }
        });
    }

    public static Native2Js from(String className) {
        return new Native2Js(className);
    }

    /**
     * An empty class name falls back to FlymeJS. A null result leaves methodArg unset, so no
     * second argument is written.
     */
    public void invokeWeb(String callback, ResultObject result, WebView webView) {
        if (TextUtils.isEmpty(className)) {
            className = JS_COMMAND_DOMAIN;
        }
        this.callback = callback;
        if (result != null) {
            Gson jsonParser = new Gson();
            methodArg = jsonParser.toJson(result);
        }
        execute(webView);
    }

    public Native2Js setMethod(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public Native2Js setMethodArgs(String... methodArgs) {
        this.methodArgs = methodArgs;
        return this;
    }

    @Override
    public String toString() {
        // Example: class FlymeJS, no method, callback "c1" and result {"a":1} give
        // javascript:FlymeJS.invokeWeb('c1','{"a":1}'). An empty method name is replaced with
        // invokeWeb on the instance itself.
        StringBuilder stringBuilder = new StringBuilder(JS_COMMAND_PREFIX);
        if (!TextUtils.isEmpty(className)) {
            stringBuilder.append(className + ".");
        }
        if (TextUtils.isEmpty(methodName)) {
            this.methodName = JS_COMMAND_CALLBACK;
        }
        stringBuilder.append(methodName + "(");
        if (!TextUtils.isEmpty(callback)) {
            stringBuilder.append("'" + callback + "'");
        }
        if (!TextUtils.isEmpty(methodArg)) {
            stringBuilder.append(",'" + methodArg + "'");
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public void execute(final WebView webView) throws IllegalArgumentException {
        // toString runs once for the log and again inside the Runnable, so fields changed in
        // between alter what actually runs.
        DebugHybrid.log(webView, "[>>] " + toString());
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(Native2Js.this.toString());
            }
        });
    }
}
