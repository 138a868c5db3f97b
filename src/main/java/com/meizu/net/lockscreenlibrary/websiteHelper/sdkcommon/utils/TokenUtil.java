package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import java.util.Map;
import java.util.TreeMap;

public class TokenUtil {

    /**
     * Signature of a request: the pairs sorted by key, joined as k1=v1&k2=v2, the secret appended,
     * MD5 in lower-case hex.
     */
    public static String createToken(Map<String, String> params, String secret) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        builder.append(secret);
        return MD5Util.MD5Encode(builder.toString()).toLowerCase();
    }
}
