// Stand-in for the vendor ad SDK's ClosableAdListener: an AdListener told when the user closes the ad.
package com.meizu.advertise.api;

public interface ClosableAdListener extends AdListener {
    default void onClose() {
    }
}
