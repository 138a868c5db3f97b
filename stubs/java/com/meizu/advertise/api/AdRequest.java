// Stand-in for the vendor ad SDK's AdRequest: a pending ad request that can be cancelled.
package com.meizu.advertise.api;

public class AdRequest {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
