// Stand-in for the vendor push SDK's MessageSecurityCheckHelper: a status reply carries "messageSign", the MD5 of
// app id, app key and method; the reply is accepted only when it matches.
package com.meizu.cloud.pushsdk.response.handler;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageSecurityCheckHelper {

    public static boolean securityCheckSign(Context context, String appId, String appKey, String method, String sign) {
        return !TextUtils.isEmpty(sign) && sign.equals(sign(appId, appKey, method));
    }

    public static String sign(String appId, String appKey, String method) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((appId + appKey + method).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
