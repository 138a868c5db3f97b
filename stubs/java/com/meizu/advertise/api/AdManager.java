// Stand-in for the vendor ad SDK's AdManager: keeps the night-mode and personalised-ads switches it is given and
// hands out the loader, which serves no ads. An ad service with nothing to offer knows no interest tags either.
package com.meizu.advertise.api;

public class AdManager {
    private static final int API_VERSION = 1;
    private static final AdDataLoader LOADER = new AdDataLoader();
    private static volatile boolean sNightMode;
    private static volatile boolean sPersonalSwitch = true;

    public static void setNightMode(boolean nightMode) {
        sNightMode = nightMode;
    }

    public static void setPersonalSwitch(boolean on) {
        sPersonalSwitch = on;
    }

    public static AdDataLoader getAdDataLoader() {
        return LOADER;
    }

    /** Answers at once with no tags: the stand-in holds no interest profile. */
    public static void loadAdTags(AdTagsListener listener) {
        if (listener != null) {
            listener.onSuccess(new String[0]);
        }
    }

    public static int getApiVersion() {
        return API_VERSION;
    }
}
