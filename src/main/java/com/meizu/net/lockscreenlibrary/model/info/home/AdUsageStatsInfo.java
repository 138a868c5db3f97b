/*
 * A plain mutable holder for three string values, an ad id, an H5 URL and a wallpaper id, filled
 * and read only through its setters and getters.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

public class AdUsageStatsInfo {
    private String adId;
    private String h5Url;
    private String wallpaperId;

    public String getAdId() {
        return adId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getWallpaperId() {
        return wallpaperId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setWallpaperId(String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }
}
