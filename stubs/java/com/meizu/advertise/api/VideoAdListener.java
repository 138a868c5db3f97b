// Stand-in for the vendor ad SDK's VideoAdListener: a closable AdListener with the playback events of a video ad.
package com.meizu.advertise.api;

public interface VideoAdListener extends ClosableAdListener {
    default void onAdStart() {
    }

    default void onAdPause() {
    }

    default void onAdResume() {
    }

    default void onAdReplay() {
    }

    default void onAdStop() {
    }
}
