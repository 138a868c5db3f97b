// Stand-in for the vendor ad SDK's ButtonAdListener: a closable AdListener told when the ad's button (e.g. install)
// is pressed.
package com.meizu.advertise.api;

public interface ButtonAdListener extends ClosableAdListener {
    default void onAdButtonClick(int type) {
    }
}
