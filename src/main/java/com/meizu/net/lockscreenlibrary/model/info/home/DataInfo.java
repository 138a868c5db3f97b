/*
 * An abstract base adding a supported version-code range, read from "support_min_vc" and
 * "support_max_vc", on top of StatsInfo. Its accessors are final, so every subclass stores the
 * range the same way.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import com.meizu.net.lockscreenlibrary.model.info.stats.StatsInfo;

import com.google.gson.annotations.SerializedName;

public abstract class DataInfo extends StatsInfo {

    /**
     * When the JSON leaves out these keys, the initializer values stay in place, provided the
     * object is built through its no-argument constructor.
     */
    @SerializedName("support_min_vc")
    private int supportMinVC = 6000000;
    @SerializedName("support_max_vc")
    private int supportMaxVC = 999999999;

    public final int getSupportMaxVC() {
        return supportMaxVC;
    }

    public final int getSupportMinVC() {
        return supportMinVC;
    }

    public final void setSupportMaxVC(int supportMaxVC) {
        this.supportMaxVC = supportMaxVC;
    }

    public final void setSupportMinVC(int supportMinVC) {
        this.supportMinVC = supportMinVC;
    }

}
