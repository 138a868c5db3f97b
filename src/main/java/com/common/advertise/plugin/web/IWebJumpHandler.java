/*
 * Deprecated callback for URL jumps inside a WebView, given the ad and extras.
 */
package com.common.advertise.plugin.web;

import android.os.Bundle;

import ad.core.NativeAd;

/**
 * WebView 中跳转的监听
 */
@Deprecated
public interface IWebJumpHandler {
    void onJump(String url, NativeAd nativeAd, Bundle bundle);
}
