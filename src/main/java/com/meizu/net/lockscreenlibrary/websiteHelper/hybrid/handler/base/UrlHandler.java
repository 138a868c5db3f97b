package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base;

import android.net.Uri;

/**
 * url处理器
 */
public interface UrlHandler {
    /**
     * 返回处理器的主键，在处理器池中使用
     */
    String getHandlerKey();

    /**
     * 处理url请求
     */
    void handleUrl(Uri uri);
}
