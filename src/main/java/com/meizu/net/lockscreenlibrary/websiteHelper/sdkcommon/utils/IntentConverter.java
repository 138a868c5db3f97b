package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.content.Intent;

import java.net.URISyntaxException;

/**
 * Intents to and from the "intent:" uri form that pages use.
 */
public class IntentConverter {

    public static Intent parseUri(String uri) throws URISyntaxException {
        return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
    }

    /**
     * null for a null intent.
     */
    public static String intent2String(Intent intent) {
        return intent != null ? intent.toUri(Intent.URI_INTENT_SCHEME) : null;
    }
}
