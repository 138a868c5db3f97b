package com.meizu.net.lockscreenlibrary.model.info.home;

import com.meizu.net.lockscreenlibrary.model.info.stats.StatsInfo;

import u3.c;

/**
 * Base that adds a supported int range, from min through max.
 */
public abstract class DataInfo extends StatsInfo {

    /**
     * These defaults stay unless overwritten. The setters do not check that min stays at or below
     * max.
     */
    @c("support_min_vc")
    private int supportMinVC = 6000000;
    @c("support_max_vc")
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
