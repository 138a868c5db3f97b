// Stand-in for the vendor ad SDK's AdListener (com.meizu.advertise.api): the callbacks of one ad view. The
// stand-in SDK serves no ads, so only onNoAd is ever called.
package com.meizu.advertise.api;

public interface AdListener {
    default void onError(String message) {
    }

    default void onLoadFinished() {
    }

    default void onNoAd(long code) {
    }

    default void onExposure() {
    }

    default void onClick() {
    }
}
