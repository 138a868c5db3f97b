/*
 * Holds the generated integer resource identifier for the app name string, in a class that cannot
 * be instantiated.
 */
package com.meizu.flyme.sdk;

public final class R$string {
    public static final int app_name = 2131886176;

    private R$string() {
    }
}
