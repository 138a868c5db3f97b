/*
 * Both static methods take a PolicySdkManager result callback and return without reading or
 * invoking it.
 */
package com.meizu.net.lockscreenlibrary.view.settings;

public final class PolicyResultHelper {
    public static void reportResult(PolicySdkManager.PolicyResultCallback resultCallback, boolean isSuccess) {
    }

    public static void reportResultSimple(PolicySdkManager.PolicyResultCallback resultCallback) {
    }
}
