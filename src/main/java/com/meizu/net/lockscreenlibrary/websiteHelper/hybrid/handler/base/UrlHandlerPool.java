/*
 * Holds the URL handlers of one Hybrid page and routes each incoming bridge URI to the handler
 * stored under the URI's host. Registration copies the Hybrid's activity, WebView and base URL
 * into the handler, but keeps a base URL the handler already has. The put, remove and clear
 * overrides tie storage to the handler lifecycle: onStart runs on every put and onDestroy runs
 * when an entry leaves. A request runs only while the page loaded in the WebView has a host on the
 * WhiteListManager list.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.DebugHybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.Hybrid;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.EventBase;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.manager.WhiteListManager;

import java.util.HashMap;

/**
 * Url处理器池
 */
public class UrlHandlerPool extends HashMap<String, BaseUrlHandler> {
    /**
     * log控制
     */
    private static final String BASE_TAG = "UrlHandlerPool";
    /**
     * 容器activity
     */
    private Activity mActivity;
    /**
     * 事件相关WebView，通过调用webview的loadUrl/loadDataWithBaseUrl等方法，将方法反馈到Javascript上
     */
    private WebView mWebView;
    /**
     * 处理器的请求地址
     */
    private String mBaseUrl;

    public UrlHandlerPool(Hybrid hybrid) {
        // These values are read once here, so every handler registered later gets the objects
        // present at construction.
        mActivity = hybrid.getActivity();
        mWebView = hybrid.getWebView();
        mBaseUrl = hybrid.getBaseUrl();
    }

    /**
     * 清除处理器池
     */
    @Override
    public void clear() {
        // onDestroy runs on each handler before the map is emptied. Null values are skipped.
        for (BaseUrlHandler baseUrlHandler : values()) {
            if (baseUrlHandler != null) {
                baseUrlHandler.onDestroy();
            }
        }
        super.clear();
    }

    public BaseUrlHandler getHandler(String key) {
        // Empty or null keys return null without touching the map.
        if (!TextUtils.isEmpty(key)) {
            return get(key);
        }
        return null;
    }

    /**
     * 处理请求，进行白名单判断
     */
    public boolean handleUrl(Uri uri) {
        // The host is the lookup key, so a handler is found only if it was registered under a key
        // equal to the host. With the default getHandlerKey, that key is the class name.
        BaseUrlHandler baseUrlHandler = getHandler(uri.getHost());
        if (baseUrlHandler != null) {
            // Check if url is in white list
            if (WhiteListManager.getInstance().isLegal(mWebView.getUrl())) {
                baseUrlHandler.handleUrl(uri);
                return true;
            } else {
                DebugHybrid.e(BASE_TAG, "illegal url: " + mWebView.getUrl());
                return false;
            }
        } else {
            DebugHybrid.e(BASE_TAG, "does not find handler host " + uri.getHost());
        }
        return false;
    }

    /**
     * Same wiring as registerUrlHandler, applied to event handlers.
     */
    public void registerEvent(EventBase eventBase) {
        if (eventBase != null) {
            eventBase.setActivity(mActivity);
            if (TextUtils.isEmpty(eventBase.getBaseUrl())) {
                eventBase.setBaseUrl(mBaseUrl);
            }
            eventBase.setWebView(mWebView);
            put(eventBase.getHandlerKey(), eventBase);
        }
    }

    public void registerUrlHandler(BaseUrlHandler baseUrlHandler) {
        if (baseUrlHandler != null) {
            baseUrlHandler.setActivity(mActivity);
            // A base URL set before registration is kept; only an empty one is replaced by the
            // pool's.
            if (TextUtils.isEmpty(baseUrlHandler.getBaseUrl())) {
                baseUrlHandler.setBaseUrl(mBaseUrl);
            }
            baseUrlHandler.setWebView(mWebView);
            put(baseUrlHandler.getHandlerKey(), baseUrlHandler);
        }
    }

    @Override
    public BaseUrlHandler put(String key, BaseUrlHandler value) {
        // onStart fires on every put, including a repeated put under an existing key.
        if (value != null) {
            value.onStart();
        }
        return super.put(key, value);
    }

    @Override
    public BaseUrlHandler remove(Object key) {
        BaseUrlHandler result = super.remove(key);
        if (result != null) {
            result.onDestroy();
        }
        return result;
    }
}
